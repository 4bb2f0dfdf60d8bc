// Stand-in for React Native (an engine and host: a plain stand-in by rule; the JS bundle is absent).
// Told of the answer to a permission request that a module made through the host activity.
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
