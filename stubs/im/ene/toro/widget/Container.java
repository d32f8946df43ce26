// Stand-in for the Toro video-list API (not served): plays the visible ToroPlayer holders of a Container.
package im.ene.toro.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Container extends RecyclerView {
    private final SparseArray<PlaybackInfo> infos = new SparseArray<>();

    public Container(Context context) {
        super(context);
    }

    public Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        ViewHolder h = getChildViewHolder(child);
        if (h instanceof ToroPlayer) {
            ToroPlayer p = (ToroPlayer) h;
            PlaybackInfo info = infos.get(p.getPlayerOrder());
            p.initialize(this, info != null ? info : new PlaybackInfo());
        }
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder h = getChildViewHolder(child);
        if (h instanceof ToroPlayer) {
            ToroPlayer p = (ToroPlayer) h;
            p.pause();
            infos.put(p.getPlayerOrder(), p.getCurrentPlaybackInfo());
            p.release();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) dispatchPlay();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getScrollState() == SCROLL_STATE_IDLE) dispatchPlay();
    }

    private void dispatchPlay() {
        List<ToroPlayer> players = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder h = getChildViewHolder(getChildAt(i));
            if (h instanceof ToroPlayer) players.add((ToroPlayer) h);
        }
        Collections.sort(players, (a, b) -> Integer.compare(a.getPlayerOrder(), b.getPlayerOrder()));
        // Chooses only the lowest-order player that wants to play and pauses all the others. The
        // library lets a PlayerSelector make this choice, and that order is its default.
        ToroPlayer first = null;
        for (ToroPlayer p : players) {
            if (first == null && p.wantsToPlay()) first = p;
            else p.pause();
        }
        if (first != null && !first.isPlaying()) first.play();
    }
}
