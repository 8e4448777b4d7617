/*
 * Represents one answer option in a Serializable object: its text, whether it is selected, and
 * whether a hint is displayed for it, each with a getter and setter.
 */
package com.norsafen.uncover_me.ModelClasses;

import java.io.Serializable;

public class SolveQuestionOptionModel implements Serializable {
    private String optionText;
    private boolean isSelected;
    private boolean isHintDisplay;

    public SolveQuestionOptionModel () {

    }


    /**
     * Always starts with the hint flag off; only setHintDisplay turns it on.
     */
    public SolveQuestionOptionModel(String optionText, boolean isSelected) {
        this.optionText = optionText;
        this.isSelected = isSelected;
        this.isHintDisplay = false;
    }

    public String getOptionText() {
        return optionText;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isHintDisplay() {
        return isHintDisplay;
    }

    public void setHintDisplay(boolean hintDisplay) {
        isHintDisplay = hintDisplay;
    }
}
