// Stand-in for RongCloud IMKit's AndroidEmoji: the kit's emoji are the platform's own characters, drawn by the
// system font, so a text needs no conversion.
package io.rong.imkit.emoticon;

public class AndroidEmoji {
    public static CharSequence ensure(String input) {
        return input;
    }
}
