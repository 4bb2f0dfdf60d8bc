/*
 * Plays raw 16 kHz mono 16-bit PCM from a local path or URL through a streaming AudioTrack on a
 * dedicated thread. startPlay loads the whole file into the in-memory bos buffer, downloading URLs
 * into a cache directory first, requests transient audio focus and starts the thread, which writes
 * bos chunk by chunk from mPlayOffset. The caller and the thread share isPlay, recordThread and
 * mPlayOffset: the loop runs only while isPlay is true and recordThread still refers to it.
 * pausePlayAudio lets the loop exit while keeping the offset, continuePlayAudio starts a fresh
 * thread from that offset, and stopPlay releases the track, so the next start or continue builds a
 * new one.
 */
package com.zhy.qianyan.asr;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Environment;
import android.os.Process;
import android.util.Patterns;
import android.webkit.URLUtil;

import com.zhy.qianyan.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AudioTrackManager {

    public static final String TAG = "AudioTrackManager" ;
    /**
     * The constructor is public, so instances other than this shared one can still be made.
     */
    private static AudioTrackManager mInstance;
    private Context mContext;
    private boolean isStart = false ;
    private int bufferSize;
    private DataInputStream dis;
    private volatile Thread recordThread;
    private boolean isPlay = false ;
    private ByteArrayOutputStream bos;
    private AudioTrack audioTrack;
    private AudioManager audioManager;//音频管理器
    /**
     * Byte offset into bos of the next chunk; startPlay resets it to 0, each write advances it by
     * mPrimePlaySize, and pause keeps it.
     */
    private int mPlayOffset = 0;//偏移位置
    /**
     * Serves both as the track's buffer size and as the size of each chunk the loop writes.
     */
    private int mPrimePlaySize = 0;

    public AudioTrackManager(Context context){
        this.mContext = context ;
        // Sample rate and format are fixed here; file bytes are written as-is, with no header
        // parsing, so input must already be in this format.
        this.bufferSize = AudioTrack.getMinBufferSize(16000,AudioFormat.CHANNEL_OUT_MONO,AudioFormat.ENCODING_PCM_16BIT);
        //实例化AudioManager对象
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        createAudioTrack();
    }

    private void createAudioTrack(){
        // For example, a minimum buffer of 1280 bytes gives 2560-byte chunks, which is 1280
        // samples or 80 ms of audio at 16 kHz.
        mPrimePlaySize = bufferSize * 2;
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, mPrimePlaySize, AudioTrack.MODE_STREAM);
    }

    public static AudioTrackManager getInstance(Context context){
        if(mInstance == null){
            synchronized (AudioTrackManager.class){
                if(mInstance == null){
                    mInstance = new AudioTrackManager(context);
                }
            }
        }
        return mInstance ;
    }

    /**
     * The play loop watches isPlay and recordThread, not isStart. If the thread is running, the caller sleeps 500
     * ms before interrupting it. The reference is always cleared.
     */
    private void destroyThread() {
        try {
            isStart = false;
            Thread oldThread = recordThread;
            // The field is cleared before the sleep, so the old loop's identity check fails on its
            // next pass and it can leave during the 500 ms wait before the interrupt.
            recordThread = null;
            if (null != oldThread && Thread.State.RUNNABLE == oldThread.getState()) {
                try {
                    Thread.sleep(500);
                    oldThread.interrupt();
                } catch (Exception e) {
                    recordThread = null;
                }
            }
            recordThread = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            recordThread = null;
        }
    }

    private void startThread() {
        // destroyThread always leaves recordThread null, so each call replaces any running loop
        // with a single new thread.
        destroyThread();
        isStart = true;
        if (recordThread == null) {
            recordThread = new Thread(recordRunnable);
            recordThread.start();
        }
    }


    private void setPath(String path) throws Exception {
        LogUtil.d(TAG,"path ="+path);
        File file;
        // A match on either check is downloaded; on download failure downLoader returns "", the
        // file open then throws, and startPlay catches and logs it.
        if(Patterns.WEB_URL.matcher(path).matches() || URLUtil.isValidUrl(path)){
            LogUtil.d(TAG,"online audio");
            String cacheFile = downLoader(path);
            file = new File(cacheFile);
        }else{
            file = new File(path);
        }
        // The entire file is read into bos, which is the buffer the play loop writes from.
        inputStreamToByte(file);
        if (dis != null) {
            dis.close();
        }
        dis = new DataInputStream(new FileInputStream(file));
    }

    /**
     * 流转字节数组
     * @param file
     * @throws FileNotFoundException
     */
    private void inputStreamToByte(File file) throws FileNotFoundException {
        FileInputStream inStream = new FileInputStream(file);
        // bos is replaced on every load; closing a ByteArrayOutputStream has no effect, so
        // toByteArray still works after the finally block.
        bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            while ((len = inStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            LogUtil.d(TAG,"inputStreamToByte ="+bos.toByteArray().length);
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                inStream.close();
                bos.flush();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


     /**
     * 开始播放
     * @param path 音频播放地址
     */
        public void startPlay(String path) {
        try {
            mPlayOffset = 0;
            if(audioTrack == null){
                createAudioTrack();
            }
            LogUtil.d(TAG,"path = "+path);
            isPlay = true;
            requestAudioFocus();
            // A paused track keeps the loaded bos, but mPlayOffset was already reset above, so the
            // same data plays again from its start.
            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PAUSED) {
                setPath(path);
            }

            LogUtil.d(TAG,"PlayState = "+audioTrack.getPlayState());

            startThread();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG,"error = "+e.toString());
        }
    }

    /**
     * 释放的音频焦点
     */
    private void abandonAudioFocus(){
        audioManager.abandonAudioFocus(null);
    }

    /**
     * 请求播放音频焦点
     */
    private void requestAudioFocus(){
        // Failure is only logged; playback proceeds without focus.
        int result = audioManager.requestAudioFocus(null,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            LogUtil.d(TAG,"AudioManager request Audio Focus result = "+result);
        }
    }


    /***
     * 音频下载器
     * @param url 音频地址
     * @return
     */
    private String downLoader(String url) {
        FileOutputStream fos = null;
        InputStream is = null;
        File file = null ;
        String pathName = "";
        try {
            // The cache name is the text after the last slash, so a URL ending in /b.pcm maps to
            // b.pcm and any URL sharing that last segment reuses the same file.
            String result =  url.substring(url.lastIndexOf("/") + 1);
            String filePath =Environment.getExternalStorageDirectory().getAbsolutePath() +"/qianyan/tmp/" ;//文件存放目录
            String filename = filePath+result;
            LogUtil.e(TAG, "AudioTrackManager cacheFile =" + filename);
            File dir  = new File(filePath);
            if (!dir.exists()) {//判断文件目录是否存在
                dir.mkdirs();
            }

            file = new File(filename);

            if (file.exists()) {
                LogUtil.d(TAG,"file is exist :"+filename);
                // An existing cache file is returned without any network request.
                return filename ;
            }else{
                LogUtil.d(TAG,"file is not exist :"+filename);
                file.createNewFile();
            }
            fos = new FileOutputStream(file);

            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();

            // Only the connect timeout is set; reads have no timeout.
            connection.setConnectTimeout(3000);

            connection.setRequestProperty("User-Agent",
                    "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
            is = connection.getInputStream();
            byte[] buffer = new byte[1024];
            int len = 0;

            while ((len = is.read(buffer)) != -1) {
                LogUtil.d(TAG,"online readbuttfer len ="+len);
                fos.write(buffer, 0, len);
            }

            return filename ;
        } catch (Exception e) {
            LogUtil.d(TAG,"error in audio downloader"+e.toString());
            // A partly written file is deleted so later calls do not take it as a complete cache
            // hit; the method then returns the empty pathName.
            if(file != null){
                file.delete();
            }
        } finally {
            try {
                if(fos != null){
                    fos.flush();
                    fos.close();
                }
                if(is != null){
                    is.close();
                }
                if(bos != null){
                    bos.flush();
                    bos.close();
                }
            } catch (IOException e) {
                LogUtil.d(TAG,"error in audio downloader"+e.toString());
            }
        }

        return pathName;
    }


    /**
     * 停止音频播放
     */
    public void stopPlay(){
        try {
            // isPlay is cleared before the thread is dropped so the loop stops on either
            // condition; when the play loop itself calls this at end of data, destroyThread finds
            // that thread RUNNABLE and sleeps 500 ms before the track is stopped.
            isPlay = false;
            destroyThread();
            abandonAudioFocus();

            if (audioTrack != null) {
                if (audioTrack.getState() == AudioRecord.STATE_INITIALIZED) {
                    audioTrack.stop();
                }

                if(audioTrack != null) {
                    audioTrack.flush();
                    audioTrack.release();
                    audioTrack = null;
                }
            }

            if(dis != null){
                dis.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停播放音频
     */
    public void pausePlayAudio() {
        // isPlay=false makes the loop exit after its current write, while mPlayOffset and bos stay
        // for continuePlayAudio.
        if (audioTrack != null && audioTrack.getState() == AudioRecord.STATE_INITIALIZED) {
            LogUtil.d("===","暂停播放");
            isPlay = false;
            abandonAudioFocus();
            audioTrack.pause();
        }
    }

    /**
     * 继续播放音频
     */
    public void continuePlayAudio() {
        LogUtil.d("===","继续播放");
        // After stopPlay has released the track, a new one is created here, and playback resumes
        // from the kept mPlayOffset in the existing bos.
        if(audioTrack == null){
            createAudioTrack();
        }
        LogUtil.d("===","继续播放null："+audioTrack.getState()+"==="+audioTrack.getPlayState());
        if (audioTrack.getState() == AudioRecord.STATE_INITIALIZED) {
            LogUtil.d("===","继续播放");
            isPlay = true;
            requestAudioFocus();
            startThread();
        }
    }

    private Runnable recordRunnable   = new Runnable() {

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

            // In stream mode play must precede the writes; each write then blocks until the track
            // has room.
            audioTrack.play();
            while (isPlay && recordThread == Thread.currentThread()) {
                try {
                    // Length is the smaller of a chunk and what remains, e.g. with 6000 bytes and
                    // 2560-byte chunks it writes 2560, 2560, then 880.
                    audioTrack.write(bos.toByteArray(), mPlayOffset, Math.min(mPrimePlaySize, bos.size() - mPlayOffset));
                    // Rechecked after the blocking write: if another thread took over meanwhile,
                    // this one leaves without advancing the offset that the new thread now owns.
                    if (recordThread != Thread.currentThread()) {
                        break;
                    }
                    mPlayOffset += mPrimePlaySize;
                } catch (Exception e) {
                    e.printStackTrace();
                    stopPlay();
                    break;
                }
                // Continuing the example, the offset reaches 7680, which is at least 6000, so the
                // loop stops playback and exits.
                if (mPlayOffset >= bos.toByteArray().length) {
                    LogUtil.d(TAG,"mPlayOffset = "+ mPlayOffset+"==="+bos.toByteArray().length);
                    stopPlay();
                    break;
                }
            }
        }
    };
}
