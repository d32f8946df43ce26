// Stand-in for AndroidWM (not served): the watermarked result image.
package com.watermark.androidwm;

import android.graphics.Bitmap;

public class Watermark {
    private final Bitmap out;

    Watermark(Bitmap out) { this.out = out; }

    public Bitmap getOutputImage() { return out; }
}
