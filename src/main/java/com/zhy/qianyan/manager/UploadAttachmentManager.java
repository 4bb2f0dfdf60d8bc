/*
 * Uploads a local file through OssUtils under an object key made of a fixed prefix, a category
 * folder, the current year, month and day, and a 15-character random segment, then reports the
 * resulting URL to the caller. The single shared instance is created lazily by getInstance.
 */
package com.zhy.qianyan.manager;

import com.zhy.qianyan.constant.UploadAttachmentCallBack;
import com.zhy.qianyan.utils.CalendarUtil;
import com.zhy.qianyan.utils.IOLib;
import com.zhy.qianyan.utils.OssUtils;
import com.zhy.qianyan.utils.StringUtils;

import kotlin.Unit;

public class UploadAttachmentManager {

    private static UploadAttachmentManager uploadAttachmentManager;

    private String resource = "qyresource/";

    private String img = "img/";

    private String zip = "zip/";

    private String media = "media/";

    public static UploadAttachmentManager getInstance() {
        if (uploadAttachmentManager == null) {
            uploadAttachmentManager = new UploadAttachmentManager();
        }
        return uploadAttachmentManager;
    }

    /**
     * The key has the form qyresource/ then img, zip or media, then
     * year/month/day/random/filename. The random segment gives uploads of the same file name on
     * the same day different keys. The category is chosen from the lower-cased path, so ".JPG"
     * counts as an image.
     */
    public void uploadAttachment(String path, UploadAttachmentCallBack callback) {
        String year = CalendarUtil.INSTANCE.getYear() + "/";
        String month = CalendarUtil.INSTANCE.getMonth() + "/";
        String day = CalendarUtil.INSTANCE.getDay() + "/";
        String randomString = StringUtils.getRandomString(15) + "/";
        String url;
        String filename;
        String pathLowerCase = path.toLowerCase();
        if (pathLowerCase.endsWith(".png") || pathLowerCase.endsWith(".jpg") || pathLowerCase.endsWith(".jpeg") || pathLowerCase.endsWith(".bmp")) {
            // All four still-image extensions get a .png name, so a .jpg source ends up with a key
            // ending in .png; only the key changes, and the file uploaded is still the one at
            // path.
            filename = StringUtils.getUrlName(path) + ".png";
            url = resource + img + year + month + day + randomString + filename;
        } else if (pathLowerCase.endsWith(".zip")) {
            filename = StringUtils.getUrlName(path) + ".zip";
            url = resource + zip + year + month + day + randomString + filename;
        } else if (pathLowerCase.endsWith(".gif")) {
            // GIFs get a UUID as their name instead of the file's own name.
            filename = IOLib.UUID() + ".gif";
            url = resource + img + year + month + day + randomString + filename;
        } else {
            // Other files keep the text after the last dot of the file name as their extension and go under media/.
            String name = path.substring(path.lastIndexOf("/") + 1);
            // The extension comes only from the part after the last slash, so dots in folder names
            // are ignored: for .../v1.2/clip.MP4 the extension is "MP4" in its original case, and
            // a name with no dot gets no extension.
            filename = StringUtils.getUrlName(path)
                    + (name.contains(".") ? "." + name.substring(name.lastIndexOf(".") + 1) : "");
            url = resource + media + year + month + day + randomString + filename;
        }
        // OssUtils takes a Kotlin function, so the lambda returns Unit.INSTANCE. A null URL is
        // treated as a failed upload and goes to onFail.
        OssUtils.INSTANCE.upload(path, url, netUrl -> {
            if (netUrl != null) {
                callback.onSuccess(netUrl);
            } else {
                callback.onFail();
            }
            return Unit.INSTANCE;
        });
    }
}
