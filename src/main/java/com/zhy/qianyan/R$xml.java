/*
 * Integer ids for XML resource files, numbered upward from 2132148224 in name order.
 */
package com.zhy.qianyan;

public final class R$xml {
    public static final int file_paths = 2132148224;

    public static final int network_security_config = 2132148225;

    public static final int qianyan_files = 2132148226;

    public R$xml() {
    }
}
