/*
 * Click handler for one level card. It keeps the card's model and adapter position from bind time
 * and, when tapped, passes both to OpenSomeOneLevelsActivity.openLevel.
 */
package app.shop.ui;

import android.app.Activity;
import android.view.View;

import com.norsafen.uncover_me.Activities.OpenSomeOneLevelsActivity;
import com.norsafen.uncover_me.ModelClasses.OtherUserLevelModel;

class LevelClickListener implements View.OnClickListener {

    final LevelViewHolder levelHolder;
    final Activity activity;
    final OtherUserLevelModel model;
    final int position;

    LevelClickListener(LevelViewHolder levelHolder, Activity activity, OtherUserLevelModel model, int position) {
        this.levelHolder = levelHolder;
        this.activity = activity;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Hosts other than OpenSomeOneLevelsActivity ignore the click.
        if (activity instanceof OpenSomeOneLevelsActivity) ((OpenSomeOneLevelsActivity) activity).openLevel(model, position);
    }
}
