/*
 * Holds the views of one level card in a RecyclerView grid and fills them from an
 * OtherUserLevelModel. The constructor looks up every child view once. bindLevel then sizes the
 * card from the device width kept by SessionManager and shows either the cleared face (stars,
 * score, bonus) or the locked face (level name). Last, it attaches a LevelClickListener that
 * forwards the tap, with the model and position, to the hosting activity.
 */
package app.shop.ui;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.AppHelper;
import app.common.SessionManager;
import com.norsafen.uncover_me.ModelClasses.OtherUserLevelModel;
import com.norsafen.uncover_me.R;

public class LevelViewHolder extends RecyclerView.ViewHolder {
    private RelativeLayout unlockState;
    private RelativeLayout starLayout;
    private ImageView thirdStar;
    private ImageView firstStar;
    private ImageView secondStar;
    private ImageView gemBonus;
    private TextView userScore;
    private TextView gotBonusMsg;
    private RelativeLayout lockState;
    private TextView levelName;

    public LevelViewHolder(View view) {
        super(view);

        unlockState = view.findViewById(R.id.unlock_state);
        starLayout = view.findViewById(R.id.star_layout);

        thirdStar = view.findViewById(R.id.third_star);
        firstStar = view.findViewById(R.id.first_star);
        secondStar = view.findViewById(R.id.second_star);

        gemBonus = view.findViewById(R.id.gem_bonus);

        userScore = view.findViewById(R.id.user_score);
        gotBonusMsg = view.findViewById(R.id.got_bonus_msg_pack);

        lockState = view.findViewById(R.id.lock_state);

        levelName = view.findViewById(R.id.level_name);
    }

    public void bindLevel(final LevelViewHolder holder, final Activity activity,
                          OtherUserLevelModel model, final int position) {

        final SessionManager sessionManager = new SessionManager(activity);
        int screenWidth = sessionManager.getDeviceWidth();
        // Two cards fit side by side, each half the screen less 15, e.g. a width of 1080 gives
        // 1080 / 2 - 15 = 525.
        int cardWidth = screenWidth / 2 - 15;

        if (model.isCleared()) {
            holder.unlockState.getLayoutParams().width = cardWidth;
            // The cleared face gets AppHelper.scaleValue(30) of extra height over its width, while
            // the locked face in the else branch is square.
            holder.unlockState.getLayoutParams().height = cardWidth + AppHelper.scaleValue(30);
            unlockState.setVisibility(View.VISIBLE);
            lockState.setVisibility(View.GONE);

            // Stars are tinted yellow up to the count obtained and grey after it. A count outside
            // 1 to 3 matches no branch, so the three stars keep the tints they already had.
            if (model.getStarsObtain() == 1) {
                firstStar.setColorFilter(ContextCompat.getColor(activity, R.color.yellow_500), android.graphics.PorterDuff.Mode.SRC_IN);
                secondStar.setColorFilter(ContextCompat.getColor(activity, R.color.grey_500), android.graphics.PorterDuff.Mode.SRC_IN);
                thirdStar.setColorFilter(ContextCompat.getColor(activity, R.color.grey_500), android.graphics.PorterDuff.Mode.SRC_IN);

            } else if (model.getStarsObtain() == 2) {
                firstStar.setColorFilter(ContextCompat.getColor(activity, R.color.yellow_500), android.graphics.PorterDuff.Mode.SRC_IN);
                secondStar.setColorFilter(ContextCompat.getColor(activity, R.color.yellow_500), android.graphics.PorterDuff.Mode.SRC_IN);
                thirdStar.setColorFilter(ContextCompat.getColor(activity, R.color.grey_500), android.graphics.PorterDuff.Mode.SRC_IN);
            } else if (model.getStarsObtain() == 3) {
                firstStar.setColorFilter(ContextCompat.getColor(activity, R.color.yellow_500), android.graphics.PorterDuff.Mode.SRC_IN);
                secondStar.setColorFilter(ContextCompat.getColor(activity, R.color.yellow_500), android.graphics.PorterDuff.Mode.SRC_IN);
                thirdStar.setColorFilter(ContextCompat.getColor(activity, R.color.yellow_500), android.graphics.PorterDuff.Mode.SRC_IN);
            }

            // Concatenating with an empty string turns the numeric score into text for setText.
            userScore.setText("" + model.getScoreObtain());
            // The bonus is five per level number, multiplied as a long, e.g. level 4 shows "Got
            // 20".
            gotBonusMsg.setText("Got " + model.getLevelNo() * 5L);
        } else {
            holder.lockState.getLayoutParams().width = cardWidth;
            holder.lockState.getLayoutParams().height = cardWidth;
            unlockState.setVisibility(View.GONE);
            lockState.setVisibility(View.VISIBLE);
            levelName.setText(model.getLevelName());
        }

        // A fresh listener is set on every bind, so a recycled card reports the model and position
        // it now shows, not those of an earlier row.
        holder.itemView.setOnClickListener(new LevelClickListener(this, activity, model, position));
    }
}
