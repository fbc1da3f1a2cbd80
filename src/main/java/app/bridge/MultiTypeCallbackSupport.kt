package app.bridge

import app.booking.MultiTypeWrapper

/** The content info a wrapper of the commit-content role holds. */
val MultiTypeWrapper.contentInfo: Any? get() = value
