/*
 * Click handler for one suggestion row. When the adapter's context is an AddQuestionsActivity it
 * passes the row's text to setOptionText; otherwise it does nothing. The text is captured at bind
 * time, not looked up by position.
 */
package app.adapter;

import android.view.View;

import com.norsafen.uncover_me.Activities.AddQuestionsActivity;

class SuggestionClickListener implements View.OnClickListener {
    SuggestionAdapter adapter;
    String suggestion;

    SuggestionClickListener(SuggestionAdapter adapter, String suggestion) {
        super();
        this.adapter = adapter;
        this.suggestion = suggestion;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.context instanceof AddQuestionsActivity) {
            ((AddQuestionsActivity)this.adapter.context).setOptionText(this.suggestion);
        }
    }
}
