package com.zhy.qianyan.bean;

/**
 * The envelope of the callback-style API's answers: the return code, which the repositories
 * check (1, 300, 8888 and 600201–600204 are success), and the server's message. Each answer's bean
 * extends it with its own result.
 */
public class BaseApiBean implements java.io.Serializable {
    private int return_code;
    private String return_msg;

    public int getReturn_code() {
        return return_code;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }
}
