package com.norsafen.uncover_me.Activities;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.norsafen.uncover_me.ModelClasses.AddQuestionModel;
import com.norsafen.uncover_me.ModelClasses.OptionSuggestionList;

/**
 * Each snapshot collects suggestions for one question, then requests the next question's
 * suggestions.
 */
class AddQuestionsSnapshotListener implements EventListener<DocumentSnapshot> {
    final AddQuestionsActivity addQuestionsActivity;

    AddQuestionsSnapshotListener(AddQuestionsActivity addQuestionsActivity) {
        this.addQuestionsActivity = addQuestionsActivity;
    }

    @Override
    public void onEvent(DocumentSnapshot documentSnapshot, FirebaseFirestoreException e) {
        if (documentSnapshot.exists()) {
            if (documentSnapshot.contains("option_suggestion_list")) {
                OptionSuggestionList suggestionObject = documentSnapshot.toObject(OptionSuggestionList.class);
                // Suggestions are appended to the shared currentSuggestions list. It is not
                // cleared here, so earlier entries remain.
                addQuestionsActivity.currentSuggestions.addAll(suggestionObject.getOption_suggestion_list());
            }
        }

        // The size minus one bound leaves the last question unmapped: with 5 questions, only
        // indexes 0 to 3 are stored. The index advances after its id is read.
        if (addQuestionsActivity.currentQuestionIndex < (addQuestionsActivity.questionModels.size() - 1)) {
            addQuestionsActivity.suggestionsByQuestionId.put(((AddQuestionModel) addQuestionsActivity.questionModels.get(addQuestionsActivity.currentQuestionIndex++)).getQuestionId(), addQuestionsActivity.currentSuggestions);
        }

        // This runs on every event, including those where no entry was stored.
        addQuestionsActivity.loadNextSuggestions();
    }
}
