// Stand-in for ExoPlayer 2's TrackSelector: only passed to the player factory.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
