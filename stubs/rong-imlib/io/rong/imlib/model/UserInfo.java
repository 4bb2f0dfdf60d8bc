// Stand-in for RongCloud IMLib's UserInfo: an account's id, name and portrait.
package io.rong.imlib.model;

import android.net.Uri;

/**
 * A read-only account record here, where RongCloud's UserInfo also has setters.
 */
public class UserInfo {
    private final String userId;
    private final String name;
    private final Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }


    public Uri getPortraitUri() {
        return portraitUri;
    }

}
