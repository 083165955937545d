// Stand-in for ExoPlayer 2's DefaultExtractorsFactory: only passed along (nothing is extracted).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
