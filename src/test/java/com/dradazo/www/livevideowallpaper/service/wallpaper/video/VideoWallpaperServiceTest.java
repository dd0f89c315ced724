/*
 * Robolectric tests that drive VideoWallpaperService's static entry points and its engine end to
 * end: saving settings and opening the live wallpaper picker, playing the saved video with its
 * volume, scale and background, reloading a running engine, pausing on visibility, and the failure
 * and fallback paths. setUp registers the preferences provider and the test video with
 * ShadowMediaPlayer, and captures each MediaPlayer as it is created, so assertions always read the
 * latest player. Each test saves settings first, then starts an engine with startEngine, and calls
 * settle after every change so that work queued on the main looper and the GL thread has run
 * before checking. tearDown destroys whatever engine is left in the engine field.
 */
package com.dradazo.www.livevideowallpaper.service.wallpaper.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import com.dradazo.www.livevideowallpaper.R;
import com.dradazo.www.livevideowallpaper.engine.program.ObjTransform;
import com.dradazo.www.livevideowallpaper.model.base.MultiProcessSharedPreference;
import com.dradazo.www.livevideowallpaper.service.wallpaper.video.VideoWallpaperService.VideoWallpaperEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import app.video.render.GlRenderer;
import app.video.render.VideoRenderEngine;
import app.wallpaper.store.ObjTransformPrefsStore;
import engine.scale.BackgroundMode;
import engine.scale.ScaleMode;

