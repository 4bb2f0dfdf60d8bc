// Stand-in for the ByteDance Pangolin novel SDK (ad/content: a plain stand-in by rule). Its novel page is an empty fragment.
package com.bytedance.novel.pangolin;

import android.content.Context;
import androidx.fragment.app.Fragment;

public class NovelSDK {
    public static void attach(PangolinDocker docker, Context context) {
    }

    public static Fragment getNovelFragment() {
        return new Fragment();
    }
}
