// Stand-in for SVGAPlayer-Android (not served).
// decodeFromAssets and decodeFromURL answer with a placeholder entity when the asset or the URL's
// content can be read, else with onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final SVGAParser SHARED = new SVGAParser();
    private Context context;

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        boolean found;
        try (InputStream in = context.getAssets().open(name)) {
            found = in != null;
        } catch (IOException e) {
            found = false;
        }
        if (callback == null) return;
        boolean exists = found;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Answers with a placeholder entity instead of the parsed animation the library
            // returns.
            if (exists) callback.onComplete(new SVGAVideoEntity());
            else callback.onError();
        });
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        new Thread(() -> {
            boolean found;
            try (InputStream in = url.openStream()) {
                // Reads just one byte, where the library downloads and parses the whole file.
                found = in.read() != -1;
            } catch (IOException e) {
                found = false;
            }
            if (callback == null) return;
            boolean exists = found;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (exists) callback.onComplete(new SVGAVideoEntity());
                else callback.onError();
            });
        }).start();
    }
}
