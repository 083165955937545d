// Stand-in for Matisse GlideEngine: names Glide as the picker's thumbnail loader (the stand-in picker shows no thumbnails).
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
