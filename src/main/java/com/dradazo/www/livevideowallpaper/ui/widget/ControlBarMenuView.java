/*
 * The menu lives in a MenuChangeObservable, which getMenu and setMenu reach with a property
 * reference, in the way Kotlin delegation does. resetMenu rebuilds one MenuItemView per item, each
 * with a ToggleClickListener on its item. Saved state is a Bundle holding the parent's state and
 * the selected item's id. Restoring selects that item in the current menu, so it has an effect
 * only if the menu is set before restore runs.
 */
package com.dradazo.www.livevideowallpaper.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.ui.controlbar.menu.MenuChangeObservable;
import app.ui.controlbar.menu.ControlBarMenuItem;
import app.ui.controlbar.menu.MenuItemList;
import app.ui.controlbar.menu.MenuItemView;
import app.ui.controlbar.menu.ToggleClickListener;

import com.dradazo.www.livevideowallpaper.R;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * The control bar: one MenuItemView per item of its menu, in menu order. Tapping an item toggles
 * it; onSelected / onUnselected hear the item id when its selection changes.
 */
public final class ControlBarMenuView extends LinearLayoutCompat {
    /**
     * The property reference that the delegate's getValue and setValue take; only index 0 is used.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.mutableProperty1(
            new MutablePropertyReference1Impl(ControlBarMenuView.class, "menu",
                    "getMenu()Lapp/ui/controlbar/menu/MenuItemList;", 0))};

    /**
     * Setting the menu rebuilds the item views and wires the menu's callbacks to this view.
     */
    public final MenuChangeObservable menuDelegate = new MenuChangeObservable(null, null, this);
    /**
     * Public fields, also set through setSelectedListener and setUnselectedListener.
     */
    public Function1<? super Integer, Unit> onSelected;
    public Function1<? super Integer, Unit> onUnselected;

    public ControlBarMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lays the items out side by side.
        setOrientation(HORIZONTAL);
    }

    public MenuItemList getMenu() {
        return menuDelegate.getValue(this, delegatedProperties[0]);
    }

    public void setMenu(MenuItemList menu) {
        menuDelegate.setValue(this, delegatedProperties[0], menu);
    }

    public void setSelectedListener(Function1<? super Integer, Unit> listener) {
        onSelected = listener;
    }

    public void setUnselectedListener(Function1<? super Integer, Unit> listener) {
        onUnselected = listener;
    }

    /**
     * Clears the old views first, so a null menu leaves the bar empty.
     */
    public void resetMenu() {
        removeAllViews();
        MenuItemList menu = getMenu();
        if (menu == null) {
            return;
        }
        for (Iterator<ControlBarMenuItem> iterator = menu.iterator(); iterator.hasNext(); ) {
            ControlBarMenuItem item = iterator.next();
            // The item view takes its style from the controlBarMenuItemStyle theme attribute.
            MenuItemView itemView = new MenuItemView(getContext(), null, R.attr.controlBarMenuItemStyle);
            itemView.menuItem = item;
            itemView.setOnClickListener(new ToggleClickListener(item));
            // Runs after menuItem is set, so the view shows that item.
            itemView.updateContent();
            addView(itemView);
        }
    }

    /**
     * Keeps the selected item across recreation, so its panel comes back.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        // A Bundle instead of a SavedState class, with the parent's state stored under "super".
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        MenuItemList menu = getMenu();
        if (menu != null) {
            // If several items are selected, the last one in menu order wins, since each
            // overwrites the same key.
            for (Iterator<ControlBarMenuItem> iterator = menu.iterator(); iterator.hasNext(); ) {
                ControlBarMenuItem item = iterator.next();
                if (item.getSelected()) {
                    state.putInt("selected", item.getId());
                }
            }
        }
        // With nothing selected, the "selected" key is absent.
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        MenuItemList menu = getMenu();
        // A missing key gives -1, which is passed to findById like any other id. Nothing happens
        // if the menu is unset or no item matches.
        ControlBarMenuItem item = menu == null ? null : menu.findById(bundle.getInt("selected", -1));
        if (item != null) {
            // Only selects the item; any other item's selection is left as it is.
            item.setSelected(true);
        }
    }
}
