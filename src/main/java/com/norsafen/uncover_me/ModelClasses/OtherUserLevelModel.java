/*
 * Carries one level's state in a Serializable object: its name and number, whether it is cleared
 * or attempted, the stars and score obtained, a solved-questions status string, a quest string and
 * a cost. Two constructors fill it for different uses. One records progress on a level and the
 * other describes a level before play. Every field also has a plain getter and setter.
 */
package com.norsafen.uncover_me.ModelClasses;

import java.io.Serializable;

public class OtherUserLevelModel implements Serializable {

    private String levelName;
    private boolean isCleared;
    private boolean isAttempted;
    private long starsObtain;
    private long scoreObtain;
    private String solved_questions_status;
    private long levelNo;
    /**
     * Kept as a single String; the progress constructor sets it to empty rather than leaving it
     * null.
     */
    private String questArray;
    private long levelCost;

    public OtherUserLevelModel(){

    }


    /**
     * Records progress on a level; questArray is set to an empty string and levelCost is left at
     * zero, since neither is a parameter.
     */
    public OtherUserLevelModel(String levelName, long levelNo, boolean isCleared, boolean isAttempted, long starsObtain, long scoreObtain, String solved_questions_status) {
        this.levelName = levelName;
        this.levelNo = levelNo;
        this.isCleared = isCleared;
        this.isAttempted = isAttempted;
        this.starsObtain = starsObtain;
        this.scoreObtain = scoreObtain;
        this.solved_questions_status = solved_questions_status;
        this.questArray = "";
    }

    /**
     * Describes a level that has not been played: attempted is false, stars and score are zero and
     * the status string is empty, while the quest string and cost come from the caller.
     */
    public OtherUserLevelModel(String levelName, long levelNo, boolean isCleared, String questArray, long levelCost) {
        this.levelName = levelName;
        this.levelNo = levelNo;
        this.isCleared = isCleared;
        this.isAttempted = false;
        this.starsObtain = 0;
        this.scoreObtain = 0;
        this.solved_questions_status = "";
        this.questArray = questArray;
        this.levelCost  = levelCost;
    }

    public long getLevelCost() {
        return levelCost;
    }

    public void setLevelCost(long levelCost) {
        this.levelCost = levelCost;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public boolean isCleared() {
        return isCleared;
    }

    public void setCleared(boolean cleared) {
        isCleared = cleared;
    }

    public boolean isAttempted() {
        return isAttempted;
    }

    public void setAttempted(boolean attempted) {
        isAttempted = attempted;
    }

    public long getStarsObtain() {
        return starsObtain;
    }

    public void setStarsObtain(long starsObtain) {
        this.starsObtain = starsObtain;
    }

    public long getScoreObtain() {
        return scoreObtain;
    }

    public void setScoreObtain(long scoreObtain) {
        this.scoreObtain = scoreObtain;
    }

    public String getSolved_questions_status() {
        return solved_questions_status;
    }

    public void setSolved_questions_status(String solved_questions_status) {
        this.solved_questions_status = solved_questions_status;
    }

    public long getLevelNo() {
        return levelNo;
    }

    public void setLevelNo(long levelNo) {
        this.levelNo = levelNo;
    }

    public String getQuestArray() {
        return questArray;
    }

    public void setQuestArray(String questArray) {
        this.questArray = questArray;
    }
}
