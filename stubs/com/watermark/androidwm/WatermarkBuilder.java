// Stand-in for AndroidWM (not served): draws a text watermark, once or tiled, on a copy of the bitmap.
package com.watermark.androidwm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class WatermarkBuilder {
    private final Bitmap src;
    private String text = "";
    private boolean tile;

    private WatermarkBuilder(Bitmap src) { this.src = src; }

    public static WatermarkBuilder create(Context c, Bitmap src) { return new WatermarkBuilder(src); }

    public WatermarkBuilder loadWatermarkText(String t) { text = t; return this; }

    public WatermarkBuilder setTileMode(boolean t) { tile = t; return this; }

    public Watermark getWatermark() {
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas c = new Canvas(out);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Colour, size, shadow and position are fixed in this stub; the library takes them from a
        // WatermarkText and its position settings.
        p.setColor(0x66FFFFFF);
        p.setShadowLayer(2, 1, 1, 0x66000000);
        p.setTextSize(Math.max(12, out.getWidth() / 20f));
        float w = p.measureText(text) + p.getTextSize(), h = p.getTextSize() * 3;
        if (!tile) c.drawText(text, out.getWidth() - w, out.getHeight() - p.getTextSize(), p);
        else for (int row = 0; row * h < out.getHeight(); row++)
            for (float x = row % 2 * w / 2 - w / 2; x < out.getWidth(); x += w) c.drawText(text, x, row * h + p.getTextSize(), p);
        return new Watermark(out);
    }
}
