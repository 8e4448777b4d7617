/*
 * Binds one row of the level list. A level below the set-up count shows the status view and a
 * "Collected" reward line; other levels get a "Collect" line. The row shows its name and a
 * one-based number. Its click listener reads the SessionManager that this bind stores in the
 * holder.
 */
package app.shop.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.GameConstants;
import app.common.SessionManager;

import com.norsafen.uncover_me.R;

public class LevelHolder extends RecyclerView.ViewHolder{
    public TextView levelName,countRow;
    public ImageView moreOptionBtn;
    public RelativeLayout itemLayout;
    private TextView levelStatus;
    private ImageView rubyIcon;
    private TextView rewardRubies;
    /**
     * Set on every bind and read by LevelClickListener2 when tapped, so bindLevel must run before
     * the row can be clicked.
     */
    SessionManager store;

    public LevelHolder(View view){
        super(view);
        levelName = view.findViewById(R.id.level_name);
        countRow = view.findViewById(R.id.count_row);
        moreOptionBtn = view.findViewById(R.id.more_option_btn);
        itemLayout = view.findViewById(R.id.item_layout);
        levelStatus = view.findViewById(R.id.level_status);
        rubyIcon = view.findViewById(R.id.ruby_icon);
        rewardRubies = view.findViewById(R.id.reward_rubies);
    }

    public void bindLevel(final LevelHolder holder, final Activity activity, final String levelName, final int position){

        store = new SessionManager(activity);


        // Rows below max are already set up and show "Collected". The reward is
        // (position+1)*levelRubyReward, so position 2 with a levelRubyReward of 10 shows "30+".
        if(position<store.getMaxLevelNoSetUp()) {
            levelStatus.setVisibility(View.VISIBLE);
            rewardRubies.setText("Collected " + (position + 1)* GameConstants.levelRubyReward + "+ rubies");

        }else{
            rewardRubies.setText("Collect " + (position + 1)* GameConstants.levelRubyReward + "+ rubies");
            levelStatus.setVisibility(View.GONE);

        }
        Log.e("sdnflskfsd","click activity position "+position+" level "+levelName);
        holder.levelName.setText(levelName);

        // Rows are numbered from 1, e.g. position 0 shows "1".
        holder.countRow.setText(""+(position+1));


        // Passes this holder, so the listener reads the store assigned at the top of this bind.
        holder.itemLayout.setOnClickListener(new LevelClickListener2(this,position,levelName,activity));
    }
}
