// Stand-in for the China Telecom account SDK bundled in Shanyan (one-click login: a plain stand-in by rule).
package cn.com.chinatelecom.account.api;

public interface ResultListener {
    void onResult(String result);
}
