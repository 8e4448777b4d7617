/*
 * Tracks a user's state on one quest level in a Serializable object: a name, completed and
 * attempted flags, stars obtained, cost and bonus. Each field has a getter and setter, and the
 * class has no logic of its own.
 */
package com.norsafen.uncover_me.ModelClasses;

import java.io.Serializable;

public class UserQuestLevelModel implements Serializable {
    private String level_name;
    private boolean isCompleted;
    private boolean isAttemted;
    /**
     * Unlike the long values in OtherUserLevelModel, stars, cost and bonus are held as int here.
     */
    private  int starsObtain;
    private int levelCost;
    private int levelBonus;

    public UserQuestLevelModel() {

    }

    /**
     * Sets every field except level_name, which stays null until setLevel_name is called.
     */
    public UserQuestLevelModel(boolean isCompleted, boolean isAttemted, int starsObtain, int levelCost, int levelBonus) {
        this.isCompleted = isCompleted;
        this.isAttemted = isAttemted;
        this.starsObtain = starsObtain;
        this.levelCost = levelCost;
        this.levelBonus = levelBonus;
    }

    public int getLevelCost() {
        return levelCost;
    }

    public void setLevelCost(int levelCost) {
        this.levelCost = levelCost;
    }

    public int getLevelBonus() {
        return levelBonus;
    }

    public void setLevelBonus(int levelBonus) {
        this.levelBonus = levelBonus;
    }

    public int getStarsObtain() {
        return starsObtain;
    }

    public void setStarsObtain(int starsObtain) {
        this.starsObtain = starsObtain;
    }

    public boolean isAttemted() {
        return isAttemted;
    }

    public void setAttemted(boolean attemted) {
        isAttemted = attemted;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }
}
