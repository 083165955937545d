// Stand-in for ExoPlayer 2's ExtractorsFactory: only passed along (nothing is extracted).
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
