/*
 * Shows the offers list and acts on the offer the user picks. Type-5 offers play a rewarded AdMob
 * or Unity video and grant bullets or a ruby. The type-4 jackpot starts a Play billing purchase,
 * and type 6 opens level setup. onCreateView creates the ad objects and the adapter, binds the
 * billing service and builds the list once; loadOffers fetches store prices only when the jackpot
 * is listed. A finished purchase returns through onActivityResult, where it is consumed, checked
 * against the signature and handed to PurchaseVerifier on a new thread. savePurchase stores the
 * order in Firestore and chains PurchaseSaveListener. onOfferSelected sets pendingItem and
 * itemListener, which the ad callbacks read later.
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.norsafen.uncover_me.ModelClasses.NewOffersItems;
import com.norsafen.uncover_me.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.ActivityNavigator;
import app.common.AppHelper;
import app.common.SessionManager;
import app.common.UiUtils;
import app.adapter.OffersAdapter;
import app.offers2.OfferBinder;

public class NewOffersFragment extends android.support.v4.app.Fragment implements  IUnityAdsListener,
        RewardedVideoAdListener {
    private RecyclerView recyclerView;
    private OffersAdapter adapter;
    SessionManager prefs;
    FirebaseFirestore  firestore;
    private RewardedVideoAd rewardedVideoAd;
    android.support.v7.app.AlertDialog progressDialog;
    /**
     * Set only for type-5 offers in onOfferSelected, and grantReward dereferences it, so it must
     * be set before any ad reward arrives.
     */
    NewOffersItems pendingItem;
    /**
     * Binder of the last tapped row, used to refresh that row's price text right after a reward.
     */
    OfferBinder itemListener ;
    /**
     * Base64 public key given to the billing signature check in verifySignature.
     */
    static final String publicKey="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAt17yon8QCzVmrMVUgS2RPQVBgcHJScS6l5JrpD/KgU655gasYihyhjBHV0ZqU6lgedRjktVGWyRkgV9ygqXPgMTEtudMzwJcubLLdNGUmRJ2Dt4sawgR/+O5Zt9mhbXdrSWOgZ99ADyvOmswAKQZ/oisgbdaoXkzrknReMhVOhTx0KQDqgRW9deBjaCx+vol3TQo+h0ITOjOK0OrHFtRmDkmjjORNYYjHmovak3/sDE5ZoEItJ1cZPyU3tPoQ48xsKrTh2Nx2yavP0QBOW+CZqrqJH7FxYJeODjJQ1iIB6fLUvh1UtO7sXyg5herC00MlVYU49kmWk37LQCc2BfD2QIDAQAB";
    /**
     * Binding in onCreateView completes asynchronously, so every use here checks this for null
     * first.
     */
    IInAppBillingService billingService;
   private ServiceConnection billingConnection;
    /**
     * Kept on the fragment across view recreation; onCreateView builds it only when empty, so
     * offers are not added twice.
     */
    List<NewOffersItems> offerItems=new ArrayList<>();
    /**
     * When true, the jackpot is element 0 of offerItems, which savePurchase reads back through
     * get(0).
     */
    boolean hasJackpot=false;

    /**
     * Prefers the AdMob video and falls back to Unity; if neither is ready, nothing is shown and
     * no reward follows.
     */
    private void showRewardAd(){
        if(rewardedVideoAd.isLoaded()){
            rewardedVideoAd.show();
        }else if(UnityAds.isReady()){
            UnityAds.show(getActivity());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("kjdfhskdf","fragment on activity result called ");

        // 1001 is the request code startPurchase passes when it launches the buy intent.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
                Log.e("sdkfskfsflsdf","inside if part ");

                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                Log.e("kjdfhskdf","this is data signature " +dataSignature);
                Log.e("kjdfhskdf","this is purchase data " +purchaseData);

                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    Log.e("sdkfskfsflsdf","consuming the product try part ");

                    // Consuming with the token from the purchase JSON makes the same item
                    // purchasable again.
                    billingService.consumePurchase(3, getActivity().getPackageName(),jo.getString("purchaseToken"));
                    Log.e("kjdfhskdf","after modification data is  "+jo);


                    // Only data whose signature checks out reaches PurchaseVerifier, which runs on
                    // its own thread; otherwise the user sees a failure toast.
                    if(verifySignature(purchaseData,dataSignature)) {
                        new Thread(new PurchaseVerifier(this,purchaseData)).start();
                    }
                    else{
                        Log.e("kjdfhskdf"," wrong purchase "+jo);
                        AppHelper.showColoredToast(getActivity(),0,"Purchase is unsuccessful.",false);
                    }

                }  catch ( JSONException|RemoteException e) {
                    Log.e("sdkfskfsflsdf","cath bolock error  "+e.getMessage());
                    Log.e("sjhfskjff","this is error "+e.getMessage());
                }

        }else{
            Log.e("sdkfskfsflsdf","inside else part ");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.new_offers_fragments,container,false);
        rewardedVideoAd=MobileAds.getRewardedVideoAdInstance(getContext());
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedAd();
        // Boolean.valueOf yields true only for the string "true", in any case; any other resource
        // value leaves test mode off.
        UnityAds.initialize(getActivity(), getResources().getString(R.string.unity_ad_app_id),this,
                Boolean.valueOf(getResources().getString(R.string.is_test_mode)));

        recyclerView= view.findViewById(R.id.recycler_view);
        firestore=FirebaseFirestore.getInstance() ;
        prefs=new SessionManager(getActivity());
        // Spins around the view's own centre; this one animation object is shared with the
        // adapter.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000); // one full turn every 5 seconds
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(0);
        adapter=new OffersAdapter(offerItems,getActivity(),this,rotateAnimation);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        billingConnection = new BillingServiceConnection(this);
        Log.e("kjdfhskfsdf","this is inAppBillingService = "+billingService);
        // Android 5 and later reject implicit service intents, so the Play Store package is set
        // explicitly before binding.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        getActivity().bindService(intent, billingConnection, Context.BIND_AUTO_CREATE);

        // Skips rebuilding when the fragment still holds items from an earlier view.
        if(offerItems.size()==0) loadOffers();


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only once the service has connected.
        if (billingService != null) {
            getActivity().unbindService(billingConnection);
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next AdMob video as soon as one closes, so a later showRewardAd can use AdMob
        // again.
        loadRewardedAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Both ad networks end in grantReward, so either network's completed video gives the same
        // reward.
        grantReward();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }



    @Override
    public void onUnityAdsReady(String placement) {
        Log.e("sdfjslkdfs","unity ad is ready "+placement);
    }

    @Override
    public void onUnityAdsStart(String placement) {

    }

    @Override
    public void onUnityAdsFinish(String placement, UnityAds.FinishState result) {
        // A skipped or failed Unity video grants nothing.
        if (result == UnityAds.FinishState.COMPLETED) grantReward();
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

    }

    private void loadOffers(){

        // Example: 3 days since the stored bullets time gives daysRemain 4 and the text "4 days";
        // after more than 7 days the jackpot is left out.
        long timeDifference = UiUtils.daysBetween(prefs.getAdsBulletsCollectedTime(),System.currentTimeMillis());
        long daysRemain=7-timeDifference;

        if(timeDifference<=7) {
            hasJackpot=true;
            String units=daysRemain>1?" days":" day";
            // Currency type 4 marks a paid in-app item; the last argument is the reward string
            // split by savePurchase.
            NewOffersItems jackpot=new NewOffersItems("bonus_mix", R.drawable.tray_mix,"Jackpot"
                    ,"Hit the jackpot get "+"5000 coins, 100 diamonds, 30 rubies."+" Limited time offer.\nOnly "+daysRemain+units+" remaining."
                    ,4,"BUY",2,true,false,"5000,100,30");


            jackpot.setSkuDetails("uncover_me_offer_currency");
            offerItems.add(jackpot);
        }else{
            hasJackpot=false;
        }
        // Type 6 sends the user to level setup instead of granting anything directly.
        NewOffersItems mysteryRuby=new NewOffersItems("get_level_ruby",R.drawable.ruby_stack,"Create Mystery & Get Rubies",
                "Get "+120+" rubies by creating your question levels, earn more rubies on every new level creation."
                ,6,"0",1,true,false,"1");
        offerItems.add(mysteryRuby);

        // Example: bullets collected 20 minutes ago give 40 and the text "Available in 40
        // minutes"; at 60 minutes or more the price is "0", which marks the offer as free.
        long timeDifferenceFreeBullet=60-UiUtils.minutesBetween(prefs.getAdsBulletsCollectedTime(),System.currentTimeMillis());
        if(timeDifferenceFreeBullet<=0){
            NewOffersItems bullets=new NewOffersItems("bullet_by_ads", R.drawable.bullet_pick,"Bullets",
                    "Watch a video and get a full magazine of bullets.",5,"0",1,true,false,"1");
            offerItems.add(bullets);
        }else{
            NewOffersItems bullets=new NewOffersItems("bullet_by_ads", R.drawable.bullet_pick,"Bullets",
                    "Watch a video and get a full magazine of bullets.",5,"Available in "+timeDifferenceFreeBullet+" minutes",1,true,false,"1");
            offerItems.add(bullets);
        }

        // Same cooldown logic as the bullets offer above, with a 180-minute wait for the ruby.
        long timeDifferenceRuby=180-UiUtils.minutesBetween(prefs.getAdsRubyCollectedTime(),System.currentTimeMillis());
        if(timeDifferenceRuby<=0){
            NewOffersItems ruby=new NewOffersItems("get_ruby_by_ads", R.drawable.ic_ruby_colored,"Get Ruby",
                    "Watch a video and get a ruby every three hours.",5,"0",1,true,false,"1");
            offerItems.add(ruby);
        }else{
            NewOffersItems ruby=new NewOffersItems("get_ruby_by_ads", R.drawable.ic_ruby_colored,"Get Ruby",
                    "Watch a video and get a ruby every three hours.",5,"Available in "+timeDifferenceRuby+" minutes",1,true,false,"1");
            offerItems.add(ruby);
        }
        adapter.notifyDataSetChanged();

        // Store prices are needed only for the paid jackpot.
        if(hasJackpot) queryBillingPrices();
    }

    private void loadRewardedAd(){

        rewardedVideoAd.loadAd(getResources().getString(R.string.google_message_video_ad),new AdRequest.Builder().build());
    }

    /**
     * A pending item named "Bullets" goes through the Firestore transaction; any other type-5 item
     * here (only "Get Ruby") gets one ruby. Resetting the stored time restarts the cooldown that
     * loadOffers measures.
     */
    private void grantReward(){
        progressDialog= UiUtils.showProgressDialog(getActivity());
        if(pendingItem.getItemName().equalsIgnoreCase("Bullets")){
            runPurchaseTransaction(pendingItem);
            pendingItem.setPurchasePrice("Available in 60 minutes");
            // Rebinds only the tapped row so the cooldown text shows at once, without rebuilding
            // the list.
            itemListener.bindPrice(pendingItem,0);
            prefs.setAdsBulletsCollectedTime(System.currentTimeMillis());
        }else{
            grantFreeCurrency();
            pendingItem.setPurchasePrice("Available in 180 minutes");
            itemListener.bindPrice(pendingItem,0);
            prefs.setAdsRubyCollectedTime(System.currentTimeMillis());
        }
    }

    private void grantFreeCurrency(){
        // Passes type 3 and amount "1", the coding the currency listeners here use for one ruby.
        FirebaseDatabase.getInstance().getReference().child("user_owns").child(prefs.getUid2()).child("currency")
                .addListenerForSingleValueEvent(new CurrencyUpdateListener(this, 3, "1"));
    }

    final void queryBillingPrices() {
        Log.e("kjdfhskfsdf","calling setItemPrice");
        if(billingService!=null){
            Log.e("kjdfhskfsdf","inAppBillingService not null ");
            // PriceFetcher runs on its own thread; if the service has not bound yet, no prices are
            // fetched and nothing retries here.
            new Thread(new PriceFetcher(this)).start();
        }else{
            Log.e("kjdfhskfsdf","inAppBillingService null ");
        }
    }

    private void startPurchase(String ulsdId){
        Log.e("kjdfhskfsdf","Buy item inAppBillingService = "+this.billingService);
        if (this.billingService != null) {
            try {

                // Uses billing API version 3 and the "inapp" product type; the final argument is
                // sent as the developer payload.
                Bundle bundle = this.billingService.getBuyIntent(3, getActivity().getPackageName(),ulsdId,
                        "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                PendingIntent intent = bundle.getParcelable("BUY_INTENT");

                // 1001 is the request code that onActivityResult checks.
                getActivity().startIntentSenderForResult(intent.getIntentSender(),1001,new Intent(),0,0,0);

            } catch (RemoteException|IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    public void onOfferSelected(NewOffersItems item,int position,OfferBinder binder){
        this.itemListener=binder;
        // 5 plays an ad, 4 starts a paid purchase, 6 opens level setup; any other code is ignored.
        if(item.getPurchaseCurrency()==5){
            this.pendingItem=item;
            showRewardAd();
        }else if(item.getPurchaseCurrency()==4){
            startPurchase(item.getSkuDetails());
        }else if(item.getPurchaseCurrency()==6){
            ActivityNavigator.startLevelSetUp(getActivity());
        }
    }

    private void runPurchaseTransaction(final NewOffersItems i){
        // CollectResultListener handles the transaction's outcome.
        firestore.runTransaction(new ApplyOfferTransaction(this,i))
                .addOnCompleteListener(new CollectResultListener(this));
    }

    /**
     * Relies on the jackpot being offerItems[0]: its "5000,100,30" becomes the reward text "5000
     * Coins,100 Diamonds,30 Rubies".
     */
    final void savePurchase(String purchaseData){

        try {
            Map<String,Object> data=new HashMap<>();
            JSONObject jsonObject= new JSONObject(purchaseData);
            String rewardPoints=offerItems.get(0).getRewardPoints();
            String[] arrayPoints=rewardPoints.split(",");
            String rewardText=arrayPoints[0]+" Coins,"+arrayPoints[1]+" Diamonds,"+arrayPoints[2]+" Rubies";
            Log.e("dsfksfjkfs","this is success purchase data "+purchaseData);
            data.put("order_id",jsonObject.getString("orderId"));
            data.put("purchase_state",jsonObject.getInt("purchaseState"));
            data.put("purchase_time",""+jsonObject.getLong("purchaseTime"));
            data.put("product_id",jsonObject.getString("productId"));
            data.put("purchase_response",purchaseData);
            data.put("reward_text",rewardText);
            data.put("reward_amount",rewardPoints);
            data.put("reward_type",4);
            data.put("purchase_saved_time_stamp",FieldValue.serverTimestamp());
            data.put("price",""+offerItems.get(0).getPurchasePrice());
            // Takes the first character of the price string as the currency, so "$4.99" stores
            // "$".
            data.put("currency",offerItems.get(0).getPurchasePrice().substring(0,1));
            Log.e("kdsfsfsdf","this is data we are saving "+data);
            // Keying the document by orderId means a repeated save merges into the same record.
            firestore.collection("Users")
                    .document(prefs.getUid2())
                    .collection("purchase")
                    .document(jsonObject.getString("orderId"))
                    .set(data, SetOptions.merge())
                    .addOnCompleteListener(new PurchaseSaveListener(this,4,rewardPoints));
        } catch (JSONException e) {
            Log.e("sdkfsdf","this is eror "+e.getMessage());

        }
    }

    /**
     * An IOException counts as a failed check, so the purchase is rejected.
     */
    private boolean verifySignature(String msg,String signature){

        try {
            return app.game.core.billing.PurchaseVerifier.verify(publicKey, msg, signature);
        } catch (IOException e) {
            Log.e("djkgsdfs", "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }
}
