// Stand-in for ExoPlayer 2's Timeline: only named by the player listener.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
