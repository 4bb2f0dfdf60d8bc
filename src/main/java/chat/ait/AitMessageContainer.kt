/*
 * Holds, as one immutable value, the host activity, user, group and session ids, display name,
 * session type, the aitMineMessageId and aitMineFromAccount values, and the MessageListProxy to
 * drive.
 */
package chat.ait

import androidx.fragment.app.FragmentActivity
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

data class AitMessageContainer(
    val activity: FragmentActivity,
    val userId: Int,
    val groupId: String,
    val sessionId: String,
    val name: String,
    val sessionTypeEnum: SessionTypeEnum,
    val aitMineMessageId: String,
    val aitMineFromAccount: String,
    val proxy: MessageListProxy
) {
    /**
     * Prints the fields in declaration order but under the label Container rather than the class
     * name. The generated equals and hashCode still compare activity and proxy.
     */
    override fun toString(): String =
        "Container(activity=$activity, userId=$userId, groupId=$groupId, sessionId=$sessionId, name=$name" +
            ", sessionTypeEnum=$sessionTypeEnum, aitMineMessageId=$aitMineMessageId" +
            ", aitMineFromAccount=$aitMineFromAccount, proxy=$proxy)"
}
