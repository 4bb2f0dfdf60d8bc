/*
 * Holds one compile-time integer id, 2131820544, for a plurals resource.
 */
package com.zhy.qianyan;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131820544;

    public R$plurals() {
    }
}
