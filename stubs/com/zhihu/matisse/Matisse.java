// A small stand-in for Matisse (com.zhihu.matisse), written for this app from its caller
// (PreviewActivity.pickMedia): the picker hands on to the system's content picker.
package com.zhihu.matisse;

import android.app.Activity;

import java.util.Set;

/**
 * Entry point: {@code Matisse.from(activity).choose(MimeType.ofImage())...forResult(requestCode)}.
 * The picked Uris come back to the activity's onActivityResult as the ArrayList&lt;Uri&gt; extra
 * "extra_result_selection".
 */
public final class Matisse {
    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }
}
