// Stand-in for AVLoadingIndicatorView (com.wang.avi): a small indicator View (three dots in the layout's indicatorColor,
// white by default as in the library) that show() makes visible and hide() removes.
package com.wang.avi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[] {context.getResources().getIdentifier("indicatorColor", "attr", context.getPackageName())});
        paint.setColor(a.getColor(0, Color.WHITE));
        a.recycle();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w / 8, h / 2);
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(getPaddingLeft() + w * (i * 2 + 1) / 6, getPaddingTop() + h / 2, radius, paint);
        }
    }
}
