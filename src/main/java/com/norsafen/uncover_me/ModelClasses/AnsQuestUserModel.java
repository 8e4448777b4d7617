/*
 * Serializable record of one question as shown to a user who answers it. It holds the question
 * text and type, four option texts, a written answer and its length, the ansSelected index, the
 * user's own pick and whether the user got it right. The full constructor fills the question data
 * and starts the user state at userAnsSelected 0 and isAnsweredCorrectly false. The answering flow
 * then records the user's pick and result through the setters.
 */
package com.norsafen.uncover_me.ModelClasses;

import java.io.Serializable;

public class AnsQuestUserModel implements Serializable {

    private String question;
    private String question_hint;
    private int questType;
    private String optionAText;
    private String optionBText;
    private String optionCText;
    private String optionDText;
    private String descriptiveAns;
    private int ansSelected;
    /**
     * Set to false here and again in the full constructor, so every construction path starts out
     * unanswered.
     */
    private boolean isAnsweredCorrectly=false;
    private int descriptiveAnsLength;
    private int userAnsSelected;

    public AnsQuestUserModel() {
    }

    /**
     * Takes no hint, so question_hint stays null unless setQuestion_hint is called later.
     */
    public AnsQuestUserModel(String question, int questType,
                             String optionAText, String optionBText, String optionCText, String optionDText,
                             String descriptiveAns, int ansSelected, int descriptiveAnsLength) {
        this.question = question;
        this.questType = questType;
        this.optionAText = optionAText;
        this.optionBText = optionBText;
        this.optionCText = optionCText;
        this.optionDText = optionDText;
        this.descriptiveAns = descriptiveAns;
        this.ansSelected = ansSelected;
        this.descriptiveAnsLength = descriptiveAnsLength;
        this.isAnsweredCorrectly = false;
        // Starts at 0, the same value the no-argument constructor leaves through Java defaults.
        this.userAnsSelected=0;
    }


    public int getAnsSelected() {
        return ansSelected;
    }

    public String getDescriptiveAns() {
        return descriptiveAns;
    }

    public int getDescriptiveAnsLength() {
        return descriptiveAnsLength;
    }

    public String getOptionAText() {
        return optionAText;
    }

    public String getOptionBText() {
        return optionBText;
    }

    public String getOptionCText() {
        return optionCText;
    }

    public String getOptionDText() {
        return optionDText;
    }

    public int getQuestType() {
        return questType;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestion_hint() {
        return question_hint;
    }

    public int getUserAnsSelected() {
        return userAnsSelected;
    }

    /**
     * Under JavaBeans naming this pair, with setAnsweredCorrectly, forms the property
     * answeredCorrectly.
     */
    public boolean isAnsweredCorrectly() {
        return isAnsweredCorrectly;
    }

    public void setAnsSelected(int ansSelected) {
        this.ansSelected = ansSelected;
    }

    public void setAnsweredCorrectly(boolean answeredCorrectly) {

        isAnsweredCorrectly = answeredCorrectly;
    }

    public void setDescriptiveAns(String descriptiveAns) {
        this.descriptiveAns = descriptiveAns;
    }

    public void setDescriptiveAnsLength(int descriptiveAnsLength) {
        this.descriptiveAnsLength = descriptiveAnsLength;
    }

    public void setOptionAText(String optionAText) {
        this.optionAText = optionAText;
    }

    public void setOptionBText(String optionBText) {
        this.optionBText = optionBText;
    }

    public void setOptionCText(String optionCText) {
        this.optionCText = optionCText;
    }

    public void setOptionDText(String optionDText) {
        this.optionDText = optionDText;
    }

    public void setQuestType(int questType) {
        this.questType = questType;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestion_hint(String question_hint) {
        this.question_hint = question_hint;
    }

    public void setUserAnsSelected(int userAnsSelected) {
        this.userAnsSelected = userAnsSelected;
    }
}
