// Stand-in for the QQ open SDK (sign-in and share: a plain stand-in by rule).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
