package app.core.lambdas

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.Modifier

/* The size and padding hand-ons with the whole-dp values the content lambdas pass. */

/** Modifier.size(size.dp). */
fun d_2.k(m: Modifier, size: Int): Modifier = k(m, size.toFloat())

/** Modifier.padding(all.dp). */
fun c_2.j(m: Modifier, all: Int): Modifier = j(m, all.toFloat())
