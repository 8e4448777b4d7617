/*
 * Click handler for a gallery page's share button. When the adapter's activity is a
 * GiftGalleryMsgScreen, it takes the bitmap now shown in the stored ImageView and passes it to
 * shareBitmap.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.norsafen.uncover_me.Activities.GiftGalleryMsgScreen;

class GalleryShareListener implements View.OnClickListener {
    ImageView imageView;
    QuotePagerAdapter adapter;

    GalleryShareListener(QuotePagerAdapter adapter, ImageView imageView) {
        super();
        this.adapter = adapter;
        this.imageView = imageView;
    }


    @Override
    public void onClick(View view) {
        // The ImageView must already hold a Glide bitmap drawable when tapped, because the cast
        // and getBitmap depend on it.
        if (this.adapter.activity instanceof GiftGalleryMsgScreen) {
            ((GiftGalleryMsgScreen)this.adapter.activity).shareBitmap(((com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable)this.imageView.getDrawable()).getBitmap());
        }
    }
}
