/*
 * Builds, on the first getInstance call, one shared catalog of stickers read from the sticker
 * asset folder: a list sorted with StickerComparator, a name index and a weight table. Each kept
 * asset name becomes a StickerItem, weighted from the table or 100 by default. The same item
 * object goes into both the list and the index.
 */
package app.ui.binding;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.chat.Session;
import sticker.StickerComparator;
import sticker.StickerItem;
import text.StringSearchHelper;

public final class StickerCatalog {
    /**
     * Null until the first getInstance call finishes building; every later call returns this same
     * object.
     */
    public static StickerCatalog instance;
    /**
     * These three are typed Object and cast back to ArrayList or HashMap where getInstance uses
     * them.
     */
    public Object stickers;
    public Object stickerByName;
    public Object weightByName;

    public static StickerCatalog getInstance() {
        if (instance == null) {
            StickerCatalog catalog = new StickerCatalog();
            catalog.stickers = new ArrayList<StickerItem>();
            catalog.stickerByName = new HashMap<String, StickerItem>();
            HashMap<String, Integer> map = new HashMap<>(3);
            catalog.weightByName = map;
            com.baidu.speech.asr.a_2.a(1, map, "", 2, "");
            map.put("", 3);
            // Requires Session.INSTANCE to already hold a context, since the asset manager comes
            // from it.
            AssetManager assetManager = Session.INSTANCE.getContext2().getResources().getAssets();
            try {
                for (String filename : assetManager.list("sticker")) {
                    int d = StringSearchHelper.indexOf(filename, '.', 0, 6);
                    // Only names without an extension after the dot are taken as stickers
                    if (d <= -1 || d >= filename.length() - 1) {
                        HashMap<String, Integer> weights = (HashMap<String, Integer>) catalog.weightByName;
                        // A name missing from the weight table gets 100, so a file named smile
                        // with no entry becomes a StickerItem for smile with weight 100.
                        StickerItem stickerItem = new StickerItem(filename, weights.containsKey(filename) ? weights.get(filename).intValue() : 100);
                        ((ArrayList<StickerItem>) catalog.stickers).add(stickerItem);
                        ((HashMap<String, StickerItem>) catalog.stickerByName).put(filename, stickerItem);
                    }
                }
                // Runs only when the listing loop finished without an IOException.
                Collections.sort((ArrayList<StickerItem>) catalog.stickers, new StickerComparator());
            } catch (IOException e) {
                // The catalog is still stored as the instance after this, unsorted and possibly
                // incomplete, so later calls return it and do not retry.
                e.printStackTrace();
            }
            instance = catalog;
        }
        return instance;
    }
}
