/*
 * Shows a shop list of game items bought with coins, diamonds or rubies, and carries out a
 * purchase. onCreateView builds the list, its adapter and a shared rotation animation.
 * purchaseItem is the public entry point for a buy: it checks the balance cached in
 * SessionManager, then calls deductCurrency. For most items deductCurrency writes the reduced
 * balance to the user's Realtime Database currency node. For the two currency exchange items it
 * reads that node through exchangeCurrency instead. CurrencyDeductListener or
 * ExchangeCurrencyListener, each given this fragment and the item, handles what comes back.
 */
package app.offers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.norsafen.uncover_me.Activities.PurchaseScreen;
import com.norsafen.uncover_me.ModelClasses.GameItemPurchaseModel;
import com.norsafen.uncover_me.R;

import app.common.AppHelper;
import app.common.SessionManager;
import app.common.UiUtils;
import app.adapter.GameItemPurchaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameItemsFragment extends Fragment {
    private RecyclerView recyclerView;
    private GameItemPurchaseAdapter adapter;
    /**
     * The adapter holds this same list, so adding to it and calling notifyDataSetChanged is how
     * rows appear.
     */
    private List<GameItemPurchaseModel> items = new ArrayList<>();
    FirebaseFirestore firestore;
    SessionManager userData;
    /**
     * Progress dialog opened by deductCurrency at the start of each purchase attempt.
     */
    android.support.v7.app.AlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.game_items_fragments, container, false);
        recyclerView =  rootView.findViewById(R.id.recycler_view);
        firestore = FirebaseFirestore.getInstance();
        // SessionManager supplies the cached balances that purchaseItem checks and deductCurrency
        // subtracts from. It also supplies the uid2 that selects the user's database node.
        userData = new SessionManager(getActivity());
        // One full turn about the view's centre every 5000 ms, repeated without end at constant
        // speed; the single instance is passed to the adapter.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        // Fixed size tells the RecyclerView that adapter changes do not alter its own size, so it
        // can skip relaying out itself.
        recyclerView.setHasFixedSize(true);
        // With a zero view cache, every row scrolled back into view is rebound rather than
        // reattached as it was.
        recyclerView.setItemViewCacheSize(0);
        adapter = new GameItemPurchaseAdapter(items, getActivity(), GameItemsFragment.this, rotateAnimation);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The list survives view recreation of the same fragment instance, so this check stops the
        // twenty-one items from being added twice.
        if (items.size() == 0) {
            populateItems();
        }
        return rootView;
    }

    /**
     * Fills the fixed catalogue in display order and then refreshes the adapter once. The ids are
     * what deductCurrency compares against. get_10_diamond and get_10_ruby must keep their
     * spelling, apart from letter case, to stay on the exchange path.
     */
    private void populateItems() {
        items.add(new GameItemPurchaseModel("bullet", R.drawable.bullet_pick,
                "Bullets", "Equipped your copter with more bullets.", 1,
                100, 1, true, false,1));
        items.add(new GameItemPurchaseModel("short_range_missile", R.drawable.simple_missile,
                "Short range missile", "Equipped your copter with short range missile and shoot " +
                "down every items in sort range.\nGet 5 Short range missile.", 1,
                100, 1, true, false,5));
        items.add(new GameItemPurchaseModel("medium_range_missile", R.drawable.rocket_first,
                "Medium range missile", "Equipped your copter with medium range missile and shoot " +
                "down every planets and space debris in medium radius.\nGet set of 5 Medium range missile.", 2,
                3, 1, true, false,5));
        items.add(new GameItemPurchaseModel("long_range_missile", R.drawable.rocket_second,
                "Long range missile", "Equipped your copter with long range missile and shoot " +
                "down every planet and space debris in larger radius.\nGet set of 6 Long range missile.", 2,
                6, 1, true, false,6));
        items.add(new GameItemPurchaseModel("change_to_flower", R.drawable.change_everything_to_flower,
                "Melt to flower", "Melt down every planet to flower at once.\n" +
                "Get set of 2 Melt to flower.", 2,
                10, 1, true, false,2));
        items.add(new GameItemPurchaseModel("destroy_all_planets", R.drawable.destroy_all_planets,
                "Explode all planet", "Explode all planet at once.\n" +
                "Get set of 2 Explode all planet.", 2,
                10, 1, true, false,2));
        items.add(new GameItemPurchaseModel("item_bomb", R.drawable.bomb,
                "Atom bomb", "Equipped your copter with atom bomb and destroy all planet and space " +
                "debris at once.\nGet set of 2 Atom bomb", 2,
                20, 1, true, false,2));
        items.add(new GameItemPurchaseModel("loose_gravity", R.drawable.loose_gravity,
                "Disable gravity", "Disable the gravity of all planets and space debris.\n" +
                " Get set of 2 Disable gravity", 2,
                20, 1, true, false,2));
        items.add(new GameItemPurchaseModel("get_10_diamond", R.drawable.diamond_item_png,
                "Get diamonds", "Get 10 diamond in exchange with 10000 coins.", 1,
                10000, 1, true, false,10));
        items.add(new GameItemPurchaseModel("get_10_ruby", R.drawable.ruby_item_png,
                "Get Rubies", "Get 10 ruby in exchange with 100 diamonds.", 2,
                100, 1, true, false, 10));
        items.add(new GameItemPurchaseModel("more_coins", R.drawable.more_gold,
                "More gold coins", "Enable the power to produce more gold coins.", 2,
                3, 1, true, false,1));
        items.add(new GameItemPurchaseModel("copter_life", R.drawable.life_symbol,
                "Copter life", "Increase your copter life by adding life to his tank.", 2,
                3, 1, true, false,1));
        items.add(new GameItemPurchaseModel("coin_magnet", R.drawable.magnet,
                "Coin magnet", "Attract all the gold coins towards your copter.", 2,
                1, 1, true, false,1));
        items.add(new GameItemPurchaseModel("slow_time", R.drawable.slow_time,
                "Time control", "Add time control in your stock and reduce game speed whenever you want.", 1,
                200, 1, true, false,1));
        items.add(new GameItemPurchaseModel("normal_first_shield", R.drawable.normal_shield,
                "Silver shield", "Get silver shield to protect your copter from collision.\n" +
                "Get set of 2 Silver shield.", 1,
                1000, 1, true, false,2));
        items.add(new GameItemPurchaseModel("special_second_shield", R.drawable.special_shield,
                "Gold shield", "Get gold shield and protect your copter form collision for longer time.\n" +
                "Get set of 2 Gold shield.", 2,
                3, 1, true, false,2));
        items.add(new GameItemPurchaseModel("expand_the_copter", R.drawable.expand_copter,
                "Pump up copter", "Pump copter with gas and increase its size.", 1,
                100, 1, true, false,1));
        items.add(new GameItemPurchaseModel("shrink_the_copter", R.drawable.shrink_copter,
                "Magic shrink", "Pump copter with gas and increase its size.", 1,
                100, 1, true, false,1));
        items.add(new GameItemPurchaseModel("high_jump_pill", R.drawable.score_booster_pills,
                "High jump pill", "Energies your copter with high jump pill.", 1,
                100, 1, true, false,1));
        items.add(new GameItemPurchaseModel("low_jump_poison", R.drawable.copter_speed_slow,
                "Low jump poison", "Low jump poison make copter to jump very low.", 1,
                100, 1, true, false,1));
        items.add(new GameItemPurchaseModel("rusted_mad_magnet", R.drawable.rusted_bad_magnet,
                "Rusted mad magnet", "Rusted mad magnet attracts all the planets and space " +
                "debris towards copter.", 1,
                100, 1, true, false,1));

        adapter.notifyDataSetChanged();
    }

    /**
     * Compares the cached balance of the item's currency (1 coins, 2 diamonds, 3 rubies) with its
     * price, and an equal balance is enough. With 100 coins and a price of 100 the purchase goes
     * ahead; with 99 it does not. A currency code outside 1 to 3 does nothing.
     */
    public void purchaseItem(GameItemPurchaseModel item, int position) {
        if (item.getPurchaseCurrency() == 1) {
            if (userData.getUserObtainCoin() >= item.getPurchasePrice()) {
                deductCurrency(item, position);
            }else{
                // On a shortfall the user is told. Only when the host activity is a PurchaseScreen
                // are they also sent to its currency screen; under any other host just the toast
                // appears.
                AppHelper.showToast(getActivity(), "Not enough coins, please add some coins.", false);
                FragmentActivity activity = getActivity();
                if (activity instanceof PurchaseScreen) {
                    PurchaseScreen screen = (PurchaseScreen) activity;
                    screen.showCurrencyFragment();
                }
            }
        } else if (item.getPurchaseCurrency() == 2) {
            if (userData.getUserObtainDiamond() >= item.getPurchasePrice()) {
                deductCurrency(item, position);
            }else{
                AppHelper.showToast(getActivity(), "Not enough diamonds, please add some diamonds.", false);
                FragmentActivity activity = getActivity();
                if (activity instanceof PurchaseScreen) {
                    PurchaseScreen screen = (PurchaseScreen) activity;
                    screen.showCurrencyFragment();
                }
            }
        } else if (item.getPurchaseCurrency() == 3) {
            if (userData.getUserObtainRuby() >= item.getPurchasePrice()) {
                deductCurrency(item, position);
            }else{
                AppHelper.showToast(getActivity(), "Not enough ruby, please add some ruby.", false);
                FragmentActivity activity = getActivity();
                if (activity instanceof PurchaseScreen) {
                    PurchaseScreen screen = (PurchaseScreen) activity;
                    screen.showCurrencyFragment();
                }
            }
        }
    }

    /**
     * The progress dialog opens before the branch, so both the exchange path and the direct
     * deduction show it.
     */
    private void deductCurrency(final GameItemPurchaseModel item, int position) {
        dialog = UiUtils.showProgressDialog(getActivity());
        // Currency exchange items are handled separately from regular items
        if (item.getItemId().equalsIgnoreCase("get_10_diamond") ||
                item.getItemId().equalsIgnoreCase("get_10_ruby")) {
            exchangeCurrency(item, position);
        } else {
            // The new balance is the cached balance minus the price, not a fresh read from the
            // database. With 500 cached coins and a price of 100, the coins child is set to 400.
            HashMap<String, Object> updateData = new HashMap<>();
            if (item.getPurchaseCurrency() == 1) {
                updateData.put("coins", userData.getUserObtainCoin() - item.getPurchasePrice());
            } else if (item.getPurchaseCurrency() == 2) {
                updateData.put("diamonds", userData.getUserObtainDiamond() - item.getPurchasePrice());
            } else if (item.getPurchaseCurrency() == 3) {
                updateData.put("rubies", userData.getUserObtainRuby() - item.getPurchasePrice());
            }
            // The write goes to user_owns/{uid2}/currency, the same node the reward listeners add
            // to, and touches only the one key in the map. What follows the write is left to
            // CurrencyDeductListener.
            FirebaseDatabase.getInstance().getReference().child("user_owns")
                    .child(userData.getUid2()).child("currency")
                    .updateChildren(updateData)
                    .addOnCompleteListener(new CurrencyDeductListener(this, item));
        }
    }

    /**
     * Reads the currency node once with a single-value listener, so ExchangeCurrencyListener
     * receives the stored balances as a snapshot. The position argument is not used here.
     */
    private void exchangeCurrency(final GameItemPurchaseModel item, int position) {
        Log.e("sfdsfsfss", "we are in exchange currency");
        FirebaseDatabase.getInstance().getReference().child("user_owns")
                .child(userData.getUid2()).child("currency")
                .addListenerForSingleValueEvent(new ExchangeCurrencyListener(this, item));
    }
}
