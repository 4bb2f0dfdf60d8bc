// Stand-in for the ADroi ad aggregator SDK (ads: a plain stand-in by rule). No ad is ever served: a request answers "no ad".
package com.adroi.polyunion.bean;

public enum AdSource {
    ADROI(0), BAIDU(1), BYTEDANCE(2), GDT(3), KUAISHOU(4), SOUGOU(5), TOUTIAO(6);

    private final int value;

    AdSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
