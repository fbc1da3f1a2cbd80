package app.compose.ui

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import kotlin.time.Duration
import visibility.VisibilityBehavior

/** Visibility behavior with [enter] and [exit] transitions and a [hideDelay] before hiding. */
data class HideWhileIdle(val enter: EnterTransition, val exit: ExitTransition, val hideDelay: Duration) : VisibilityBehavior()
