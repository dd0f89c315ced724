// A small stand-in for Matisse (com.zhihu.matisse), written for this app from its caller
// (PreviewActivity.pickMedia): the picker hands on to the system's content picker.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

/**
 * Collects the pick's options and starts the picker. The system content picker has its own grid,
 * preview and toolbar, so the options of Matisse's own screens are taken and left unused; one
 * item is picked (the app asks for maxSelectable 1).
 */
public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int themeId;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    /** The picker activity's theme (it shows nothing of its own). */
    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /**
     * Ignored: no camera entry is offered, unlike Matisse.
     */
    public SelectionCreator capture(boolean enable) {
        return this;
    }

    /**
     * Ignored: the picker returns one item whatever the limit, unlike Matisse.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    public SelectionCreator showPreview(boolean showPreview) {
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        return this;
    }

    /**
     * Ignored: no image loading is set up from this engine.
     */
    public SelectionCreator imageEngine(GlideEngine imageEngine) {
        return this;
    }

    /** Starts the picker; its result comes back to the activity under requestCode. */
    public void forResult(int requestCode) {
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType mimeType : mimeTypes) {
            types[i++] = mimeType.mimeType;
        }
        Intent intent = new Intent(matisse.activity, MatisseActivity.class)
                .putExtra(MatisseActivity.EXTRA_MIME_TYPES, types)
                .putExtra(MatisseActivity.EXTRA_THEME, themeId);
        matisse.activity.startActivityForResult(intent, requestCode);
    }
}
