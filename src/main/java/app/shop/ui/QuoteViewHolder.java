/*
 * Sizes a quote card to just under half the screen width and loads the quote's image from its link
 * with Glide. The same grey drawable is used while loading and on failure. Taps on the card go to
 * the hosting fragment through QuoteClickListener.
 */
package app.shop.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.common.AppHelper;
import app.common.SessionManager;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.norsafen.uncover_me.ModelClasses.QuoteMessageModel;
import com.norsafen.uncover_me.R;

public class QuoteViewHolder extends RecyclerView.ViewHolder {

    private CardView mainCard;
    private ImageView quoteImage;

    public QuoteViewHolder(View itemView) {
        super(itemView);

        mainCard= itemView.findViewById(R.id.main_view_holder);
        quoteImage= itemView.findViewById(R.id.quote_image_holder);

    }

    public void bindQuote(QuoteViewHolder holder, Activity activity, QuoteMessageModel currentQuote,
                          int position,
                           Fragment fragment)
    {

        int screenWidth = new SessionManager(activity).getDeviceWidth();

        // Integer division fits two cards per row. For example, width 1080 gives 540 - 15 = 525,
        // and 1081 also gives 525.
        int assignedWidth = (screenWidth/2)-15;

        holder.mainCard.getLayoutParams().width=assignedWidth;
        // The card is a square of the assigned width plus a scaled 30 of extra height, e.g. 525
        // wide and 525 + scaleValue(30) tall.
        holder.mainCard.getLayoutParams().height=assignedWidth+ AppHelper.scaleValue(30);

        Log.e("kjdhfdskfsfs","this is image link "+currentQuote.getImg_link());
        //display the quote image in image view
        DrawableTypeRequest<String> imageRequest =  Glide.with(activity).load(
                currentQuote.getImg_link());
        // Placeholder and error share one drawable, so a failed load looks the same as one still
        // pending.
        imageRequest.placeholder(R.drawable.grey_level_back);
        imageRequest.error(R.drawable.grey_level_back);
        // Loaded images appear at once, without a transition animation.
        imageRequest. dontAnimate();
        imageRequest.into(holder.quoteImage);

        // A new listener per bind carries this bind's position to the fragment.
        holder.mainCard.setOnClickListener(new QuoteClickListener(this,fragment,position));

    }
}
