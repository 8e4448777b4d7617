/*
 * Adapts the activity's question list to RecyclerView rows, handing each row its model and
 * position through AddQuestionViewHolder.bind.
 */
package app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.shop.ui.AddQuestionViewHolder;

import com.norsafen.uncover_me.Activities.AddQuestionsActivity;
import com.norsafen.uncover_me.ModelClasses.AddQuestionModel;
import com.norsafen.uncover_me.R;

import java.util.ArrayList;

/**
 * The editable question list of AddQuestionsActivity. Every row is a AddQuestionViewHolder bound to
 * one AddQuestionModel; the list is the activity's own, so its changes show after a notify call.
 */
public class AddQuestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private AddQuestionsActivity activity;
    /**
     * Held by reference, so getItemCount reads the current size each time it is asked.
     */
    private ArrayList<AddQuestionModel> questions;

    public AddQuestionsAdapter(AddQuestionsActivity activity, ArrayList<AddQuestionModel> questions) {
        this.activity = activity;
        this.questions = questions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_add_question_layout, parent, false);
        return new AddQuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates AddQuestionViewHolder, whatever
        // the viewType.
        AddQuestionViewHolder questionViewHolder = (AddQuestionViewHolder) holder;
        // The position passed is the one at bind time; after inserts or removals it stays stale
        // until the row is bound again.
        questionViewHolder.bind(questionViewHolder, activity, questions.get(position), position);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }
}
