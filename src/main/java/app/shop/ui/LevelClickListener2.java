/*
 * Handles a tap on a level row. Levels up to and including the next one to set up open the
 * add-questions screen, with the position and level name in a bundle. Later levels show a toast
 * naming the level to set up first.
 */
package app.shop.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.common.ActivityNavigator;
import app.common.AppHelper;

class LevelClickListener2 implements View.OnClickListener{
    final LevelHolder holder;
    final int position;
    final String levelName;
    final Activity activity;


    LevelClickListener2(LevelHolder levelHolder,int p, String l, Activity a){
        holder = levelHolder;
        position = p;
        levelName = l;
        activity = a;
    }

    @Override
    public void onClick(final View view) {
        // With getMaxLevelNoSetUp() returning 2, positions 0 to 2 open the screen, and position 3
        // shows "First setup level 3 before this level".
        if(position<holder.store.getMaxLevelNoSetUp()+1){
            Bundle bundle = new Bundle();
            bundle.putInt("clicked_position",position);
            bundle.putString("current_level",levelName);
            ActivityNavigator.startAddQuestions(activity, bundle);
        }else{
            AppHelper.showToast(activity,"First setup level "+(holder.store.getMaxLevelNoSetUp()+1)+" before this level",true);
        }
        Log.e("sdnflskfsd","click activity position "+position);
    }

}
