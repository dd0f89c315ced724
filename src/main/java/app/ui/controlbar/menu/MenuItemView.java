/*
 * Renders one control bar menu item as a vertical, equally weighted cell holding an inflated icon
 * and label. The constructor takes its tints and a ripple background from the
 * ControlBarMenuItemView theme attributes. menuItem must be assigned before updateContent runs;
 * updateContent loads and tints the icon, sets the label, then syncs the selected state through
 * updateChecked. Child views are looked up once and after that served from viewCache.
 */
package app.ui.controlbar.menu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.dradazo.www.livevideowallpaper.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemView extends LinearLayoutCompat {
  public ControlBarMenuItem menuItem;
  public ColorStateList iconTint;
  public ColorStateList labelTint;

  public MenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    // The attrs argument is dropped: null goes to the superclass, and obtainStyledAttributes also
    // gets null, so only defStyleAttr and the theme supply values.
    super(context, null, defStyleAttr);
    Intrinsics.checkNotNullParameter(context, "context");
    iconTint = ColorStateList.valueOf(Color.BLACK);
    labelTint = ColorStateList.valueOf(Color.BLACK);
    // Width 0 with weight 1 lets sibling item views split a horizontal linear parent's width
    // evenly.
    LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.weight = 1F;
    setLayoutParams(layoutParams);
    setOrientation(LinearLayout.VERTICAL);
    LayoutInflater.from(getContext()).inflate(R.layout.layout_menu_item, this, true);
    TypedArray attributes =
        context.getTheme().obtainStyledAttributes(null, R.styleable.ControlBarMenuItemView, defStyleAttr, 0);
    Intrinsics.checkNotNullExpressionValue(attributes, "context.theme.obtainStyl…,\n            0\n        )");
    ColorStateList labelColor = attributes.getColorStateList(R.styleable.ControlBarMenuItemView_controlTextColor);
    if (labelColor != null) {
      Intrinsics.checkNotNullExpressionValue(labelColor, "it");
      labelTint = labelColor;
    }
    ((TextView) findCachedView(R.id.menuItemLabel)).setTextColor(labelTint);
    ColorStateList iconColor = attributes.getColorStateList(R.styleable.ControlBarMenuItemView_controlIconTint);
    if (iconColor != null) {
      Intrinsics.checkNotNullExpressionValue(iconColor, "it");
      iconTint = iconColor;
    }
    // A resource id of 0 means the ripple attribute is unset, so control skips straight to the
    // theme fallback below.
    int backgroundRes = attributes.getResourceId(R.styleable.ControlBarMenuItemView_controlRippleColor, 0);
    if (backgroundRes != 0) {
      ColorStateList rippleColor = AppCompatResources.getColorStateList(context, backgroundRes);
      if (rippleColor != null) {
        Drawable backgroundDrawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          backgroundDrawable = new RippleDrawable(rippleColor, null, null);
        } else {
          // Below Lollipop there is no RippleDrawable, so a rectangle tinted with the ripple
          // colour list is used instead.
          GradientDrawable mask = new GradientDrawable();
          mask.setCornerRadius(0.00001F);
          backgroundDrawable = DrawableCompat.wrap(mask);
          DrawableCompat.setTintList(backgroundDrawable, rippleColor);
        }
        if (backgroundDrawable != null) {
          setBackground(backgroundDrawable);
          // The attributes are recycled here too, because the early return skips the recycle at
          // the end of the constructor.
          attributes.recycle();
          return;
        }
      }
    }
    // No usable custom background: fall back to the theme's selectable background.
    TypedValue outValue = new TypedValue();
    context
        .getTheme()
        .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
    Drawable drawable = context.getTheme().getDrawable(outValue.resourceId);
    setBackground(drawable);
    attributes.recycle();
  }

  public final void updateContent() {
    Context context = getContext();
    Drawable drawable = AppCompatResources.getDrawable(context, menuItem.getIconRes());
    Drawable icon;
    if (drawable != null) {
      // Copying through the constant state gives this view its own drawable instance. The mutate
      // and tint that follow then do not change the copy shared by other users of the same
      // resource.
      if (drawable.getConstantState() != null) {
        Drawable.ConstantState constantState = drawable.getConstantState();
        Intrinsics.checkNotNull(constantState);
        drawable = constantState.newDrawable();
      }
      icon = DrawableCompat.wrap(drawable).mutate();
      Intrinsics.checkNotNullExpressionValue(icon, "DrawableCompat.wrap(\n   \u2026()\n            ).mutate()");
      DrawableCompat.setTintList(icon, iconTint);
    } else {
      // A missing icon clears the image rather than leaving the previous item's icon in place.
      icon = null;
    }
    ((ImageView) findCachedView(R.id.menuItemIcon)).setImageDrawable(icon);
    TextView label = (TextView) findCachedView(R.id.menuItemLabel);
    Intrinsics.checkNotNullExpressionValue(label, "menuItemLabel");
    label.setText(menuItem.getTitle());

    this.updateChecked();
  }

  public final void updateChecked() {
    // drawableStateChanged refreshes state-based drawables, so selector tints and the background
    // reflect the new selected flag at once.
    this.setSelected(this.menuItem.getSelected());
    this.drawableStateChanged();
  }

  public HashMap viewCache;

  /**
   * Memoises findViewById by id and creates the map on the first lookup. A lookup that finds
   * nothing stores null, so that id is searched again on the next call.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }
}
