package com.zhy.qianyan.scrap.bean;

import java.io.Serializable;

/**
 * The answer to deleting a scrap page; its callers read nothing of it.
 */
public class DeleteScrapResponseBean implements Serializable {
}
