// Stand-in for ExoPlayer 2's DefaultBandwidthMeter: only passed along.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {
}
