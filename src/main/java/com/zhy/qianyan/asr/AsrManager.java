/*
 * Wraps the speech SDK's "asr" event manager as a process-wide singleton that registers itself as
 * the SDK's event listener. Callers set an IRecogListener, then call start, which builds or
 * accepts a JSON config and sends "asr.start"; stop sends "asr.stop". The SDK reports progress
 * through onEvent, which dispatches by event name to the listener, parsing result and finish
 * payloads with RecogResult and volume payloads into the private Volume holder. When no config is
 * given, start also creates a new empty .pcm file and passes its path as the "outfile" option;
 * getFilePath and deleteFile act on that latest path.
 */
package com.zhy.qianyan.asr;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.zhy.qianyan.module.BaiduASRModule;
import com.zhy.qianyan.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度语音识别管理类，识别事件通过 IRecogListener 回调。
 */
public class AsrManager implements EventListener {

    /**
     * Created once by getInstance; the Context from that first call is kept, and contexts passed
     * later are ignored.
     */
    private static AsrManager mInstance = null;
    private EventManager asr;
    /**
     * JSON string sent with "asr.start"; every start rebuilds or replaces it through init.
     */
    private String asrConfig = "";
    private String TAG = "AsrManager";
    private FileOutputStream fop = null;
    private IRecogListener listener;
    private Context context;
    /**
     * Path of the file made by the most recent default-config start; a start with a caller config
     * leaves it unchanged, possibly still null.
     */
    private String filePath;

