/*
 * Wraps a text value in a UiUtils subclass constructed with zero.
 */
package design.inputfield

import app.ui.compat.UiUtils

internal class AuthFeatureImpl(val text: String) : UiUtils(0)
