// Stand-in for RongCloud push (push: a plain stand-in by rule). No push arrives here.
package io.rong.push;

public enum PushType {
    RONG, HUAWEI, XIAOMI, MEIZU, OPPO, VIVO
}
