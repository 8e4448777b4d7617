/*
 * TextWatcher for the option field in which only the change callback does work, passing the
 * current text to the adapter's filter.
 */
package com.norsafen.uncover_me.Activities;

import android.text.Editable;
import android.text.TextWatcher;

import app.adapter.SuggestionAdapter;

/**
 * Narrows the edit-option dialog's suggestion list to the typed text on every change.
 */
class OptionTextWatcher implements TextWatcher {
    final AddQuestionsActivity activity;
    final SuggestionAdapter adapter;

    OptionTextWatcher(AddQuestionsActivity activity, SuggestionAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    /**
     * Left empty because only the text after each change matters.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Filter.filter works off the main thread and drops earlier pending requests, so the list
     * shows the newest text's results.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        adapter.getFilter().filter(charSequence);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
