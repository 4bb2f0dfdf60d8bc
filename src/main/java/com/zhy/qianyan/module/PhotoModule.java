/*
 * Exposes image picking and image viewing to React Native. JS asks for a multi-image gallery
 * picker, an avatar chooser (camera or album) or a full-screen viewer. Each launcher first
 * resolves an Activity and then starts a picker under request code 188, 190 or 3002. The picks
 * arrive as activity results, which this module does not handle itself. The static sendImages and
 * cropImageSuccess then emit photo_list and choose_avatar_success, using the context saved by the
 * constructor. currentActivity is overwritten on every launch, and the chooseAvatar listeners read
 * it only when they fire.
 */
package com.zhy.qianyan.module;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import app.flags.ImageLoaderEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.PhoneUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.SystemUtil;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.view.CustomBottomPicker;
import com.zhy.qianyan.view.photoview.PhotoDetailActivity;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoModule extends ReactContextBaseJavaModule {

    /**
     * Static so that sendImages and cropImageSuccess can emit without an instance. It holds the
     * context of the module constructed most recently.
     */
    public static ReactContext reactContext;
    /**
     * Upper limit on images per gallery selection. pushToImagePicker subtracts the count JS
     * already holds, so holding 2 leaves 4 selectable.
     */
    private int maxSelectNum = 6;
    /**
     * Public and mutable: every launcher replaces it, and the asynchronous callbacks in
     * chooseAvatar use whatever value it has when they run.
     */
    public Activity currentActivity;

    public PhotoModule(ReactApplicationContext reactContext) {
        super(reactContext);
        PhotoModule.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "PhotoModule";
    }

    @ReactMethod
    public void pushToImagePicker(int currentImageCount) {
        // As in chooseAvatar, the activity kept by MainActivity is used as a fallback.
        currentActivity = getCurrentActivity();
        if (currentActivity == null && MainActivity.currentActivity != null) {
            currentActivity = MainActivity.currentActivity.get();
        }
        if (currentActivity == null) return;

        // At least 1 image must be chosen, and the maximum is 6 minus currentImageCount, so with 1
        // already held the user may pick 1 to 5. Compressed copies go to the app cache folder, and
        // images under 50 KB are not compressed.
        PictureSelector.create(currentActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageLoaderEngine.Factory.getInstance())
                .theme(R.style.picture_number_style)
                .maxSelectNum(maxSelectNum - currentImageCount)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩
                .compressSavePath(SystemUtil.getCacheFolder())
                .synOrAsy(false)//同步true或异步false 压缩
                .isGif(true)// 是否显示gif图片
                .selectionMedia(new ArrayList<>())// 是否传入已选图片
                .minimumCompressSize(50)// 小于50k的图片不压缩
                .forResult(188);
    }

    @ReactMethod
    public void chooseAvatar() {
        currentActivity = getCurrentActivity();
        if (currentActivity == null && MainActivity.currentActivity != null) {
            currentActivity = MainActivity.currentActivity.get();
        }
        if (currentActivity == null) return;
        // Shows a two-choice sheet built from R.array.photo_array. Index 0 opens the camera under
        // request code 190. Index 1 asks for storage permissions and then opens the system gallery
        // under 3002. Cancelling does nothing. The order of the array must match these indexes.
        new CustomBottomPicker(currentActivity).showAlert(
                currentActivity.getResources().getStringArray(R.array.photo_array),
                new CustomBottomPicker.OnPickerSelectListener() {
                    @Override
                    public void onSelectItem(int index) {
                        if (index == 0) { // 拍照
                            PictureSelector.create(currentActivity)
                                    .openCamera(PictureMimeType.ofImage())
                                    .imageEngine(ImageLoaderEngine.Factory.getInstance())
                                    .selectionMode(1)
                                    .forResult(190);

                        } else if (index == 1) { // 从相册选择

                            // RxPermissions emits a single combined boolean, so the gallery opens
                            // only when both permissions are granted.
                            new RxPermissions(currentActivity)
                                    .request("android.permission.READ_EXTERNAL_STORAGE",
                                            "android.permission.WRITE_EXTERNAL_STORAGE")
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) throws Exception {
                                            if (granted) {
                                                Intent i = new Intent(
                                                        Intent.ACTION_PICK,
                                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                                // Request code 3002 keeps the system gallery result
                                                // apart from the 190 camera result when the activity
                                                // handles them.
                                                currentActivity.startActivityForResult(i, 3002);
                                            } else {
                                                ToastUtil.showShort(currentActivity, "请为浅言打开存储权限");
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @ReactMethod
    public void chooseAvatarFromCamera() {
        // Unlike the other launchers, this one has no MainActivity fallback, so it does nothing
        // when the bridge has no current activity.
        currentActivity = getCurrentActivity();
        if (currentActivity == null) return;
        PictureSelector.create(currentActivity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(ImageLoaderEngine.Factory.getInstance())
                .selectionMode(1)
                .forResult(190);
    }

    @ReactMethod
    public void chooseAvatarFromAlbum() {
        currentActivity = getCurrentActivity();
        if (currentActivity == null && MainActivity.currentActivity != null) {
            currentActivity = MainActivity.currentActivity.get();
        }
        if (currentActivity == null) return;
        // Performs the same permission-gated gallery pick as index 1 of chooseAvatar, without
        // showing the choice sheet.
        new RxPermissions(currentActivity)
                .request("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent i = new Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            currentActivity.startActivityForResult(i, 3002);
                        } else {
                            ToastUtil.showShort(currentActivity, "请为浅言打开存储权限");
                        }
                    }
                });
    }

    public static void sendImages(List<LocalMedia> selectList) {
        WritableArray array = Arguments.createArray();
        for (LocalMedia media : selectList) {
            WritableMap map = Arguments.createMap();
            if (StringUtils.isEmpty(media.getCompressPath())) {
                map.putString("img_url", "file://" + media.getPath());
            } else {
                // The compressed file is used only when its length is above zero; File.length also
                // returns 0 for a missing file, and in both cases the original path is sent.
                if (new File(media.getCompressPath()).length() > 0) { // 压缩有效
                    map.putString("img_url", "file://" + media.getCompressPath());
                } else { // 压缩无效
                    map.putString("img_url", "file://" + media.getPath());
                }
            }
            array.pushMap(map);
        }
        sendTransMisson(reactContext, "photo_list", array);
    }

    public static void cropImageSuccess(String path) {
        WritableMap array = Arguments.createMap();
        array.putString("img_url", "file://" + path);
        LogUtil.d("PhotoModule", "选择的头像地址【" + ("file://" + path) + "】");
        sendTransMisson(reactContext, "choose_avatar_success", array);
    }

    @ReactMethod
    public void showLargeImage(ReadableMap data) {
        // A tap that comes too soon after the previous one is dropped, using the default interval
        // of PhoneUtils.isFastClick.
        if (PhoneUtils.isFastClick()) {
            return;
        }
        currentActivity = getCurrentActivity();
        if (currentActivity == null && MainActivity.currentActivity != null) {
            currentActivity = MainActivity.currentActivity.get();
        }
        if (currentActivity == null) return;
        // urls and index must both be present. Entries that are null or lack img_url are skipped,
        // so index counts positions in the filtered list: for urls [a, {}, c] with index 1, the
        // viewer opens c.
        if (data.hasKey("urls") && data.hasKey("index")) {
            ReadableArray urls = data.getArray("urls");
            if (null == urls) {
                return;
            }
            ArrayList<String> list = new ArrayList<>();
            ArrayList<String> list1 = new ArrayList<>();
            for (int i=0; i<urls.size(); i++) {
                ReadableMap rd = urls.getMap(i);
                if (null != rd) {
                    if (rd.hasKey("img_url")) {
                        list.add(rd.getString("img_url"));
                    }
                    if (rd.hasKey("img_suffix")) {
                        list1.add(rd.getString("img_suffix"));
                    }
                }
            }
            int index = data.getInt("index");
            PhotoDetailActivity.Companion.start(currentActivity, list, index, true);
        }
    }

    /**
     * Emits an array payload through the given context, or through MainActivity's stored context
     * when it is null. Any exception is logged and the event is dropped.
     */
    public static void sendTransMisson(ReactContext reactContext, String name, @Nullable WritableArray params) {
        try {
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(name, params);
            } else {
                MainActivity.reactContextActivity.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(name, params);
            }
        } catch (Exception e) {
            Log.e("ReactNative", "Caught Exception: " + e.getMessage());
        }
    }

    /**
     * Map-payload overload with the same context fallback and exception logging, used by
     * cropImageSuccess.
     */
    public static void sendTransMisson(ReactContext reactContext, String name, @Nullable WritableMap params) {
        try {
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(name, params);
            } else {
                MainActivity.reactContextActivity.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(name, params);
            }
        } catch (Exception e) {
            Log.e("ReactNative", "Caught Exception: " + e.getMessage());
        }
    }

}
