/*
 * Drives the quote gallery screen through Robolectric against seeded backend data. setUp signs a
 * user in and stores one quote category holding three image links, one of them repeated. Each test
 * builds the activity, drains pending work with idle, then works the tab pager, the grid in the
 * first tab and the full-screen carousel. Results are read back through the activity's shadow and
 * the session store. reset runs before and after every test so seeded data does not carry from one
 * test to the next.
 */
package com.norsafen.uncover_me.Activities;

import static com.norsafen.uncover_me.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.common.SessionManager;
import com.norsafen.uncover_me.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GiftGalleryMsgScreenTest {

    @Before
    public void setUp() {
        reset();
        signedIn("me", "Mia", "me.jpg", 22, "Female", "IN");
        // Three entries with a.jpg twice; the grid later expects two items, so the screen shows
        // each link once.
        fs("quotes").document("Starters").set(map("imageList",
                "[{\"img_link\":\"http://q/a.jpg\"},{\"img_link\":\"http://q/b.jpg\"},{\"img_link\":\"http://q/a.jpg\"}]"));
    }

    @After
    public void tearDown() {
        reset();
    }

    @Test
    public void quoteIsPickedFromCategoryGridAndReturned() {
        GiftGalleryMsgScreen screen = Robolectric.buildActivity(GiftGalleryMsgScreen.class).setup().get();
        idle();

        ViewPager pages = screen.findViewById(R.id.gift_frags);
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals("Romantic Poetry", pages.getAdapter().getPageTitle(2));
        RecyclerView grid = pages.getChildAt(0).findViewById(R.id.recycler_view);
        // A RecyclerView creates no view holders until it has been measured and laid out, so
        // findViewHolderForAdapterPosition below depends on this call.
        layout(grid, 480, 800);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, pages.getChildAt(0).findViewById(R.id.progress_bar).getVisibility());

        // Once the repeat is dropped, position 1 is b.jpg, which is why the carousel opens on item
        // 1 and the returned link is b.jpg.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.main_view_holder).performClick();
        ViewPager cycle = screen.findViewById(R.id.horizontal_cycle);
        assertEquals(View.VISIBLE, cycle.getVisibility());
        layout(cycle, 480, 800);
        assertEquals(1, cycle.getCurrentItem());

        // After layout the page on screen is the child whose left edge sits at 0; the other
        // children are offscreen neighbours the pager keeps attached.
        View page = null;
        for (int i = 0; i < cycle.getChildCount(); i++) {
            if (cycle.getChildAt(i).getLeft() == 0) page = cycle.getChildAt(i);
        }
        page.findViewById(R.id.send_image).performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(2, shadow.getResultCode());
        assertEquals("http://q/b.jpg", shadow.getResultIntent().getStringExtra("image_link"));
    }

    @Test
    public void backClosesCarouselBeforeLeaving() {
        GiftGalleryMsgScreen screen = Robolectric.buildActivity(GiftGalleryMsgScreen.class).setup().get();
        idle();
        ViewPager pages = screen.findViewById(R.id.gift_frags);
        RecyclerView grid = pages.getChildAt(0).findViewById(R.id.recycler_view);
        layout(grid, 480, 800);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_view_holder).performClick();

        // The first back press only hides the carousel; the second one finishes the activity.
        screen.findViewById(R.id.go_back).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.horizontal_cycle).getVisibility());
        assertTrue(!screen.isFinishing());
        screen.findViewById(R.id.go_back).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(8, new SessionManager(screen).getNoOfMsgSentToShoDefaultMsg());
    }

    @Test
    public void aRecreatedScreenStillShowsEachCategorysQuotes() {
        // recreate() tears the activity down and rebuilds it, so the assertion checks that the
        // quotes load into the first tab again afterwards.
        GiftGalleryMsgScreen screen = Robolectric.buildActivity(GiftGalleryMsgScreen.class).setup().recreate().get();
        idle();
        ViewPager pages = screen.findViewById(R.id.gift_frags);
        RecyclerView grid = pages.getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
    }
}
