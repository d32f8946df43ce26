// Stand-in for ZoomageView (only AndroidX builds served): an image view zoomed by pinching.
package com.jsibbold.zoomage;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ZoomageView extends AppCompatImageView {
    private final ScaleGestureDetector detector;

    public ZoomageView(Context c) { this(c, null); }

    public ZoomageView(Context c, AttributeSet a) {
        super(c, a);
        detector = new ScaleGestureDetector(c, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector g) {
                // The whole view is scaled, clamped to 1x–8x, and never panned, whereas the
                // library transforms the image inside the view and lets it be dragged.
                float s = Math.max(1f, Math.min(8f, getScaleX() * g.getScaleFactor()));
                setPivotX(g.getFocusX());
                setPivotY(g.getFocusY());
                setScaleX(s);
                setScaleY(s);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        detector.onTouchEvent(e);
        return true;
    }
}
