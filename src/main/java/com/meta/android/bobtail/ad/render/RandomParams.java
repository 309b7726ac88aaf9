/*
 * Holds two values drawn once per instance and fixed for the object's life: a timeout from 6000 to
 * 8999 ms and a scale of 3.5, 4.0 or 4.5.
 */
package com.meta.android.bobtail.ad.render;

import java.util.Random;

public class RandomParams {
    //控制展示时间，[6000,9000)，单位毫秒
    private final int timeoutMs = new Random().nextInt(3000) + 6000;
    //控制图片放大比例，取值3.5、4.0或4.5
    private final float scale = ((new Random().nextInt(3)) * 0.5f) + 3.5f;

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public float getScale() {
        return scale;
    }
}
