package com.dradazo.www.livevideowallpaper.service.wallpaper.video;

import app.async.LogUtils;
import app.async.ToastUtils;
import engine.callback.LoadErrorCallback;
import engine.scale.BackgroundMode;
import engine.scale.ScaleMode;
import app.video.render.BaseRenderEngine;
import app.video.render.GlRenderer;
import app.video.render.RenderEngine;
import app.video.render.VideoRenderEngine;
import app.wallpaper.store.ObjTransformPrefsStore;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.dradazo.www.livevideowallpaper.R;
import com.dradazo.www.livevideowallpaper.engine.exception.LoadVideoException;
import com.dradazo.www.livevideowallpaper.engine.program.ObjTransform;

import java.io.IOException;

public class VideoWallpaperService extends WallpaperService {

    private static final String TAG = "VideoWallpaperService";

    public static void setLiveWallpaper(Context context, Uri uri, float volume, ScaleMode scaleMode,
                                        ObjTransform transform, BackgroundMode bgType,
                                        int bgValueColor, Uri bgValueImageUri) {
        // Uri.EMPTY is checked by reference, so only that exact instance is caught, not an empty
        // parsed Uri.
        if (uri == null || uri == Uri.EMPTY) {
            LogUtils.log(Log.ERROR, TAG, "startWallpaperSetting: uri is empty or null");
            ToastUtils.showToast(context, R.string.set_wallpaper_failure, Toast.LENGTH_SHORT);
            return;
        }

        // Asks the system picker to preselect this service; if that screen is missing, the general
        // live wallpaper chooser is the fallback.
        Intent targetIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        targetIntent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(context, VideoWallpaperService.class));
        // All settings are written before the picker opens, because the engine reads them from
        // preferences when it is created.
        ObjTransformPrefsStore prefsStore = new ObjTransformPrefsStore(context);
        prefsStore.saveUri(uri);
        // The volume and color keys must match what loadSettings reads back: "volume" and
        // "background_value_color".
        SharedPreferences.Editor volumeEditor = prefsStore.prefs.edit();
        volumeEditor.putFloat("volume", volume);
        volumeEditor.apply();
        prefsStore.saveScaleMode(scaleMode);
        prefsStore.saveObjTransform(transform);
        prefsStore.saveBackgroundType(bgType);
        SharedPreferences.Editor colorEditor = prefsStore.prefs.edit();
        colorEditor.putInt("background_value_color", bgValueColor);
        colorEditor.apply();
        // A null image uri leaves the stored image uri as it was.
        if (bgValueImageUri != null) {
            prefsStore.saveImageUri(bgValueImageUri);
        }

        try {
            context.startActivity(targetIntent);
        } catch (ActivityNotFoundException e) {
            targetIntent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            try {
                context.startActivity(targetIntent);
            } catch (Exception e2) {
                LogUtils.log(Log.ERROR, TAG,
                        "Sorry, your phone do not support live wallpaper setting: ", e2);
                ToastUtils.showToast(context, R.string.your_phone_not_support_live_wallpaper_setting,
                        Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Same save as setLiveWallpaper, but instead of opening the picker it broadcasts, so a running
     * engine reloads its settings.
     */
    public static void applyWallpaperAndNotify(Context context, Uri uri, float volume, ScaleMode scaleMode,
                                               ObjTransform transform, BackgroundMode bgType,
                                               int bgValueColor, Uri bgValueImageUri) {
        if (uri == null || uri == Uri.EMPTY) {
            LogUtils.log(Log.ERROR, TAG, "startWallpaperSetting: uri is empty or null");
            ToastUtils.showToast(context, R.string.set_wallpaper_failure, Toast.LENGTH_SHORT);
            return;
        }

        ObjTransformPrefsStore prefsStore = new ObjTransformPrefsStore(context);
        prefsStore.saveUri(uri);
        SharedPreferences.Editor volumeEditor = prefsStore.prefs.edit();
        volumeEditor.putFloat("volume", volume);
        volumeEditor.apply();
        prefsStore.saveScaleMode(scaleMode);
        prefsStore.saveObjTransform(transform);
        prefsStore.saveBackgroundType(bgType);
        SharedPreferences.Editor colorEditor = prefsStore.prefs.edit();
        colorEditor.putInt("background_value_color", bgValueColor);
        colorEditor.apply();
        if (bgValueImageUri != null) {
            prefsStore.saveImageUri(bgValueImageUri);
        }

        // This action string must equal the filter in VideoWallpaperEngine.onCreate, or the
        // running engine never reloads.
        Intent intent = new Intent("com.example.livevideowallpaper.VideoWallpaperService.ACTION_VIDEO_CHANGE");
        context.sendBroadcast(intent);
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoWallpaperEngine();
    }

    /**
     * One engine per wallpaper instance; each has its own GL view, renderer and change receiver.
     */
    public class VideoWallpaperEngine extends Engine {
        public ObjTransformPrefsStore prefsStore;
        public WallpaperGLSurfaceView glContainer;
        public RenderEngine renderEngine;
        public BroadcastReceiver videoChangedBroadcastReceiver;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);

            // The application context is used so the view and preferences are not tied to a
            // short-lived component context.
            prefsStore = new ObjTransformPrefsStore(VideoWallpaperService.this.getApplicationContext());
            glContainer = new WallpaperGLSurfaceView(VideoWallpaperService.this.getApplicationContext());
            renderEngine = new VideoRenderEngine(glContainer);

            // Settings are loaded before the receiver is registered; a broadcast then reloads them
            // in full.
            loadSettings();

            IntentFilter filter = new IntentFilter("com.example.livevideowallpaper.VideoWallpaperService.ACTION_VIDEO_CHANGE");
            videoChangedBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    VideoWallpaperEngine.this.loadSettings();
                }
            };
            registerReceiver(videoChangedBroadcastReceiver, filter);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The receiver is removed first so no reload can reach a renderer that is being
            // closed.
            unregisterReceiver(videoChangedBroadcastReceiver);
            try {
                renderEngine.close();
            } catch (IOException ignored) {
            }
            // Runs the GLSurfaceView detach logic by hand, since this view is never attached to a
            // window.
            glContainer.detachView();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // Playback follows visibility, so the video is paused while the wallpaper is hidden.
            if (visible) {
                ((BaseRenderEngine) renderEngine).onStart();
            } else {
                ((BaseRenderEngine) renderEngine).onPause();
            }
        }

