/*
 * Serializable description of an offer item, built like GameItemPurchaseModel but with price and
 * reward points held as Strings and an added skuDetails string. The ten-argument constructor fills
 * every field except skuDetails, which stays null until setSkuDetails is called. The no-argument
 * constructor leaves all fields at defaults.
 */
package com.norsafen.uncover_me.ModelClasses;

import java.io.Serializable;

public class NewOffersItems implements Serializable {
    private String itemId;
    private int itemResId;
    private String itemName;
    private String itemDescription;
    private int purchaseCurrency;
    /**
     * Held as text, so callers must display or parse it themselves; nothing here checks that it is
     * numeric.
     */
    private String purchasePrice;
    private int itemPurchaseType;
    /**
     * The isX and setX accessors give the bean property names itemUnlocked and showProgress.
     */
    private boolean isItemUnlocked;
    private boolean isShowProgress;
    /**
     * Neither constructor assigns this field; only setSkuDetails sets it.
     */
    private String skuDetails;
    /**
     * Also a String, unlike the int rewardPoints of GameItemPurchaseModel, so values moved between
     * the two models need conversion.
     */
    private String rewardPoints;

    /**
     * Leaves strings null, ints at 0 and both flags false.
     */
    public NewOffersItems() {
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

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getRewardPoints() {
        return rewardPoints;
    }

    public String getSkuDetails() {
        return skuDetails;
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

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public void setRewardPoints(String rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public void setShowProgress(boolean showProgress) {
        isShowProgress = showProgress;
    }

    public void setSkuDetails(String skuDetails) {
        this.skuDetails = skuDetails;
    }

    /**
     * Argument order matches GameItemPurchaseModel's constructor, except that purchasePrice and
     * rewardPoints are passed as Strings.
     */
    public NewOffersItems(String itemId, int itemResId, String itemName, String itemDescription,
                          int purchaseCurrency, String purchasePrice, int itemPurchaseType,
                          boolean isItemUnlocked, boolean isShowProgress, String rewardPoints) {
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
}
