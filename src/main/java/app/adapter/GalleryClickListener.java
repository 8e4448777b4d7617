/*
 * Click handler for a gallery page's send button. When the adapter's activity is a
 * GiftGalleryMsgScreen, it hands that screen the image link of the quote at the stored position,
 * read from the adapter's list at click time; otherwise the click does nothing.
 */
package app.adapter;

import android.view.View;

import com.norsafen.uncover_me.Activities.GiftGalleryMsgScreen;

class GalleryClickListener implements View.OnClickListener {
    int position;
    QuotePagerAdapter adapter;

    GalleryClickListener(QuotePagerAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.activity instanceof GiftGalleryMsgScreen) {
            ((GiftGalleryMsgScreen)this.adapter.activity).returnImageLink(this.adapter.quotes.get(this.position).getImg_link());
        }
    }
}
