/*
 * Feeds a RecyclerView with QuoteMessageModel rows. getItemViewType returns TYPE_QUOTE for every
 * position, so onCreateViewHolder always inflates the quote layout into a QuoteViewHolder.
 * onBindViewHolder then hands bindQuote the holder, activity, item, position and the stored
 * Fragment.
 */
package app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.shop.ui.QuoteViewHolder;

import com.norsafen.uncover_me.ModelClasses.QuoteMessageModel;
import com.norsafen.uncover_me.R;

import java.util.ArrayList;

public class QuoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final int TYPE_QUOTE = 1;

    private ArrayList<QuoteMessageModel> quotes;
    private android.support.v4.app.Fragment fragmentManager;
    private Activity activity;

    public QuoteAdapter(Activity activity, ArrayList<QuoteMessageModel> quotes, android.support.v4.app.Fragment fragmentManager) {
        this.quotes = quotes;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no positions at all.
        return quotes != null ? quotes.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_quote_message_layout, parent, false);
        return new QuoteViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only QuoteViewHolder rows get bound; a holder of another class is left as created.
        if (viewHolder instanceof QuoteViewHolder) {
            QuoteViewHolder quoteViewHolder = (QuoteViewHolder) viewHolder;
            quoteViewHolder.bindQuote(quoteViewHolder, activity, quotes.get(position), position, fragmentManager);
        } else if (viewHolder instanceof app.shop.ui.LoadingViewHolder) {
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_QUOTE;
    }

}
