/*
 * Store screen with three tabs, showing coin, diamond and ruby balances above a fragment area.
 * onCreate finds the views, wires the three tab clicks to their listener classes and opens the
 * currency shop tab. It also starts a Realtime Database listener, PurchaseBalanceListener, on the
 * user's currency node. selectTab only changes how the tabs look, while showCurrencyFragment also
 * swaps the fragment in. onActivityResult forwards results to the fragment that owns the request
 * code.
 */
package com.norsafen.uncover_me.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.SessionManager;
import app.offers.CurrencyShop;
import app.offers.NewOffersFragment;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.norsafen.uncover_me.R;

public class PurchaseScreen extends AppCompatActivity {
    private LinearLayout offerGiftsTab;
    private TextView offerGiftsText;
    private LinearLayout currencyTab;
    private TextView currencyText;
    private LinearLayout gameItemsTab;
    private TextView gameItemsText;
    private ImageView offerLink;
    private ImageView currencyLink;
    private ImageView gameItemsLink;
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction;

    TextView coinCount;
    TextView diamondCount;
    TextView rubyCount;

    private FirebaseFirestore firestore;
    SessionManager userHelper;
    private DatabaseReference currencyRef;
    private PurchaseBalanceListener currencyListener;
    /**
     * Held as fields so onActivityResult can forward results straight to these instances.
     */
    CurrencyShop currencyFragment = new CurrencyShop();
    NewOffersFragment gameItemsFragment = new NewOffersFragment();

    private void findViews() {
        this.coinCount = this.findViewById(R.id.coin_count);
        this.diamondCount = this.findViewById(R.id.diamond_count);
        this.rubyCount = this.findViewById(R.id.ruby_count);
        this.offerGiftsTab = this.findViewById(R.id.offer_gifts_tab);
        this.offerGiftsText = this.findViewById(R.id.offer_gifts_text);
        this.currencyTab = this.findViewById(R.id.purchase_currency);
        this.currencyText = this.findViewById(R.id.currency_purchase_text);
        this.gameItemsTab = this.findViewById(R.id.game_items);
        this.gameItemsText = this.findViewById(R.id.game_items_text);
        this.offerLink = this.findViewById(R.id.offer_link);
        this.currencyLink = this.findViewById(R.id.currency_link);
        this.gameItemsLink = this.findViewById(R.id.game_items_link);
    }

    /**
     * Routing is by request code only: 1003 goes to the currency shop, 1001 to the game items
     * fragment, and any other code is dropped without calling super.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("kjdfhskdf", "activity on activity result called request code " + requestCode);
        if (requestCode == 1003) {
            this.currencyFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 1001) {
            this.gameItemsFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    public void onBackPressed() {
        // Finishing directly means the fragment back stack is never popped; a single back press
        // closes the whole store.
        this.finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_purchase_screen);
        this.findViews();
        this.setTabListeners();
        this.firestore = FirebaseFirestore.getInstance();
        this.currencyFragment = new CurrencyShop();
        this.userHelper = new SessionManager(this);
        this.gameItemsFragment = new NewOffersFragment();
        this.showCurrencyFragment();
        this.listenToCurrency();
    }

    private void setTabListeners() {
        this.offerGiftsTab.setOnClickListener(new PurchaseOffersClickListener(this));
        this.currencyTab.setOnClickListener(new PurchaseRetryClickListener(this));
        this.gameItemsTab.setOnClickListener(new PurchaseGameItemsClickListener(this));
    }

    /**
     * Watches user_owns/<uid>/currency. addValueEventListener fires again on every change until
     * onDestroy removes it.
     */
    private void listenToCurrency() {
        Log.e("skfjsklfs", "getting user currency ");
        currencyRef = FirebaseDatabase.getInstance().getReference().child("user_owns").
                child(this.userHelper.getUid2())
                .child("currency");
        currencyListener = new PurchaseBalanceListener(this);
        currencyRef.addValueEventListener(currencyListener);
    }

    @Override
    protected void onDestroy() {
        // Both references are null if onCreate stopped before listenToCurrency ran. Without this
        // removal, the listener would keep firing, and keep holding this activity, after it is
        // destroyed.
        if (currencyRef != null && currencyListener != null) {
            currencyRef.removeEventListener(currencyListener);
        }
        super.onDestroy();
    }

    /**
     * Resets all three tabs to inactive, then marks one: 1 is offers, 2 is currency, 3 is game
     * items. Any other number leaves every tab inactive.
     */
    public void selectTab(int tabNo) {
        this.offerLink.setVisibility(View.GONE);
        this.currencyLink.setVisibility(View.GONE);
        this.gameItemsLink.setVisibility(View.GONE);
        this.offerGiftsTab.setBackgroundResource(R.drawable.purchase_rectangle);
        this.currencyTab.setBackgroundResource(R.drawable.purchase_rectangle);
        this.gameItemsTab.setBackgroundResource(R.drawable.purchase_rectangle);
        if (tabNo == 1) {
            this.offerGiftsTab.setBackgroundResource(R.drawable.rectangle_active_purchase_btn);
            this.offerLink.setVisibility(View.VISIBLE);
        } else if (tabNo == 2) {
            this.currencyTab.setBackgroundResource(R.drawable.rectangle_active_purchase_btn);
            this.currencyLink.setVisibility(View.VISIBLE);
        } else if (tabNo == 3) {
            this.gameItemsTab.setBackgroundResource(R.drawable.rectangle_active_purchase_btn);
            this.gameItemsLink.setVisibility(View.VISIBLE);
        }

    }

    public void showCurrencyFragment() {
        // Reuses an instance already registered under the tag rather than always adding the
        // field's fragment.
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("purchase_currency");
        this.selectTab(2);
        if (!(fragment == null)) {
            Log.e("lksdfjfkl", "fragment is avilable");
            this.fragmentTransaction = this.fragmentManager.beginTransaction();
            this.fragmentTransaction.replace(R.id.fragment_container, fragment, "purchase_currency");
            // This branch adds to the back stack without a name, the other under
            // "purchase_currency"; in both cases back finishes the activity rather than popping.
            this.fragmentTransaction.addToBackStack((String) null);
            this.fragmentTransaction.commit();
        } else {
            Log.e("lksdfjfkl", "fragment is not avilable");
            this.fragmentTransaction = this.fragmentManager.beginTransaction();
            this.fragmentTransaction.replace(R.id.fragment_container, this.currencyFragment, "purchase_currency");
            this.fragmentTransaction.addToBackStack("purchase_currency");
            this.fragmentTransaction.commit();
        }

    }
}
