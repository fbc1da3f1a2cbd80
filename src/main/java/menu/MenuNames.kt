package menu

/** The app bar's menu (appcompat's MenuBuilder) under the name MultiTypeWrapper uses. */
typealias OptionsMenu = android.view.Menu

/** appcompat's menu callback: item selection and the overflow menu's toggle. */
interface MenuCallback {
    fun onMenuItemSelected(menu: OptionsMenu, item: android.view.MenuItem): Boolean

    fun toggleOverflowMenu(menu: OptionsMenu?)
}
