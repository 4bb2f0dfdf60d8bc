package com.zhy.qianyan.scrap.bean;

import java.io.Serializable;

/**
 * The answer to deleting a scrap book; its callers read nothing of it.
 */
public class DeleteScrapBookResponseBean implements Serializable {
}
