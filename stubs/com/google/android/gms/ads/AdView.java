// Stand-in for Google AdMob's banner AdView (com.google.android.gms.ads): a View from the layouts; a loaded banner
// of the stand-in shows nothing and, unless the layout gives it a size, takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    /** The stand-in has no banners to serve: the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
