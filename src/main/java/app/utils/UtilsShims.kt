package app.utils

/** The string helper under the name the analytics tracker uses. */
typealias UiUtilsLike = util.StringUtils
