package app.ui.controlbar.menu;

/**
 * A single menu entry with a toggleable checked state.
 */
public interface MenuItem2 {
  int getId();

  String getTitle();

  int getIconRes();

  boolean isChecked();

  void setChecked(boolean checked);

  void setStyle(int style);
}
