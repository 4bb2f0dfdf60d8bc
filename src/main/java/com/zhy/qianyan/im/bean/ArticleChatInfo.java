package com.zhy.qianyan.im.bean;

/**
 * A corpus the current user has paid for from a chat card, kept so the card shows it as paid.
 * Stored by greenDAO ({@code com.zhy.qianyan.greendao.ArticleChatInfoDao}).
 */
public class ArticleChatInfo {
    public Long id;
    private int corpusId;
    private int userId;

    public ArticleChatInfo(Long id, int corpusId, int userId) {
        this.id = id;
        this.corpusId = corpusId;
        this.userId = userId;
    }

    public ArticleChatInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCorpusId() {
        return corpusId;
    }

    public void setCorpusId(int corpusId) {
        this.corpusId = corpusId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
