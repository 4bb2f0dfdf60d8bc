/*
 * Connects React Native JavaScript to Baidu speech recognition and to playback of recorded audio.
 * startRecord asks for recording permissions, answers the JavaScript callback with whether they
 * were granted, and only then starts AsrManager. stopRecord, getFile and deleteFile reuse the same
 * lazily created AsrManager, whose listener is this module. Recognition callbacks come back
 * through the IRecogListener methods and are forwarded as asr_status and asr_result events via
 * sendTransMisson. Playback goes through AudioTrackManager, using the Activity held by
 * MainActivity.currentActivity.
 */
package com.zhy.qianyan.module;

import android.Manifest;
import android.app.Activity;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.asr.AsrManager;
import com.zhy.qianyan.asr.AudioTrackManager;
import com.zhy.qianyan.asr.IRecogListener;
import com.zhy.qianyan.asr.RecogResult;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.PermissionUtil;
import com.zhy.qianyan.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * <p>类描述：(百度语音识别)</p>
 */

public class BaiduASRModule extends ReactContextBaseJavaModule implements IRecogListener {

  String TAG = "BaiduASRModule";


  /**
   * Created on first use by whichever method needs it, with this module set as its listener right
   * after creation and before any start call; it is then kept for later calls.
   */
  AsrManager asr;

  public Activity currentActivity;

  /**
   * Static and replaced by each constructor call; the recognition callbacks and permissionError
   * emit through it.
   */
  public static ReactContext reactContext;

