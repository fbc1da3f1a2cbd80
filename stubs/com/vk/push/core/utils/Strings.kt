// Stand-in for VK push core (com.vk.push), which can't be had here: masking of secrets in log
// lines.
package com.vk.push.core.utils

/** Keeps the first and last four characters of a long value and hides the rest. */
fun String.hideSensitive(): String =
    if (length <= 8) "***" else take(4) + "***" + takeLast(4)
