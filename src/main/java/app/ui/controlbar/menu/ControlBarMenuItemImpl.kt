/*
 * A control bar menu item whose title, icon resource id and selected flag are each held by an
 * ObservableItemProperty built from the starting value, given twice, and the item itself. The id
 * is fixed. equals and hashCode identify an item only by its id and owning menu, so renaming or
 * reselecting it does not change its identity.
 */
package app.ui.controlbar.menu

class ControlBarMenuItemImpl(@JvmField val menu: MenuItemCollection,
                             override val id: Int,
                             titleInit: String,
                             resId: Int) : ControlBarMenuItem {
    override val title by ObservableItemProperty(titleInit,
                                                 titleInit,
                                                 this)
    private var resId by ObservableItemProperty(resId,
                                                resId,
                                                 this)
    override var selected by ObservableItemProperty(false,
                                                    false,
                                                    this)

    override fun getIconRes(): Int = resId

    /**
     * Only the stored resource id changes; the value later read back by getIconRes is the iconRes
     * passed here.
     */
    override fun setIconRes(iconRes: Int) {
        resId = iconRes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val that = other as ControlBarMenuItemImpl
        return menu == that.menu && id == that.id
    }

    /**
     * Hashing on id alone stays consistent with equals, because two equal items always share an
     * id.
     */
    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        return "ControlBarMenuItemImpl(menu=$menu, id=$id, title='$title', resId=$resId, selected=$selected)"
    }
}
