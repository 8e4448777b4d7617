/*
 * Describes one purchasable item in a Serializable object: an image id, heading, reward text, sku,
 * price, button text, an int reward type and reward points kept as a String. Equality depends on
 * the sku alone, so an object built with only a sku compares equal to a fully filled one with the
 * same sku.
 */
package com.norsafen.uncover_me.ModelClasses;

import java.io.Serializable;

public class PurchaseCurrencyModel implements Serializable {

    private int ImgId;
    private String heading;
    private String rewardText;
    private String skuDetail;
    private String price;
    private String buyBtnText;
    private int rewardType;
    private String rewardPoints;

    public PurchaseCurrencyModel() {
    }

    /**
     * Leaves price and buyBtnText null; they can be filled later through their setters.
     */
    public PurchaseCurrencyModel(int imgId, String heading, String rewardText, String skuDetail, int rewardType, String rewardPoints) {
        ImgId = imgId;
        this.heading = heading;
        this.rewardText = rewardText;
        this.skuDetail = skuDetail;
        this.rewardType = rewardType;
        this.rewardPoints = rewardPoints;
    }

    /**
     * Fills only the sku and leaves every other field at its default, which is enough for equals
     * because equals reads nothing else.
     */
    public PurchaseCurrencyModel(String skuDetail) {
        this.skuDetail = skuDetail;
    }

    /**
     * Returns true exactly when both skus match by case-sensitive String.equals; for example, two
     * items with the same sku but different prices are equal.
     */
    @Override
    public boolean equals(Object obj) {

        if (((PurchaseCurrencyModel)obj).skuDetail.equals(skuDetail)){
            return true;
        }else {
            return false;
        }

    }

    public String getRewardPoints() {
        return rewardPoints;
    }

    public void setRewardPoints(String rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }
    public String getBuyBtnText() {
        return buyBtnText;
    }

    public void setBuyBtnText(String buyBtnText) {
        this.buyBtnText = buyBtnText;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public int getImgId() {
        return ImgId;
    }

    public void setImgId(int imgId) {
        ImgId = imgId;
    }

    public String getRewardText() {
        return rewardText;
    }

    public void setRewardText(String rewardText) {
        this.rewardText = rewardText;
    }

    public String getSkuDetail() {
        return skuDetail;
    }

    public void setSkuDetail(String skuDetail) {
        this.skuDetail = skuDetail;
    }
}
