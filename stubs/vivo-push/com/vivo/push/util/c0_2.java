// Stand-in for a shrunk helper in vivo push's package (push: a plain stand-in by rule). R8 merged an outlined
// cast into it: its caller hands it the channel it made and gets it back as a NotificationChannel.
package com.vivo.push.util;

import android.app.NotificationChannel;

public class c0_2 {
    public static NotificationChannel b(Object channel) {
        return (NotificationChannel) channel;
    }
}
