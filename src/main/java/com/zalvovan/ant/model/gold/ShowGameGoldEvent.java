/*
 * Immutable event that carries one AdShowGoldInfo payload, fixed at construction and exposed only
 * through getData.
 */
package com.zalvovan.ant.model.gold;

public final class ShowGameGoldEvent {

    private final AdShowGoldInfo data;

    public ShowGameGoldEvent(AdShowGoldInfo adShowGoldInfo) {
        this.data = adShowGoldInfo;
    }

    public final AdShowGoldInfo getData() {
        return this.data;
    }
}
