/*
 * Adds an input-panel action that, once storage permissions are granted, opens a gallery for
 * picking several images and then sends each chosen image as its own message. onClick starts the
 * picker, and onActivityResult acts only when the same request code comes back with RESULT_OK.
 * Chat room sessions build messages with the chat room builder and all other session types use the
 * regular builder. Both paths address container.tid and send through container.proxy.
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
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhy.qianyan.R
import com.zhy.qianyan.utils.MobClickAgentUtil

import java.io.File

//发送图片

class ImageAction(isNew:Boolean = false): BaseAction(R.mipmap.ic_im_input_action_image, "图片",isNew) {

    /**
     * onActivityResult checks for this code, so any RESULT_OK result carrying it is handled as an
     * image pick.
     */
    private val REQUEST_CODE_CHOOSE_IMAGE = 1001

    private val imagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onClick() {

        // Only chat room clicks are logged; other session types skip the analytics event.
        if (container.sessionTypeEnum == SessionTypeEnum.ChatRoom) {
            MobClickAgentUtil.onEvent(
                container.activity,
                "777", "聊天工具-点击图片"
            )
        }
        val permissions = RxPermissions(container.activity)
        // The subscriber receives true only if every permission in the array is granted; any
        // denial leaves the picker unopened.
        permissions.request(*imagePermissions)
            .subscribe { b ->
                if (b) {
                    // Allows up to 9 images, includes GIFs and hides the camera entry; the picked
                    // list returns through onActivityResult.
                    PictureSelector.create(container.activity)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(ImageLoaderEngine.getInstance())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .maxSelectNum(9)
                        .isGif(true)
                        .previewImage(true)
                        .isCamera(false)
                        .forResult(REQUEST_CODE_CHOOSE_IMAGE)

                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled picks and results for other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_IMAGE) {
            val list = PictureSelector.obtainMultipleResult(data)
            // Sends one message per image in list order; an empty list sends nothing.
            for (media in list) {
                val message = if(container.sessionTypeEnum == SessionTypeEnum.ChatRoom){
                    ChatRoomMessageBuilder.createChatRoomImageMessage(
                        container.tid,
                        File(media.path),
                        null
                    )
                }else{
                    MessageBuilder.createImageMessage(
                        container.tid,
                        container.sessionTypeEnum,
                        File(media.path)
                    )
                }
                container.proxy.sendMessage(message)
            }
        }
    }
}
