/*
 * Feeds a RecyclerView with PurchaseCurrencyModel rows. Every row uses one layout and one
 * CurrencyViewHolder, and all per-row work is delegated to bindCurrency. The constructor stores
 * the caller's list, activity, Fragment and RotateAnimation, and onBindViewHolder passes all of
 * them on with the item and its position on every bind.
 */
package app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;

import app.shop.ui.CurrencyViewHolder;

import com.norsafen.uncover_me.ModelClasses.PurchaseCurrencyModel;
import com.norsafen.uncover_me.R;

import java.util.ArrayList;
import java.util.List;

public class CurrencyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private RotateAnimation rotateAnimation;

    public CurrencyAdapter(List<PurchaseCurrencyModel> currencies, Activity activity, android.support.v4.app.Fragment fragmentManager, RotateAnimation rotateAnimation) {
        Log.e("sjfsklf", "adapter is set");
        this.currencies = currencies;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.rotateAnimation = rotateAnimation;
    }

    private android.support.v4.app.Fragment fragmentManager;

    /**
     * Field initializers run before the constructor body, so the list given to the constructor
     * replaces this empty one. The adapter keeps the caller's list itself, and a null argument
     * makes getItemCount throw.
     */
    List<PurchaseCurrencyModel> currencies = new ArrayList<>();


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_purchase_currency_layout, parent, false);
        return new CurrencyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return currencies.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CurrencyViewHolder currencyViewHolder = (CurrencyViewHolder) holder;
        currencyViewHolder.bindCurrency(currencyViewHolder, activity, currencies.get(position), position, fragmentManager, rotateAnimation);
    }
}
