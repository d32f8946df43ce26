// Stand-in for SwipyRefreshLayout (not served): an overscroll past the chosen edge calls the refresh listener.
package com.omadahealth.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipyRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private SwipyRefreshLayoutDirection direction = SwipyRefreshLayoutDirection.TOP;
    private boolean refreshing;
    private float downY;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        listener = l;
    }

    public void setDirection(SwipyRefreshLayoutDirection d) {
        direction = d;
    }

    public void setRefreshing(boolean r) {
        refreshing = r;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && getChildCount() > 0) {
            float dy = e.getY() - downY, pull = 64 * getResources().getDisplayMetrics().density;
            View c = getChildAt(0);
            boolean bottom = direction == SwipyRefreshLayoutDirection.BOTTOM;
            if (bottom ? dy < -pull && !c.canScrollVertically(1) : dy > pull && !c.canScrollVertically(-1)) {
                // Only the flag is set here and nothing is drawn, whereas the library shows a
                // progress spinner until setRefreshing(false) is called.
                refreshing = true;
                if (listener != null) listener.onRefresh(direction);
            }
        }
        return super.dispatchTouchEvent(e);
    }

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }
}
