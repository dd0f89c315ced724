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

import androidx.appcompat.app.AppCompatDelegateImpl;

import app.ui.controlbar.widget.ResourceIds;
import app.ui.controlbar.widget.StyleableIds;

import c.b.l.a.a_2;
import c.b.p.f0;

import com.dradazo.www.livevideowallpaper.R;

import g.l.c.h_2;

import java.util.HashMap;

/**
 * One menu entry view, icon above label, sharing row width equally with its siblings.
 */
public final class MenuItemView extends f0 {
  public MenuItem2 menuItem;
  public ColorStateList iconTint;
  public ColorStateList labelTint;

  public MenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    // Attributes are not passed up, so only the default style supplies colors and background.
    super(context, null, defStyleAttr);
    h_2.e(context, "context");
    iconTint = ColorStateList.valueOf(Color.BLACK);
    labelTint = ColorStateList.valueOf(Color.BLACK);
    // Zero width with weight 1 makes sibling items divide the row evenly.
    f0.a_2 layoutParams = new f0.a_2(0, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.a = 1F;
    setLayoutParams(layoutParams);
    setOrientation(LinearLayout.VERTICAL);
    LayoutInflater.from(getContext()).inflate(R.layout.layout_menu_item, this, true);
    TypedArray attributes =
        context.getTheme().obtainStyledAttributes(null, StyleableIds.ControlBarMenuItemView, defStyleAttr, 0);
    h_2.d(attributes, "context.theme.obtainStyl…,\n            0\n        )");
    // Index 2 is the label tint; if absent the black default stays.
    ColorStateList labelColor = attributes.getColorStateList(2);
    if (labelColor != null) {
      h_2.d(labelColor, "it");
      labelTint = labelColor;
    }
    ((TextView) findCachedView(ResourceIds.menuItemLabel)).setTextColor(labelTint);
    // Index 0 is the icon tint; it is applied in updateContent, not here.
    ColorStateList iconColor = attributes.getColorStateList(0);
    if (iconColor != null) {
      h_2.d(iconColor, "it");
      iconTint = iconColor;
    }
    // Index 1 is a background color resource used as ripple color; 0 means unset.
    int backgroundRes = attributes.getResourceId(1, 0);
    if (backgroundRes != 0) {
      ColorStateList rippleColor = a_2.a(context, backgroundRes);
      if (rippleColor != null) {
        Drawable backgroundDrawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          backgroundDrawable = new RippleDrawable(rippleColor, null, null);
        } else {
          GradientDrawable mask = new GradientDrawable();
          // A tiny nonzero radius makes GradientDrawable use its rounded-rect drawing path while
          // looking square.
          mask.setCornerRadius(0.00001F);
          backgroundDrawable = AppCompatDelegateImpl.i.V1(mask);
          AppCompatDelegateImpl.i.K1(backgroundDrawable, rippleColor);
        }
        if (backgroundDrawable != null) {
          setBackground(backgroundDrawable);
          // The typed array is recycled on both exit paths; reading it after that is not allowed.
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

  /**
   * Requires menuItem to be set first; a missing icon resource leaves the icon cleared.
   */
  public final void updateContent() {
    Context context = getContext();
    Drawable drawable = a_2.b(context, menuItem.getIconRes());
    Drawable icon;
    if (drawable != null) {
      // A new drawable from the constant state, then mutate, keeps the tint from leaking into
      // other users of the same resource.
      if (drawable.getConstantState() != null) {
        Drawable.ConstantState constantState = drawable.getConstantState();
        h_2.c(constantState);
        drawable = constantState.newDrawable();
      }
      icon = AppCompatDelegateImpl.i.V1(drawable).mutate();
      h_2.d(icon, "DrawableCompat.wrap(\n   \u2026()\n            ).mutate()");
      AppCompatDelegateImpl.i.K1(icon, iconTint);
    } else {
      icon = null;
    }
    ((ImageView) findCachedView(ResourceIds.menuItemIcon)).setImageDrawable(icon);
    TextView label = (TextView) findCachedView(ResourceIds.menuItemLabel);
    h_2.d(label, "menuItemLabel");
    label.setText(menuItem.getTitle());

    this.updateChecked();
  }

  /**
   * Checked state is shown through the view's selected state, so tint state lists react to it.
   */
  public final void updateChecked() {
    this.setSelected(this.menuItem.isChecked());
    this.drawableStateChanged();
  }

  public HashMap viewCache;

  /**
   * Caches child lookups by id; a missing child is cached as null and looked up again next time.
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
