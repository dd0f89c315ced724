/*
 * Click handler that flips the bound menu item's selected flag on every click.
 */
package app.ui.controlbar.menu;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
  public final ControlBarMenuItem item;

  public ToggleClickListener(ControlBarMenuItem item) {
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    item.setSelected(!item.getSelected());
  }
}
