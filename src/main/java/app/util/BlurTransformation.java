/*
 * Glide bitmap transformation that shrinks the source and applies a stack blur, where each pixel
 * becomes a triangle-weighted average of its neighbours within radius, first along rows and then
 * along columns. transform scales the input down and copies its pixels into an int array. It blurs
 * red, green and blue while keeping alpha, then writes the result into a bitmap taken from Glide's
 * pool. equals, hashCode and the disk cache key are what Glide uses to decide whether two
 * transformations, and their cached results, are interchangeable.
 */
package app.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.lang.reflect.Array;
import java.security.MessageDigest;

public final class BlurTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    /**
     * Fixed bytes that identify this transformation in Glide's disk cache key.
     */
    public static final byte[] ID_BYTES = "com.meta.box.util.BlurTransformation".getBytes(com.bumptech.glide.load.Key.CHARSET);

    public final int radius;

    public BlurTransformation(int radius, int defaultsMask) {
        // Bit 0 of defaultsMask selects the default radius 80 and ignores the radius argument: (5,
        // 1) gives 80, while (5, 0) gives 5.
        radius = (defaultsMask & 1) != 0 ? 80 : radius;
        this.radius = radius;
    }

    public BlurTransformation() {
        // Uses the default radius of 80.
        this(0, 1);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        messageDigest.update(ID_BYTES);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pool, "pool");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toTransform, "toTransform");
        // shrink to a quarter of the size that fits the target before blurring
        float scale = 1f / Math.max((float) toTransform.getWidth() / outWidth, (float) toTransform.getHeight() / outHeight) / 4;
        // Example of the scale above: a 1000x500 source for a 200x200 target gives max(5, 2.5) =
        // 5, so scale = 1/5/4 = 0.05 and the blur runs on a 50x25 bitmap. If a side rounds to 0,
        // createScaledBitmap throws IllegalArgumentException.
        Bitmap scaled = Bitmap.createScaledBitmap(toTransform, kotlin.math.MathKt.roundToInt(toTransform.getWidth() * scale), kotlin.math.MathKt.roundToInt(toTransform.getHeight() * scale), false);
        // The output bitmap is taken from the pool at the scaled size and the source's config, so
        // a free pooled bitmap is reused instead of allocating one.
        Bitmap bitmap = pool.get(scaled.getWidth(), scaled.getHeight(), toTransform.getConfig());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "pool.get(scaledInput.width, scaledInput.height, toTransform.config)");
        int radius = this.radius;
        if (radius >= 1) {
            int width = scaled.getWidth();
            int height = scaled.getHeight();
            int pixelCount = width * height;
            int[] pixels = new int[pixelCount];
            scaled.getPixels(pixels, 0, width, 0, 0, width, height);
            int maxX = width - 1;
            int maxY = height - 1;
            // div is the window length in samples; radius 80 gives 161.
            int div = (radius + radius) + 1;
            int[] reds = new int[pixelCount];
            int[] greens = new int[pixelCount];
            int[] blues = new int[pixelCount];
            int[] edgeOffsets = new int[Math.max(width, height)];
            // The weights 1, 2, ..., radius+1, ..., 2, 1 add up to (radius+1)^2, which is halfDiv
            // squared; radius 80 gives halfDiv 81 and divSum 6561. The table maps every possible
            // channel sum, up to 255 * divSum, to its average without a division per pixel.
            int halfDiv = (div + 1) >> 1;
            int divSum = halfDiv * halfDiv;
            int tableSize = divSum * 256;
            int[] divTable = new int[tableSize];
            for (int k = 0; k < tableSize; k++) {
                divTable[k] = k / divSum;
            }
            // Ring buffer holding the RGB triple of each of the div pixels currently in the
            // window; it is reused for every row and every column.
            int[][] stack = (int[][]) Array.newInstance(int.class, div, 3);
            int radiusPlusOne = radius + 1;
            int index = 0;
            int rowStart = 0;
            // horizontal pass
            for (int row = 0; row < height; row++) {
                // For each row, sum holds the weighted window total. out is the plain sum of the
                // left half plus the centre, whose weights fall as the window moves right. in is
                // the plain sum of the right half, whose weights rise.
                int redSum = 0;
                int greenSum = 0;
                int blueSum = 0;
                int redOut = 0;
                int greenOut = 0;
                int blueOut = 0;
                int redIn = 0;
                int greenIn = 0;
                int blueIn = 0;
                // Pre-fills the window centred on column 0. Columns below 0 clamp to 0 and columns
                // past maxX clamp to maxX, so the edges repeat the border pixel; for radius 2 the
                // weights are 1, 2, 3, 2, 1.
                for (int k = -radius; k <= radius; k++) {
                    int pixel = pixels[Math.min(maxX, Math.max(k, 0)) + index];
                    int[] entry = stack[k + radius];
                    entry[0] = (pixel & 0xff0000) >> 16;
                    entry[1] = (pixel & 0xff00) >> 8;
                    entry[2] = pixel & 0xff;
                    int weight = radiusPlusOne - Math.abs(k);
                    redSum = (entry[0] * weight) + redSum;
                    greenSum = (entry[1] * weight) + greenSum;
                    blueSum = (entry[2] * weight) + blueSum;
                    if (k > 0) {
                        redIn += entry[0];
                        greenIn += entry[1];
                        blueIn += entry[2];
                    } else {
                        redOut += entry[0];
                        greenOut += entry[1];
                        blueOut += entry[2];
                    }
                }
                // stackPointer marks the ring slot of the current centre pixel.
                int stackPointer = radius;
                for (int col = 0; col < width; col++) {
                    // Stores this pixel's horizontal average as the input of the vertical pass.
                    reds[index] = divTable[redSum];
                    greens[index] = divTable[greenSum];
                    blues[index] = divTable[blueSum];
                    // Moving one step right costs every left-half sample one unit of weight, so
                    // out is subtracted from the total.
                    redSum -= redOut;
                    greenSum -= greenOut;
                    blueSum -= blueOut;
                    // This slot, radius behind the centre (div is added to keep the index
                    // non-negative), holds the oldest pixel; it leaves the window and is refilled
                    // with the pixel entering on the right.
                    int[] entry = stack[((stackPointer - radius) + div) % div];
                    redOut -= entry[0];
                    greenOut -= entry[1];
                    blueOut -= entry[2];
                    if (row == 0) {
                        // The entering column offsets are the same for every row, so they are
                        // computed once on row 0, clamped to the last column and reused.
                        edgeOffsets[col] = Math.min(col + radius + 1, maxX);
                    }
                    int pixel = pixels[rowStart + edgeOffsets[col]];
                    entry[0] = (pixel & 0xff0000) >> 16;
                    entry[1] = (pixel & 0xff00) >> 8;
                    entry[2] = pixel & 0xff;
                    redIn += entry[0];
                    greenIn += entry[1];
                    blueIn += entry[2];
                    // Every right-half sample gains one unit of weight, so in is added to the
                    // total.
                    redSum += redIn;
                    greenSum += greenIn;
                    blueSum += blueIn;
                    // Advancing the centre moves the new centre pixel out of the right-half sum
                    // and into the left-half sum.
                    stackPointer = (stackPointer + 1) % div;
                    int[] next = stack[stackPointer % div];
                    redOut += next[0];
                    greenOut += next[1];
                    blueOut += next[2];
                    redIn -= next[0];
                    greenIn -= next[1];
                    blueIn -= next[2];
                    index++;
                }
                rowStart += width;
            }
            // vertical pass
            for (int col = 0; col < width; col++) {
                // Runs the same sliding window down each column, reading the horizontal results so
                // that the two passes combine into a 2D blur.
                int k = -radius;
                int redSum = 0;
                int greenSum = 0;
                int blueSum = 0;
                int redOut = 0;
                int greenOut = 0;
                int blueOut = 0;
                int redIn = 0;
                int greenIn = 0;
                int blueIn = 0;
                int offset = k * width;
                for (; k <= radius; k++) {
                    // offset starts radius rows above the top. Negative rows clamp to row 0, and
                    // offset stops growing at maxY, so the top and bottom rows repeat.
                    int source = Math.max(0, offset) + col;
                    int[] entry = stack[k + radius];
                    entry[0] = reds[source];
                    entry[1] = greens[source];
                    entry[2] = blues[source];
                    int weight = radiusPlusOne - Math.abs(k);
                    redSum = (reds[source] * weight) + redSum;
                    greenSum = (greens[source] * weight) + greenSum;
                    blueSum = (blues[source] * weight) + blueSum;
                    if (k > 0) {
                        redIn += entry[0];
                        greenIn += entry[1];
                        blueIn += entry[2];
                    } else {
                        redOut += entry[0];
                        greenOut += entry[1];
                        blueOut += entry[2];
                    }
                    if (k < maxY) {
                        offset += width;
                    }
                }
                int target = col;
                int stackPointer = radius;
                for (int row = 0; row < height; row++) {
                    // Keeps the original alpha byte and replaces only the RGB bytes with the
                    // blurred values.
                    pixels[target] = (pixels[target] & ~0xffffff) | (divTable[redSum] << 16) | (divTable[greenSum] << 8) | divTable[blueSum];
                    redSum -= redOut;
                    greenSum -= greenOut;
                    blueSum -= blueOut;
                    int[] entry = stack[((stackPointer - radius) + div) % div];
                    redOut -= entry[0];
                    greenOut -= entry[1];
                    blueOut -= entry[2];
                    if (col == 0) {
                        // Row offsets of the entering pixel are computed on column 0, clamped to
                        // the last row and reused for every later column.
                        edgeOffsets[row] = Math.min(row + radiusPlusOne, maxY) * width;
                    }
                    int source = edgeOffsets[row] + col;
                    entry[0] = reds[source];
                    entry[1] = greens[source];
                    entry[2] = blues[source];
                    redIn += entry[0];
                    greenIn += entry[1];
                    blueIn += entry[2];
                    redSum += redIn;
                    greenSum += greenIn;
                    blueSum += blueIn;
                    stackPointer = (stackPointer + 1) % div;
                    int[] next = stack[stackPointer];
                    redOut += next[0];
                    greenOut += next[1];
                    blueOut += next[2];
                    redIn -= next[0];
                    greenIn -= next[1];
                    blueIn -= next[2];
                    target += width;
                }
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        // Returns the intermediate scaled bitmap to Glide's pool for reuse.
        pool.put(scaled);
        return bitmap;
    }

    @Override
    public boolean equals(Object other) {
        // Transformations with equal radii count as equal, so Glide can share their cached
        // results.
        return (other instanceof BlurTransformation) && this.radius == ((BlurTransformation) other).radius;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, because equal instances always share it.
        return -1970131939;
    }
}
