/*
 * Pages quote images in a ViewPager. instantiateItem inflates one page per position, wires its
 * send and share buttons to listeners that read back this adapter's activity and quotes, and
 * starts a Glide load of the quote's image link. It then adds the page to the container and
 * returns the page view as its key, which isViewFromObject matches by equality and destroyItem
 * removes.
 */
package app.adapter;

import android.app.Activity;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.norsafen.uncover_me.ModelClasses.QuoteMessageModel;
import com.norsafen.uncover_me.R;

import java.util.List;

public class QuotePagerAdapter extends PagerAdapter {

    boolean initialized = false;

    LayoutInflater inflater;
    List<QuoteMessageModel> quotes;
    Activity activity;

    public QuotePagerAdapter(List<QuoteMessageModel> quotes, Activity activity) {
        this.quotes = quotes;
        this.activity = activity;
        // Built once from the activity and reused for every page.
        inflater = LayoutInflater.from(activity);
        Log.e("fjskdfsf", "inside my adapter");

    }


    @Override
    public int getCount() {
        return quotes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = inflater.inflate(R.layout.individual_quote_img_layout, container, false);

        ImageView imageView = view.findViewById(R.id.quote_image);

        FloatingActionButton sendButton = view.findViewById(R.id.send_image);

        ImageView shareButton = view.findViewById(R.id.share_image);

        // The send listener keeps the position and the share listener keeps the ImageView, so each
        // page's buttons act on that page's quote.
        sendButton.setOnClickListener(new GalleryClickListener(this,position));

        shareButton.setOnClickListener(new GalleryShareListener(this,imageView));



        DrawableTypeRequest<?> request = Glide.with(activity).load(quotes.get(position).getImg_link());
        // Glide first shows a thumbnail at a tenth of the target size, skips the crossfade, and
        // caches both source and resized images on disk.
        request.thumbnail(0.1F);
        request.dontAnimate();
        request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        request.into(imageView);






        container.addView(view);

        setPrimaryItem(container,2,"");

        Log.e("fjskdfsf","inside  instantiateItem");

        return view;
    }
}
