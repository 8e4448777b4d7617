/*
 * Filters the suggestion adapter's list by a typed query. Android's Filter runs performFiltering
 * on a worker thread and publishResults on the UI thread. So the matching list is built off the
 * main thread, and the adapter's filtered list is swapped and redrawn on it.
 */
package app.adapter;

import android.util.Log;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Case-insensitive substring filter over the adapter's suggestions. It returns them, and
 * publishResults sets filteredSuggestions on the adapter.
 */
class SuggestionFilter extends Filter {
    SuggestionAdapter adapter;

    SuggestionFilter(SuggestionAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence charSequence) {
        // The query must not be null, since toString is called on it directly.
        String string = charSequence.toString();
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if(string.isEmpty()){
            Log.e("jsfkjsfkss", "before setting list  string filterSuggestionList size " + this.adapter.filteredSuggestions.size() + " suggestionList " + this.adapter.suggestions.size());
            // An empty query returns the full list itself, not a copy.
            filterResults.values = this.adapter.suggestions;
            Log.e("jsfkjsfkss", "after setting list  string filterSuggestionList size " + this.adapter.filteredSuggestions.size() + " suggestionList " + this.adapter.suggestions.size());
        } else {
            Log.e("jsfkjsfkss", "inside filter for  " + string.toLowerCase());
            List<String> filteredList = new ArrayList<>();
            int index = 0;
            for (String str : this.adapter.suggestions) {
                Log.e("jsfkjsfkss", "inside filter for  " + index);
                // Both sides are lowercased before contains, so the query "Ap" keeps "apple" and
                // "Grape" but drops "Banana". Matches keep their order from the full list.
                if (str.toLowerCase().contains(string.toLowerCase())) {
                    filteredList.add(str);
                }
                index += 1;
            }

            filterResults.values = filteredList;

        }
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        // The cast needs an ArrayList. filteredList always is one, but the empty-query result is
        // one only if the adapter was built with an ArrayList.
        this.adapter.filteredSuggestions = (ArrayList<String>) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
