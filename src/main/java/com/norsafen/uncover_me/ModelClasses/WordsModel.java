/*
 * Wraps one word string in a Serializable object whose equality ignores surrounding whitespace and
 * letter case.
 */
package com.norsafen.uncover_me.ModelClasses;

import android.util.Log;

import java.io.Serializable;

public class WordsModel implements Serializable {
    private String Words;

    public WordsModel(String Words) {
        this.Words = Words;
    }


    /**
     * Trims both words and compares them ignoring case, so " Apple" equals "apple "; a match is
     * also logged at error level with both trimmed words.
     */
    @Override
    public boolean equals(Object obj) {
        WordsModel models = (WordsModel) obj;
        if (models.Words.trim().equalsIgnoreCase(this.Words.trim())) {
            Log.e("sdfskfsdf", "first obj word " + models.Words.trim() + " class word " + this.Words.trim());
            return  true;
        }
        return false;
    }

    public String getWords() {
        return Words;
    }

    public void setWords(String Words) {
        this.Words = Words;
    }
}