        private void loadSettings() {
            String uriString = prefsStore.prefs.getString("uri", "");
            // An unset uri becomes Uri.EMPTY and is still passed to the renderer; a load failure
            // shows a toast and skips every later setting.
            Uri uri = TextUtils.isEmpty(uriString) ? Uri.EMPTY : Uri.parse(uriString);
            try {
                ((VideoRenderEngine) renderEngine).setDataSource(uri);
            } catch (RuntimeException e) {
                ToastUtils.showToast(getApplicationContext(), R.string.set_wallpaper_failure, Toast.LENGTH_SHORT);
                LogUtils.log(Log.ERROR, TAG, "service play new video error.", e);
                return;
            }

            ((VideoRenderEngine) renderEngine).loadErrorListener = new LoadErrorCallback() {
                @Override
                public void onLoadError(LoadVideoException e) {
                    LogUtils.log(Log.ERROR, TAG, "play error. what:" + Integer.toHexString(e.what) + " extra: " + Integer.toHexString(e.extra));
                    ToastUtils.showToast(getApplicationContext(), R.string.set_wallpaper_failure, Toast.LENGTH_SHORT);
                }
            };
            ((VideoRenderEngine) renderEngine).setLooping(true);
            ((VideoRenderEngine) renderEngine).setVolume(prefsStore.prefs.getFloat("volume", 0.0f));
            // valueOf throws if the stored name is not a ScaleMode constant; with no value stored,
            // CENTER_CROP is used.
            ScaleMode scaleMode = ScaleMode.valueOf(prefsStore.prefs.getString("scale_mode", "CENTER_CROP"));
            BaseRenderEngine baseEngine = (BaseRenderEngine) renderEngine;
            // Render state changes are run on the GL thread
            baseEngine.renderer.surfaceView.queueEvent(() -> baseEngine.renderer.setScaleMode(scaleMode));
            if (scaleMode == ScaleMode.MATRIX) {
                ObjTransform transform;
                // Any parse failure, a missing value included, yields a null transform, which is
                // passed on unchanged.
                try {
                    transform = prefsStore.gson.getValue()
                            .fromJson(prefsStore.prefs.getString("obj_transform", null), ObjTransform.class);
                } catch (Throwable e) {
                    transform = null;
                }
                baseEngine.setTransform(transform);
            }
            BackgroundMode bgType = BackgroundMode.NONE;
            // Stored strings map to modes: "blur" to BLUE_VIDEO, "color" to COLOR, "image" to
            // IMAGE, and empty or "none" to NONE.
            String bgTypeString = prefsStore.prefs.getString("background_type", "");
            if (!TextUtils.isEmpty(bgTypeString)) {
                switch (bgTypeString) {
                    case "blur":
                        bgType = BackgroundMode.BLUE_VIDEO;
                        break;
                    case "none":
                        break;
                    case "color":
                        bgType = BackgroundMode.COLOR;
                        break;
                    case "image":
                        bgType = BackgroundMode.IMAGE;
                        break;
                    default:
                        // An unknown stored value throws here, after the scale settings are
                        // applied but before any background is set.
                        throw new UnsupportedOperationException("Cannot resolve background type for " + bgTypeString);
                }
            }
            switch (bgType) {
                case NONE:
                default:
                    // NONE clears whatever background was applied earlier, so switching back from
                    // color or image takes effect.
                    GlRenderer glRenderer = baseEngine.renderer;
                    glRenderer.surfaceView.queueEvent(glRenderer::clearBackground);
                    break;
                case BLUE_VIDEO:
                    baseEngine.renderer.surfaceView.queueEvent(() -> baseEngine.renderer.setBgBlurVideo(1.0f));
                    break;
                case COLOR:
                    // The color stays a packed int; 0 is used when nothing is stored.
                    int bgColor = prefsStore.prefs.getInt("background_value_color", 0);
                    baseEngine.renderer.surfaceView.queueEvent(() -> baseEngine.renderer.setBgColor(bgColor));
                    break;
                case IMAGE:
                    String imageUriString = prefsStore.prefs.getString("background_value_image_uri", "");
                    Uri imageUri = TextUtils.isEmpty(imageUriString) ? Uri.EMPTY : Uri.parse(imageUriString);
                    baseEngine.renderer.surfaceView.queueEvent(() -> baseEngine.renderer.setBgImage(imageUri));
                    break;

            }
        }

        public class WallpaperGLSurfaceView extends GLSurfaceView {

            public WallpaperGLSurfaceView(Context context) {
                super(context);
            }

            @Override
            public SurfaceHolder getHolder() {
                // Drawing goes to the wallpaper's surface instead of a surface this view would
                // own, so GL renders straight into the wallpaper.
                return VideoWallpaperEngine.this.getSurfaceHolder();
            }

            public void detachView() {
                onDetachedFromWindow();
            }
        }
    }


}
