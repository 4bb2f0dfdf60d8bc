// Stand-in for Huawei's HMS Network Kit file download (not served; needs HMS Core): downloads over OkHttp.
package com.huawei.hms.network.file.download.api;

public class GetRequest {
    private final String url;
    private final String filePath;

    GetRequest(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public static class Builder {
        private String url;
        private String filePath;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public GetRequest build() {
            return new GetRequest(url, filePath);
        }
    }
}
