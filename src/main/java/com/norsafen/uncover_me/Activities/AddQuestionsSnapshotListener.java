/*
 * Receives one Firestore document of option suggestions per question, in the chain driven by
 * loadNextSuggestions. Each event appends any option_suggestion_list entries to the activity's
 * currentSuggestions. It then maps the current question's id to that list and calls
 * loadNextSuggestions again, so questionModels is walked one document at a time. Errors, missing
 * documents and documents without the field still advance the chain.
 */
package com.norsafen.uncover_me.Activities;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.norsafen.uncover_me.ModelClasses.AddQuestionModel;
import com.norsafen.uncover_me.ModelClasses.OptionSuggestionList;

class AddQuestionsSnapshotListener implements EventListener<DocumentSnapshot> {
    final AddQuestionsActivity addQuestionsActivity;

    AddQuestionsSnapshotListener(AddQuestionsActivity addQuestionsActivity) {
        this.addQuestionsActivity = addQuestionsActivity;
    }

    @Override
    public void onEvent(DocumentSnapshot documentSnapshot, FirebaseFirestoreException e) {
        if (e == null && documentSnapshot != null && documentSnapshot.exists()) {
            if (documentSnapshot.contains("option_suggestion_list")) {
                // toObject maps the whole document onto OptionSuggestionList, and its list is
                // appended to the shared currentSuggestions.
                OptionSuggestionList suggestionObject = documentSnapshot.toObject(OptionSuggestionList.class);
                addQuestionsActivity.currentSuggestions.addAll(suggestionObject.getOption_suggestion_list());
            }
        }

        // Every question is mapped, the last one included. The index advances after its id is read,
        // so once it reaches the list size loadNextSuggestions adds no further listener.
        if (addQuestionsActivity.currentQuestionIndex < addQuestionsActivity.questionModels.size()) {
            addQuestionsActivity.suggestionsByQuestionId.put(((AddQuestionModel) addQuestionsActivity.questionModels.get(addQuestionsActivity.currentQuestionIndex++)).getQuestionId(), addQuestionsActivity.currentSuggestions);
        }

        // Runs even when the event carried an error, so one failed fetch does not stop the
        // remaining questions.
        addQuestionsActivity.loadNextSuggestions();
    }
}
