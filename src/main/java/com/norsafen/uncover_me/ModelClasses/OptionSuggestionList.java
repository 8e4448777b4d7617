/*
 * Holds one list of option suggestion strings in a Serializable object.
 */
package com.norsafen.uncover_me.ModelClasses;

import java.io.Serializable;
import java.util.List;

public class OptionSuggestionList implements Serializable {

    private List<String> option_suggestion_list;

    public  OptionSuggestionList(){

    }

    /**
     * Stores the list reference as given, not a copy, so later changes to the caller's list show
     * through the getter.
     */
    public OptionSuggestionList(List<String> option_suggestion_list) {
        this.option_suggestion_list = option_suggestion_list;
    }

    public List<String> getOption_suggestion_list() {
        return option_suggestion_list;
    }

    public void setOption_suggestion_list(List<String> option_suggestion_list) {
        this.option_suggestion_list = option_suggestion_list;
    }
}
