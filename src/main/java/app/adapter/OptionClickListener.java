/*
 * Click handler for a level row's more-options button. It passes the holder's moreOptionBtn view
 * and the position fixed at construction to the owning LevelSetUpAdapter's showLevelMenu.
 */
package app.adapter;

import android.view.View;

import app.shop.ui.LevelHolder;

class OptionClickListener implements View.OnClickListener {
    LevelHolder levelHolder;
    int position;
    LevelSetUpAdapter owner;

    OptionClickListener(LevelSetUpAdapter owner, LevelHolder levelHolder, int position) {
        super();
        this.owner = owner;
        this.levelHolder = levelHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.owner.showLevelMenu(this.levelHolder.moreOptionBtn, this.position);
    }
}
