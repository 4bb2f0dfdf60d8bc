/*
 * Takes a photo and sends it as an image message. A click first asks for storage and camera
 * permissions, then opens the picture selector's camera in single-selection mode under a private
 * request code. The host must pass its activity result to onActivityResult, which matches that
 * code, builds a message for each returned file and hands it to the container's proxy. The message
 * builder depends on the session type, so chat rooms and other sessions are handled differently.
 */
package com.zhy.qianyan.im.module.input.actions

import app.flags.ImageLoaderEngine
import android.Manifest
import android.app.Activity
import android.content.Intent

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhy.qianyan.R
import com.zhy.qianyan.utils.MobClickAgentUtil

import java.io.File

class CameraAction @JvmOverloads constructor(isNew: Boolean = false) : BaseAction(R.mipmap.ic_im_input_action_camera, "拍摄", isNew) {
    /**
     * The same value is used to launch the camera and to match its result, so the two must stay
     * equal.
     */
    private val REQUEST_CODE_TAKE_PHOTO = 1002
    private val imagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

    override fun onClick() {
        // The analytics event is logged only in chat-room sessions.
        if (container.sessionTypeEnum == SessionTypeEnum.ChatRoom)
            MobClickAgentUtil.onEvent(container.activity, "777", "聊天工具-点击拍摄")
        val permissions = RxPermissions(container.activity)
        // RxPermissions emits a single true only when every listed permission is granted;
        // otherwise nothing is opened.
        permissions.request(*imagePermissions).subscribe { aBoolean ->
            if (aBoolean)
                PictureSelector.create(container.activity)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(ImageLoaderEngine.getInstance())
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(REQUEST_CODE_TAKE_PHOTO)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_TAKE_PHOTO) {
            // The selector can return a list even in single mode, so each entry becomes its own
            // message.
            val list = PictureSelector.obtainMultipleResult(data)
            for (media in list) {
                val imMessage: IMMessage
                // For chat rooms tid is used as the room id with the chat-room builder; other
                // sessions pass tid with the session type.
                if (container.sessionTypeEnum === SessionTypeEnum.ChatRoom)
                    imMessage = ChatRoomMessageBuilder.createChatRoomImageMessage(container.tid, File(media.path), null)
                else
                    imMessage = MessageBuilder.createImageMessage(container.tid, container.sessionTypeEnum, File(media.path))
                // The Boolean returned by sendMessage is ignored.
                container.proxy.sendMessage(imMessage)
            }
        }
    }

}
