// A small stand-in for Matisse (com.zhihu.matisse), written for this app from its caller
// (PreviewActivity.pickMedia): the picker hands on to the system's content picker.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/** The kinds of media the picker offers, as the system content picker reads them. */
public enum MimeType {
    /**
     * One wildcard per kind, unlike Matisse, which lists single formats.
     */
    IMAGE("image/*"),
    VIDEO("video/*");

    final String mimeType;

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(IMAGE);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(VIDEO);
    }

    @Override
    public String toString() {
        return mimeType;
    }
}
