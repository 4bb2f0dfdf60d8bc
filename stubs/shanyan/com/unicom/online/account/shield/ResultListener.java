// Stand-in for the China Unicom account SDK bundled in Shanyan (one-click login: a plain stand-in by rule).
package com.unicom.online.account.shield;

public interface ResultListener {
    void onResult(String result);
}
