/*
 * Opens ColorPickerDialogFragment in a bare AppCompatActivity with 0xFF336699 as the builder's
 * color. The tests check that the hue wheel, the saturation and value bars with their thumbs and
 * gradients, the preview drawable, the hex text and the preset swatches stay in step. The class
 * saves the default uncaught exception handler before its tests and puts it back after them,
 * because starting the app replaces it. assertShows checks the preview paint and the hex text
 * together for one expected color.
 */
package com.dradazo.www.livevideowallpaper.activity.preview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.shape.OvalBorderShape;

import com.dradazo.www.livevideowallpaper.R;
import com.dradazo.www.livevideowallpaper.ui.widget.CircleColorPicker;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogFragmentTest {
    private AppCompatActivity activity;
    private ColorPickerDialogFragment picker;
    // the app's start installs its crash handler: put the JVM's back afterwards
    private static Thread.UncaughtExceptionHandler jvmHandler;

    @BeforeClass
    public static void saveHandler() {
        jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @AfterClass
    public static void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    @Before
    public void showPicker() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // opened as PreviewActivity opens it
        ColorPickerDialogFragment.Builder builder = new ColorPickerDialogFragment.Builder();
        builder.color = 0xFF336699;
        picker = new ColorPickerDialogFragment();
        Bundle arguments = new Bundle();
        // The builder goes in as a Parcelable under the key the fragment reads its arguments from.
        arguments.putParcelable("ColorPickerDialog ARGS", builder);
        picker.setArguments(arguments);
        // showNow commits the fragment at once; idle() then runs any work it posted, so its views
        // are in place.
        picker.showNow(activity.getSupportFragmentManager(), "pick background color");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SeekBar bar(int id) {
        return (SeekBar) picker.findCachedViewById(id);
    }

    private EditText hexText() {
        return (EditText) picker.findCachedViewById(R.id.pickColorRgbText);
    }

    private int thumbColor(int id) {
        // Each bar's thumb is a ShapeDrawable drawn with an OvalBorderShape, whose fill color is
        // read here.
        return ((OvalBorderShape) ((ShapeDrawable) bar(id).getThumb()).getShape()).fillColor;
    }

    private void assertShows(int color) {
        // Colors are compared as hex strings, so a failure shows readable values.
        assertEquals(Integer.toHexString(color), Integer.toHexString(picker.getPreviewDrawable().getPaint().getColor()));
        // The text is #RRGGBB in upper case without alpha; 0xFF336699 shows as "#336699".
        assertEquals(String.format("#%06X", color & 0xFFFFFF), hexText().getText().toString());
    }

    private static int hsv(float h, float s, float v) {
        return Color.HSVToColor(new float[]{h, s, v});
    }

    @Test
    public void opensOnTheBuilderColor() {
        // 0x336699 is r 51, g 102, b 153. Value is 153/255 = 0.6, shown as 60. Saturation is (153
        // - 51) / 153 = 0.667, shown as 67. With blue largest, hue is 240 + 60 * (51 - 102) / 102
        // = 210.
        assertEquals(210f, ((CircleColorPicker) picker.findCachedViewById(R.id.pickColorHuePicker)).getHue(), 0.01f);
        assertEquals(67, bar(R.id.pickColorSaturation).getProgress());
        assertEquals(60, bar(R.id.pickColorValue).getProgress());
        assertShows(0xFF336699);
        // Element 1 of each gradient is the current hue at full saturation and value.
        assertEquals(hsv(210f, 1f, 1f), picker.getSaturationColors()[1]);
        assertEquals(hsv(210f, 1f, 1f), picker.getValueColors()[1]);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.pick_color_dialog_width),
                picker.getDialog().getWindow().getAttributes().width);
    }

    @Test
    public void wheelAndBarsChangeTheColor() {
        CircleColorPicker wheel = (CircleColorPicker) picker.findCachedViewById(R.id.pickColorHuePicker);
        long now = SystemClock.uptimeMillis();
        // straight below the centre: a quarter turn clockwise
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                wheel.getWidth() / 2f, wheel.getHeight(), 0));
        assertEquals(90f, wheel.getHue(), 0.01f);
        // The bars keep 67 and 60, so the color becomes hue 90 at saturation 0.67 and value 0.6.
        assertShows(hsv(wheel.getHue(), 0.67f, 0.6f));
        assertEquals(hsv(wheel.getHue(), 1f, 1f), picker.getSaturationColors()[1]);

        bar(R.id.pickColorSaturation).setProgress(20);
        assertShows(hsv(wheel.getHue(), 0.2f, 0.6f));
        // The saturation thumb shows its own saturation at full value, and the value thumb below
        // shows its own value at full saturation.
        assertEquals(hsv(wheel.getHue(), 0.2f, 1f), thumbColor(R.id.pickColorSaturation));

        bar(R.id.pickColorValue).setProgress(80);
        assertShows(hsv(wheel.getHue(), 0.2f, 0.8f));
        assertEquals(hsv(wheel.getHue(), 1f, 0.8f), thumbColor(R.id.pickColorValue));
    }

    @Test
    public void hexTextWithDoneSetsTheColorOrToastsAndRestores() {
        hexText().setText("#00FF00");
        // Only the DONE action applies the typed text.
        hexText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertShows(0xFF00FF00);
        // Pure green gives saturation 100 and hue 120.
        assertEquals(100, bar(R.id.pickColorSaturation).getProgress());
        assertEquals(120f, ((CircleColorPicker) picker.findCachedViewById(R.id.pickColorHuePicker)).getHue(), 0.01f);

        // Five hex digits are rejected: a toast appears and, as assertShows checks, both the color
        // and the hex text stay at #00FF00.
        hexText().setText("#12345");
        hexText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The toast is shown only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.please_input_valid_color), ShadowToast.getTextOfLatestToast());
        assertShows(0xFF00FF00);
    }

    @Test
    public void tappedSwatchBecomesTheColor() {
        RecyclerView presets = (RecyclerView) picker.findCachedViewById(R.id.pickColorPresets);
        int color = activity.getResources().getIntArray(R.array.pick_color_presets)[3];
        // Position 3 of the adapter holds element 3 of the preset array, which is what the tap
        // must select.
        presets.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertShows(color);
    }
}
