/*
 * Subclasses implement onScrolledToBottom. onScrollChange calls it when a NestedScrollView moves
 * downward and can no longer scroll down.
 */
package com.branotor.bola.myfun;

import android.support.v4.widget.NestedScrollView;

/**
 * Calls onScrolledToBottom when the NestedScrollView cannot scroll down any further.
 */
public abstract class OnVerticalNestedScrollListener implements NestedScrollView.OnScrollChangeListener {
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // scrollY must have grown, so upward scrolls never trigger the call, even at the bottom.
        if (scrollY > oldScrollY && !v.canScrollVertically(1)) {
            onScrolledToBottom();
        }
    }

    public abstract void onScrolledToBottom();
}
