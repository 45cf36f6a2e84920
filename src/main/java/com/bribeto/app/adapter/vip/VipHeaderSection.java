package com.bribeto.app.adapter.vip;

/**
 * The VIP header row's item: the coin text it shows.
 */
public class VipHeaderSection {
    private String coinNum;

    /**
     * Stores the text unchanged. A null value is kept as null.
     */
    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }
}
