/*
 * Describes one selectable control-bar entry: its id, title, icon resource and selected state.
 */
package app.ui.controlbar.menu

interface ControlBarMenuItem {
  val id: Int

  val title: String

  fun getIconRes(): Int

  var selected: Boolean

  fun setIconRes(iconRes: Int)
}
