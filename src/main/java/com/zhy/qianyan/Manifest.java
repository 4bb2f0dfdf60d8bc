/*
 * Gives the app's custom permission names as string constants in the nested permission class, so
 * code can refer to them by field instead of repeating strings; each name starts with the
 * com.zhy.qianyan prefix.
 */
package com.zhy.qianyan;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zhy.qianyan.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.zhy.qianyan.permission.MIPUSH_RECEIVE";
        public static final String MESSAGE = "com.zhy.qianyan.push.permission.MESSAGE";
        public static final String PUSH_PROVIDER = "com.zhy.qianyan.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.zhy.qianyan.permission.PUSH_WRITE_PROVIDER";
        public static final String RECEIVE_MSG = "com.zhy.qianyan.permission.RECEIVE_MSG";
        public static final String PROCESS_PUSH_MSG = "com.zhy.qianyan.permission.PROCESS_PUSH_MSG";
    }
}
