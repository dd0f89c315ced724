/*
 * Runs the preview screen for a chosen video. The video URI arrives as the launching intent's data
 * and is stored in PreviewViewModel; each LiveData in that model (video, volume, scale mode,
 * background type and the dialog flags) is observed in onCreate and pushed into the
 * VideoRenderView2 and the control bar icons. The control bar's items, ids 1 to 3, open volume,
 * ratio and background panels as fragments tagged with their id, and onAttachFragment matches
 * those tags and the dialog tags to wire each fragment's callbacks back into the model. Gallery
 * picks go through Matisse and return to onActivityResult under request code 999 for a replacement
 * video and 1000 for a background image. The toolbar's set-wallpaper action hands the current
 * model values and the render view's transform to VideoWallpaperService. The render engine is
 * started in onResume, paused in onPause and closed in onDestroy.
 */
package com.dradazo.www.livevideowallpaper.activity.preview;

import android.annotation.SuppressLint;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dradazo.www.livevideowallpaper.R;
import com.dradazo.www.livevideowallpaper.engine.program.ObjTransform;
import com.dradazo.www.livevideowallpaper.service.wallpaper.video.VideoWallpaperService;
import com.dradazo.www.livevideowallpaper.ui.dialog.AlertDialogFragment;
import com.dradazo.www.livevideowallpaper.ui.widget.ControlBarMenuView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.analytics.AnalyticsHolder;
import app.video.render.VideoRenderEngine;
import app.video.render.GlRenderer;
import engine.scale.BackgroundMode;
import engine.scale.ScaleMode;
import app.ui.base.PermissionActivity;
import app.ui.base.BaseFragment;
import app.ui.preview.SubNavigationFragment;
import app.ui.preview.VideoLoadErrorListener;
import app.ui.preview.PreviewViewModel;
import app.ui.preview.RatioSubNavigationFragment;
import app.ui.preview.VolumeControlFragment;
import app.async.LogUtils;
import app.async.ToastUtils;
import app.ui.controlbar.menu.ControlBarMenuItem;
import app.ui.controlbar.menu.MenuItemCollection;

/**
 * Shows the chosen video and lets the user adjust volume, scale mode and background
 * before setting it as the live wallpaper.
 */
