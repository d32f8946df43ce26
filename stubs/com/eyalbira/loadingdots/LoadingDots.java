// Stand-in for LoadingDots (not served): three dots that jump in turn while shown.
package com.eyalbira.loadingdots;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class LoadingDots extends LinearLayout {
    private ValueAnimator anim;

    public LoadingDots(Context c) { this(c, null); }

    public LoadingDots(Context c, AttributeSet a) {
        super(c, a);
        setGravity(Gravity.CENTER);
        float d = getResources().getDisplayMetrics().density;
        // This stub always draws three grey 8dp dots and ignores XML attributes, while the library
        // takes dot count, colour, size and jump height from them.
        for (int i = 0; i < 3; i++) {
            GradientDrawable g = new GradientDrawable();
            g.setShape(GradientDrawable.OVAL);
            g.setColor(0xFF888888);
            View v = new View(c);
            v.setBackground(g);
            LayoutParams lp = new LayoutParams((int) (8 * d), (int) (8 * d));
            lp.setMargins((int) (3 * d), (int) (6 * d), (int) (3 * d), 0);
            addView(v, lp);
        }
        anim = ValueAnimator.ofFloat(0, 4);
        anim.setDuration(1200);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.addUpdateListener(x -> {
            float t = (float) x.getAnimatedValue();
            for (int i = 0; i < 3; i++) {
                float f = t - i;
                getChildAt(i).setTranslationY(f > 0 && f < 1 ? (float) (-Math.sin(f * Math.PI) * 6 * d) : 0);
            }
        });
    }

    private void update() {
        if (anim == null) return;
        if (isShown() && isAttachedToWindow()) { if (!anim.isStarted()) anim.start(); } else anim.cancel();
    }

    @Override
    protected void onAttachedToWindow() { super.onAttachedToWindow(); update(); }

    @Override
    protected void onDetachedFromWindow() { super.onDetachedFromWindow(); anim.cancel(); }

    @Override
    protected void onVisibilityChanged(View v, int visibility) { super.onVisibilityChanged(v, visibility); update(); }
}
