// Stand-in for the ExoPlayer r2 API (not served): keeps player state only; no decoding.
package com.google.android.exoplayer2;

public class Timeline {
}
