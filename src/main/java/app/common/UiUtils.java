/*
 * Static helpers for the UI and for time arithmetic. Two methods build non-cancelable dialogs with
 * transparent windows, show them and return them, and the caller later passes a dialog back to
 * dismissDialog. One dialog plays an animated drawable that Glide loads into an
 * AnimatedImageTarget. Other helpers build a random alphanumeric string, paste one bitmap over an
 * enlarged copy of another, and convert the gap between two millisecond timestamps into whole
 * days, minutes or seconds.
 */
package app.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.image.target.AnimatedImageTarget;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.norsafen.uncover_me.R;

import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class UiUtils {

    public static AlertDialog showLoadingDialog(Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.custom_progress_bar, null);
        ImageView loadingGif =  dialogLayout.findViewById(R.id.loading_bunny);

        // The target starts the drawable's animation when Glide delivers it and loops it without
        // end, because its one-argument constructor passes -1.
        final AnimatedImageTarget target = new AnimatedImageTarget(loadingGif);
        DrawableTypeRequest<Integer> requestBuilder = Glide.with(activity).load(R.drawable.loading_bunny);

        // Neither the memory cache nor the disk cache is used, so each dialog decodes the drawable
        // again from the resource.
        requestBuilder.skipMemoryCache(true);
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestBuilder.into(target);
        builder.setView(dialogLayout);
        AlertDialog dialog = builder.create();
        // A transparent window background leaves only the inflated layout visible, not the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside touches cannot close the dialog. It closes only when dismiss is called,
        // normally through dismissDialog.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void dismissDialog(Activity activity,AlertDialog dialog){
        dialog.dismiss();
    }

    /**
     * Picks each character with SecureRandom from a 62-character alphabet of upper- and lower-case
     * letters and digits. For example, len 8 gives eight such characters, and len 0 or a negative
     * len gives an empty string.
     */
    public static String randomString(int len) {
        final String AB = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz";
        Random rnd = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++)
            sb.append(AB.charAt(rnd.nextInt(AB.length())));
        return sb.toString();
    }

    /**
     * The result is three times the background's width and height. The background is scaled to
     * fill it, and the foreground is drawn at its own size flush with the top-right corner. For
     * example, a 100x80 background gives a 300x240 bitmap, and a 50-wide foreground is drawn from
     * x = 250.
     */
    public static Bitmap combineBitmaps(Activity context, Bitmap background, Bitmap foreground, int i) {

        int screenWidth = background.getWidth()*3;
        int screenHeight = background.getHeight()*3;
        int prevGiftWidth = foreground.getWidth();
        int prevGiftheight = foreground.getHeight();



        Log.e("jfskdfjsfkls", "Screen Width " + screenWidth + "top margin 0 prevwidth " + prevGiftWidth + " prevHeight " + prevGiftheight);
        Bitmap bmOverlay = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        Bitmap bitmap1 = Bitmap.createScaledBitmap(background, screenWidth, screenHeight, true);
        canvas.drawBitmap(bitmap1, 0, 0, null);
        // Foreground goes in the top-right corner
        canvas.drawBitmap(foreground, (screenWidth - prevGiftWidth), 0, null);


        return bmOverlay;
    }

    /**
     * Subtracts, then truncates toward zero. For example, 36 hours apart (129,600,000 ms) gives 1,
     * and an end before the start gives a negative count.
     */
    public static long daysBetween(long startDate, long endDate){
        long diff = endDate - startDate;
        return TimeUnit.MILLISECONDS.toDays(diff);
    }
    /**
     * Truncates the same way. For example, 90,500 ms apart gives 1 minute.
     */
    public static long minutesBetween(long startDate, long endDate){
        long diff = endDate - startDate;
        return TimeUnit.MILLISECONDS.toMinutes(diff);
    }
    /**
     * For example, 90,500 ms apart gives 90 seconds, with the leftover 500 ms dropped.
     */
    public static long secondsBetween(long startDate, long endDate){
        long diff = endDate - startDate;
        return TimeUnit.MILLISECONDS.toSeconds(diff);
    }
    /**
     * Works like showLoadingDialog but uses a different layout and loads no image with Glide, so
     * nothing is animated by this code.
     */
    public static AlertDialog showProgressDialog(Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.custom_progress_loading_bar, null);

        builder.setView(dialogLayout);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
  dialog.show();


        return dialog;
    }
}
