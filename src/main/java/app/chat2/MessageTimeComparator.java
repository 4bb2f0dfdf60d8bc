/*
 * Orders messages oldest first by their time, returning only the sign of the difference as -1, 0
 * or 1.
 */
package app.chat2;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Comparator;

public final class MessageTimeComparator implements Comparator<IMMessage> {
    @Override
    public int compare(IMMessage msg1, IMMessage msg2) {
        long diff = msg1.getTime() - msg2.getTime();
        return diff == 0 ? 0 : diff < 0 ? -1 : 1;
    }
}
