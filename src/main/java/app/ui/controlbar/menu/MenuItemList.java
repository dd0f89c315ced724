package app.ui.controlbar.menu;

import java.util.Iterator;

/**
 * Lookup contract for menu items by id or position.
 */
public interface MenuItemList {
  int indexOf(int itemId);

  MenuItem2 findById(int itemId);

  MenuItem2 get(int index);

  Iterator<MenuItem2> iterator();
}
