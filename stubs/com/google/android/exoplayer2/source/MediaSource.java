// Stand-in for ExoPlayer 2's MediaSource: the media a player is prepared with.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
