// Stand-in for the Baidu location SDK's client (location needs the device and Baidu's server).
// Its handler keeps the option (message 3) and the location task (message 1300) it is handed;
// start() marks the client started and reports no location: nothing answers the task.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class LocationClient {
    public static boolean A;
    public LocationClientOption c;
    public boolean q = true;
    public final Context e;
    public Object task;
    public boolean started;
    public final Handler g = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) c = (LocationClientOption) msg.obj;
            else if (msg.what == 1300) task = msg.obj;
        }
    };

    public LocationClient(Context context) {
        this.e = context;
    }

    public LocationClient d_3() {
        return this;
    }

    public void start() {
        started = true;
    }
}
