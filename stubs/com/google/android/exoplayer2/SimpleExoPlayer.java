// Stand-in for the ExoPlayer r2 API (not served): keeps player state only; no decoding.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer {
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private final Timeline timeline = new Timeline();
    private HlsMediaSource source;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long position, since;
    private float volume = 1;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public Timeline getCurrentTimeline() {
        return timeline;
    }

    public void prepare(final HlsMediaSource mediaSource) {
        source = mediaSource;
        position = 0;
        change(playWhenReady, STATE_BUFFERING);
        handler.post(() -> {
            if (source == mediaSource) change(playWhenReady, STATE_READY);
        });
    }

    public void setPlayWhenReady(boolean play) {
        change(play, state);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, positionMs);
        since = SystemClock.elapsedRealtime();
        handler.post(() -> {
            for (EventListener l : new ArrayList<>(listeners)) l.onPositionDiscontinuity();
        });
    }

    public long getCurrentPosition() {
        return playWhenReady && state == STATE_READY ? position + SystemClock.elapsedRealtime() - since : position;
    }

    public long getDuration() {
        return TIME_UNSET;
    }

    public void setVolume(float audioVolume) {
        volume = audioVolume;
    }

    public float getVolume() {
        return volume;
    }

    private void change(final boolean play, final int newState) {
        position = getCurrentPosition();
        since = SystemClock.elapsedRealtime();
        if (play == playWhenReady && newState == state) return;
        playWhenReady = play;
        state = newState;
        handler.post(() -> {
            for (EventListener l : new ArrayList<>(listeners)) l.onPlayerStateChanged(play, newState);
        });
    }
}
