/*
 * Callbacks that a microphone feature calls back into its host, covering joining a room, leaving
 * the microphone, some view state and a VIP flag.
 */
package com.zhy.qianyan.im.module

interface MicrophoneModuleProxy {

    fun checkPermissionsAndJoinRoom()

    fun rushList()

    fun joinRoomFailed()

    fun leaveMicrophone()

    fun atMicrophoneDown()

    fun hideExtension()

    fun mskViewStatus(hide: Boolean)

    fun cancelHideGuide()

    fun setMicrophoneOpenVip(isMicrophoneOpenVip: Boolean)
}
