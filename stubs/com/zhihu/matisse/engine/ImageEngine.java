// A small stand-in for Matisse (com.zhihu.matisse), written for this app from its caller
// (PreviewActivity.pickMedia): the picker hands on to the system's content picker.
package com.zhihu.matisse.engine;

/** Loads thumbnails in Matisse's own grid; the system content picker draws its own. */
public interface ImageEngine {
}
