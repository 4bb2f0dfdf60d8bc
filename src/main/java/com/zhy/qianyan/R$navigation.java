/*
 * Integer ids for the app's navigation graphs, consecutive from 2131755008 in alphabetical order
 * of their names.
 */
package com.zhy.qianyan;

public final class R$navigation {
    public static final int nav_login_graph = 2131755008;

    public static final int nav_teenager_mode_set_password_graph = 2131755009;

    public static final int nav_teenager_mode_verify_password_graph = 2131755010;

    public R$navigation() {
    }
}
