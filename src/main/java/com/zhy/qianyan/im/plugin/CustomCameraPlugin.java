/*
 * Adds a chat input plugin that takes a single photo with the camera, first making sure camera and
 * storage permissions are granted. onClick stores the conversation type and target id from the
 * extension. It then opens the camera at once if all three permissions are held, or asks for them
 * with request code 255 and this object as the callback. onRequestPermissionResult checks again
 * and either opens the camera or shows the permissions that were not granted. The photo comes back
 * to the fragment under request code 189, since this plugin's onActivityResult does nothing.
 */
package com.zhy.qianyan.im.plugin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.zhy.qianyan.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.model.Conversation;

public class CustomCameraPlugin implements IPluginModule, IPluginRequestPermissionResultCallback {
    Conversation.ConversationType conversationType;
    String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.rc_ext_plugin_camera);

    }

    @Override
    public String obtainTitle(Context context) {
        return "拍摄";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // All three permissions must be held. If any one is missing, the whole set is requested
        // again.
        if(PermissionCheckUtil.checkPermissions(currentFragment.getContext(),permissions)){
            PictureSelector.create(currentFragment).openCamera(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE).forResult(189);
        }else{
            extension.requestPermissionForPluginResult(permissions, 255, this);
        }
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

    @Override
    public boolean onRequestPermissionResult(Fragment currentFragment, RongExtension extension, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // This checks the permissions again rather than reading grantResults, which are only used
        // to build the message for the failure alert.
        if (PermissionCheckUtil.checkPermissions(currentFragment.getActivity(),permissions)) {
            PictureSelector.create(currentFragment).openCamera(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE).forResult(189);
        } else
            extension.showRequestPermissionFailedAlter(PermissionCheckUtil.getNotGrantedPermissionMsg(currentFragment.getActivity(), permissions, grantResults));
        // Returns true whether or not the camera was opened.
        return true;
    }


}
