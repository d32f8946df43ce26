/*
 * Blurs a mutable ARGB_8888 copy of the bitmap by running boxpass twice: along rows from pix into
 * tmp, then along columns from tmp back into pix. The copy is then overwritten with pix. Each pass
 * averages every channel over a window of 2r+1 pixels, and add unpacks pixels into running channel
 * sums.
 */
package com.branotor.bola.myfun;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Box blur (one horizontal and one vertical pass) on a copy of the picture.
 */
public class Blur {
    public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
        // The copy leaves sentBitmap untouched; a radius below 1 returns the copy unblurred.
        Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pix = new int[w * h], tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        boxpass(pix, tmp, w, h, radius, true);
        boxpass(tmp, pix, w, h, radius, false);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxpass(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        // len is the pixel count along one line and lines is the number of lines. step is the
        // index distance between neighbours on a line: 1 across a row, w down a column.
        int len = horizontal ? w : h, lines = horizontal ? h : w, step = horizontal ? 1 : w, div = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            int base = horizontal ? l * w : l;
            int[] sum = new int[4];
            // Primes the window for position 0. Indices outside the line are clamped, so edge
            // pixels are repeated. Example with r=1: sum = src[0] + src[0] + src[1], and div = 3.
            for (int i = -r; i <= r; i++) {
                add(sum, src[base + step * Math.min(len - 1, Math.max(0, i))], 1);
            }
            for (int i = 0; i < len; i++) {
                // Writes the truncated average, then slides the window by adding the pixel at
                // i+r+1 and subtracting the one at i-r, both clamped. The sum then covers i+1-r to
                // i+1+r.
                dst[base + step * i] = (sum[0] / div) << 24 | (sum[1] / div) << 16 | (sum[2] / div) << 8 | sum[3] / div;
                add(sum, src[base + step * Math.min(len - 1, i + r + 1)], 1);
                add(sum, src[base + step * Math.max(0, i - r)], -1);
            }
        }
    }

    private static void add(int[] sum, int p, int sign) {
        // Alpha uses >>> so that its top bit is not sign-extended.
        sum[0] += sign * (p >>> 24);
        sum[1] += sign * (p >> 16 & 255);
        sum[2] += sign * (p >> 8 & 255);
        sum[3] += sign * (p & 255);
    }
}
