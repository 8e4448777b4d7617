/*
 * Robolectric tests for PurchaseScreen. Before each test the backend is reset, user "me" is signed
 * in with a wallet, the store billing intent is bound to an InAppBillingStandIn service, and
 * twelve currency item ids are listed. Each test opens the screen through open(), which waits for
 * the price load. It then drives taps and checks the shown counts, toasts and stored documents.
 * Currency purchases go through buy(), which hands the store's purchase result back to the screen.
 */
package com.norsafen.uncover_me.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.norsafen.uncover_me.Backend.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.BillingPurchaseActivity;
import com.android.vending.billing.InAppBillingStandIn;
import com.norsafen.uncover_me.R;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RobolectricTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseScreenTest {

    @After
    public void tearDown() {
        // Resetting after each test as well as before keeps one test's backend state away from
        // whatever test runs next.
        reset();
    }

    @Before
    public void setUp() {
        reset();
        signedIn("me", "Sara", "Female");
        Application app = app();
        // PurchaseScreen binds to billing with this action and package. The shadow application
        // answers that bind with the given component and an InAppBillingStandIn binder, so
        // purchases are served inside the test process.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), new InAppBillingStandIn(app));
        // The tests read these values back as 40 coins and 2 diamonds on screen. The ruby offer
        // test expects the ruby count to read 2 after one claim.
        wallet(40, 2, 1);
        // The comma-separated list holds twelve ids, which matches the 12 packs asserted on the
        // currency tab.
        fs("purchase_items").document("currency").set(Collections.singletonMap("item_ids",
                "coins_s, coins_m, coins_l, dia_s, dia_m, dia_l, ruby_s, ruby_m, ruby_l, mix_s, mix_m, mix_l"));
    }

    /**
     * Polls at most 200 rounds, about one second of sleeping in total, and stops once the progress
     * bar leaves VISIBLE. If loading never ends it still returns, so the assertions fail instead
     * of the test hanging.
     */
    private static PurchaseScreen open() throws InterruptedException {
        PurchaseScreen shop = Robolectric.buildActivity(PurchaseScreen.class).setup().get();
        View progress = shop.findViewById(R.id.fragment_container).findViewById(R.id.progress_bar);
        // the prices are read on a worker thread that hides the progress view when done
        for (int i = 0; i < 200 && progress.getVisibility() == View.VISIBLE; i++) {
            idle();
            Thread.sleep(5);
        }
        return shop;
    }

    /** Taps the pack's buy button and lets the store's purchase screen answer the request. */
    private static void buy(PurchaseScreen shop, int pack, String sku) {
        click(list(shop.findViewById(R.id.fragment_container)).findViewHolderForAdapterPosition(pack).itemView, R.id.purchase_btn);
        // The shop starts the purchase with an IntentSender for a result, and the shadow records
        // that request instead of launching anything.
        ShadowActivity.IntentSenderRequest request = shadowOf(shop).getLastIntentSenderRequest();
        Application app = app();
        // FLAG_NO_CREATE only looks up an existing PendingIntent for BillingPurchaseActivity with
        // request code sku.hashCode(). The equality check below therefore proves the billing
        // service built the buy intent for this SKU; if none exists the lookup gives null and the
        // test fails there.
        PendingIntent buyIntent = PendingIntent.getActivity(app, sku.hashCode(), new Intent(app, BillingPurchaseActivity.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertEquals(buyIntent.getIntentSender(), request.intentSender);
        // The store activity runs with the exact intent the PendingIntent wraps, so it sees the
        // extras the billing service put there.
        Activity store = Robolectric.buildActivity(BillingPurchaseActivity.class, shadowOf(buyIntent).getSavedIntent()).setup().get();
        // The store's result code and data are delivered by hand under the shop's own request
        // code, as if the user had come back from the store.
        shop.onActivityResult(request.requestCode, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        idle();
    }

    @Test
    public void shopShowsBalanceAndPacksAndUnpaidOrUnsignedPurchasesCreditNothing() throws Exception {
        PurchaseScreen shop = open();
        assertEquals("40", text(shop, R.id.coin_count));
        assertEquals("2", text(shop, R.id.diamond_count));
        assertEquals(12, list(shop.findViewById(R.id.fragment_container)).getAdapter().getItemCount());

        // With no purchase set for coins_s, the round trip credits nothing: the coin count stays
        // at 40 and no Users/me document is written.
        buy(shop, 0, "coins_s");
        assertEquals("40", text(shop, R.id.coin_count));
        assertFalse(doc("Users/me").exists());

        // a purchase the store did not sign is refused
        InAppBillingStandIn.setPurchaseForTests("coins_s",
                "{\"orderId\":\"GPA.1\",\"productId\":\"coins_s\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"tok\"}", "bm90IGEgc2lnbmF0dXJl");
        buy(shop, 0, "coins_s");
        assertEquals("40", text(shop, R.id.coin_count));
        assertFalse(doc("Users/me/purchase/GPA.1").exists());
        assertEquals("Purchase is unsuccessful.", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

    }

    @Test
    public void offersPayARubyForAVideoOnceInThreeHoursAndBulletsForAnother() throws Exception {
        PurchaseScreen shop = open();
        click(shop, R.id.offer_gifts_tab);
        idle();
        // The offers list is found through its fragment tag, because the tab click swaps the
        // fragment shown in the container.
        RecyclerView offers = list(shop.getSupportFragmentManager().findFragmentByTag("offers_and_gifts").getView());
        assertEquals(3, offers.getAdapter().getItemCount());
        View ruby = offers.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Get Ruby", text(ruby, R.id.heading_text));
        ruby.performClick();
        idle();
        assertEquals("2", text(shop, R.id.ruby_count));
        // 180 minutes is the three-hour wait named in the test, and it starts right after the one
        // claim.
        assertEquals("Available in 180 minutes", text(ruby, R.id.price_text));
        ruby.performClick();
        idle();
        assertEquals("Not available", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(shop, R.id.ruby_count));

        // Row 1 is the offer that grants one Bullets item under user_owns/gameItemsPower.
        offers.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(1L, (long) doc("Users/me/user_owns/gameItemsPower").getLong("Bullets"));
    }

    @Test
    public void gameItemsArePaidFromTheWalletAndShortBalanceLeadsToTheCurrencyTab() throws Exception {
        PurchaseScreen shop = open();
        click(shop, R.id.game_items);
        idle();
        RecyclerView items = list(shop.getSupportFragmentManager().findFragmentByTag("game_items").getView());
        // Row 12, the coin magnet, is paid from diamonds: the count drops from 2 to 1.
        items.findViewHolderForAdapterPosition(12).itemView.performClick();
        idle();
        assertEquals("Coin magnet purchased successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(shop, R.id.diamond_count));
        assertEquals(1L, (long) doc("Users/me/user_owns/gameItemsPower").getLong("Coin magnet"));

        // Row 0 costs more than the 40 coins held. The balance stays unchanged, and the link to
        // the currency tab is made visible.
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("Not enough coins, please add some coins.", ShadowToast.getTextOfLatestToast());
        assertEquals("40", text(shop, R.id.coin_count));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.currency_link).getVisibility());
    }
}
