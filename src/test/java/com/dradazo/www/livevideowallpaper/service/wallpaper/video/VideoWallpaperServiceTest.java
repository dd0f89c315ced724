package com.dradazo.www.livevideowallpaper.service.wallpaper.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.dradazo.www.livevideowallpaper.engine.program.ObjTransform;
import com.dradazo.www.livevideowallpaper.model.base.MultiProcessSharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.wallpaper.store.ObjTransformPrefsStore;
import engine.scale.BackgroundMode;

@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperServiceTest {
    private static final String AUTHORITY = "com.dradazo.www.livevideowallpaper.provider.multiprocesssharepreference";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MultiProcessSharedPreference.class, AUTHORITY);
    }

    @Test
    public void storeWritesThroughTheProviderAndNullTransformRemovesIt() {
        ObjTransformPrefsStore store = new ObjTransformPrefsStore(app);
        ObjTransform t = new ObjTransform();
        t.setTranslation(3f, -4f);
        t.setScale(2f, 0.5f);
        t.setPivot(10f, 20f);
        store.saveObjTransform(t);
        store.saveBackgroundType(BackgroundMode.BLUE_VIDEO);

        // The values land in the provider's own file, read back through the same client.
        assertEquals("blur", app.getSharedPreferences("videoLiveWallpaperParam", 0).getString("background_type", null));
        assertEquals(t, store.gson.getValue().fromJson(store.prefs.getString("obj_transform", null), ObjTransform.class));

        store.saveObjTransform(null);
        assertFalse(store.prefs.contains("obj_transform"));
        assertTrue(store.prefs.contains("background_type"));
    }
}
