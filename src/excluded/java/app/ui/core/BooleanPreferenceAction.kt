package app.ui.core

import app.prefs.PreferenceStore
import app.ui.core.f_2

// kind 0 включает/выключает обработчик, иначе сохраняет флаг в настройках под ключом target
class BooleanPreferenceAction(
    val target: Any,
    val value: Boolean,
    val kind: Int,
) : () -> Unit {
    /**
     * The write is committed with apply(), so it runs asynchronously and does not report failure.
     */
    override fun invoke() {
        when (kind) {
            0 -> (target as f_2).isEnabled = value
            else -> PreferenceStore.preferences.edit().putBoolean(target as String, value).apply()
        }
    }
}
