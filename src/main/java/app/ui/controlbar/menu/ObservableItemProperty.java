/*
 * A Kotlin observable property for a menu item. After each assignment it reports the item's id and
 * the changed property's name to the owning menu's changeListener, when one is set.
 */
package app.ui.controlbar.menu;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ObservableItemProperty<T> extends ObservableProperty<T> {
  public final Object initialValue;
  public final ControlBarMenuItemImpl item;

  public ObservableItemProperty(Object initialValue, T init, ControlBarMenuItemImpl item) {
    super(init);
    this.initialValue = initialValue;
    this.item = item;
  }

  @Override
  public void afterChange(KProperty<?> property, T prev, T value) {
    Intrinsics.checkNotNullParameter(property, "property");
    ControlBarMenuItemImpl item = this.item;
    MenuItemCollection menu = item.menu;
    int id = item.getId();
    String name = property.getName();
    // The listener is read when the change happens, so a listener set after the item was created
    // still receives changes.
    Function2 changeListener = menu.changeListener;
    if (changeListener != null) {
      changeListener.invoke(id, name);
    }
  }
}
