/*
 * Callbacks for a file fetch: onFile reports a failure, and onSuccess delivers the file.
 */
package com.zhy.qianyan.utils.image;

import java.io.File;

public interface FileListener {
    void onFile();

    void onSuccess(File file);
}
