/*
 * Pairs a dice id with a user id under a Long id that may be null; the no-arg constructor leaves
 * id null and both ints at 0.
 */
package com.zhy.qianyan.im.bean;

public class DiceGameInfo {
    /**
     * Public, so besides getId and setId it can be changed directly.
     */
    public Long id;
    private int diceId;
    private int userId;

    public DiceGameInfo(Long id, int diceId, int userId) {
        this.id = id;
        this.diceId = diceId;
        this.userId = userId;
    }

    public DiceGameInfo() {

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getDiceId() {
        return diceId;
    }

    public void setDiceId(int diceId) {
        this.diceId = diceId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