public final class PreviewActivity extends PermissionActivity {
    /**
     * Assigned in onCreate after setContentView. The fragment callbacks set in onAttachFragment
     * read this field only when they fire, not when they are set, so fragments restored during
     * super.onCreate can be wired before it is assigned.
     */
    public PreviewViewModel viewModel;
    /**
     * Lazily created by findCachedViewById; maps a view id to the view found for it.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * Called for each fragment that attaches to this activity, including fragments restored after
     * recreation, so the callbacks, which are plain fields on the fragments, are set again each
     * time. The tag decides the fragment type: "1", "2" and "3" are the panels added by
     * showSubNavigation under String.valueOf(navigationId), and the others are the tags each
     * dialog is shown with. Fragments with no tag or an unknown tag are left alone.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        String tag = fragment.getTag();
        if (tag != null) {
            switch (tag) {
                case "free scale mode guide": {
                    AlertDialogFragment guideDialog = (AlertDialogFragment) fragment;
                    // The guide closes either way, so both cancel and a button click post false;
                    // the freeScaleGuideVisible observer then dismisses the dialog if it is still
                    // present and will not recreate it.
                    guideDialog.onCancelCallback = () -> {
                        viewModel.freeScaleGuideVisible.postValue(Boolean.FALSE);
                        return Unit.INSTANCE;
                    };
                    guideDialog.onButtonClickListener = (dialog, which) -> {
                        viewModel.freeScaleGuideVisible.postValue(Boolean.FALSE);
                        return Unit.INSTANCE;
                    };
                    break;
                }
                case "1":
                    ((VolumeControlFragment) fragment).volumeChangeListener = (control, progress) -> {
                        // Progress is divided by 100 to give the model's volume; for example a
                        // progress of 50 stores 0.5, and 0 stores 0.0, which the volume observer
                        // shows with the muted icon.
                        viewModel.volume.setValue(progress / 100.0F);
                        return Unit.INSTANCE;
                    };
                    break;
                case "2":
                    ((RatioSubNavigationFragment) fragment).onItemSelected = (control, itemId) -> {
                        switch (itemId) {
                            case R.id.previewRatioControlCenterCrop: {
                                Bundle bundle = new Bundle();
                                bundle.putString("content_type", "preview_ratio");
                                bundle.putString("item_id", "center_crop");
                                // AnalyticsHolder.analytics is null until the analytics service is
                                // set up; then only a warning is logged and the selection below is
                                // still applied. The same pattern guards every analytics event in
                                // this class.
                                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                                if (analytics == null) {
                                    LogUtils.log(Log.WARN, "AnalyticsService",
                                            "report event failed, service is not initialized!!!");
                                } else {
                                    analytics.logEvent("select_content", bundle);
                                }
                                // Setting scaleMode triggers its observer in onCreate, which
                                // updates the render view and the ratio icon.
                                viewModel.scaleMode.setValue(ScaleMode.CENTER_CROP);
                                break;
                            }
                            case R.id.previewRatioControlFitXCenter: {
                                Bundle bundle = new Bundle();
                                bundle.putString("content_type", "preview_ratio");
                                bundle.putString("item_id", "fit_x_center");
                                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                                if (analytics == null) {
                                    LogUtils.log(Log.WARN, "AnalyticsService",
                                            "report event failed, service is not initialized!!!");
                                } else {
                                    analytics.logEvent("select_content", bundle);
                                }
                                viewModel.scaleMode.setValue(ScaleMode.FIT_X_CENTER);
                                break;
                            }
                            case R.id.previewRatioControlFitXTop: {
                                Bundle bundle = new Bundle();
                                bundle.putString("content_type", "preview_ratio");
                                bundle.putString("item_id", "fit_x_top");
                                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                                if (analytics == null) {
                                    LogUtils.log(Log.WARN, "AnalyticsService",
                                            "report event failed, service is not initialized!!!");
                                } else {
                                    analytics.logEvent("select_content", bundle);
                                }
                                viewModel.scaleMode.setValue(ScaleMode.FIT_X_TOP);
                                break;
                            }
                            case R.id.previewRatioControlFitXY: {
                                Bundle bundle = new Bundle();
                                bundle.putString("content_type", "preview_ratio");
                                bundle.putString("item_id", "fit_xy");
                                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                                if (analytics == null) {
                                    LogUtils.log(Log.WARN, "AnalyticsService",
                                            "report event failed, service is not initialized!!!");
                                } else {
                                    analytics.logEvent("select_content", bundle);
                                }
                                viewModel.scaleMode.setValue(ScaleMode.FIT_XY);
                                break;
                            }
                            case R.id.previewRatioFree: {
                                Bundle bundle = new Bundle();
                                bundle.putString("content_type", "preview_ratio");
                                bundle.putString("item_id", "free");
                                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                                if (analytics == null) {
                                    LogUtils.log(Log.WARN, "AnalyticsService",
                                            "report event failed, service is not initialized!!!");
                                } else {
                                    analytics.logEvent("select_content", bundle);
                                }
                                // The free option is stored as ScaleMode.MATRIX; when the
                                // wallpaper is set it is reported as "free".
                                viewModel.scaleMode.setValue(ScaleMode.MATRIX);
                                break;
                            }
                            default:
                                break;
                        }
                        // Returns TRUE for every item id, including ids not matched above.
                        return Boolean.TRUE;
                    };
                    break;
                case "3": {
                    SubNavigationFragment backgroundFragment = (SubNavigationFragment) fragment;
                    backgroundFragment.onItemSelected = (control, itemId) -> {
                        // Set to false for the color and image items, which open a dialog and
                        // change backgroundType only later, and for unknown ids; blur and none
                        // apply at once and keep true.
                        boolean handled = true;
                        switch (itemId) {
                            case R.id.previewBgControlBlurBg: {
                                Bundle bundle = new Bundle();
                                bundle.putString("content_type", "preview_background");
                                bundle.putString("item_id", "blur");
                                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                                if (analytics == null) {
                                    LogUtils.log(Log.WARN, "AnalyticsService",
                                            "report event failed, service is not initialized!!!");
                                } else {
                                    analytics.logEvent("select_content", bundle);
                                }
                                // BLUE_VIDEO is the mode the backgroundType observer renders with
                                // setBgBlurVideo.
                                viewModel.backgroundType.setValue(BackgroundMode.BLUE_VIDEO);
                                break;
                            }
                            case R.id.previewBgControlColor: {
                                Bundle bundle = new Bundle();
                                bundle.putString("content_type", "preview_background");
                                bundle.putString("item_id", "color");
                                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                                if (analytics == null) {
                                    LogUtils.log(Log.WARN, "AnalyticsService",
                                            "report event failed, service is not initialized!!!");
                                } else {
                                    analytics.logEvent("select_content", bundle);
                                }
                                // If the picker is already showing, nothing new is opened, so a
                                // second tap cannot add a duplicate dialog.
                                if (getSupportFragmentManager().findFragmentByTag("pick background color") != null) {
                                    handled = false;
                                    break;
                                }
                                ColorPickerDialogFragment.Builder builder = new ColorPickerDialogFragment.Builder();
                                // The picker starts from the current backgroundColor, passed to
                                // the dialog as a parcelable argument.
                                builder.color = viewModel.backgroundColor.getValue();
                                ColorPickerDialogFragment colorPicker = new ColorPickerDialogFragment();
                                Bundle arguments = new Bundle();
                                arguments.putParcelable("ColorPickerDialog ARGS", builder);
                                colorPicker.setArguments(arguments);
                                // Switch to the color background once the picker goes away
                                colorPicker.getLifecycle().addObserver(new LifecycleEventObserver() {
                                    @Override
                                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                                        // ON_STOP comes when the picker is dismissed whether or
                                        // not a color was chosen, and also if the activity stops
                                        // while it is open, so backgroundType becomes COLOR with
                                        // whatever backgroundColor holds then. The observer
                                        // removes itself so this happens once per picker.
                                        if (event == Lifecycle.Event.ON_STOP) {
                                            viewModel.backgroundType.setValue(BackgroundMode.COLOR);
                                            source.getLifecycle().removeObserver(this);
                                        }
                                    }
                                });
                                // showNow commits the transaction immediately, so the lookup by
                                // tag above sees the picker on the next tap, and onAttachFragment
                                // sets its onColorSelectedListener under this tag. The lifecycle
                                // observer is added before showing so no stop event is missed.
                                colorPicker.showNow(getSupportFragmentManager(), "pick background color");
                                handled = false;
                                break;
                            }
                            case R.id.previewBgControlImage: {
                                Bundle bundle = new Bundle();
                                bundle.putString("content_type", "preview_background");
                                bundle.putString("item_id", "image");
                                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                                if (analytics == null) {
                                    LogUtils.log(Log.WARN, "AnalyticsService",
                                            "report event failed, service is not initialized!!!");
                                } else {
                                    analytics.logEvent("select_content", bundle);
                                }
                                if (getSupportFragmentManager().findFragmentByTag("pick background image") != null) {
                                    handled = false;
                                    break;
                                }
                                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder();
                                builder.title = backgroundFragment.getString(R.string.choose_new_picture_from_gallery);
                                builder.positiveText(backgroundFragment.getString(android.R.string.ok));
                                builder.cancelable = true;
                                AlertDialogFragment imageDialog = builder.build();
                                // Switch to the image background once the dialog goes away, if an image was chosen
                                imageDialog.getLifecycle().addObserver(new LifecycleEventObserver() {
                                    @Override
                                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                                        // The dialog stops as soon as it is dismissed, before any
                                        // gallery result arrives. On the first pick backgroundUri
                                        // is still null, so nothing changes here and
                                        // onActivityResult sets IMAGE later; when an earlier image
                                        // exists, the background switches back to it right away.
                                        if (event == Lifecycle.Event.ON_STOP) {
                                            if (viewModel.backgroundUri.getValue() != null) {
                                                viewModel.backgroundType.setValue(BackgroundMode.IMAGE);
                                            }
                                            source.getLifecycle().removeObserver(this);
                                        }
                                    }
                                });
                                imageDialog.showNow(getSupportFragmentManager(), "pick background image");
                                // Returns false because the background changes only after the
                                // dialog or the gallery finishes.
                                handled = false;
                                break;
                            }
                            case R.id.previewBgControlNoBg: {
                                Bundle bundle = new Bundle();
                                bundle.putString("content_type", "preview_background");
                                bundle.putString("item_id", "none");
                                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                                if (analytics == null) {
                                    LogUtils.log(Log.WARN, "AnalyticsService",
                                            "report event failed, service is not initialized!!!");
                                } else {
                                    analytics.logEvent("select_content", bundle);
                                }
                                // NONE makes the backgroundType observer clear the background on
                                // the GL thread.
                                viewModel.backgroundType.setValue(BackgroundMode.NONE);
                                break;
                            }
                            default:
                                handled = false;
                                break;
                        }
                        return handled;
                    };
                    break;
                }
                case "pick background color":
                    ((ColorPickerDialogFragment) fragment).onColorSelectedListener = (colorPickerDialogFragment, color) -> {
                        // The color is stored before the picker is dismissed; dismissal stops the
                        // dialog, which fires the ON_STOP observer added when it was shown, and
                        // that switches backgroundType to COLOR reading this new color.
                        viewModel.backgroundColor.setValue(color);
                        colorPickerDialogFragment.dismiss();
                        return Unit.INSTANCE;
                    };
                    break;
                case "pick background image":
                    ((AlertDialogFragment) fragment).onButtonClickListener = (alertDialogFragment, which) -> {
                        alertDialogFragment.dismiss();
                        // Only the positive button opens the gallery, and its result comes back
                        // to onActivityResult under request code 1000.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            pickMedia(MimeType.ofImage(), 1000);
                        }
                        return Unit.INSTANCE;
                    };
                    break;
                case "not support decode video":
                    ((AlertDialogFragment) fragment).onButtonClickListener = (alertDialogFragment, which) -> {
                        // The flag is cleared first so the observer dismisses the dialog and will
                        // not show it again. The positive button opens the gallery for another
                        // video under request code 999; any other button leaves the screen.
                        viewModel.unsupportedVideoDialogVisible.postValue(Boolean.FALSE);
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            pickMedia(MimeType.ofVideo(), 999);
                        } else {
                            onBackPressed();
                        }
                        return Unit.INSTANCE;
                    };
                    break;
                default:
                    break;
            }
        }
    }

    public final void hideSubNavigation(int navigationId) {
        // The panel tag is the navigation id as text, the same tag showSubNavigation used; if no
        // panel with that tag exists, nothing happens.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(navigationId));
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            // commit is asynchronous, so the panel is removed on a later pass of the main thread,
            // not before this method returns.
            transaction.commit();
        }
    }

    /**
     * Opens the Matisse gallery for one item of the given MIME types; the result comes back to
     * onActivityResult under requestCode, read from the "extra_result_selection" extra there. The
     * grid cell size is 120 dp converted to pixels with the screen density, for example 240 px at
     * a density of 2.0. The cast only narrows the wildcard set type for choose.
     */
    @SuppressWarnings("unchecked")
    public final void pickMedia(Set<? extends MimeType> mimeTypes, int requestCode) {
        Matisse.from(this)
                .choose((Set<MimeType>) mimeTypes)
                .theme(R.style.Matisse_AppTheme_DayNight)
                .countable(false)
                .capture(false)
                .maxSelectable(1)
                .gridExpectedSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120.0F,
                        getResources().getDisplayMetrics()))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85F)
                .showSingleMediaType(true)
                .originalEnable(false)
                .showPreview(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    /**
     * Maps navigation id 1 to the volume panel, 2 to the ratio panel and 3 to the background
     * panel, logs which one was opened, and throws IllegalArgumentException for any other id. A
     * new fragment is created on every call.
     */
    public final void showSubNavigation(int navigationId) {
        BaseFragment navigationFragment;
        if (navigationId != 1) {
            if (navigationId != 2) {
                if (navigationId != 3) {
                    throw new IllegalArgumentException("Cannot match fragment with navigation id(" + navigationId + ").");
                }
                Bundle bundle = new Bundle();
                bundle.putString("content_type", "preview_navigation");
                bundle.putString("item_id", "background");
                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                if (analytics == null) {
                    LogUtils.log(Log.WARN, "AnalyticsService", "report event failed, service is not initialized!!!");
                } else {
                    analytics.logEvent("select_content", bundle);
                }
                navigationFragment = new SubNavigationFragment();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("content_type", "preview_navigation");
                bundle.putString("item_id", "ratio");
                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                if (analytics == null) {
                    LogUtils.log(Log.WARN, "AnalyticsService", "report event failed, service is not initialized!!!");
                } else {
                    analytics.logEvent("select_content", bundle);
                }
                navigationFragment = new RatioSubNavigationFragment();
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("content_type", "preview_navigation");
            bundle.putString("item_id", "volume");
            FirebaseAnalytics analytics = AnalyticsHolder.analytics;
            if (analytics == null) {
                LogUtils.log(Log.WARN, "AnalyticsService", "report event failed, service is not initialized!!!");
            } else {
                analytics.logEvent("select_content", bundle);
            }
            navigationFragment = new VolumeControlFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FrameLayout container = (FrameLayout) findCachedViewById(R.id.previewSubNavigationContainer);
        // replace removes whatever panel is in the container, so only one panel shows at a time;
        // the id string becomes the tag that onAttachFragment and hideSubNavigation look up.
        transaction.replace(container.getId(), navigationFragment, String.valueOf(navigationId));
        transaction.commit();
    }

    /**
     * Handles the two gallery requests made through pickMedia: 999 replaces the preview video and
     * 1000 sets the background image; other codes only reach the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 999) {
            if (requestCode == 1000) {
                // A cancelled image pick with no earlier image leaves the background as it was.
                // When an image was chosen before, a cancel still falls through and switches the
                // background back to that earlier image.
                if (resultCode != RESULT_OK) {
                    if (viewModel.backgroundUri.getValue() == null) {
                        return;
                    }
                }
                if (data != null) {
                    // Only the first selected URI is used; an empty or absent list keeps the
                    // current backgroundUri.
                    ArrayList<Uri> selection = data.getParcelableArrayListExtra("extra_result_selection");
                    if (selection != null) {
                        Uri uri = selection.isEmpty() ? null : selection.get(0);
                        if (uri != null) {
                            viewModel.backgroundUri.setValue(uri);
                        }
                    }
                }
                // The URI is stored before the type because the IMAGE branch of the backgroundType
                // observer reads backgroundUri and throws IllegalStateException when it is null.
                viewModel.backgroundType.setValue(BackgroundMode.IMAGE);
            }
        } else {
            // Without a new video there is nothing to preview, so a cancel, absent data or an
            // empty selection all leave the screen.
            if (resultCode != RESULT_OK || data == null) {
                onBackPressed();
                return;
            }
            ArrayList<Uri> selection = data.getParcelableArrayListExtra("extra_result_selection");
            Uri uri;
            if (selection != null) {
                uri = selection.isEmpty() ? null : selection.get(0);
            } else {
                uri = null;
            }
            if (uri == null) {
                onBackPressed();
                return;
            }
            // Setting videoUri reloads the preview through VideoUriObserver.
            viewModel.videoUri.setValue(uri);
        }
    }

    /**
     * Logs the screen view, sets up the toolbar and control bar, and registers one observer per
     * view-model value. The observers run once the activity is started and again on each change,
     * so state always flows from the model to the views and menu icons.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle screenBundle = new Bundle();
        screenBundle.putString("screen_class", "preview_activity");
        screenBundle.putString("screen_name", "preview_activity");
        FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
        if (firebaseAnalytics == null) {
            LogUtils.log(Log.WARN, "AnalyticsService", "report event failed, service is not initialized!!!");
        } else {
            firebaseAnalytics.logEvent("screen_view", screenBundle);
        }
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Lay the content out behind the status and navigation bars
        decorView.setSystemUiVisibility(1792);
        setContentView(R.layout.activity_preview);
        PreviewViewModel model = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory())
                .get(PreviewViewModel.class);
        // The intent's data is the starting video; VideoUriObserver later writes each newly loaded
        // URI back into this intent.
        model.videoUri.setValue(getIntent().getData());
        this.viewModel = model;
        setSupportActionBar((Toolbar) findViewById(R.id.previewToolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is blanked so the toolbar shows only the up arrow and the options menu.
            actionBar.setTitle("");
        }
        ControlBarMenuView navigation = (ControlBarMenuView) findCachedViewById(R.id.previewNavigation);
        MenuItemCollection menu = new MenuItemCollection();
        // Ids 1, 2 and 3 are the navigation ids used by showSubNavigation and looked up with
        // findById in the observers below; these icons are only initial and the observers replace
        // them.
        menu.addItem(1, getString(R.string.volume), R.drawable.ic_volume_off_black_24dp);
        menu.addItem(2, getString(R.string.ratio), R.drawable.ic_aspect_ratio_center_crop_24dp);
        menu.addItem(3, getString(R.string.background), R.drawable.ic_not_interested_black_24dp);
        navigation.setMenu(menu);
        // Selecting an item opens its panel and unselecting removes it, so the bar's selection
        // decides which panel is shown.
        navigation.setSelectedListener(navigationId -> {
            showSubNavigation(navigationId);
            return Unit.INSTANCE;
        });
        navigation.setUnselectedListener(navigationId -> {
            hideSubNavigation(navigationId);
            return Unit.INSTANCE;
        });
        // Keeps the render view's volume and the first item's icon in step; only exactly 0.0 shows
        // the muted icon, so a volume of 0.01 already shows the speaker icon.
        viewModel.volume.observe(this, volume -> {
            VideoRenderView2 renderView = (VideoRenderView2) findCachedViewById(R.id.previewView);
            renderView.setVolume(volume);
            ControlBarMenuItem item = ((ControlBarMenuView) findCachedViewById(R.id.previewNavigation))
                    .getMenu().findById(1);
            if (item != null) {
                item.setIconRes(volume == 0.0F ? R.drawable.ic_volume_off_black_24dp
                        : R.drawable.ic_volume_up_black_24dp);
            }
        });
        viewModel.scaleMode.observe(this, scaleMode -> {
            VideoRenderView2 renderView = (VideoRenderView2) findCachedViewById(R.id.previewView);
            renderView.setScaleMode(scaleMode);
            ControlBarMenuItem item = ((ControlBarMenuView) findCachedViewById(R.id.previewNavigation))
                    .getMenu().findById(2);
            if (item != null) {
                int icon;
                // Each scale mode has its own ratio icon; a mode not listed throws, so a new
                // ScaleMode value needs an icon here and a label in onOptionsItemSelected.
                switch (scaleMode) {
                    case CENTER_CROP:
                        icon = R.drawable.ic_aspect_ratio_center_crop_24dp;
                        break;
                    case FIT_XY:
                        icon = R.drawable.ic_aspect_ratio_fit_xy_24dp;
                        break;
                    case FIT_X_TOP:
                        icon = R.drawable.ic_aspect_ratio_fit_x_top_24dp;
                        break;
                    case FIT_X_CENTER:
                        icon = R.drawable.ic_aspect_ratio_fit_x_center_24dp;
                        break;
                    case MATRIX:
                        icon = R.drawable.ic_aspect_ratio_free_24dp;
                        break;
                    default:
                        throw new RuntimeException(scaleMode + " is not supported scale mode");
                }
                item.setIconRes(icon);
            }
        });
        Function1<Throwable, Unit> onLoadFailure = throwable -> {
            // Invoked by VideoUriObserver with whatever the load threw, including the
            // NullPointerException raised for a null videoUri.
            LogUtils.log(Log.ERROR, "PreviewActivity", "loadVideoFailure: " + throwable.getMessage(), throwable);
            viewModel.unsupportedVideoDialogVisible.postValue(Boolean.TRUE);
            return Unit.INSTANCE;
        };
        // The failure callback only posts unsupportedVideoDialogVisible, so the dialog is shown
        // from its own observer and not during the load call.
        viewModel.videoUri.observe(this, new VideoUriObserver(onLoadFailure, this));
        viewModel.backgroundType.observe(this, backgroundType -> {
            ControlBarMenuItem item = ((ControlBarMenuView) findCachedViewById(R.id.previewNavigation))
                    .getMenu().findById(3);
            // Without the third menu item this returns before touching the render view, so the
            // background is applied only when the item exists.
            if (item == null) {
                return;
            }
            if (backgroundType == null) {
                throw new IllegalArgumentException("Not found drawable with BackgroundMode(" + backgroundType + ").");
            }
            switch (backgroundType) {
                case NONE: {
                    // The renderer is reached through the render view's engine, cast to
                    // VideoRenderEngine.
                    GlRenderer renderer = ((VideoRenderEngine) ((VideoRenderView2) findCachedViewById(
                            R.id.previewView)).videoRenderEngine).renderer;
                    // The background has to be cleared on the GL thread
                    renderer.surfaceView.queueEvent(renderer::clearBackground);
                    item.setIconRes(R.drawable.ic_not_interested_black_24dp);
                    break;
                }
                case COLOR:
                    ((VideoRenderView2) findCachedViewById(R.id.previewView))
                            .setBgColor(viewModel.backgroundColor.getValue());
                    item.setIconRes(R.drawable.ic_color_lens_black_24dp);
                    break;
                case BLUE_VIDEO:
                    ((VideoRenderView2) findCachedViewById(R.id.previewView)).setBgBlurVideo(1.0F);
                    item.setIconRes(R.drawable.ic_blur_on_black_24dp);
                    break;
                case IMAGE: {
                    if (viewModel.backgroundUri.getValue() == null) {
                        throw new IllegalStateException(
                                "Background image uri is null. Please set backgroundImageUri before setting backgroundType.");
                    }
                    VideoRenderView2 renderView = (VideoRenderView2) findCachedViewById(R.id.previewView);
                    renderView.setBgImage(Objects.requireNonNull(viewModel.backgroundUri.getValue()));
                    item.setIconRes(R.drawable.ic_image_black_24dp);
                    break;
                }
                default:
                    throw new IllegalArgumentException("Not found drawable with BackgroundMode(" + backgroundType + ").");
            }
        });
        viewModel.unsupportedVideoDialogVisible.observe(this, showDialog -> {
            // Pending transactions are run first because show commits asynchronously; without
            // this, a second true arriving before the first dialog is added would find no fragment
            // and show a duplicate.
            getSupportFragmentManager().executePendingTransactions();
            DialogFragment dialog = (DialogFragment) getSupportFragmentManager()
                    .findFragmentByTag("not support decode video");
            // Four cases: true with no dialog creates one, false with a dialog dismisses it, and
            // true with a dialog or false with none do nothing.
            if (dialog == null && showDialog) {
                LogUtils.log(Log.DEBUG, "PreviewActivity", "Create do not support format dialog");
                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder();
                builder.message = getString(R.string.your_device_not_support_decode_this_video);
                // Not cancelable, so the dialog closes only through its buttons, whose handler in
                // onAttachFragment clears the flag.
                builder.cancelable = false;
                builder.positiveText(getString(android.R.string.ok));
                builder.negativeText = getString(android.R.string.cancel);
                builder.build().show(getSupportFragmentManager(), "not support decode video");
                // The screen view is logged only when the dialog is actually created, not on every
                // true value.
                Bundle eventBundle = new Bundle();
                eventBundle.putString("screen_class", "preview_activity");
                eventBundle.putString("screen_name", "preview_activity_video_not_support");
                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                if (analytics == null) {
                    LogUtils.log(Log.WARN, "AnalyticsService", "report event failed, service is not initialized!!!");
                    return;
                }
                analytics.logEvent("screen_view", eventBundle);
                return;
            }
            if (dialog != null && !showDialog) {
                // dismissAllowingStateLoss avoids an exception when this runs after the activity's
                // state has been saved.
                dialog.dismissAllowingStateLoss();
            }
        });
        viewModel.freeScaleGuideVisible.observe(this, showDialog -> {
            // Same pattern as the unsupported-video dialog: pending transactions are run so a
            // committed guide is found, then it is shown for true or dismissed for false.
            getSupportFragmentManager().executePendingTransactions();
            DialogFragment dialog = (DialogFragment) getSupportFragmentManager()
                    .findFragmentByTag("free scale mode guide");
            if (dialog == null && showDialog) {
                LogUtils.log(Log.DEBUG, "PreviewActivity", "Create free mode guide show dialog");
                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder();
                builder.message = getString(R.string.free_mode_guide);
                builder.positiveText(getString(android.R.string.ok));
                builder.cancelable = false;
                builder.build().show(getSupportFragmentManager(), "free scale mode guide");
                return;
            }
            if (dialog != null && !showDialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated toolbar menu visible.
        getMenuInflater().inflate(R.menu.preview_toolbar, menu);
        return true;
    }

    /**
     * Closes the render engine after the superclass teardown. Closeable.close can throw a checked
     * IOException that onDestroy cannot declare, so any throwable is rethrown unchanged through
     * sneakyThrow.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            Closeable engine = ((VideoRenderView2) findCachedViewById(R.id.previewView)).videoRenderEngine;
            engine.close();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Up navigation behaves like back. The set-wallpaper action gathers the video URI, volume,
     * scale mode, the render view's current transform, background type, color and image URI; if
     * this app's VideoWallpaperService is already the live wallpaper they go to
     * applyWallpaperAndNotify and a toast confirms it, otherwise to setLiveWallpaper. One
     * analytics event then records the ratio, background and volume. Every path returns the
     * superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId == R.id.preview_set_wallpaper) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
                // getWallpaperInfo returns null when the current wallpaper is not a live
                // wallpaper, so a null result also takes the setLiveWallpaper path.
                if (wallpaperInfo != null
                        && VideoWallpaperService.class.getName().equals(wallpaperInfo.getServiceName())) {
                    Uri uri = viewModel.videoUri.getValue();
                    // volume and backgroundColor are unboxed here, so both must already hold
                    // values in the model.
                    float volume = viewModel.volume.getValue();
                    ScaleMode scaleMode = viewModel.scaleMode.getValue();
                    // The transform comes from the render view, not from the view model.
                    ObjTransform objTransform = ((VideoRenderView2) findCachedViewById(R.id.previewView)).getObjTransform();
                    BackgroundMode backgroundType = viewModel.backgroundType.getValue();
                    int backgroundColor = viewModel.backgroundColor.getValue();
                    VideoWallpaperService.applyWallpaperAndNotify(this, uri, volume, scaleMode, objTransform, backgroundType,
                            backgroundColor, viewModel.backgroundUri.getValue());
                    ToastUtils.showToast(this, R.string.set_wallpaper_successful, Toast.LENGTH_SHORT);
                } else {
                    Uri uri = viewModel.videoUri.getValue();
                    float volume = viewModel.volume.getValue();
                    ScaleMode scaleMode = viewModel.scaleMode.getValue();
                    ObjTransform objTransform = ((VideoRenderView2) findCachedViewById(R.id.previewView)).getObjTransform();
                    BackgroundMode backgroundType = viewModel.backgroundType.getValue();
                    int backgroundColor = viewModel.backgroundColor.getValue();
                    VideoWallpaperService.setLiveWallpaper(this, uri, volume, scaleMode, objTransform, backgroundType,
                            backgroundColor, viewModel.backgroundUri.getValue());
                }
                Bundle bundle = new Bundle();
                String ratio;
                // Labels match the item ids logged when a ratio is picked, with MATRIX reported as
                // "free"; below, BLUE_VIDEO is reported as "blur".
                switch (viewModel.scaleMode.getValue()) {
                    case CENTER_CROP:
                        ratio = "center_crop";
                        break;
                    case FIT_XY:
                        ratio = "fit_xy";
                        break;
                    case FIT_X_TOP:
                        ratio = "fit_x_top";
                        break;
                    case FIT_X_CENTER:
                        ratio = "fit_x_center";
                        break;
                    case MATRIX:
                        ratio = "free";
                        break;
                    default:
                        throw new NotImplementedError();
                }
                bundle.putString("ratio", ratio);
                String background;
                switch (viewModel.backgroundType.getValue()) {
                    case NONE:
                        background = "none";
                        break;
                    case COLOR:
                        background = "color";
                        break;
                    case BLUE_VIDEO:
                        background = "blur";
                        break;
                    case IMAGE:
                        background = "image";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                bundle.putString("background", background);
                // The volume is logged as the stored fraction, for example 0.5 after a progress of
                // 50.
                float volume = viewModel.volume.getValue();
                bundle.putFloat("volume", volume);
                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                if (analytics == null) {
                    LogUtils.log(Log.WARN, "AnalyticsService", "report event failed, service is not initialized!!!");
                } else {
                    analytics.logEvent("setting_wallpaper", bundle);
                }
            }
        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pauses the render engine each time the activity leaves the foreground; onResume restarts it
     * with onStart, so the two calls stay paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((VideoRenderEngine) ((VideoRenderView2) findCachedViewById(R.id.previewView)).videoRenderEngine).onPause();
    }

    /**
     * Runs after onCreate has rebuilt the control bar. For each menu item whose selected flag is
     * set its panel is shown again, and every other item's panel is removed, so the panels match
     * the items' selected flags.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore the sub navigation panel that matches the selected menu item
        for (Iterator<ControlBarMenuItem> iterator = ((ControlBarMenuView) findCachedViewById(R.id.previewNavigation)).getMenu().iterator(); iterator.hasNext();) {
            ControlBarMenuItem item = iterator.next();
            if (item.getSelected()) {
                showSubNavigation(item.getId());
                continue;
            }
            hideSubNavigation(item.getId());
        }
    }

    /**
     * Starts the engine on every resume, including the first one after onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((VideoRenderEngine) ((VideoRenderView2) findCachedViewById(R.id.previewView)).videoRenderEngine).onStart();
    }

    /**
     * Finds a view once and then serves it from viewCache. A null result is stored too, but since
     * get then returns null it is looked up again on the next call. The cache is never cleared,
     * which holds because the content view is set only once, in onCreate.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Rethrows any throwable without wrapping it: the cast to the type parameter is erased at
     * runtime, so a checked exception passes through as is. The RuntimeException return type only
     * lets callers write throw sneakyThrow(...); the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Loads a newly chosen video into the preview and reports load failures.
     */
    public static final class VideoUriObserver implements Observer<Uri> {
        /**
         * Called with the throwable when setDataSource fails; PreviewActivity passes a function
         * that logs it and posts unsupportedVideoDialogVisible.
         */
        public final Function1<Throwable, Unit> onLoadFailure;
        public final PreviewActivity activity;

        public VideoUriObserver(Function1<Throwable, Unit> onLoadFailure, PreviewActivity activity) {
            this.onLoadFailure = onLoadFailure;
            this.activity = activity;
        }

        /**
         * Ignores its parameter and reloads from viewModel.videoUri, which holds the same value
         * when this runs as an observer. The URI is written into the activity's intent first. A
         * null URI makes requireNonNull throw inside the try, so it is reported as a load failure
         * like any decoder error. Volume, looping and the error listener are set only after a
         * successful setDataSource, and the failure callback runs after the try, not from inside
         * the catch.
         */
        @Override
        public void onChanged(Uri uri) {
            Intent intent = activity.getIntent();
            intent.setData(uri);
            VideoRenderView2 view = (VideoRenderView2) activity.findCachedViewById(R.id.previewView);
            Throwable failure = null;
            try {
                view.setDataSource(Objects.requireNonNull(activity.viewModel.videoUri.getValue()));
            } catch (Throwable e) {
                failure = e;
            }
            if (failure == null) {
                view.setVolume(activity.viewModel.volume.getValue());
                view.setLooping(true);
                view.setMediaListener(new VideoLoadErrorListener(view, this));
            }
            if (failure != null) {
                onLoadFailure.invoke(failure);
            }
        }
    }
}
