/*
 * Unzips an archive with ZipUtil and tries a second time if the first attempt reports failure. It
 * returns whether either attempt succeeded.
 */
package com.zhy.qianyan.manager;

import android.content.Context;

import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ZipUtil;

public class ScrapZipManager {

    private Context mContext;
    private static ScrapZipManager scrapZipManager;

    private ScrapZipManager(Context context) {
        this.mContext = context;
    }

    public static ScrapZipManager getInstance(Context context) {
        if (scrapZipManager == null) {
            scrapZipManager = new ScrapZipManager(context);
        }
        return scrapZipManager;
    }

    public boolean unZip(String cachePath) {
        // The output folder is whatever StringUtils.getPreSubString returns for cachePath and ".",
        // followed by "/".
        String folderPath = StringUtils.getPreSubString(cachePath, ".") + "/";
        ZipUtil zipUtil = new ZipUtil(2049);
        boolean isSuccess = zipUtil.unZip2(cachePath, folderPath);
        if (!isSuccess) {
            isSuccess = zipUtil.unZip2(cachePath, folderPath);
        }
        return isSuccess;
    }

    /**
     * Uses the same single retry, but the caller gives the target folder; folderPath comes before
     * cachePath in this overload.
     */
    public boolean unZip(String folderPath, String cachePath) {

        ZipUtil zipUtil = new ZipUtil(2049);
        boolean isSuccess = zipUtil.unZip2(cachePath, folderPath);
        if (!isSuccess) {
            isSuccess = zipUtil.unZip2(cachePath, folderPath);
        }
        return isSuccess;
    }

}
