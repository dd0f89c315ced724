// A small stand-in for Matisse (com.zhihu.matisse), written for this app from its caller
// (PreviewActivity.pickMedia): the picker hands on to the system's content picker.
package com.zhihu.matisse.engine.impl;

/** Only handed in: the system content picker loads its own thumbnails. */
public class GlideEngine {
}
