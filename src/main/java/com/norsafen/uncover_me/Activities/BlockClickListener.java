/*
 * Forwards a click on the attached view to the block screen's sendBlockedAccountEmail call.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class BlockClickListener implements View.OnClickListener {
    final BlockUserScreen screen;
    BlockClickListener(BlockUserScreen screen){
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.sendBlockedAccountEmail();
    }
}
