package com.zhy.qianyan.view.reactview;

/**
 * A user that JS asks the text input to mention (@name), with their id.
 */
class User {
    final String name;
    final int id;

    User(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
