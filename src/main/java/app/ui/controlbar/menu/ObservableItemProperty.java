package app.ui.controlbar.menu;

import g.l.b.p;
import g.l.c.h_2;
import g.m.a_2;
import g.o.g_2;

/**
 * Delegated property that reports every change of an item's property to the owning menu's
 * changeListener as item id plus property name.
 */
public final class ObservableItemProperty extends a_2 {
  public final Object owner;
  public final ControlBarMenuItemImpl item;

  public ObservableItemProperty(Object owner, Object init, ControlBarMenuItemImpl item) {
    super(init);
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void c(g_2 property, Object prev, Object value) {
    h_2.e(property, "property");
    ControlBarMenuItemImpl item = this.item;
    MenuItemCollection menu = item.menu;
    int id = item.id;
    String name = property.e();
    p changeListener = menu.changeListener;
    // With no listener registered, changes are dropped silently.
    if (changeListener != null) {
      changeListener.b(id, name);
    }
  }
}
