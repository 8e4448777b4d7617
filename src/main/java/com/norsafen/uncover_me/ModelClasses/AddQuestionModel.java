/*
 * Mutable, Serializable holder for one authored question. It holds the text, hint and type, four
 * option texts, a written answer with its length, the chosen option index and a flag saying
 * whether the question has been added to a level. The long constructor takes every field except
 * the id. The short one takes the id, text, hint and type, and resets every answer field to an
 * empty or neutral value. The no-argument constructor and matching getter/setter pairs let code
 * build instances field by field.
 */
package com.norsafen.uncover_me.ModelClasses;

import java.io.Serializable;

public class AddQuestionModel implements Serializable {

    private String questionId;
    private String question;
    private String question_hint;
    private int questType;
    /**
     * Exposed through isQuestAddedToLevel and setQuestAddedToLevel, so under JavaBeans naming its
     * property name is questAddedToLevel.
     */
    private boolean isQuestAddedToLevel;
    private String optionAText;
    private String optionBText;
    private String optionCText;
    private String optionDText;
    private String descriptiveAns;
    /**
     * The short constructor sets this to -1, while the no-argument constructor leaves it at 0.
     */
    private int optionSelected;
    private int descriptiveAnsLength;

    /**
     * Leaves every field at its Java default: null strings, zero ints and a false flag.
     */
    public AddQuestionModel() {
    }

    /**
     * Leaves questionId null, so callers must call setQuestionId afterwards if they need the id.
     */
    public AddQuestionModel(String question, String question_hint, int questType, boolean isQuestAddedToLevel,
                            String optionAText, String optionBText, String optionCText, String optionDText,
                            String descriptiveAns, int optionSelected, int descriptiveAnsLength) {
        this.question = question;
        this.question_hint = question_hint;
        this.questType = questType;
        this.isQuestAddedToLevel = isQuestAddedToLevel;
        this.optionAText = optionAText;
        this.optionBText = optionBText;
        this.optionCText = optionCText;
        this.optionDText = optionDText;
        this.descriptiveAns = descriptiveAns;
        this.optionSelected = optionSelected;
        this.descriptiveAnsLength = descriptiveAnsLength;
    }
    /**
     * Starts with empty option and answer strings rather than null, optionSelected -1, length 0
     * and isQuestAddedToLevel at its default false.
     */
    public AddQuestionModel(String questionId, String question, String question_hint, int questType) {
        this.questionId = questionId;
        this.question = question;
        this.question_hint = question_hint;
        this.questType = questType;
        this.descriptiveAns = "";
        this.optionDText = "";
        this.optionCText = "";
        this.optionBText = "";
        this.optionAText = "";
        this.optionSelected = -1;
        this.descriptiveAnsLength = 0;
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

    public int getOptionSelected() {
        return optionSelected;
    }

    public int getQuestType() {
        return questType;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestion_hint() {
        return question_hint;
    }

    public boolean isQuestAddedToLevel() {
        return isQuestAddedToLevel;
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

    public void setOptionSelected(int optionSelected) {
        this.optionSelected = optionSelected;
    }

    public void setQuestAddedToLevel(boolean questAddedToLevel) {
        isQuestAddedToLevel = questAddedToLevel;
    }

    public void setQuestType(int questType) {
        this.questType = questType;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestion_hint(String question_hint) {
        this.question_hint = question_hint;
    }


}
