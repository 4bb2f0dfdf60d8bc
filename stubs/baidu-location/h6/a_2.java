// Stand-in for the Baidu location SDK's config manager: it keeps the config it is handed; a
// refresh (b) asks no server.
package h6;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.LocationClientOption;

public class a_2 {
    public boolean w_3;
    public Context A;
    public String x;
    public String y;
    public SharedPreferences a;
    public long d = 24 * 60 * 60;
    public String config;

    public void c(String config) {
        this.config = config;
    }

    public void b(LocationClientOption option) {
    }

    public static class b_2 {
        public static final a_2 a = new a_2();
    }
}
