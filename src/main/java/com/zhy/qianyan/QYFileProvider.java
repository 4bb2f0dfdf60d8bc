/*
 * Adds nothing to FileProvider; it only gives the provider a class of its own.
 */
package com.zhy.qianyan;

import androidx.core.content.FileProvider;

public class QYFileProvider extends FileProvider {

}