  public BaiduASRModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;

  }


  @ReactMethod
  public void startRecord(String arg, Callback callback) {
    currentActivity = getCurrentActivity();

    // Falls back to the Activity that MainActivity keeps when the bridge reports none. Only if
    // both are missing does the call return, and then the callback is never invoked.
    if (currentActivity == null && MainActivity.currentActivity.get() != null) {
      currentActivity = MainActivity.currentActivity.get();
    }

    if (currentActivity == null) {

      return;
    }

    if (asr == null) {
      asr = AsrManager.getInstance(currentActivity);
      asr.setListener(this);
    }



    RxPermissions rxPermissions = new RxPermissions(currentActivity);
    // RxPermissions combines the four requests into one Boolean that is true only when every
    // permission is granted.
    rxPermissions.request(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET)
            .subscribe(new Observer<Boolean>() {
                         @Override
                         public void onSubscribe(Disposable d) {
                           LogUtil.d(TAG, "onSubscribe");
                         }

                         @Override
                         public void onNext(Boolean aBoolean) {
                           LogUtil.d(TAG, "onNext =" + aBoolean);

                           WritableMap writableMap = Arguments.createMap();
                           // JavaScript gets audio 1 when the permissions are granted and 0
                           // otherwise. The callback is answered before asr.start is called, so
                           // JavaScript learns the permission result even if starting throws.
                           writableMap.putInt("audio", aBoolean ? 1 : 0);
                           callback.invoke(writableMap);

                           if (aBoolean) {
                             asr.start(arg);
                           }
                         }

                         @Override
                         public void onError(Throwable e) {
                           // A failed permission request is reported as audio 0, the same as a
                           // denial, and recording does not start.
                           WritableMap writableMap = Arguments.createMap();
                           writableMap.putInt("audio", 0);
                           callback.invoke(writableMap);

                         }

                         @Override
                         public void onComplete() {
                           LogUtil.d(TAG, "onComplete =");
                         }
                       }
            );

  }

  @ReactMethod
  public void stopRecord() {


    currentActivity = getCurrentActivity();

    if (currentActivity == null) {
      return;
    }

    // If stop comes before any start in this module, a manager is created here only to receive the
    // stop call.
    if (asr == null) {
      asr = AsrManager.getInstance(getCurrentActivity());
      asr.setListener(this);
    }
    asr.stop();
  }

  @ReactMethod
  public void playRecord(String file) {
    LogUtil.e("TYUU", "播放音频文件" + file + (file == null || file.isEmpty()) + (asr == null));

    // The playback methods take the Activity only from MainActivity.currentActivity, never from
    // the bridge, so they do nothing unless MainActivity holds one.
    currentActivity = MainActivity.currentActivity.get();

    if (currentActivity == null) {
      return;
    }

    RxPermissions rxPermissions = new RxPermissions(currentActivity);
    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE)
            .subscribe(new Observer<Boolean>() {
              @Override
              public void onSubscribe(Disposable d) {
                LogUtil.d(TAG, "onSubscribe");
              }

              @Override
              public void onNext(Boolean aBoolean) {
                LogUtil.d(TAG, "onNext =" + aBoolean);

                WritableMap writableMap = Arguments.createMap();
                writableMap.putInt("audio", aBoolean ? 1 : 0);


              }

              @Override
              public void onError(Throwable e) {
                WritableMap writableMap = Arguments.createMap();
                writableMap.putInt("audio", 0);

              }

              @Override
              public void onComplete() {
                LogUtil.d(TAG, "onComplete =");
              }
            }
            );

    if (asr == null) {
      asr = AsrManager.getInstance(currentActivity);
      asr.setListener(this);
    }

    String audioPath = file;

    // A null or empty path plays whatever AsrManager.getFilePath returns, so JavaScript can pass
    // "" instead of a path.
    if (file == null || file.isEmpty()) {
      audioPath = asr.getFilePath();
    }

    AudioTrackManager audioTrackManager = AudioTrackManager.getInstance(currentActivity);

    audioTrackManager.startPlay(audioPath);
  }

  @ReactMethod
  public void stopPlayRecord() {

    currentActivity = MainActivity.currentActivity.get();

    if (currentActivity == null) {
      return;
    }

    AudioTrackManager audioTrackManager = AudioTrackManager.getInstance(currentActivity);

    audioTrackManager.stopPlay();

  }

  @ReactMethod
  public void getFile(Callback callback){

    currentActivity = getCurrentActivity();

    if (currentActivity == null) {
      return;
    }

    if (asr == null) {
      asr = AsrManager.getInstance(currentActivity);
      asr.setListener(this);
    }

    // Passes the path to JavaScript as the callback's single argument; if no Activity exists, the
    // callback is never invoked.
    callback.invoke(asr.getFilePath());
  }

  @ReactMethod
  public void deleteFile(){
    currentActivity = getCurrentActivity();

    if (currentActivity == null) {
      return;
    }

    if (asr == null) {
      asr = AsrManager.getInstance(currentActivity);
      asr.setListener(this);
    }
    asr.deleteFile();
  }

  @ReactMethod
  public void pausePlayRecord() {

    currentActivity = MainActivity.currentActivity.get();

    if (currentActivity == null) {
      return;
    }

    AudioTrackManager audioTrackManager = AudioTrackManager.getInstance(currentActivity);

    audioTrackManager.pausePlayAudio();

  }

  @ReactMethod
  public void continuePlayRecord() {

    currentActivity = MainActivity.currentActivity.get();

    if (currentActivity == null) {
      return;
    }

    AudioTrackManager audioTrackManager = AudioTrackManager.getInstance(currentActivity);

    audioTrackManager.continuePlayAudio();

  }


  /**
   * Emits to JavaScript via RCTDeviceEventEmitter and falls back to
   * MainActivity.reactContextActivity when no context was stored. Any exception is logged instead
   * of thrown.
   */
  public static void sendTransMisson(ReactContext reactContext,String transactionName, @Nullable WritableMap writableMap) {
    try {
      if (reactContext != null) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(transactionName, writableMap);
      } else {
        MainActivity.reactContextActivity.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(transactionName, writableMap);
      }
    } catch (Exception exception) {
      LogUtil.e("ReactNative", "Caught Exception: " + exception.getMessage());
    }
  }