    /**
     * 获取AsrManager 单例
     * @return AsrManager
     */
    public static AsrManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (AsrManager.class) {
                if (mInstance == null) {
                    mInstance = new AsrManager(context);
                }
            }
        }
        return mInstance;
    }


    private AsrManager(Context mcontext) {
        this.context = mcontext;
        asr = EventManagerFactory.create(context, "asr");
        // If the factory yields null, no listener is registered and every later start returns
        // false because asr is null.
        if (asr != null) {
            asr.registerListener(this);
        }
    }

    /**
     * 初始化AsrConfig
     * @param recogConfig
     */
    private void init(String recogConfig) {
        // Null or empty selects the built-in config; any other string is used verbatim without
        // validation.
        if (recogConfig == null || recogConfig.equals("")) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qianyan/asr/";
            // A millisecond count followed by a random UUID keeps successive recordings from
            // colliding.
            String name = System.currentTimeMillis() + "" + UUID.randomUUID().toString() + ".pcm";
            filePath = path + name;
            File of;
            try {
                of = new File(path);
                if (!of.exists()) {
                    of.mkdirs();
                }
                of = new File(filePath);
                if (!of.exists()) {
                    of.createNewFile();
                }
            } catch (IOException e) {
                // Only logged, so the config below still names this path even if the directory or
                // file could not be made.
                LogUtil.e(TAG, "e =" + e.toString());
            }

            JSONObject params = new JSONObject();

            try {
                params.put("accept-audio-data", true);
                params.put("disable-punctuation", false);
                // The freshly created path becomes the SDK's outfile option, tying getFilePath to
                // this session.
                params.put("outfile", filePath);
                params.put("accept-audio-data", true);
                params.put("pid", 15372);
                params.put("vad", "touch");
            } catch (JSONException e) {
                LogUtil.d(TAG, "e =" + e.toString());
            }

            asrConfig = params.toString();
        } else {
            this.asrConfig = recogConfig;
        }
    }


    public void setListener(IRecogListener listener) {
        this.listener = listener;
    }

    /**
     * 开始识别
     * @param asrPamras json格式
     */
    public boolean start(String asrPamras) {
        // init runs before the checks, so even a start that returns false replaces asrConfig and
        // may create a new file.
        init(asrPamras);
        if (listener == null) {
            LogUtil.e(TAG, "no listener setting now,please set listener!");
            return false;
        }
        if (context == null) {
            LogUtil.e(TAG, "asrManager context is null!");
            return false;
        }

        // True only means the start command was sent; recognition outcomes arrive later through
        // onEvent.
        if (!TextUtils.isEmpty(asrConfig)
                && asr != null) {
            asr.send("asr.start", asrConfig, null, 0, 0);
            return true;
        }

        LogUtil.e(TAG, "no useful config ,please check init !");
        return false;

    }


    /**
     * 停止监听
     */
    public void stop() {
        if (asr != null) {
            asr.send("asr.stop", null, null, 0, 0);
        }
        if (fop != null) {
            try {
                fop.close();
            } catch (IOException e) {
                LogUtil.d(TAG, "error =" + e.toString());
            }
        }

    }


    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        // Events are matched by exact name; names not listed here are ignored.
        if (name.equals("asr.ready")) {
            listener.onAsrReady();
            LogUtil.d(TAG, "ready");
        } else if (name.equals("asr.begin")) {
            listener.onAsrBegin();
            LogUtil.d(TAG, "begin");
        } else if (name.equals("asr.end")) {
            listener.onAsrEnd();
            LogUtil.d(TAG, "end");
        } else if (name.equals("asr.partial")) {

            LogUtil.d(TAG, "result =" + params.toString());
            // "asr.partial" carries partial, final and NLU payloads alike; RecogResult's flags
            // pick the callback, only the first matching branch runs, and NLU text is read from
            // the data bytes rather than from params.
            RecogResult recogResult = RecogResult.parseJson(params);

            String[] results = recogResult.getResultsRecognition();
            if (recogResult.isFinalResult()) {
                listener.onAsrFinalResult(results, recogResult);
                LogUtil.d(TAG, "final result:desc =" + recogResult.getDesc() + "orresult =" + recogResult.getOrigalResult());
            } else if (recogResult.isPartialResult()) {
                listener.onAsrPartialResult(results, recogResult);
                LogUtil.d(TAG, "partial result:desc =" + recogResult.getDesc() + "orresult =" + recogResult.getOrigalResult());
            } else if (recogResult.isNluResult()) {
                listener.onAsrOnlineNluResult(new String(data, offset, length));
                LogUtil.d(TAG, "nlu result =desc =" + recogResult.getDesc() + "orresult =" + recogResult.getOrigalResult());
            }

        } else if (name.equals("asr.finish")) {
            // A finish with error code 3 goes to BaiduASRModule.permissionError instead of the
            // listener; other errors go to onAsrFinishError with the sub-error, and a clean finish
            // goes to onAsrFinish.
            RecogResult recogResult = RecogResult.parseJson(params);
            if (recogResult.hasError()) {
                int errorCode = recogResult.getError();
                if (errorCode == 3) {//授权错误
                    BaiduASRModule.permissionError();
                } else {
                    int subErrorCode = recogResult.getSubError();
                    listener.onAsrFinishError(errorCode, subErrorCode, recogResult.getDesc(), recogResult);
                    LogUtil.d(TAG, "errorCode =" + errorCode + ";subErrorCode =" + subErrorCode + "；des= " + recogResult.getDesc() + "recogresult = " + recogResult);
                }
            } else {
                listener.onAsrFinish(recogResult);
                LogUtil.d(TAG, "recogresult = " + recogResult.toString());
            }
        } else if (name.equals("asr.long-speech.finish")) {
            listener.onAsrLongFinish();
        } else if (name.equals("asr.exit")) {
            listener.onAsrExit();
        } else if (name.equals("asr.volume")) {
            LogUtil.d(TAG, "asr volume event:" + params);
            Volume vol = parseVolumeJson(params);
            listener.onAsrVolume(vol.volumePercent, vol.volume);
        } else if (name.equals("asr.audio")) {
            // 音频数据回调不做处理
        }
    }

    /**
     * Both numbers start at -1 and the parse stops at the first failure, so a payload missing
     * "volume" still yields its percent with volume left at -1.
     */
    private Volume parseVolumeJson(String jsonStr) {
        Volume vol = new Volume();
        vol.origalJson = jsonStr;
        try {
            JSONObject json = new JSONObject(jsonStr);
            vol.volumePercent = json.getInt("volume-percent");
            vol.volume = json.getInt("volume");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vol;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * filePath is not cleared here, so getFilePath keeps returning the deleted path until the next
     * default-config start.
     */
    public void deleteFile() {
        try {
            if (filePath != null) {
                File fp = new File(filePath);
                if (fp.exists()) { //如果文件存在，则删除
                    fp.delete();
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "e=" + e.toString());
        }
    }

    private class Volume {
        private String origalJson;
        private int volumePercent = -1; //音量百分比
        private int volume = -1; //音量
    }
}
