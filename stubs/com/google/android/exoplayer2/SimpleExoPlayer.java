// Stand-in for the ExoPlayer r2 API (not served): keeps player state only; no decoding.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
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
    private long position, since, duration = TIME_UNSET;
    private final Runnable end = () -> {
        position = duration;
        change(playWhenReady, STATE_ENDED);
    };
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
        duration = TIME_UNSET;
        change(playWhenReady, STATE_BUFFERING);
        // Unlike ExoPlayer, nothing is decoded or played: the stub reads the playlist once and
        // adds up its #EXTINF segment lengths to get the duration. It then reports STATE_READY
        // even when the read failed and the duration stays unset.
        new Thread(() -> {
            long d = 0;
            try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(mediaSource.uri.toString()).openStream(), "UTF-8"))) {
                for (String l; (l = in.readLine()) != null; )
                    if (l.startsWith("#EXTINF:")) d += (long) (Double.parseDouble(l.substring(8).split(",")[0]) * 1000);
            } catch (Exception e) {
                d = TIME_UNSET;
            }
            long known = d;
            handler.post(() -> {
                if (source != mediaSource) return;
                duration = known;
                change(playWhenReady, STATE_READY);
            });
        }).start();
    }

    public void setPlayWhenReady(boolean play) {
        change(play, state);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, duration == TIME_UNSET ? positionMs : Math.min(positionMs, duration));
        since = SystemClock.elapsedRealtime();
        change(playWhenReady, state == STATE_ENDED ? STATE_READY : state);
        schedule();
        handler.post(() -> {
            for (EventListener l : new ArrayList<>(listeners)) l.onPositionDiscontinuity();
        });
    }

    public long getCurrentPosition() {
        // The position is worked out from wall-clock time since the last state change, not from
        // rendered media as in ExoPlayer.
        long p = playWhenReady && state == STATE_READY ? position + SystemClock.elapsedRealtime() - since : position;
        return duration == TIME_UNSET ? p : Math.min(p, duration);
    }

    public long getDuration() {
        return duration;
    }

    public void setVolume(float audioVolume) {
        // The volume is only stored here, because this stub outputs no audio.
        volume = audioVolume;
    }

    public float getVolume() {
        return volume;
    }

    public void release() {
        source = null;
        handler.removeCallbacks(end);
        listeners.clear();
    }

    private void change(final boolean play, final int newState) {
        position = getCurrentPosition();
        since = SystemClock.elapsedRealtime();
        if (play == playWhenReady && newState == state) return;
        playWhenReady = play;
        state = newState;
        schedule();
        handler.post(() -> {
            for (EventListener l : new ArrayList<>(listeners)) l.onPlayerStateChanged(play, newState);
        });
    }

    private void schedule() {
        handler.removeCallbacks(end);
        if (playWhenReady && state == STATE_READY && duration != TIME_UNSET) handler.postDelayed(end, duration - position);
    }
}
