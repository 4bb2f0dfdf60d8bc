/*
 * Integer ids for raw resource files, consecutive from 2131886080 in alphabetical order of names.
 */
package com.zhy.qianyan;

public final class R$raw {
    public static final int audio_end_tip = 2131886080;

    public static final int keep = 2131886081;

    public static final int picture_music = 2131886082;

    public static final int voice = 2131886083;

    public R$raw() {
    }
}
