/*
 * An image span that can carry a User. Its toString writes that user back as "{at id=N,name=X}",
 * the token form that RNTextInputManager's diaryContent parser reads. It reads the user's id and
 * name, so it needs a User from the second constructor or from setUser.
 */
package com.zhy.qianyan.view.reactview;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import javax.annotation.Nonnull;

class TextColorImageSpan extends ImageSpan {
    private User user;

    public TextColorImageSpan(@NonNull Drawable b, @NonNull String source) {
        super(b, source);
    }

    public TextColorImageSpan(@NonNull Drawable b, @NonNull User user) {
        super(b);
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Nonnull
    @Override
    public String toString() {
        return "{at id=" + user.id + ",name=" + user.name + "}";
    }
}
