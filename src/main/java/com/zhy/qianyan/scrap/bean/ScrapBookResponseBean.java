package com.zhy.qianyan.scrap.bean;

import java.io.Serializable;

/**
 * The answer to creating or editing a scrap book; its callers read nothing of it.
 */
public class ScrapBookResponseBean implements Serializable {
}
