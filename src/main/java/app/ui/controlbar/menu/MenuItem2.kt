package app.ui.controlbar.menu

/**
 * A single menu entry with a toggleable checked state.
 */
interface MenuItem2 {
  val id: Int

  val title: String

  fun getIconRes(): Int

  var selected: Boolean

  fun setStyle(style: Int)
}
