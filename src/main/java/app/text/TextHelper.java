/*
 * Returns the string's content, or an empty string when it is null or empty, built through a
 * StringBuilder.
 */
package app.text;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class TextHelper {
    public static final int ZERO = 0;

    public static String nullToEmpty(String str) {
        StringBuilder stringBuilder = new StringBuilder(512);
        if (!TextUtils.isEmpty(str)) {
            stringBuilder.append(str);
        }
        return stringBuilder.toString();
    }

      static {
        Pattern.compile("[0-9]*[a-z|A-Z]*[一-龥]*");
    }
}
