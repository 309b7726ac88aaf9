package com.qq.e.ads;

import standin.ads.PlaceholderAds;

/** Stand-in for the GDT (Tencent ads) SDK's base of a loaded ad: its price and the bidding notices. */
public abstract class LiteAbstractAD {
    protected final String posId;
    private int bidECPM = -1;
    private int winPrice = -1;
    private int lossReason = -1;

    protected LiteAbstractAD(String posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return PlaceholderAds.ecpm(posId);
    }

    public void setBidECPM(int price) {
        bidECPM = price;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
        lossReason = reason;
    }
}
