/*
 * Copies per-item counts from a Firestore document into CopterGameActivity.itemPowerLimits. For
 * each name in CopterGameConfig.itemIdsByName, a same-named field with a positive value is stored
 * under that item's numeric id. If the map then has any entries, the game view applies power-ups.
 * A failed task or missing document changes nothing.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

class ItemCountLoadListener implements OnCompleteListener<DocumentSnapshot> {
    final CopterGameActivity activity;
    ItemCountLoadListener(CopterGameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot snapshot = task.getResult();
            if (snapshot.exists()) {
                for (int i = 0; i < CopterGameConfig.itemIdsByName.size(); i++) {
                    String itemName = (String) CopterGameConfig.itemIdsByName.keySet().toArray()[i];
                    Integer itemId = CopterGameConfig.itemIdsByName.get(itemName);
                    if (snapshot.contains(itemName)) {
                        long count = snapshot.getLong(itemName);
                        Log.e("kjdsfskfdfs", "these value we put " + count);
                        // Zero or negative counts are skipped, which leaves any earlier entry for
                        // that id in place rather than removing it.
                        if (count > 0) {
                            CopterGameActivity.itemPowerLimits.put(itemId, count);
                        }
                    }
                }
                // The map is not cleared in this listener, so entries from earlier loads also
                // count toward this size test.
                if (CopterGameActivity.itemPowerLimits.size() > 0) {
                    activity.gameView.applyPowerUps();
                }
            }
        }
    }
}
