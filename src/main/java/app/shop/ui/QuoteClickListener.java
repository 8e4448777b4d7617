/*
 * Reports a tap on a quote card to the hosting fragment through
 * PositionClickHandler.onImageSelected with the card's position. Hosts that do not implement that
 * interface ignore the tap.
 */
package app.shop.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import app.gift.images.PositionClickHandler;

class QuoteClickListener implements View.OnClickListener
{

    private final QuoteViewHolder holder;
    private final Fragment host;
    private final int position;

    QuoteClickListener(QuoteViewHolder holder, Fragment host,int position)
    {
        this.holder=holder;
        this.host=host;

        this.position=position;

    }

    @Override
    public void onClick(View v)
    {
        if (host instanceof PositionClickHandler)
        {
            ((PositionClickHandler)host).onImageSelected(position);
        }
    }
}
