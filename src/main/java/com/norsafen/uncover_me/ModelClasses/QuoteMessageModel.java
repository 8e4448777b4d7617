/*
 * Holds one image link string for a quote message.
 */
package com.norsafen.uncover_me.ModelClasses;

public class QuoteMessageModel {

    String img_link;

    public QuoteMessageModel(String img_link) {
        this.img_link = img_link;
    }

    public String getImg_link() {
        return img_link;
    }

    public void setImg_link(String img_link) {
        this.img_link = img_link;
    }

    /**
     * Compares links ignoring case, so links that differ only in letter case count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        return ((QuoteMessageModel)obj).img_link.equalsIgnoreCase(this.img_link);
    }
}
