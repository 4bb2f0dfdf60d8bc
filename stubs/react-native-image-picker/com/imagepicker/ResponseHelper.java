// Stand-in for react-native-image-picker's ResponseHelper (the library's Android half, which no
// registry serves as a Maven artifact): answers a JS callback; the app's copy adds the contacts
// permission's request code as the answer.
package com.imagepicker;

import com.facebook.react.bridge.Callback;

public class ResponseHelper {
    public void invokeContactRequestCode(Callback callback, int code) {
        if (callback != null) {
            callback.invoke(code);
        }
    }
}
