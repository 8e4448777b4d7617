/*
 * Presents quote categories as tabs and lets the user either return a chosen quote image to the
 * caller or share a copy of it. Each tab is a PositionClickHandler fragment created with one
 * category name. showQuotes opens a full-screen cycling pager over a list of quotes.
 * returnImageLink finishes with the chosen link as the result. shareBitmap merges the screen
 * bitmap with a second bitmap, writes the result as a PNG in the cache and, one second later,
 * hands its content URI on through ScreenUriRunnable.
 */
package com.norsafen.uncover_me.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.common.SessionManager;
import app.common.UiUtils;

import app.gift.images.PositionClickHandler;

import com.facebook.ads.InterstitialAd;
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.norsafen.uncover_me.ModelClasses.QuoteMessageModel;
import com.norsafen.uncover_me.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GiftGalleryMsgScreen extends android.support.v7.app.AppCompatActivity {

    private ViewPager giftPager;
    private TabLayout tabLayout;
    private HorizontalInfiniteCycleViewPager cycleViewPager;
    private ImageView backButton;
    private SessionManager session;
    /**
     * True while the cycling pager is shown; a back press then hides the pager instead of leaving
     * the screen.
     */
    boolean cycleVisible = false;
    ImageView watermarkImage;
    /**
     * Second image passed to UiUtils.combineBitmaps in shareBitmap; this class's methods only read
     * it.
     */
    Bitmap bitmap;
    InterstitialAd interstitialAd;
    boolean adShown = false;

    @Override
    public void onBackPressed() {
        if (cycleVisible){
            cycleVisible = false;
            cycleViewPager.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
            // Plays the slide-down exit animation after the activity starts finishing.
            overridePendingTransition(R.anim.nothing, R.anim.slide_down_simple);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_gallery_msg_screen);
        giftPager = findViewById(R.id.gift_frags);
        cycleViewPager = findViewById(R.id.horizontal_cycle);
        cycleViewPager.setVisibility(View.GONE);
        tabLayout = findViewById(R.id.gifts_tab);
        watermarkImage = findViewById(R.id.water_mark_image);
        watermarkImage.setImageResource(R.drawable.watermark_image);
        backButton = findViewById(R.id.go_back);

        // The drawing cache is turned on so the watermark view's rendered image can be read back
        // later.
        watermarkImage.setDrawingCacheEnabled(true);

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_ads_between_gift_qoutes));

        // GalleryBitmapRunnable is posted to run one second later on the main thread, giving the
        // first layout pass time to draw.
        new Handler().postDelayed(new GalleryBitmapRunnable(this), 1000);

        tabLayout.setupWithViewPager(giftPager);
        // Keeps one page on each side of the current tab alive.
        giftPager.setOffscreenPageLimit(1);
        setupGiftPages(giftPager);

        session = new SessionManager(this);
        // Stores the value 8 through setNoOfMsgSentToShoDefaultMsg every time this screen is
        // created.
        session.setNoOfMsgSentToShoDefaultMsg(8);

        backButton.setOnClickListener(new GalleryBackClickListener(this));

        cycleViewPager.addOnPageChangeListener(new CyclePageChangeListener(this));

        giftPager.addOnPageChangeListener(new GiftPageChangeListener(this));

    }

    private QuotePagerAdapter createAdapter() {
        return new QuotePagerAdapter(this, getSupportFragmentManager());
    }

    final void loadInterstitial() {
        interstitialAd.setAdListener(new GalleryInterstitialAdListener(this));
        interstitialAd.loadAd();
    }


    /**
     * Writes the bitmap to cache/images/shared_image.png, overwriting the last shared image, and
     * returns a FileProvider content URI. On an IOException it logs the error and returns null.
     */
    private Uri saveImageForSharing(Bitmap bitmap) {
        // Define a new folder in the cache directory
        File folder = new File(getCacheDir(), "images");
        Uri screenShotUrl = null;

        try {
            // Create the new folder in the cache directory
            folder.mkdirs();

            // Create the image path within the cache directory
            File file = new File(folder, "shared_image.png");

            // Write the file
            FileOutputStream stream = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 90 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                stream.flush();
            } finally {
                // Closing in finally releases the file handle even when compress or flush throws.
                stream.close();
            }

            // Return a content URI for the newly created file
            screenShotUrl = FileProvider.getUriForFile(this, getResources().getString(R.string.file_provider_name), file);
        } catch (IOException e) {
            Log.d("sdfhkjsdfsdf", "IOException while trying to write file for sharing: " + e.getMessage());
        }

        return screenShotUrl;
    }

    /**
     * Tab adapter that keeps fragments and titles in two lists grown together by addFragment, so
     * position n gives the nth fragment and its title.
     */
    class QuotePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        private final List<android.support.v4.app.Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public QuotePagerAdapter(Context activity, android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(android.support.v4.app.Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    private void setupGiftPages(ViewPager pager) {
        // Each fragment gets a category key; the fourth tab is titled Motivation while its key is
        // Motivational.
        QuotePagerAdapter adapter = createAdapter();
        PositionClickHandler positionClickHandler = new PositionClickHandler(this, "Starters");
        adapter.addFragment(positionClickHandler, "Starters");
        PositionClickHandler positionClickHandler2 = new PositionClickHandler(this, "Love");
        adapter.addFragment(positionClickHandler2, "Love");
        PositionClickHandler positionClickHandler3 = new PositionClickHandler(this, "Romantic Poetry");
        adapter.addFragment(positionClickHandler3, "Romantic Poetry");
        PositionClickHandler positionClickHandler4 = new PositionClickHandler(this, "Motivational");
        adapter.addFragment(positionClickHandler4, "Motivation");
        PositionClickHandler positionClickHandler5 = new PositionClickHandler(this, "Happiness");
        adapter.addFragment(positionClickHandler5, "Happiness");
        pager.setAdapter(adapter);
    }

    /**
     * Opens the cycling pager on the given list, starting at the given position. It uses
     * app.adapter.QuotePagerAdapter, not the tab adapter above.
     */
    public void showQuotes(ArrayList<QuoteMessageModel> messageModels, int position){
        cycleVisible = true;
        Log.e("sdfhsdfksf", "this is list "+messageModels.size());
        cycleViewPager.setVisibility(View.VISIBLE);
        app.adapter.QuotePagerAdapter adapter = new app.adapter.QuotePagerAdapter(messageModels, this);
        cycleViewPager.setAdapter(adapter);
        cycleViewPager.setCurrentItem(position);
    }

    public void returnImageLink(String link) {
        Intent ii = new Intent();
        ii.putExtra("image_link", link);
        // Sets result code 2 with the link under image_link, then closes the screen.
        setResult(2, ii);
        finish();
    }

    public void shareBitmap(Bitmap screenBitmap) {
        // The value 16 is passed to combineBitmaps along with both images, and the returned bitmap
        // replaces the parameter.
        screenBitmap = UiUtils.combineBitmaps(this, screenBitmap, bitmap, 16);
        Uri imagePath = saveImageForSharing(screenBitmap);
        // Sharing waits one second, then ScreenUriRunnable receives the saved URI, which is null
        // if saving failed.
        new Handler().postDelayed(new ScreenUriRunnable(this, imagePath), 1000);
    }

    void shareImage(Uri imagePath) {
        // Create a new ACTION_SEND Intent called shareIntent.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // Add the image URI using a key defined by EXTRA_STREAM.
        shareIntent.putExtra(Intent.EXTRA_STREAM, imagePath);

        // Allow the system to read the URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Set the MIME type so the system knows what apps are compatible.
        shareIntent.setType("image/png");

        // Start the activity with the Intent so the user can pick an app.
        startActivity(shareIntent);
    }
}
