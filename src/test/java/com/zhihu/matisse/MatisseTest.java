package com.zhihu.matisse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;

/** The Matisse stand-in: forResult opens the system content picker and hands its pick back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatisseTest {

    /** Starts the stand-in's picker from an activity as PreviewActivity does; returns it. */
    private static MatisseActivity startPicker() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Matisse.from(caller).choose(MimeType.ofImage()).maxSelectable(1)
                .imageEngine(new GlideEngine()).forResult(1000);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);
        assertEquals(MatisseActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(MatisseActivity.class, started.intent).setup().get();
    }

    @Test
    public void forResultOpensTheSystemContentPickerForTheMimeTypes() {
        Intent system = shadowOf(startPicker()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, system.getAction());
        assertEquals("image/*", system.getType());
        assertArrayEquals(new String[] {"image/*"}, system.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
    }

    @Test
    public void pickedUriComesBackAsTheSelectionList() {
        MatisseActivity picker = startPicker();
        ShadowActivity shadow = shadowOf(picker);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(uri));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<Uri> selection = shadow.getResultIntent().getParcelableArrayListExtra("extra_result_selection");
        assertEquals(Collections.singletonList(uri), selection);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void cancelledPickReturnsCanceled() {
        MatisseActivity picker = startPicker();
        ShadowActivity shadow = shadowOf(picker);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertTrue(picker.isFinishing());
    }
}
