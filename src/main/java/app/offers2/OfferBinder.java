package app.offers2;

import com.norsafen.uncover_me.ModelClasses.NewOffersItems;

/**
 * Callback for a tap on an offer. It passes the tapped item and its position.
 */
public interface OfferBinder {
    public void onOfferClick(NewOffersItems message, int position);
}
