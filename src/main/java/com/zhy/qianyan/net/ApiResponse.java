package com.zhy.qianyan.net;

/**
 * A status-code envelope around an answer's data (status 0 is success), as RepositoryUtils reads it.
 */
public class ApiResponse<T> {
    private int statusCode;
    private T data;

    public int getStatusCode() {
        return statusCode;
    }

    public T getData() {
        return data;
    }
}
