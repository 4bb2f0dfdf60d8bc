// Stand-in for Huawei's HMS Network Kit file download (not served; needs HMS Core): downloads over OkHttp.
// start() fetches the request's URL on a worker thread into its file, reporting progress, then success or the failure.
package com.huawei.hms.network.file.download.api;

import android.content.Context;
import com.huawei.hms.network.file.api.Progress;
import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.api.Result;
import com.huawei.hms.network.file.api.exception.NetworkException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Each download runs as a single OkHttp GET on a new thread, not through HMS Core's network engine
 * as in Network Kit.
 */
public class DownloadManager {
    private static DownloadManager instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager();
        return instance;
    }

    public static GetRequest.Builder newGetRequestBuilder() {
        return new GetRequest.Builder();
    }

    public Result start(GetRequest request, FileRequestCallback callback) {
        if (request.getUrl() == null || request.getFilePath() == null) return new Result(Result.FAIL);
        new Thread(() -> run(callback.onStart(request), callback), "hms-download").start();
        return new Result(Result.SUCCESS);
    }

    private void run(GetRequest request, FileRequestCallback callback) {
        File file = new File(request.getFilePath());
        try (okhttp3.Response response = client.newCall(new Request.Builder().url(request.getUrl()).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            long total = body.contentLength();
            long done = 0;
            int reported = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != reported) {
                        reported = percent;
                        callback.onProgress(request, new Progress(percent));
                    }
                }
            }
            callback.onSuccess(new Response<>(request, file));
        } catch (IOException | RuntimeException e) {
            callback.onException(request, new NetworkException(e.getMessage(), e), new Response<>(request, null));
        }
    }
}
