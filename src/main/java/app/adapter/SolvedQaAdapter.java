/*
 * Feeds a RecyclerView with AnsQuestUserModel rows. getItemViewType returns TYPE_SOLVED for every
 * position, so onCreateViewHolder builds a QuestionViewHolder, which onBindViewHolder fills
 * through bindQuestion with the activity, item and position.
 */
package app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.shop.ui.QuestionViewHolder;

import com.norsafen.uncover_me.ModelClasses.AnsQuestUserModel;
import com.norsafen.uncover_me.R;

import java.util.ArrayList;

public class SolvedQaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final int TYPE_SOLVED = 1;

    private ArrayList<AnsQuestUserModel> answers;
    private Activity activity;


    public SolvedQaAdapter(Activity activity, ArrayList<AnsQuestUserModel> answers) {
        this.answers = answers;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return answers != null ? answers.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_SOLVED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_solved_qa_layout, parent, false);
            viewHolder = new QuestionViewHolder(view);
        } else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }
        return viewHolder;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch is by holder class, so the type returned by getItemViewType decides which
        // branch runs.
        if (viewHolder instanceof QuestionViewHolder) {
            QuestionViewHolder questionViewHolder = (QuestionViewHolder) viewHolder;
            questionViewHolder.bindQuestion(questionViewHolder, activity, answers.get(position), position);
        } else if (viewHolder instanceof LoadingViewHolder){
        }

    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_SOLVED;
    }


    /**
     * Holder with no fields of its own; the progress layout it wraps stays as inflated.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);

        }

    }


}
