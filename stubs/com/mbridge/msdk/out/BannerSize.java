package com.mbridge.msdk.out;

/** Stand-in for the Mintegral (MBridge) SDK's banner size: a type and a size in dp. */
public class BannerSize {
    private final int type;
    private final int width;
    private final int height;

    public BannerSize(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
