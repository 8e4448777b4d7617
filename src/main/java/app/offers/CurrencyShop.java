/*
 * Takes the currency shop from loading to crediting. onCreateView binds the billing service and
 * requests the product id list, and updateCurrencyList refreshes the adapter, which shares
 * currencyList. A tap reaches onCurrencySelected, which launches the billing flow.
 * onActivityResult consumes and verifies the result and hands the raw purchase data to
 * PurchaseParseTask on a worker thread. The billing steps need billingService, which
 * CurrencyShopBillingConnection sets and clears, so a tap before the service connects does
 * nothing.
 */
package app.offers;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.android.vending.billing.IInAppBillingService;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.norsafen.uncover_me.ModelClasses.PurchaseCurrencyModel;
import com.norsafen.uncover_me.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.CurrencyAdapter;
import app.common.AppHelper;
import app.common.SessionManager;

/**
 * Shop tab selling coin, diamond, ruby and mixed packs through in-app billing (request code 1003).
 * The product ids come from the Firestore document purchase_items/currency ("item_ids"); prices
 * are then read from the billing service. A verified purchase is saved under
 * Users/<uid>/purchase/<orderId> and credited to user_owns/<uid>/currency.
 */
public class CurrencyShop extends Fragment {
    /**
     * The adapter holds this same list, so filling it and calling updateCurrencyList shows the
     * packs without a new adapter.
     */
    ArrayList<PurchaseCurrencyModel> currencyList = new ArrayList<>();
    /** The same list as currencyList. */
    List<PurchaseCurrencyModel> items = currencyList;
    /**
     * Written by CurrencyShopBillingConnection on the main thread. It is null until the service
     * connects and again after it disconnects.
     */
    IInAppBillingService billingService;
    private ServiceConnection billingConnection;
    SessionManager prefs;
    CurrencyAdapter adapter;
    View progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_currency_shop, container, false);
        prefs = new SessionManager(getActivity());
        progressView = view.findViewById(R.id.progress_bar);
        // One full turn around the view's centre every 5000 ms, repeating without end at a
        // constant speed. It is handed to the adapter.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        adapter = new CurrencyAdapter(currencyList, getActivity(), this, rotateAnimation);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        billingConnection = new CurrencyShopBillingConnection(this);
        // The package must be set because Android 5.0 and later reject bindService with an
        // implicit service intent.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // Binding is asynchronous, so billingService is still null when onCreateView returns.
        getActivity().bindService(intent, billingConnection, Context.BIND_AUTO_CREATE);

        // The list belongs to the fragment, not the view, so a recreated view reuses the loaded
        // packs and does not read Firestore again.
        if (currencyList.size() == 0) {
            FirebaseFirestore.getInstance().collection("purchase_items").document("currency").get()
                    .addOnCompleteListener(new CurrencyIdsLoadListener(this))
                    .addOnFailureListener(new CurrencyLoadFailureListener(this));
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the service never connected, no unbind call is made.
        if (billingService != null) {
            getActivity().unbindService(billingConnection);
        }
    }

    /**
     * Shows the packs and reads their prices from the billing service on a worker thread.
     */
    void updateCurrencyList() {
        adapter.notifyDataSetChanged();
        // Without a connected service the spinner is hidden and the packs stay without store
        // prices.
        if (billingService != null) {
            new Thread(new PriceFetchTask(this)).start();
        } else {
            progressView.setVisibility(View.GONE);
        }
    }

    public void onCurrencySelected(PurchaseCurrencyModel model, int position) {
        if (billingService != null) {
            try {
                // Uses billing API version 3, product type inapp and an empty developer payload.
                // The reply bundle carries the PendingIntent under BUY_INTENT.
                Bundle bundle = billingService.getBuyIntent(3, getActivity().getPackageName(), model.getSkuDetail(), "inapp", "");
                PendingIntent intent = bundle.getParcelable("BUY_INTENT");
                // The flow is launched from the activity with request code 1003, the code
                // onActivityResult below checks.
                getActivity().startIntentSenderForResult(intent.getIntentSender(), 1003, new Intent(), 0, 0, 0);
            } catch (RemoteException | IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled flow or any other request code is ignored.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            try {
                JSONObject jo = new JSONObject(purchaseData);
                // Consuming the token lets the same pack be bought again.
                billingService.consumePurchase(3, getActivity().getPackageName(), jo.getString("purchaseToken"));
                // verify throws IOException for a malformed key or signature. It lands in the
                // catch below, which only logs it.
                if (app.game.core.billing.PurchaseVerifier.verify(NewOffersFragment.publicKey, purchaseData, dataSignature)) {
                    new Thread(new PurchaseParseTask(this, purchaseData)).start();
                } else {
                    AppHelper.showColoredToast(getActivity(), 0, "Purchase is unsuccessful.", false);
                }
            } catch (JSONException | RemoteException | IOException e) {
                Log.e("sjhfskjff", "this is error " + e.getMessage());
            }
        }
    }

    /**
     * Saves the purchase record, then CurrencyWriteListener credits the pack's currency.
     */
    final void savePurchase(String purchaseData) {
        try {
            JSONObject jsonObject = new JSONObject(purchaseData);
            // Finds the pack whose model equals one built from the purchased productId. Reward and
            // price then come from the shop's own list, not from the purchase data.
            PurchaseCurrencyModel item = items.get(items.indexOf(new PurchaseCurrencyModel(jsonObject.getString("productId"))));
            Map<String, Object> data = new HashMap<>();
            // The orderId is also the document id, so saving the same order twice merges into one
            // record.
            data.put("order_id", jsonObject.getString("orderId"));
            data.put("purchase_state", jsonObject.getInt("purchaseState"));
            // purchase_time and price are stored as strings, while purchase_state is stored as a
            // number.
            data.put("purchase_time", "" + jsonObject.getLong("purchaseTime"));
            data.put("product_id", jsonObject.getString("productId"));
            data.put("purchase_response", purchaseData);
            data.put("reward_text", item.getRewardText());
            data.put("reward_amount", item.getRewardPoints());
            data.put("reward_type", item.getRewardType());
            // Firestore fills this in with the server's time when the write is applied.
            data.put("purchase_saved_time_stamp", FieldValue.serverTimestamp());
            data.put("price", "" + item.getPrice());
            FirebaseFirestore.getInstance().collection("Users")
                    .document(prefs.getUid2())
                    .collection("purchase")
                    .document(jsonObject.getString("orderId"))
                    .set(data, SetOptions.merge())
                    .addOnCompleteListener(new CurrencyWriteListener(this, item.getRewardType(), item.getRewardPoints()));
        } catch (JSONException e) {
            Log.e("sdkfsdf", "this is eror " + e.getMessage());
        }
    }
}
