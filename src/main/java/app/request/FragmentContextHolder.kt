package app.request

import androidx.fragment.app.FragmentActivity

/**
 * Контекст Activity
 */
class FragmentContextHolder(val context: FragmentActivity)
