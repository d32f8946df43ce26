// Stand-in for Android-Image-Cropper (not served): shows a bitmap with a crop window (drag to move, pinch to resize) and crops it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.io.InputStream;

public class CropImageView extends FrameLayout {
    private final ImageView iv;
    private final ScaleGestureDetector pinch;
    private final Paint p = new Paint();
    private Bitmap bmp;
    private final RectF crop = new RectF();
    private int ax = 1, ay = 1;
    private boolean fixed, zoom;
    private float lx, ly;

    public CropImageView(Context c) { this(c, null); }

    public CropImageView(Context c, AttributeSet a) {
        super(c, a);
        iv = new ImageView(c);
        iv.setScaleType(ImageView.ScaleType.MATRIX);
        addView(iv, new LayoutParams(-1, -1));
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // In the library, the crop window is resized by dragging its edges and corners. Here a
        // pinch scales it about its centre, held between 32 image pixels and the bitmap's size.
        pinch = new ScaleGestureDetector(c, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector g) {
                float f = Math.max(g.getScaleFactor(), Math.max(32 / crop.width(), 32 / crop.height()));
                f = Math.min(f, Math.min(bmp.getWidth() / crop.width(), bmp.getHeight() / crop.height()));
                float cx = crop.centerX(), cy = crop.centerY(), w = crop.width() * f / 2, h = crop.height() * f / 2;
                crop.set(cx - w, cy - h, cx + w, cy + h);
                move(0, 0);
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap b) { bmp = b; iv.setImageBitmap(b); reset(); }

    public void setImageUriAsync(final Uri uri) {
        final Handler h = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap b = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                // The image is decoded at full size and EXIF rotation is not applied, unlike the
                // library, which downsamples large images and rotates them upright. A failed
                // decode leaves a null bitmap and reports nothing.
                b = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            final Bitmap r = b;
            h.post(() -> setImageBitmap(r));
        }).start();
    }

    public void setAspectRatio(int x, int y) { ax = x; ay = y; fixed = true; reset(); }

    public void setFixedAspectRatio(boolean f) { fixed = f; reset(); }

    public void setAutoZoomEnabled(boolean z) { zoom = z; place(); }

    public Bitmap getCroppedImage() {
        if (bmp == null) return null;
        return Bitmap.createBitmap(bmp, Math.round(crop.left), Math.round(crop.top),
                Math.max(1, Math.min(Math.round(crop.width()), bmp.getWidth() - Math.round(crop.left))),
                Math.max(1, Math.min(Math.round(crop.height()), bmp.getHeight() - Math.round(crop.top))));
    }

    private void reset() {
        if (bmp == null) return;
        float w = bmp.getWidth(), h = bmp.getHeight();
        if (fixed) { if (w * ay > h * ax) w = h * ax / ay; else h = w * ay / ax; }
        crop.set((bmp.getWidth() - w) / 2, (bmp.getHeight() - h) / 2, (bmp.getWidth() + w) / 2, (bmp.getHeight() + h) / 2);
        place();
    }

    private void place() {
        if (bmp == null || getWidth() == 0) return;
        Matrix m = new Matrix();
        m.setRectToRect(zoom ? crop : new RectF(0, 0, bmp.getWidth(), bmp.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        iv.setImageMatrix(m);
        invalidate();
    }

    private void move(float dx, float dy) {
        crop.offset(Math.max(-crop.left, Math.min(dx, bmp.getWidth() - crop.right)),
                Math.max(-crop.top, Math.min(dy, bmp.getHeight() - crop.bottom)));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) { super.onSizeChanged(w, h, ow, oh); place(); }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bmp == null) return false;
        pinch.onTouchEvent(e);
        float s = iv.getImageMatrix().mapRadius(1);
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getPointerCount() == 1 && !pinch.isInProgress())
            move((e.getX() - lx) / s, (e.getY() - ly) / s);
        else if (e.getActionMasked() == MotionEvent.ACTION_UP) place();
        lx = e.getX();
        ly = e.getY();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas c) {
        super.dispatchDraw(c);
        if (bmp == null) return;
        RectF r = new RectF(crop);
        iv.getImageMatrix().mapRect(r);
        c.save();
        c.clipRect(r, Region.Op.DIFFERENCE);
        c.drawColor(0x88000000);
        c.restore();
        p.setColor(0xFFFFFFFF);
        c.drawRect(r, p);
    }
}