//==================回调===================

  @Override
  public void onAsrReady() {

    WritableMap writableMap = Arguments.createMap();
    // Values on asr_status by callback: onAsrReady sends 1, onAsrBegin 2, onAsrEnd 3,
    // onAsrLongFinish 4 and onAsrExit 5.
    writableMap.putInt("asr_status", 1);
    sendTransMisson(reactContext,"asr_status", writableMap);
    //语音识别已经就绪，可以说话
  }

  @Override
  public void onAsrBegin() {


    WritableMap writableMap = Arguments.createMap();
    writableMap.putInt("asr_status", 2);
    sendTransMisson(reactContext,"asr_status", writableMap);
    //检测到用户已经开始说话
  }

  @Override
  public void onAsrEnd() {

    WritableMap writableMap = Arguments.createMap();
    writableMap.putInt("asr_status", 3);
    sendTransMisson(reactContext,"asr_status", writableMap);
    //检测到用户说话结束
  }

  @Override
  public void onAsrPartialResult(String[] results, RecogResult recogResult) {
    //识别的部分结果，为partial_result
    WritableMap writableMap = Arguments.createMap();
    // Only results[0] is forwarded, under the Partial key; any further candidates are dropped.
    writableMap.putString("Partial", results[0]);
    sendTransMisson(reactContext,"asr_result", writableMap);
  }

  @Override
  public void onAsrOnlineNluResult(String nluResult) {
    //在线语义理解结果
    WritableMap writableMap = Arguments.createMap();
    writableMap.putString("Nlu", nluResult);
    sendTransMisson(reactContext,"asr_result", writableMap);
  }

  @Override
  public void onAsrFinalResult(String[] results, RecogResult recogResult) {
    //识别的最终结果，为best_result
    WritableMap writableMap = Arguments.createMap();
    // Uses the Finish key, which onAsrFinish also uses for recogResult.toString(), so a listener
    // may receive both forms under one key.
    writableMap.putString("Finish", results[0]);
    sendTransMisson(reactContext,"asr_result", writableMap);
  }

  @Override
  public void onAsrFinish(RecogResult recogResult) {


    WritableMap writableMap = Arguments.createMap();
    writableMap.putString("Finish", recogResult.toString());
    // JS receives asr_result with the Finish key here; volume updates carry a null payload.
    sendTransMisson(reactContext,"asr_result", writableMap);
  }

  @Override
  public void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, RecogResult recogResult) {
    WritableMap writableMap = Arguments.createMap();
    // The error codes and description are not sent; JavaScript receives only
    // recogResult.toString() under the Error key on asr_result.
    writableMap.putString("Error", recogResult.toString());
    sendTransMisson(reactContext,"asr_result", writableMap);
  }

  @Override
  public void onAsrLongFinish() {
    WritableMap writableMap = Arguments.createMap();
    writableMap.putInt("asr_status", 4);
    sendTransMisson(reactContext,"asr_status", writableMap);
    //长语音识别结束
  }

  @Override
  public void onAsrVolume(int volumePercent, int volume) {

    sendTransMisson(reactContext,"asr_result", null);
    //音量百分比volumePercent ，音量值volume
  }

  @Override
  public void onAsrExit() {

    WritableMap writableMap = Arguments.createMap();
    writableMap.putInt("asr_status", 5);
    sendTransMisson(reactContext,"asr_status", writableMap);
    //识别结束
  }

  public static void permissionError(){
    // Static, so code without a module instance can report denied permissions. It shows a long
    // toast using the stored context and then emits asr_permission_error with no payload.
    ToastUtil.showLong(reactContext, "权限请求失败，请开启[录音和读写]权限！");
    sendTransMisson(reactContext,"asr_permission_error", null);
  }

  @ReactMethod
  public void showRequestPermissionFailedDialogForBaiduAsr() {
    Activity activity = getCurrentActivity();
    // Returns without showing a dialog when the bridge reports no current Activity.
    if (activity == null) {
      return;
    }
    PermissionUtil.showRequestPermissionFailedDialogForBaiduAsr(activity);

  }

  @Override
  public String getName() {
    // JavaScript finds this module as "BaiduVoice", not by the class name.
    return "BaiduVoice";
  }
}
