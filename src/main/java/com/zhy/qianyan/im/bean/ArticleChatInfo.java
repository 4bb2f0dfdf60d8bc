package com.zhy.qianyan.im.bean;

/**
 * A priced article collection (corpusId) that the signed-in user (userId) has paid for from a
 * chat card, stored (greenDAO) so that its cards show it as paid.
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
