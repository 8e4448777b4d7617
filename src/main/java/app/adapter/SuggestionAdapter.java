/*
 * Lists text suggestions in a RecyclerView and lets SuggestionFilter narrow them. The adapter
 * keeps the full list and a filtered list that starts as the same list. The filter replaces the
 * filtered list and notifies the adapter, while binding and counting read only the filtered list.
 * Each row's click passes that row's text to a SuggestionClickListener.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.norsafen.uncover_me.R;

import java.util.List;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder> implements Filterable {

    List<String> suggestions;
    List<String> filteredSuggestions;
    Context context;

    public SuggestionAdapter(Context context, List<String> suggestions) {
        this.context = context;
        this.suggestions = suggestions;
        // Both fields start as the same list, so until a filter runs every suggestion is shown.
        this.filteredSuggestions = suggestions;
    }

    @Override
    public Filter getFilter() {
            // A new filter is made on each call. Its results are stored on this adapter, so every
            // instance updates the same filtered list.
            return new SuggestionFilter(this);
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {
        String suggestion = filteredSuggestions.get(position);
        holder.text.setText(suggestion);
        holder.itemView.setOnClickListener(new SuggestionClickListener(this, suggestion));
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_option_suggestion_layout, parent, false);
        SuggestionViewHolder suggestionViewHolder = new SuggestionViewHolder(inflate);
        return suggestionViewHolder;
    }

    @Override
    public int getItemCount() {
        return this.filteredSuggestions == null ? 0 : this.filteredSuggestions.size();
    }

    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public SuggestionViewHolder(View view) {
            super(view);
            this.text = view.findViewById(R.id.option_suggestion);
        }
    }
}
