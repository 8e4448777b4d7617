/*
 * Serializable description of a purchasable game item. It holds an id, an int resource id, a name
 * and description, a currency value, an integer price, a purchase type, flags for whether the item
 * is unlocked and whether to show progress, and reward points. The ten-argument constructor sets
 * every field. The no-argument constructor at the end leaves them all at defaults.
 */
package com.norsafen.uncover_me.ModelClasses;

import java.io.Serializable;

public class GameItemPurchaseModel implements Serializable {
    private String itemId;
    private int itemResId;
    private String itemName;
    private String itemDescription;
    /**
     * purchaseCurrency and purchasePrice are separate ints, so the price is held as a whole number
     * and a fractional price cannot be represented.
     */
    private int purchaseCurrency;
    private int purchasePrice;
    private int itemPurchaseType;
    /**
     * The isX and setX accessors give the bean property names itemUnlocked and showProgress.
     */
    private boolean isItemUnlocked;
    private boolean isShowProgress;
    private int rewardPoints;

    /**
     * Parameters follow field order. purchaseCurrency, purchasePrice, itemPurchaseType and
     * rewardPoints are all int, so a misplaced argument still compiles.
     */
    public GameItemPurchaseModel(String itemId, int itemResId, String itemName, String itemDescription,
                                 int purchaseCurrency, int purchasePrice, int itemPurchaseType,
                                 boolean isItemUnlocked, boolean isShowProgress, int rewardPoints) {
        this.itemId = itemId;
        this.itemResId = itemResId;
        this.itemName = itemName;
        this.itemDescription = itemDescription;
        this.purchaseCurrency = purchaseCurrency;
        this.purchasePrice = purchasePrice;
        this.itemPurchaseType = itemPurchaseType;
        this.isItemUnlocked = isItemUnlocked;
        this.isShowProgress = isShowProgress;
        this.rewardPoints = rewardPoints;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemPurchaseType() {
        return itemPurchaseType;
    }

    public int getItemResId() {
        return itemResId;
    }

    public int getPurchaseCurrency() {
        return purchaseCurrency;
    }

    public int getPurchasePrice() {
        return purchasePrice;
    }

    public int getRewardPoints() {
        return rewardPoints;
    }

    public boolean isItemUnlocked() {
        return isItemUnlocked;
    }

    public boolean isShowProgress() {
        return isShowProgress;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemPurchaseType(int itemPurchaseType) {
        this.itemPurchaseType = itemPurchaseType;
    }

    public void setItemResId(int itemResId) {
        this.itemResId = itemResId;
    }

    public void setItemUnlocked(boolean itemUnlocked) {
        isItemUnlocked = itemUnlocked;
    }

    public void setPurchaseCurrency(int purchaseCurrency) {
        this.purchaseCurrency = purchaseCurrency;
    }

    public void setPurchasePrice(int purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public void setRewardPoints(int rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public void setShowProgress(boolean showProgress) {
        isShowProgress = showProgress;
    }

    /**
     * Leaves strings null, ints at 0 and both flags false.
     */
    public GameItemPurchaseModel() {
    }
}