@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperServiceTest {
    /**
     * Authority under which setUp registers the MultiProcessSharedPreference provider.
     */
    private static final String AUTHORITY = "com.dradazo.www.livevideowallpaper.provider.multiprocesssharepreference";
    private final Uri video = Uri.parse("content://videos/1");
    private Application app;
    /** The preview screen calls from its activity. */
    private Activity caller;
    /**
     * Set by the create listener in setUp, so after a reload this and shadowPlayer point to the
     * newest MediaPlayer, not the first.
     */
    private MediaPlayer mediaPlayer;
    private ShadowMediaPlayer shadowPlayer;
    private VideoWallpaperEngine engine;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        Robolectric.setupContentProvider(MultiProcessSharedPreference.class, AUTHORITY);
        // MediaInfo(5000, 0) gives the video a 5000 ms duration and no preparation delay; a Uri
        // the shadow is not told about cannot be played, which is why other tests register theirs
        // too.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, video), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            mediaPlayer = player;
            shadowPlayer = shadow;
        });
    }

    @After
    public void tearDown() {
        // Null when a test never started an engine or already destroyed it itself.
        if (engine != null) {
            engine.onDestroy();
        }
    }

    private VideoRenderEngine startEngine() throws Exception {
        // The engine comes from a real service set up by Robolectric and is created with its own
        // surface holder, as the system would do.
        engine = (VideoWallpaperEngine) Robolectric.setupService(VideoWallpaperService.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        shadowOf(Looper.getMainLooper()).idle();
        return settle();
    }

    /** Runs what the main thread and the GL thread still hold. */
    private VideoRenderEngine settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        VideoRenderEngine renderEngine = (VideoRenderEngine) engine.renderEngine;
        renderEngine.renderer.runOnRenderThread(() -> { });
        return renderEngine;
    }

    /**
     * getDeclaredField only sees fields declared on GlRenderer itself, so a renamed or moved field
     * fails here with NoSuchFieldException.
     */
    private static Object field(GlRenderer renderer, String name) throws Exception {
        Field f = GlRenderer.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(renderer);
    }

    @Test
    public void setLiveWallpaperOpensPickerAndNewEnginePlaysWithTheSettings() throws Exception {
        // Each property gets a distinct value, so the equality check on the engine's transform
        // fails if any one of them is lost.
        ObjTransform t = new ObjTransform();
        t.setTranslation(3f, -4f);
        t.setScale(2f, 0.5f);
        t.setPivot(10f, 20f);
        VideoWallpaperService.setLiveWallpaper(caller, video, 0.3f, ScaleMode.MATRIX, t, BackgroundMode.COLOR, 0xff112233, null);

        // Robolectric records started activities on the application's shadow, whichever context
        // started them.
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(app, VideoWallpaperService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // The engine is created only after the settings were saved, so everything it plays comes
        // from storage.
        VideoRenderEngine renderEngine = startEngine();
        assertEquals(DataSource.toDataSource(app, video), shadowPlayer.getDataSource());
        assertTrue(renderEngine.player.isPlaying());
        assertTrue(mediaPlayer.isLooping());
        // The shadow records the volume given to setVolume; 0.3 passed in above must arrive
        // unchanged.
        assertEquals(0.3f, shadowPlayer.getLeftVolume(), 1e-6f);
        assertEquals(ScaleMode.MATRIX, field(renderEngine.renderer, "scaleMode"));
        assertEquals(t, renderEngine.transform);
        assertEquals(BackgroundMode.COLOR, field(renderEngine.renderer, "backgroundMode"));
        assertEquals(0xff112233, field(renderEngine.renderer, "backgroundColor"));

        // No transform saved: the key is removed, and the engine falls back to identity.
        VideoWallpaperService.applyWallpaperAndNotify(caller, video, 0.3f, ScaleMode.MATRIX, null, BackgroundMode.COLOR, 0, null);
        settle();
        assertEquals(new ObjTransform(), renderEngine.transform);
        // A fresh store reads the same provider, so this shows the key is gone from storage, not
        // just from the engine.
        assertNull(new ObjTransformPrefsStore(app).prefs.getString("obj_transform", null));
    }

    @Test
    public void broadcastReloadsRunningEngineWithEachBackground() throws Exception {
        VideoWallpaperService.setLiveWallpaper(caller, video, 1f, ScaleMode.CENTER_CROP, null, BackgroundMode.COLOR, 0xff0000ff, null);
        VideoRenderEngine renderEngine = startEngine();
        Uri other = Uri.parse("content://videos/2");
        // The second video needs its own media info before the reload prepares it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, other), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Uri image = Uri.parse("content://images/1");
        // After each apply and settle the renderer must hold that mode, so each background path is
        // reloaded once.
        for (BackgroundMode mode : new BackgroundMode[]{BackgroundMode.BLUE_VIDEO, BackgroundMode.IMAGE, BackgroundMode.NONE}) {
            VideoWallpaperService.applyWallpaperAndNotify(caller, other, 0.5f, ScaleMode.FIT_XY, null, mode, 0, image);
            settle();
            assertEquals(mode, field(renderEngine.renderer, "backgroundMode"));
        }
        // The image Uri passed on each apply is still held by the renderer after the last mode,
        // NONE.
        assertEquals(image, field(renderEngine.renderer, "backgroundImage"));
        assertEquals(ScaleMode.FIT_XY, field(renderEngine.renderer, "scaleMode"));
        // shadowPlayer now belongs to the player created for the reload, and it plays the second
        // video.
        assertEquals(DataSource.toDataSource(app, other), shadowPlayer.getDataSource());
        assertEquals(0.5f, shadowPlayer.getLeftVolume(), 1e-6f);
        assertTrue(renderEngine.player.isPlaying());
    }

    @Test
    public void visibilityPausesAndResumesPlayback() throws Exception {
        VideoWallpaperService.setLiveWallpaper(caller, video, 1f, ScaleMode.FIT_XY, null, BackgroundMode.NONE, 0, null);
        VideoRenderEngine renderEngine = startEngine();
        engine.onVisibilityChanged(false);
        assertFalse(renderEngine.player.isPlaying());
        engine.onVisibilityChanged(true);
        assertTrue(renderEngine.player.isPlaying());
    }

    @Test
    public void missingUriAndUnknownBackgroundTakeTheirPaths() throws Exception {
        VideoWallpaperService.setLiveWallpaper(caller, null, 1f, ScaleMode.FIT_XY, null, BackgroundMode.NONE, 0, null);
        // With no Uri nothing is started and only the failure toast shows.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.set_wallpaper_failure), ShadowToast.getTextOfLatestToast());
        // Clears the toast so the next check can only pass on a new one.
        ShadowToast.reset();

        // Nothing saved: the engine hands Uri.EMPTY on, and the player's error shows the failure.
        startEngine();
        assertEquals(app.getString(R.string.set_wallpaper_failure), ShadowToast.getTextOfLatestToast());
        // Destroyed here and the field cleared, so tearDown does not destroy it a second time.
        engine.onDestroy();
        engine = null;

        ObjTransformPrefsStore store = new ObjTransformPrefsStore(app);
        store.saveUri(video);
        store.saveScaleMode(ScaleMode.FIT_X_TOP);
        // Written straight to the preferences, bypassing the store's typed setter, to give a value
        // no BackgroundMode matches.
        store.prefs.edit().putString("background_type", "stripes").apply();
        VideoWallpaperEngine broken = (VideoWallpaperEngine) Robolectric.setupService(VideoWallpaperService.class).onCreateEngine();
        // onCreate throws on the unknown value, yet the checks below show the renderer was already
        // given the scale mode and a NONE background.
        assertThrows(UnsupportedOperationException.class, () -> broken.onCreate(broken.getSurfaceHolder()));
        GlRenderer renderer = ((VideoRenderEngine) broken.renderEngine).renderer;
        renderer.runOnRenderThread(() -> { });
        assertEquals(ScaleMode.FIT_X_TOP, field(renderer, "scaleMode"));
        assertEquals(BackgroundMode.NONE, field(renderer, "backgroundMode"));
        // This engine is never stored in the engine field, so its view is detached here instead of
        // in tearDown.
        broken.glContainer.detachView();
    }

    @Test
    public void pickerFallsBackToChooserThenToast() {
        // With this set, starting an activity that no installed activity resolves throws
        // ActivityNotFoundException instead of being recorded.
        shadowOf(app).checkActivities(true);
        VideoWallpaperService.setLiveWallpaper(caller, video, 1f, ScaleMode.FIT_XY, null, BackgroundMode.NONE, 0, null);
        // Neither the picker nor the chooser resolves, so the call ends with this toast.
        assertEquals(app.getString(R.string.your_phone_not_support_live_wallpaper_setting), ShadowToast.getTextOfLatestToast());

        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "Chooser";
        // Registering only the chooser makes the first intent still fail and the second one
        // succeed.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), chooser);
        VideoWallpaperService.setLiveWallpaper(caller, video, 1f, ScaleMode.FIT_XY, null, BackgroundMode.NONE, 0, null);
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
    }
}
