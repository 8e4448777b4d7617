package com.norsafen.uncover_me.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.norsafen.uncover_me.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseScreenTest {

    @Before
    public void setUp() {
        Backend.reset();
        Backend.signedIn("me", "Sara", "Female");
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), new InAppBillingStandIn(app));
        Map<String, Object> wallet = new HashMap<>();
        wallet.put("coins", 40);
        wallet.put("diamonds", 2);
        wallet.put("rubies", 1);
        FirebaseDatabase.getInstance().getReference().child("user_owns/me/currency").setValue(wallet);
        FirebaseFirestore.getInstance().collection("purchase_items").document("currency").set(Collections.singletonMap("item_ids",
                "coins_s, coins_m, coins_l, dia_s, dia_m, dia_l, ruby_s, ruby_m, ruby_l, mix_s, mix_m, mix_l"));
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    private static PurchaseScreen open() throws InterruptedException {
        PurchaseScreen shop = Robolectric.buildActivity(PurchaseScreen.class).setup().get();
        View progress = shop.findViewById(R.id.fragment_container).findViewById(R.id.progress_bar);
        // the prices are read on a worker thread that hides the progress view when done
        for (int i = 0; i < 200 && progress.getVisibility() == View.VISIBLE; i++) {
            Backend.idle();
            Thread.sleep(5);
        }
        return shop;
    }

    /** Taps the pack's buy button and lets the store's purchase screen answer the request. */
    private static void buy(PurchaseScreen shop, int pack, String sku) {
        RecyclerView packs = shop.findViewById(R.id.fragment_container).findViewById(R.id.recycler_view);
        packs.measure(0, 0);
        packs.layout(0, 0, 1000, 20000);
        packs.findViewHolderForAdapterPosition(pack).itemView.findViewById(R.id.purchase_btn).performClick();
        ShadowActivity.IntentSenderRequest request = shadowOf(shop).getLastIntentSenderRequest();
        Application app = RuntimeEnvironment.getApplication();
        PendingIntent buyIntent = PendingIntent.getActivity(app, sku.hashCode(), new Intent(app, BillingPurchaseActivity.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertEquals(buyIntent.getIntentSender(), request.intentSender);
        Activity store = Robolectric.buildActivity(BillingPurchaseActivity.class, shadowOf(buyIntent).getSavedIntent()).setup().get();
        shop.onActivityResult(request.requestCode, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        Backend.idle();
    }

    @Test
    public void shopShowsBalanceAndPacksAndAnUnpaidPurchaseCreditsNothing() throws Exception {
        PurchaseScreen shop = open();
        assertEquals("40", ((TextView) shop.findViewById(R.id.coin_count)).getText().toString());
        assertEquals("2", ((TextView) shop.findViewById(R.id.diamond_count)).getText().toString());
        RecyclerView packs = shop.findViewById(R.id.fragment_container).findViewById(R.id.recycler_view);
        assertEquals(12, packs.getAdapter().getItemCount());

        buy(shop, 0, "coins_s");
        assertEquals("40", ((TextView) shop.findViewById(R.id.coin_count)).getText().toString());
        assertFalse(Backend.doc("Users", "me").exists());

        shop.findViewById(R.id.offer_gifts_tab).performClick();
        Backend.idle();
        assertNotNull(shop.getSupportFragmentManager().findFragmentByTag("offers_and_gifts"));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.offer_link).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.currency_link).getVisibility());
    }

    @Test
    public void offersPayARubyForAVideoOnceInThreeHoursAndBulletsForAnother() throws Exception {
        PurchaseScreen shop = open();
        shop.findViewById(R.id.offer_gifts_tab).performClick();
        Backend.idle();
        RecyclerView offers = shop.getSupportFragmentManager().findFragmentByTag("offers_and_gifts").getView().findViewById(R.id.recycler_view);
        offers.measure(0, 0);
        offers.layout(0, 0, 1000, 20000);
        assertEquals(3, offers.getAdapter().getItemCount());
        View ruby = offers.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Get Ruby", ((TextView) ruby.findViewById(R.id.heading_text)).getText().toString());
        ruby.performClick();
        Backend.idle();
        assertEquals("2", ((TextView) shop.findViewById(R.id.ruby_count)).getText().toString());
        assertEquals("Available in 180 minutes", ((TextView) ruby.findViewById(R.id.price_text)).getText().toString());
        ruby.performClick();
        Backend.idle();
        assertEquals("Not available", ShadowToast.getTextOfLatestToast());
        assertEquals("2", ((TextView) shop.findViewById(R.id.ruby_count)).getText().toString());

        offers.findViewHolderForAdapterPosition(1).itemView.performClick();
        Backend.idle();
        DocumentSnapshot power = Backend.result(FirebaseFirestore.getInstance().collection("Users").document("me").collection("user_owns").document("gameItemsPower").get());
        assertEquals(1L, (long) power.getLong("Bullets"));
    }

    @Test
    public void gameItemsArePaidFromTheWalletAndShortBalanceLeadsToTheCurrencyTab() throws Exception {
        PurchaseScreen shop = open();
        shop.findViewById(R.id.game_items).performClick();
        Backend.idle();
        RecyclerView items = shop.getSupportFragmentManager().findFragmentByTag("game_items").getView().findViewById(R.id.recycler_view);
        items.measure(0, 0);
        items.layout(0, 0, 1000, 40000);
        items.findViewHolderForAdapterPosition(12).itemView.performClick();
        Backend.idle();
        assertEquals("Coin magnet purchased successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) shop.findViewById(R.id.diamond_count)).getText().toString());
        DocumentSnapshot power = Backend.result(FirebaseFirestore.getInstance().collection("Users").document("me").collection("user_owns").document("gameItemsPower").get());
        assertEquals(1L, (long) power.getLong("Coin magnet"));

        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.idle();
        assertEquals("Not enough coins, please add some coins.", ShadowToast.getTextOfLatestToast());
        assertEquals("40", ((TextView) shop.findViewById(R.id.coin_count)).getText().toString());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.currency_link).getVisibility());
    }

    @Test
    public void purchaseWithoutTheStoresSignatureIsRefused() throws Exception {
        InAppBillingStandIn.setPurchaseForTests("coins_s",
                "{\"orderId\":\"GPA.1\",\"productId\":\"coins_s\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"tok\"}", "bm90IGEgc2lnbmF0dXJl");
        PurchaseScreen shop = open();
        buy(shop, 0, "coins_s");
        assertEquals("40", ((TextView) shop.findViewById(R.id.coin_count)).getText().toString());
        assertFalse(Backend.result(FirebaseFirestore.getInstance().collection("Users").document("me").collection("purchase").document("GPA.1").get()).exists());
        assertEquals("Purchase is unsuccessful.", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
