// Stand-in for the Baidu location SDK's device info: the context it is given, the agreement flag
// and the application's package name as its id.
package e6;

import android.content.Context;

public class a_2 {
    private static Context context;
    private static boolean agreed;

    public static void k(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static void n(boolean agree) {
        agreed = agree;
    }

    public static String j() {
        return context == null ? null : context.getPackageName();
    }
}
