// Stand-in for ExoPlayer 2's TrackSelection: only its factory type is used.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
