/*
 * Groups three named int result codes for code elsewhere to compare.
 */
package com.zhy.qianyan.net;

public class ErrorCode {
    public static final int WRITER_CAN_SEND_LETTER = 16;

    public static final int SCRAP_BOOK_MAX = 10001;

    public static final int NOT_IN_CHAR = 139010;
}
