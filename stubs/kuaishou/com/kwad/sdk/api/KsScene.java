// Stand-in for the Kuaishou content/ad SDK (ads: a plain stand-in by rule). Its pages are empty fragments.
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;

    KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
