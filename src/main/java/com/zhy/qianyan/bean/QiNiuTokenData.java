package com.zhy.qianyan.bean;

/**
 * The answer to the Qiniu upload token request (nothing reads more than its envelope).
 */
public class QiNiuTokenData extends BaseApiBean {
}
