/*
 * Read access to menu items by id, by position or by iteration.
 */
package app.ui.controlbar.menu;

import java.util.Iterator;

public interface MenuItemList {
  int indexOf(int itemId);

  ControlBarMenuItem findById(int itemId);

  ControlBarMenuItem get(int index);

  Iterator<ControlBarMenuItem> iterator();
}
