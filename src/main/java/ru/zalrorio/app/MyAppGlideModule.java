/*
 * Declares an empty final subclass of AppUtils that adds no members of its own.
 */
package ru.zalrorio.app;

import app.util2.AppUtils;

public final class MyAppGlideModule extends AppUtils {
}
