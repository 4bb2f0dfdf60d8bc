// Stand-in for the ByteDance Pangolin novel SDK (ad/content: a plain stand-in by rule). Its novel page is an empty fragment.
package com.bytedance.novel.pangolin;

public class PangolinDocker {
    public PangolinDocker(NovelConfig config) {
    }
}
