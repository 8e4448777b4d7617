// Stand-in for InfiniteCycleViewPager's HorizontalInfiniteCycleViewPager (com.gigamole.infinitecycleviewpager): a
// plain horizontal support ViewPager (pages do not wrap around).
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class HorizontalInfiniteCycleViewPager extends ViewPager {
    public HorizontalInfiniteCycleViewPager(Context context) {
        super(context);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
