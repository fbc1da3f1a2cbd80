/*
 * Reads every A/B test from the app database and prints one line per test, made of the test guid
 * and a version label, into a text view.
 */
package ru.zalrorio.app.activities;

import app.parsing.DataBaseHelper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

import abtest.ConfigRegistry;

import ru.zalrorio.app.dataclasses.ABTest;

public class ABActivity extends Activity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558400);
        ArrayList tests = ConfigRegistry.getTests(new DataBaseHelper(this).getWritableDatabase());
        for (int i = 0; i < tests.size(); i++) {
            String str = ((ABTest) tests.get(i)).testGuid + " ";
            // Variant 0 gives the A label, 1 gives the B label and any other value gives no label;
            // for example, guid g1 with variant 1 appends "g1 версия Б \n".
            int variant = ((ABTest) tests.get(i)).getVariant();
            ((TextView) findViewById(2131363636)).append((str + (variant != 0 ? variant != 1 ? "" : "версия Б" : "версия А") + " \n"));
        }
    }
}
