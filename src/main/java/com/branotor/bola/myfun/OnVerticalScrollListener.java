package com.branotor.bola.myfun;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Paging listener, on user scrolls only: onScrolledToBottom when the list cannot scroll further towards
 * its end (the top of the screen for a reversed layout), onScrolledToBottomREAL at the bottom of the
 * screen, onScrolledUp when scrolling up.
 */
public abstract class OnVerticalScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy == 0) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        boolean reversed = lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getReverseLayout();
        if (!recyclerView.canScrollVertically(reversed ? -1 : 1)) {
            onScrolledToBottom();
        }
        if (!recyclerView.canScrollVertically(1)) {
            onScrolledToBottomREAL();
        }
        if (dy < 0) {
            onScrolledUp();
        }
    }

    public abstract void onScrolledToBottom();

    public void onScrolledToBottomREAL() {
    }

    public void onScrolledUp() {
    }
}
