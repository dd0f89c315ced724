/*
 * Drives PreviewActivity the way a user would: control-bar items toggle panels tagged "1" to "3",
 * and bottom-navigation items set the view model's scale mode or background together with the
 * control-bar icon. Dialogs are found by fragment tag and their buttons pressed. Media picks are
 * followed through MatisseActivity and the system document picker. A create listener keeps the
 * shadow of the latest MediaPlayer. The default uncaught exception handler is saved once and put
 * back after each test, because the app's start replaces it. ShadowLiveWallpaper sets which live
 * wallpaper WallpaperManager reports.
 */
package com.dradazo.www.livevideowallpaper.activity.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.ui.preview.RatioSubNavigationFragment;
import app.video.render.BaseRenderEngine;
import app.ui.preview.SubNavigationFragment;
import app.ui.preview.VolumeControlFragment;
import app.wallpaper.store.ObjTransformPrefsStore;

import com.dradazo.www.livevideowallpaper.R;
import com.dradazo.www.livevideowallpaper.service.wallpaper.video.VideoWallpaperService;
import com.dradazo.www.livevideowallpaper.ui.widget.ControlBarMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zhihu.matisse.ui.MatisseActivity;

import engine.scale.BackgroundMode;
import engine.scale.ScaleMode;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;


/** The preview screen, driven through its own control bar, panels, dialogs and toolbar. */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    private static final Uri VIDEO = Uri.parse("file:///sdcard/Movies/clip.mp4");
    private static Thread.UncaughtExceptionHandler handler;
    private ActivityController<PreviewActivity> controller;
    /**
     * Shadow of the most recently created player; a new pick or a new open replaces it.
     */
    private ShadowMediaPlayer player;

    @BeforeClass
    public static void keepHandler() {
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void putBackHandler() {
        // Removes the listener so later tests do not write into this instance's field.
        ShadowMediaPlayer.setCreateListener(null);
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    /**
     * With playable false no media info is registered, so loading fails; the tests expect the "not
     * support decode video" dialog then.
     */
    private PreviewActivity open(Uri video, boolean playable) {
        if (playable) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), video),
                    new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        // setup() brings the activity, with the video as its intent data, to the resumed state.
        controller = Robolectric.buildActivity(PreviewActivity.class, new Intent(Intent.ACTION_VIEW, video)).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the control bar's item (1 volume, 2 ratio, 3 background). */
    private static void tap(PreviewActivity activity, int id) {
        ((ControlBarMenuView) activity.findViewById(R.id.previewNavigation)).getChildAt(id - 1).performClick();
        // Control-bar items are the bar's children in order, hence the child index id - 1.
        idle();
    }

    private static int icon(PreviewActivity activity, int id) {
        // The icon comes from the bar's menu item, which the activity updates when a setting
        // changes.
        return ((ControlBarMenuView) activity.findViewById(R.id.previewNavigation)).getMenu().findById(id).getIconRes();
    }

    private static Fragment tagged(Activity activity, String tag) {
        return ((PreviewActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void choose(PreviewActivity activity, int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.subNavigation)).setSelectedItemId(itemId);
        idle();
    }

    private static void press(PreviewActivity activity, String dialogTag, int button) {
        ((AlertDialog) ((DialogFragment) tagged(activity, dialogTag)).getDialog()).getButton(button).performClick();
        idle();
    }

    /** Follows the media pick the screen started: the picker, the system's picker for mime, its answer. */
    private static void pick(PreviewActivity activity, String mime, Uri picked) {
        // The screen started the picker for a result. The picker is built from that intent and
        // must in turn start ACTION_OPEN_DOCUMENT for the given mime type. A null pick comes back
        // as RESULT_CANCELED, otherwise as RESULT_OK with the URI. The picker has to finish, and
        // its result is handed back to the preview screen.
        Intent toPicker = shadowOf(activity).getNextStartedActivityForResult().intent;
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, toPicker).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, system.getAction());
        assertEquals(mime, system.getType());
        shadowOf(picker).receiveResult(system, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picked == null ? null : new Intent().setData(picked));
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void panelsOpenAndCloseFromTheControlBarAndComeBackAfterRecreation() {
        PreviewActivity activity = open(VIDEO, true);
        // STARTED shows that the video loaded and began playing on open.
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        tap(activity, 1);
        // Opening one panel closes any other, and tapping the open panel's item again closes it.
        assertTrue(tagged(activity, "1") instanceof VolumeControlFragment);
        tap(activity, 2);
        assertNull(tagged(activity, "1"));
        assertTrue(tagged(activity, "2") instanceof RatioSubNavigationFragment);
        tap(activity, 2);
        assertNull(tagged(activity, "2"));
        tap(activity, 3);
        assertTrue(tagged(activity, "3") instanceof SubNavigationFragment);

        // After recreation the background panel is restored under its tag, and the control bar
        // still closes it.
        controller.recreate();
        idle();
        activity = controller.get();
        assertTrue(tagged(activity, "3") instanceof SubNavigationFragment);
        tap(activity, 3);
        assertNull(tagged(activity, "3"));
    }

    @Test
    public void volumePanelSetsThePlayersVolumeAndTheIcon() {
        PreviewActivity activity = open(VIDEO, true);
        // Playback starts muted, and the icon shows the off state.
        assertEquals(0f, player.getLeftVolume(), 0f);
        assertEquals(R.drawable.ic_volume_off_black_24dp, icon(activity, 1));
        tap(activity, 1);
        SeekBar seekBar = activity.findViewById(R.id.volumeControlSeekBar);
        seekBar.setProgress(50);
        // setProgress from code does not end a drag, so the stop-tracking callback is called
        // directly, as a finger lifting would.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle();
        // Progress 50 becomes a volume of 0.5.
        assertEquals(0.5f, player.getLeftVolume(), 1e-6f);
        assertEquals(R.drawable.ic_volume_up_black_24dp, icon(activity, 1));
        seekBar.setProgress(0);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle();
        assertEquals(0f, player.getLeftVolume(), 0f);
        assertEquals(R.drawable.ic_volume_off_black_24dp, icon(activity, 1));
    }

    @Test
    public void ratioItemsSetTheScaleModeAndIconFreeShowsTheGuideOnceAndKeepsItsTransform() {
        PreviewActivity activity = open(VIDEO, true);
        VideoRenderView2 view = activity.findViewById(R.id.previewView);
        tap(activity, 2);
        choose(activity, R.id.previewRatioControlFitXY);
        assertEquals(ScaleMode.FIT_XY, activity.viewModel.scaleMode.getValue());
        assertEquals(R.drawable.ic_aspect_ratio_fit_xy_24dp, icon(activity, 2));
        // Free maps to the view's matrix mode. The guide dialog appears the first time only, and
        // selecting free again below shows none.
        choose(activity, R.id.previewRatioFree);
        assertTrue(view.isMatrixMode());
        assertEquals(R.drawable.ic_aspect_ratio_free_24dp, icon(activity, 2));
        assertNotNull(tagged(activity, "free scale mode guide"));
        press(activity, "free scale mode guide", DialogInterface.BUTTON_POSITIVE);
        assertNull(tagged(activity, "free scale mode guide"));

        choose(activity, R.id.previewRatioControlFitXTop);
        assertFalse(view.isMatrixMode());
        assertEquals(R.drawable.ic_aspect_ratio_fit_x_top_24dp, icon(activity, 2));
        choose(activity, R.id.previewRatioFree);
        assertTrue(view.isMatrixMode());
        assertNull(tagged(activity, "free scale mode guide"));

        ((BaseRenderEngine) view.videoRenderEngine).scaleTransform(2f, 2f);
        controller.recreate();
        idle();
        view = controller.get().findViewById(R.id.previewView);
        assertTrue(view.isMatrixMode());
        assertEquals(2f, view.getObjTransform().scaleX, 0f);
    }

    @Test
    public void backgroundItemsSetTheBackgroundAndIconColourAndImageThroughTheirDialogs() {
        PreviewActivity activity = open(VIDEO, true);
        tap(activity, 3);
        choose(activity, R.id.previewBgControlBlurBg);
        assertEquals(BackgroundMode.BLUE_VIDEO, activity.viewModel.backgroundType.getValue());
        assertEquals(R.drawable.ic_blur_on_black_24dp, icon(activity, 3));
        choose(activity, R.id.previewBgControlNoBg);
        assertEquals(BackgroundMode.NONE, activity.viewModel.backgroundType.getValue());
        assertEquals(R.drawable.ic_not_interested_black_24dp, icon(activity, 3));

        choose(activity, R.id.previewBgControlColor);
        ColorPickerDialogFragment picker = (ColorPickerDialogFragment) tagged(activity, "pick background color");
        // Tapping the preview confirms the color and closes the dialog. The background then
        // becomes COLOR with that color and the lens icon.
        picker.setCurrentColor(Color.RED);
        picker.requireView().findViewById(R.id.pickColorPreview).performClick();
        idle();
        assertNull(tagged(activity, "pick background color"));
        assertEquals(Color.RED, (int) activity.viewModel.backgroundColor.getValue());
        assertEquals(BackgroundMode.COLOR, activity.viewModel.backgroundType.getValue());
        assertEquals(R.drawable.ic_color_lens_black_24dp, icon(activity, 3));

        choose(activity, R.id.previewBgControlImage);
        // The image item first asks through a dialog; the background stays COLOR until a picked
        // image comes back.
        press(activity, "pick background image", DialogInterface.BUTTON_POSITIVE);
        assertEquals(BackgroundMode.COLOR, activity.viewModel.backgroundType.getValue());
        Uri image = Uri.parse("content://media/external/images/media/7");
        pick(activity, "image/*", image);
        assertEquals(image, activity.viewModel.backgroundUri.getValue());
        assertEquals(BackgroundMode.IMAGE, activity.viewModel.backgroundType.getValue());
        assertEquals(R.drawable.ic_image_black_24dp, icon(activity, 3));
    }

    /** WallpaperManager as the system shows it: the live wallpaper set, if any. */
    @Implements(WallpaperManager.class)
    public static class ShadowLiveWallpaper {
        /**
         * Static, so it outlives a single test; each test sets it before opening the activity.
         */
        static WallpaperInfo current;

        @Implementation
        protected WallpaperInfo getWallpaperInfo() {
            return current;
        }
    }

    @Test
    @Config(shadows = ShadowLiveWallpaper.class)
    public void setWallpaperOpensThePickerOrUpdatesTheRunningWallpaper() throws Exception {
        // null means no live wallpaper is set, so the menu item opens the system's live wallpaper
        // chooser.
        ShadowLiveWallpaper.current = null;
        PreviewActivity activity = open(VIDEO, true);
        shadowOf(activity).clickMenuItem(R.id.preview_set_wallpaper);
        idle();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        // Before the chooser is started, the video URI and the scale mode are saved in the store's
        // preferences.
        SharedPreferences saved = new ObjTransformPrefsStore(activity).prefs;
        assertEquals(VIDEO.toString(), saved.getString("uri", null));
        // The default scale mode is stored by its enum name.
        assertEquals("CENTER_CROP", saved.getString("scale_mode", null));

        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = activity.getPackageManager().getServiceInfo(
                new ComponentName(activity, VideoWallpaperService.class), PackageManager.GET_META_DATA);
        // This reports the app's own VideoWallpaperService as the current wallpaper, so the same
        // item starts nothing and shows the success toast.
        ShadowLiveWallpaper.current = new WallpaperInfo(activity, service);
        shadowOf(activity).clickMenuItem(R.id.preview_set_wallpaper);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.set_wallpaper_successful), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCancelledImagePickWithNoEarlierImageKeepsTheBackground() {
        PreviewActivity activity = open(VIDEO, true);
        tap(activity, 3);
        choose(activity, R.id.previewBgControlBlurBg);
        choose(activity, R.id.previewBgControlImage);
        press(activity, "pick background image", DialogInterface.BUTTON_POSITIVE);
        // A cancelled pick with no earlier image leaves the URI null and keeps the blur background
        // and its icon.
        pick(activity, "image/*", null);
        assertNull(activity.viewModel.backgroundUri.getValue());
        assertEquals(BackgroundMode.BLUE_VIDEO, activity.viewModel.backgroundType.getValue());
        assertEquals(R.drawable.ic_blur_on_black_24dp, icon(activity, 3));
    }

    @Test
    public void anUnplayableVideosDialogPicksAnotherThatPlaysOrLeavesWhenThePickIsCancelled() {
        PreviewActivity activity = open(Uri.parse("file:///sdcard/Movies/broken.mp4"), false);
        // The positive button of the load-failure dialog starts a video pick.
        press(activity, "not support decode video", DialogInterface.BUTTON_POSITIVE);
        Uri other = Uri.parse("content://media/external/video/media/3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, other), new ShadowMediaPlayer.MediaInfo(5000, 0));
        pick(activity, "video/*", other);
        // The player now shows the new source and has started, and the activity stays open.
        assertEquals(DataSource.toDataSource(activity, other), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertFalse(activity.isFinishing());

        // Reopens the same unplayable video, still without media info, to check the cancelled
        // path.
        activity = open(Uri.parse("file:///sdcard/Movies/broken.mp4"), false);
        press(activity, "not support decode video", DialogInterface.BUTTON_POSITIVE);
        pick(activity, "video/*", null);
        // Cancelling the pick leaves the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVideoThatFailsToLoadShowsTheDialogAndCancelLeaves() {
        PreviewActivity activity = open(Uri.parse("file:///sdcard/Movies/broken.mp4"), false);
        assertNotNull(tagged(activity, "not support decode video"));
        // The negative button leaves without picking.
        press(activity, "not support decode video", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }
}
