/*
 * onViewCreated gives each control a listener bound to this fragment, gives the preset row a
 * ColorAdapter, and then calls setCurrentColor with the colour from the arguments. setCurrentColor
 * needs every view found first, which is why it comes last. The gradient arrays and drawables are
 * fields shared with the listeners that keep the bars in step with the hue. Views are looked up
 * once and kept in viewCache until clearCachedViews empties it.
 */
package com.dradazo.www.livevideowallpaper.activity.preview

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.callback.CustomDialogFragment
import app.ui.preview.ColorAdapter
import app.ui.shape.OvalBorderShape
import com.dradazo.www.livevideowallpaper.R
import com.dradazo.www.livevideowallpaper.ui.widget.CircleColorPicker
import kotlin.math.roundToInt

/**
 * Picks a colour with a hue wheel, saturation and value bars, a hex text and preset swatches; a tap
 * on the preview hands the colour to [onColorSelectedListener]. It opens on [Builder.color], passed
 * under [ARGS].
 */
class ColorPickerDialogFragment : CustomDialogFragment() {
    /** The dialog's arguments. */
    class Builder(@JvmField var color: Int = 0) : Parcelable {
        /**
         * Only the colour is written, and createFromParcel reads it back the same way.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(color)

        override fun describeContents() = 0

        /**
         * Named CREATOR so that Parcelable finds it as the static CREATOR field that Android
         * requires.
         */
        companion object CREATOR : Parcelable.Creator<Builder> {
            override fun createFromParcel(source: Parcel) = Builder(source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<Builder>(size)
        }
    }

    /**
     * Receives this fragment and the picked colour as an ARGB int.
     */
    @JvmField
    var onColorSelectedListener: ((ColorPickerDialogFragment, Int) -> Unit)? = null

    /**
     * A single oval whose paint colour setPreviewColor changes in place, so the view's background
     * is never swapped.
     */
    val previewDrawable = ShapeDrawable(OvalShape())
    // Slot 1 of each array is the pure hue, set by CircleColorPickerListener.
    val saturationColors = intArrayOf(Color.WHITE, Color.RED)
    /**
     * The value bar runs from black to the pure hue (v from 0 to 1 at s = 1). The saturation bar
     * runs from white to the hue (s from 0 to 1 at v = 1).
     */
    val valueColors = intArrayOf(Color.BLACK, Color.RED)
    /**
     * Left-to-right gradients that onViewCreated sets as the two bars' progress drawables.
     */
    val saturationGradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, saturationColors)
    val valueGradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, valueColors)

    /**
     * Maps a view id to its view for the current layout.
     */
    private val viewCache = HashMap<Int, View>()

    /**
     * Looks each id up once. A miss, or a call before the view exists, returns null and caches
     * nothing.
     */
    fun findCachedViewById(id: Int): View? =
            viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    /** Forgets the views of the destroyed layout. */
    override fun clearCachedViews() = viewCache.clear()

    /**
     * A fixed width from resources, while the height wraps the content.
     */
    override fun getWidth() = resources.getDimensionPixelSize(R.dimen.pick_color_dialog_width)

    override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Inflated without attaching, since the dialog adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.dialog_pick_color, container, false)

    /**
     * The casts below throw if a view is missing from the layout, because casting null to a
     * non-null type fails.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedViewById(R.id.pickColorHuePicker) as CircleColorPicker).onHueChangedListener = CircleColorPickerListener(this)
        (findCachedViewById(R.id.pickColorSaturation) as SeekBar).run {
            progressDrawable = saturationGradient
            // Each bar gets its own thumb, because one drawable shared by two views would also
            // share its bounds and state.
            thumb = thumbDrawable()
            setOnSeekBarChangeListener(SaturationBarListener(this@ColorPickerDialogFragment))
        }
        (findCachedViewById(R.id.pickColorValue) as SeekBar).run {
            progressDrawable = valueGradient
            thumb = thumbDrawable()
            setOnSeekBarChangeListener(ValueBarListener(this@ColorPickerDialogFragment))
        }
        (findCachedViewById(R.id.pickColorRgbText) as EditText).run {
            setOnEditorActionListener(EditorActionListener(this@ColorPickerDialogFragment))
            setOnTouchListener(TouchFocusListener)
        }
        findCachedViewById(R.id.pickColorPreview)!!.run {
            background = previewDrawable
            setOnClickListener(ColorClickListener(this@ColorPickerDialogFragment))
        }
        (findCachedViewById(R.id.pickColorPresets) as RecyclerView).run {
            // The preset swatches run in a single horizontal row.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = ColorAdapter(this@ColorPickerDialogFragment, resources.getIntArray(R.array.pick_color_presets))
        }
        // Runs last, so every control and listener is already in place. It throws if the arguments
        // hold no Builder under ARGS.
        setCurrentColor(requireArguments().getParcelable<Builder>(ARGS)!!.color)
    }

    /**
     * A round thumb whose width and height both come from the thumb size resource.
     */
    private fun thumbDrawable() = ShapeDrawable(OvalBorderShape(Color.WHITE, Color.WHITE, 0.3f)).apply {
        intrinsicWidth = resources.getDimensionPixelSize(R.dimen.pick_color_thumb_size)
        intrinsicHeight = intrinsicWidth
    }

    /**
     * Hue in degrees, saturation and value from 0 to 1. For example, (0, 1, 1) gives opaque red.
     */
    fun colorFromHsv(h: Float, s: Float, v: Float) = Color.HSVToColor(floatArrayOf(h, s, v))

    /** The colour a bar shows at a point: the part left out stays full. */
    fun gradientColor(h: Float, s: Float = 1f, v: Float = 1f) = colorFromHsv(h, s, v)

    /**
     * Drops the alpha and prints six hex digits: 0x8000FF00 gives #00FF00.
     */
    fun colorToHex(color: Int) = String.format("#%06X", color and 0xFFFFFF)

    /**
     * Changing the paint does not redraw anything by itself, so invalidateSelf is called.
     */
    fun setPreviewColor(drawable: ShapeDrawable, color: Int) {
        drawable.paint.color = color
        drawable.invalidateSelf()
    }

    /** Moves the wheel and both bars to [color], then shows exactly it in the preview and hex text. */
    fun setCurrentColor(color: Int) {
        // colorToHSV fills hue from 0 to 360 and saturation and value from 0 to 1. The bars take
        // these in steps of 100, so a saturation of 0.5 sets progress 50 and 0.333 rounds to 33.
        val hsv = FloatArray(3).also { Color.colorToHSV(color, it) }
        val picker = findCachedViewById(R.id.pickColorHuePicker) as CircleColorPicker
        picker.hue = hsv[0]
        (findCachedViewById(R.id.pickColorSaturation) as SeekBar).progress = (hsv[1] * 100).roundToInt()
        (findCachedViewById(R.id.pickColorValue) as SeekBar).progress = (hsv[2] * 100).roundToInt()
        // The wheel's hue setter only redraws, so its listener is called here, as a touch on the
        // wheel would call it.
        picker.onHueChangedListener?.onHueChanged(hsv[0])
        setPreviewColor(previewDrawable, color)
        (findCachedViewById(R.id.pickColorRgbText) as EditText).setText(colorToHex(color))
    }

    companion object {
        /**
         * The Bundle key under which onViewCreated reads the Builder.
         */
        const val ARGS = "ColorPickerDialog ARGS"
    }
}
