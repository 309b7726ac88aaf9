/*
 * Draws one integer in [50, 500) at construction, since nextInt(450) gives 0 to 449 before 50 is
 * added, and returns that same value on every call.
 */
package com.meta.android.bobtail.ad.render;

import java.util.Random;

public class RandomRange {
    private int minValue = 50;
    private int maxValue = 500;
    private int randomValue = new Random().nextInt(maxValue - minValue) + minValue;

    public int getRandomValue(){
        return randomValue;
    }
}
