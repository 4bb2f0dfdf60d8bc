package com.zhy.qianyan.chatroom.bean;

import java.io.Serializable;

/**
 * A club chat's theme (its chat bubbles) as the club detail carries it; its reader (ClubThemeManager) stays out of the build.
 */
public class ClubThemeBean implements Serializable {
}
