/*
 * Holds the views of one currency-pack row and fills them from a PurchaseCurrencyModel. It shows
 * the pack's image, heading, reward text and price, and starts the given rotation on the rays
 * image. Its purchase button is wired to a CurrencyClickListener, which reports the pack back to
 * the hosting fragment.
 */
package app.shop.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsafen.uncover_me.ModelClasses.PurchaseCurrencyModel;
import com.norsafen.uncover_me.R;

public class CurrencyViewHolder extends RecyclerView.ViewHolder {


    private ImageView itemImage;
    private TextView headingText;
    private TextView rewardText;
    private RelativeLayout purchaseButton;
    private TextView priceText;
    private ImageView raysImage;

    public CurrencyViewHolder(View itemView) {
        super(itemView);

        itemImage= itemView.findViewById(R.id.item_image);
        headingText= itemView.findViewById(R.id.heading_text);
        rewardText= itemView.findViewById(R.id.reward_text);
        purchaseButton= itemView.findViewById(R.id.purchase_btn);
        priceText= itemView.findViewById(R.id.price_text);
        raysImage= itemView.findViewById(R.id.mysun_rays);

    }

    public void bindCurrency(CurrencyViewHolder holder, Activity activity, PurchaseCurrencyModel model,
                             int position,
                             Fragment fragment,
                             RotateAnimation sunRotate)
    {
        // A non-recyclable holder is never reused for another position, so this row's running ray
        // animation and click listener stay with the pack drawn here.
        holder.setIsRecyclable(false);
        raysImage.startAnimation(sunRotate);
        itemImage.setImageResource(model.getImgId());
        headingText.setText(model.getHeading());
        rewardText.setText(model.getRewardText());
        priceText.setText(model.getBuyBtnText());
        // A new listener on every bind captures this bind's model and position, so a tap always
        // reports the pack currently shown.
        purchaseButton.setOnClickListener(new CurrencyClickListener(this,fragment,model,position));
    }
}
