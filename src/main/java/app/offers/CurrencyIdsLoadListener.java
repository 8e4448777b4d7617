/*
 * Builds the currency shop's pack list once a document read finishes. On success it takes the
 * document's "item_ids" field and splits it on commas. Each id is paired, by position, with a
 * fixed coin, diamond, ruby or mixed pack, and the packs are appended to the currencyList of the
 * CurrencyShop given at construction. updateCurrencyList runs only after all twelve packs are
 * added. A failed read or a missing field is only logged, and the list is left untouched.
 */
package app.offers;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.norsafen.uncover_me.ModelClasses.PurchaseCurrencyModel;
import com.norsafen.uncover_me.R;

/**
 * Completion callback that owns no list of its own and writes straight into the shop it was built
 * with.
 */
class CurrencyIdsLoadListener implements OnCompleteListener<DocumentSnapshot>
{

    private CurrencyShop shop;

    CurrencyIdsLoadListener(CurrencyShop shop)
    {
        this.shop=shop;
    }


    @Override
    public void onComplete(Task<DocumentSnapshot> task)
    {

        if(task.isSuccessful())
        {
            Log.e("sdfskfsdsf","task is success");
            DocumentSnapshot snapshot = task.getResult();

            Log.e("sdfskfsdsf","task is success " + snapshot);

            // Both checks must pass before the field is read; a document lacking "item_ids" falls
            // to the log branch and the shop gets no packs.
            if(snapshot.exists() && snapshot.contains("item_ids"))
            {

               String ids = snapshot.getString("item_ids");

                // The twelve adds below read indexes 0 to 11, so the field must hold at least
                // twelve comma-separated ids. trim() removes spaces after the commas, e.g. "a, b"
                // gives "a" and "b".
                String[] list = ids.split(",");

                for(int i=0;i<list.length;i++)
                {
                    Log.e("sdfskfsdsf","this is id at position " + i + " " + list[i]);
                }

                // the ids come in the fixed order of the shop items below
                shop.currencyList.add(new PurchaseCurrencyModel(R.drawable.handfull_coins,"Handful of coins","1500 coins",list[0].trim(), 1,"1500"));
                // The fifth argument groups packs by type (1 for coins, 2 for diamonds, 3 for
                // rubies, 4 for mixed), and the last argument is the granted amount as a string.
                // Mixed packs list coins, diamonds and rubies in that order, e.g. "1000,15,3".
                shop.currencyList.add(new PurchaseCurrencyModel(R.drawable.tray_coin,"Tray of coins","20000 coins",list[1].trim(), 1,"20000"));
                shop.currencyList.add(new PurchaseCurrencyModel(R.drawable.chest_coin,"Chest of coins","100000 coins",list[2].trim(), 1,"100000"));

                shop.currencyList.add(new PurchaseCurrencyModel(R.drawable.handfull_diamond,"Handful of diamonds","10 Diamonds",list[3].trim(), 2,"10"));
                shop.currencyList.add(new PurchaseCurrencyModel(R.drawable.tray_diamond,"Tray of diamonds","80 Diamonds",list[4].trim(), 2,"80"));
                shop.currencyList.add(new PurchaseCurrencyModel(R.drawable.chest_diamond,"Chest of diamonds","350 Diamonds",list[5].trim(), 2,"350"));

                shop.currencyList.add(new PurchaseCurrencyModel(R.drawable.handfull_ruby,"Handful of rubies","5 Ruby",list[6].trim(), 3,"5"));
                shop.currencyList.add(new PurchaseCurrencyModel(R.drawable.tray_ruby,"Tray of rubies","50 Ruby",list[7].trim(), 3,"50"));
                shop.currencyList.add(new PurchaseCurrencyModel(R.drawable.chest_ruby,"Chest of rubies","200 Ruby",list[8].trim(), 3,"200"));

                shop.currencyList.add(new PurchaseCurrencyModel(R.drawable.handfull_mix,"Handful of currency","1000 coins, 15 diamonds, 3 ruby",list[9].trim(), 4,"1000,15,3"));
                shop.currencyList.add(new PurchaseCurrencyModel(R.drawable.tray_mix,"Tray of currency","10000 coins, 50 diamonds, 15 ruby",list[10].trim(), 4,"10000,50,15"));
                shop.currencyList.add(new PurchaseCurrencyModel(R.drawable.chest_mix,"Chest of currency","100000 coins, 200 diamonds, 100 ruby",list[11].trim(), 4,"100000,200,100"));

                // Called once, after every pack is added, so the shop refreshes with the complete
                // list rather than a partial one.
                shop.updateCurrencyList();
            }
            else
            {
                Log.e("sdfskfsdsf","task is key not found " + snapshot);
            }
        }
        else {
            Log.e("sdfskfsdsf","task is  not success");
        }
    }
}
