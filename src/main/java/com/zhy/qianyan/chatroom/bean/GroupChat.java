/*
 * Declares a type with no fields or methods.
 */
package com.zhy.qianyan.chatroom.bean;

public class GroupChat {
}
