package abtest;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import ru.zalrorio.app.dataclasses.ABTest;

/** Reads the A/B tests stored in the dalromex table of DataBaseHelper. */
public final class ConfigRegistry {
    private ConfigRegistry() {
    }

    /** One ABTest per stored row: uuid, version (0 = A, 1 = B) and slug. */
    public static ArrayList<ABTest> getTests(SQLiteDatabase database) {
        ArrayList<ABTest> tests = new ArrayList<>();
        try (Cursor cursor = database.query("dalromex", new String[]{"uuid", "version", "slug"},
                null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                ABTest test = new ABTest();
                test.testGuid = cursor.getString(0);
                test.variant = cursor.getInt(1);
                test.testValue = cursor.getString(2);
                tests.add(test);
            }
        }
        return tests;
    }
}
