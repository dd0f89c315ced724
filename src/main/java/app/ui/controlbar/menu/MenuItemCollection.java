/*
 * Keeps the control bar's menu items in insertion order and looks them up by id or by position.
 * addItem builds each new item with this collection as its owner and then runs addCallback, if one
 * is set. changeListener is stored here so that item property changes can be reported through it.
 */
package app.ui.controlbar.menu;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItemCollection implements MenuItemList {
  public final List<ControlBarMenuItem> items = new ArrayList<>();
  public Function2<? super Integer, ? super String, Unit> changeListener;
  public Function0<Unit> addCallback;

  @Override
  public int indexOf(int itemId) {
    int index = 0;
    for (ControlBarMenuItem item : items) {
      if (itemId == item.getId()) {
        return index;
      }
      index++;
    }
    return -1;
  }

  @Override
  public ControlBarMenuItem findById(int itemId) {
    for (ControlBarMenuItem item : items) {
      if (itemId == item.getId()) {
        return item;
      }
    }
    return null;
  }

  @Override
  public ControlBarMenuItem get(int index) {
    return items.get(index);
  }

  @Override
  public Iterator<ControlBarMenuItem> iterator() {
    return items.iterator();
  }

  public void addItem(int itemId, String title, int iconResId) {
    Intrinsics.checkNotNullParameter(title, "title");
    items.add(new ControlBarMenuItemImpl(this, itemId, title, iconResId));
    if (addCallback != null) addCallback.invoke();
  }
}
