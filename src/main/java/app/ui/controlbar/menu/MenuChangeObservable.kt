/*
 * A property delegate that rebuilds a ControlBarMenuView's menu each time the delegated
 * MenuItemList property is assigned. If the view's menu is a MenuItemCollection, it then wires
 * that collection back to the view. Adding an item resets the whole menu. Changing a single item
 * refreshes only the child view at that item's index, deselects any other selected item, and
 * reports select or unselect through the view's callbacks.
 */
package app.ui.controlbar.menu

import com.dradazo.www.livevideowallpaper.ui.widget.ControlBarMenuView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MenuChangeObservable(val initialValue: MenuItemList?,
                           value: MenuItemList?,
                           private val menuView: ControlBarMenuView)
    : ObservableProperty<MenuItemList?>(value) {
    override fun afterChange(property: KProperty<*>,
                             oldValue: MenuItemList?,
                             newValue: MenuItemList?) {
        menuView.resetMenu()
        if (menuView.menu is MenuItemCollection) {
            val items = menuView.menu as MenuItemCollection
            items.addCallback = {
                menuView.resetMenu()
            }
            items.changeListener = { id: Int, propertyName: String ->
                val index = menuView.menu.indexOf(id)
                if (index != -1) {
                    if (menuView.menu[index].selected) {
                        // only one item stays selected
                        menuView.menu.iterator().withIndex().forEach { (i, item) ->
                            if (i != index && item.selected) {
                                item.selected = false
                            }
                        }
                    }
                    (menuView.getChildAt(index) as MenuItemView).run {
                        if (propertyName == "selected") {
                            updateChecked()
                            if (menuView.menu[index].selected) {
                                menuView.onSelected?.invoke(id)
                            } else {
                                menuView.onUnselected?.invoke(id)
                            }
                        } else {
                            updateContent()
                        }
                    }
                }
            }
        }
    }
}
