/*
 * Holds app IDs and keys for third-party SDKs as public static fields that are not final. Any code
 * can reassign them, and readers get whatever value is current at run time.
 */
package com.zhy.qianyan.constant;

public class ThirdPartyKey {
    public static String WECHAT_APPID = "YOUR_WECHAT_APP_ID";

    public static String QQ_APPID = "YOUR_QQ_APP_ID";

    public static String MZ_APP_ID = "YOUR_MZ_APP_ID";
    public static String MZ_APP_KEY = "YOUR_MZ_APP_KEY";

    public static String MI_APP_ID = "YOUR_MI_APP_ID";
    public static String MI_APP_KEY = "YOUR_MI_APP_KEY";

    public static String HW_APP_ID = "YOUR_HW_APP_ID";

    public static String OPPO_APP_ID = "YOUR_OPPO_APP_ID";
    public static String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    public static String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";

    public static String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

}
