/*
 * Binds one store item row. It starts the given rotation on the sun-rays view and fills the image,
 * name, description and price. It picks the currency icon, with 1 for coins, 2 for diamonds and
 * any other value for rubies. It then hides the spinner and sends taps on the whole row to
 * GameItemPurchaseClickListener with this holder, the fragment, the item and its position.
 */
package app.shop.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsafen.uncover_me.ModelClasses.GameItemPurchaseModel;
import com.norsafen.uncover_me.R;

public class StoreItemHolder extends RecyclerView.ViewHolder{
    private ImageView itemImage,currencyImage,sunRays;
    private RelativeLayout purchaseBtn;
    private TextView headingText,rewardText,priceText;
    private ProgressBar progressBar;
    public StoreItemHolder(View view){
        super(view);
        itemImage = view.findViewById(R.id.item_image);
        headingText =  view.findViewById(R.id.heading_text);
        rewardText =  view.findViewById(R.id.reward_text);
        purchaseBtn =  view.findViewById(R.id.purchase_btn);
        priceText = view.findViewById(R.id.price_text);
        currencyImage = view.findViewById(R.id.currency_image);
        sunRays = view.findViewById(R.id.mysun_rays);
        progressBar = view.findViewById(R.id.progress_bar);
    }
    public void bindPurchase(StoreItemHolder holder, final Activity activity, final GameItemPurchaseModel gameItemPurchaseModel, final int position , android.support.v4.app.Fragment fragment, RotateAnimation rotateAnimation){

        // With recycling turned off, RecyclerView does not hand this holder to another item, so
        // the running animation stays with this row.
        holder.setIsRecyclable(false);

        // Uses this holder's own sunRays field, not the holder argument's, for the animation.
        sunRays.startAnimation(rotateAnimation);
        holder.itemImage.setImageResource(gameItemPurchaseModel.getItemResId());
        holder.headingText.setText(gameItemPurchaseModel.getItemName());
        holder.rewardText.setText(gameItemPurchaseModel.getItemDescription());

        // Concatenating with "" makes the price a String, so setText never takes it as a resource
        // id.
        holder.priceText.setText(""+gameItemPurchaseModel.getPurchasePrice());

        if(gameItemPurchaseModel.getPurchaseCurrency()==1){
            currencyImage.setImageResource(R.drawable.ic_coins_color);
        }else{
            if(gameItemPurchaseModel.getPurchaseCurrency()==2){
                currencyImage.setImageResource(R.drawable.ic_diamond_colored);
            }else{
                currencyImage.setImageResource(R.drawable.ic_ruby_colored);
            }
        }
        // Hidden on each bind so a row starts without the spinner.
        progressBar.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new GameItemPurchaseClickListener(this,fragment,gameItemPurchaseModel,position));


    }


}
