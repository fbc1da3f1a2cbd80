package com.google.android.gms.internal.measurement;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import abtest.ConfigRegistry;
import ru.zalrorio.app.dataclasses.ABTest;

/**
 * App helpers that the release build placed under this package name. q reads the A/B tests
 * stored on the device.
 */
public final class E1_2 {
    private E1_2() {
    }

    public static ArrayList<ABTest> q(SQLiteDatabase database) {
        return ConfigRegistry.getTests(database);
    }

    /** The A/B tests stored on the device (the same as q). */
    public static ArrayList<ABTest> getDalroMex(SQLiteDatabase database) {
        return ConfigRegistry.getTests(database);
    }

    /** The part of these coordinates visible in the window (a text field's inner bounds). */
    public static androidx.compose.ui.geometry.Rect H(androidx.compose.ui.layout.LayoutCoordinates coordinates) {
        return androidx.compose.foundation.text.selection.SelectionManagerKt.visibleBounds(coordinates);
    }
}
