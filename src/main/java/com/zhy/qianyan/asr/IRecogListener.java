package com.zhy.qianyan.asr;

/**
 * Called from AsrManager.onEvent. onAsrFinishError is skipped for error code 3. Volume values are
 * -1 when unparsed. NLU text is decoded from the event's data bytes.
 */
public interface IRecogListener {


    /**
     * 识别引擎准备就绪，可以开始说话
     */
    void onAsrReady();
    /**
     * 识别状态回调  检测到用户开始说话
     */
    void onAsrBegin();
    /**
     * 识别状态回调  检测到用户说话结束（不代表识别结束）
     */
    void onAsrEnd();

    /**
     * 识别状态回调 临时识别结果（仅供用户界面显示）
     */

    void onAsrPartialResult(String[] results, RecogResult recogResult);
    /**
     * 识别状态回调 识别错误
     */
    void onAsrFinishError(int errorCode, int subErrorCode, String descMessage, RecogResult recogResult);

    /**
     * 识别状态回调 最终识别结果
     */

    void onAsrFinalResult(String[] results, RecogResult recogResult);
    /**
     * 识别状态回调  字符成功识别
     */
    void onAsrFinish(RecogResult recogResult);
    /**
     * 识别状态回调 长语音的最终识别结果
     */
    void onAsrLongFinish();
    /**
     * 识别状态回调 识别结束，会话退出
     */
    void onAsrExit();

    /**
     * 音量反馈
     * @param volumePercent　音量百分⽐
     * @param volume 音量
     */
    void onAsrVolume(int volumePercent, int volume);

    /**
     * nlu结果
     * @param jsonString
     */
    void onAsrOnlineNluResult(String jsonString);

}
