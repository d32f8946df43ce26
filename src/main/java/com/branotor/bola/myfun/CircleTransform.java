/*
 * Turns a bitmap into a circular one for Picasso. It cuts the largest centred square and paints it
 * as a shader-filled circle on a new ARGB_8888 bitmap whose corners stay transparent. The
 * intermediate and input bitmaps are then recycled.
 */
package com.branotor.bola.myfun;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation: crops the picture to a centred circle.
 */
public class CircleTransform implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Example: a 200×100 source gives size 100 and offsets of 50 and 0.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        new Canvas(circle).drawCircle(r, r, r, paint);
        // createBitmap can return source itself when the crop covers all of it, so square is
        // recycled only when it is a separate bitmap.
        if (square != source) {
            square.recycle();
        }
        // Picasso requires a transformation that returns a new bitmap to recycle its input.
        source.recycle();
        return circle;
    }

    @Override
    public String key() {
        return "circle";
    }
}
