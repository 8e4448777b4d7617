/*
 * Draws one offer row: image, name, description and purchase price, with a spinning rays image.
 * The price area depends on the offer's currency type: 5 uses a video icon, 4 shows the price as
 * text, and 6 shows "NEXT". bindPrice, called through OfferBinder, later refreshes only the price
 * area by the same length rule. Taps on the whole row go to an OfferClickListener built with the
 * item, fragment, position and activity.
 */
package app.shop.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.offers2.OfferBinder;

import com.norsafen.uncover_me.ModelClasses.NewOffersItems;
import com.norsafen.uncover_me.R;

public class OffersViewHolder extends RecyclerView.ViewHolder
    implements OfferBinder {

    private ImageView itemImage;
    private TextView headingText;
    private TextView rewardText;
    private RelativeLayout purchaseButton;
    private TextView priceText;
    private ImageView currencyImage;
    private ProgressBar progressBar;
    public ImageView raysImage;

    public OffersViewHolder(View itemView) {
        super(itemView);

        itemImage= itemView.findViewById(R.id.item_image);
        headingText= itemView.findViewById(R.id.heading_text);
        rewardText= itemView.findViewById(R.id.reward_text);
        purchaseButton= itemView.findViewById(R.id.purchase_btn);
        priceText= itemView.findViewById(R.id.price_text);
        currencyImage= itemView.findViewById(R.id.currency_image);
        raysImage= itemView.findViewById(R.id.mysun_rays);
        progressBar= itemView.findViewById(R.id.progress_bar);
    }

    /**
     * Sets every field first, then adjusts visibility by currency type. The per-type branches
     * override the plain price text set just before.
     */
    public void bindOffer(OffersViewHolder holder, Activity activity, NewOffersItems item, int position,
                          Fragment fragment,
                          RotateAnimation sunRotate)
    {
        holder.setIsRecyclable(false);
        raysImage.startAnimation(sunRotate);
        holder.itemImage.setImageResource(item.getItemResId());
        holder.headingText.setText(item.getItemName());
        holder.rewardText.setText(item.getItemDescription());
        // String concatenation turns the price into text, so a null price shows as "null" rather
        // than throwing.
        holder.priceText.setText(""+item.getPurchasePrice());

        // currency type 5 is paid by watching a video
        if(item.getPurchaseCurrency()==5)
        {
            currencyImage.setImageResource(R.drawable.ic_video_player);
            // A trimmed price shorter than ten characters, e.g. "25", hides the text and shows the
            // video icon. Ten or more characters show the text instead and switch the button to
            // the disabled background.
            if(item.getPurchasePrice().trim().length()<10)
            {
                priceText.setVisibility(View.GONE);
                currencyImage.setVisibility(View.VISIBLE);
            }
           else
            {
                currencyImage.setVisibility(View.GONE);
                priceText.setVisibility(View.VISIBLE);
                purchaseButton.setBackgroundResource(R.drawable.disabled_green_rectangle);
            }
        }
        else if(item.getPurchaseCurrency()==4)
        {
            currencyImage.setVisibility(View.GONE);
            priceText.setVisibility(View.VISIBLE);
        }
        else if(item.getPurchaseCurrency()==6)
        {
            currencyImage.setVisibility(View.GONE);
            priceText.setVisibility(View.VISIBLE);
            priceText.setText("NEXT");
        }



        // The row's progress bar is hidden on every bind, whatever the currency type.
        progressBar.setVisibility(View.GONE);

        // The listener is set on the whole row view, not only the purchase button, so a tap
        // anywhere in the row counts.
        holder.itemView.setOnClickListener(new OfferClickListener(this,item,fragment,position,activity));
    }

    /**
     * Updates the price text and applies the same ten-character rule as the type 5 branch, leaving
     * the icon image and click listener as bound. Neither method sets the button background back
     * once the disabled drawable is applied.
     */
    @Override
    public void bindPrice(NewOffersItems offers, int position)
    {
        priceText.setText(""+offers.getPurchasePrice());
        if(offers.getPurchasePrice().trim().length()<10)
        {
            priceText.setVisibility(View.GONE);
            currencyImage.setVisibility(View.VISIBLE);
        }
        else
        {
            currencyImage.setVisibility(View.GONE);
            priceText.setVisibility(View.VISIBLE);
            purchaseButton.setBackgroundResource(R.drawable.disabled_green_rectangle);
        }

        Log.e("fskfsfsfs","this is value "+offers.getPurchasePrice());
    }
}
