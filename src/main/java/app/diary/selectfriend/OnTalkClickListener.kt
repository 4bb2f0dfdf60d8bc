/*
 * Callback that receives the TalkBean a user clicked.
 */
package app.diary.selectfriend

import com.zhy.qianyan.core.data.bean.TalkBean

interface OnTalkClickListener {

    fun onTalkClick(talk: TalkBean)
}
