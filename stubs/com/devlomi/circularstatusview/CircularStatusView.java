// Stand-in for CircularStatusView (not served): a ring split into coloured portions, one per status.
package com.devlomi.circularstatusview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import java.util.Arrays;

public class CircularStatusView extends View {
    private static final int COLOR = 0xFF25D366;
    private int[] colors = new int[0];
    private final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularStatusView(Context c) { this(c, null); }

    public CircularStatusView(Context c, AttributeSet a) {
        super(c, a);
        p.setStyle(Paint.Style.STROKE);
        // The stroke is fixed at 3dp here, and the attribute set goes only to View, whereas the
        // library reads portion count, colour, width and spacing from XML attributes.
        p.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setPortionsCount(int n) {
        int old = colors.length;
        colors = Arrays.copyOf(colors, n);
        if (n > old) Arrays.fill(colors, old, n, COLOR);
        invalidate();
    }

    public void setPortionColorForIndex(int i, int color) { colors[i] = color; invalidate(); }

    @Override
    protected void onDraw(Canvas c) {
        int n = colors.length;
        if (n == 0) return;
        float w = p.getStrokeWidth() / 2, gap = n > 1 ? 8 : 0, sweep = 360f / n;
        RectF r = new RectF(w, w, getWidth() - w, getHeight() - w);
        for (int i = 0; i < n; i++) {
            p.setColor(colors[i]);
            c.drawArc(r, -90 + i * sweep + gap / 2, sweep - gap, false, p);
        }
    }
}
