package app.offers2;

import com.norsafen.uncover_me.ModelClasses.NewOffersItems;

/**
 * Rebinds an offer row after its item changed (e.g. its price text). It passes the item and its
 * position.
 */
public interface OfferBinder {
    public void bindPrice(NewOffersItems message, int position);
}
