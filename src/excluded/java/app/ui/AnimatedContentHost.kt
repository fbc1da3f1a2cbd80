/*
 * Shows queued entries as an icon that slides up from the bottom of a box, on top of its content.
 * KeyboardActionsProvider creates a ToastQueue and publishes it through defaultPaddings. It then
 * wraps the content in EditorActionListener, which adds SuspendLambdaCallback only while the
 * queue's isShowing is true. SuspendLambdaCallback collects queue.entries, keeps the latest
 * AnchorEntry, and animates an Icon for it.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import app.dispatch.AnchorEntry
import app.ui2.Icon
import text.theme.HorizontalPadding

/**
 * Reading this without a provider throws, so EditorActionListener needs an explicit queue or an
 * enclosing KeyboardActionsProvider.
 */
val defaultPaddings = staticCompositionLocalOf<ToastQueue> {
    error("No ToastQueue provided")
}

@Composable
fun EditorActionListener(
    modifier: Modifier = Modifier,
    visible: Boolean,
    queue: ToastQueue = defaultPaddings.current,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier,
    ) {
        content()

        if (visible) {
            SuspendLambdaCallback(
                queue = queue,
            )
        }
    }
}

@Composable
fun KeyboardActionsProvider(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val scope = rememberCoroutineScope()
    // Keyed on scope, so the same queue survives recomposition and is rebuilt only if the scope
    // changes.
    val queue = remember(scope) {
        ToastQueue(scope)
    }

    // Makes the queue available to nested hosts that rely on the default.
    CompositionLocalProvider(defaultPaddings provides queue) {
        EditorActionListener(
            visible = queue.isShowing.value,
            content = content,
        )
    }
}

@Composable
fun BoxScope.SuspendLambdaCallback(queue: ToastQueue) {
    val queueVisible = queue.isShowing.value
    val isShowing = remember { mutableStateOf(value = false) }
    val data = remember {
        mutableStateOf<AnchorEntry?>(
            value = null,
        )
    }

    // Collection restarts when the entries object changes. Each emitted entry replaces the shown
    // one and sets the local flag to true.
    LaunchedEffect(queue.entries) {
        queue.entries.collect { entry ->
            data.value = entry
            isShowing.value = true
        }
    }

    val paddings = HorizontalPadding.current

    // The icon shows only while both flags are true. An offset of `it` is the full height, so the
    // icon slides in from below and leaves downward.
    AnimatedVisibility(
        visible = isShowing.value && queueVisible,
        modifier = J.g_2.k(
            J.g_2.n(
                androidx.compose.foundation.layout.d_2.c(Modifier, 1.0f).align(androidx.compose.ui.Alignment.BottomStart),
            ),
        ).padding(paddings.m),
        enter = slideInVertically(
            animationSpec = spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1)),
            initialOffsetY = { it },
        ),
        exit = slideOutVertically(
            animationSpec = spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1)),
            targetOffsetY = { it },
        ),
    ) {
        // Null before the first entry arrives, so nothing is drawn. Afterwards the last entry
        // stays, which keeps content visible during the exit slide.
        data.value?.let { entry ->
            Icon(
                id = entry,
            )
        }
    }
}
