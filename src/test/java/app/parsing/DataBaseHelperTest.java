package app.parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import org.robolectric.RuntimeEnvironment;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The A/B-test and recent-search tables that start-up and the search form read. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    private static Set<String> columns(SQLiteDatabase db, String table) {
        Set<String> names = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(1));
            }
        }
        return names;
    }

    @Test
    public void upgradeFromFirstVersionAddsEveryLaterColumn() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = context.openOrCreateDatabase("zalrorio_data", Context.MODE_PRIVATE, null);
        old.execSQL("create table dalromex (id integer primary key autoincrement,uuid VARCHAR(100),state integer,"
                + "procent integer,isActive integer,version integer)");
        old.execSQL("create table searches (id integer primary key autoincrement,search_time bigint,city_id integer)");
        // The row gets no slug, so the final select can show what the upgrade puts into rows that
        // existed before the column was added: the empty string.
        old.execSQL("insert into dalromex (uuid, state) values ('a', 1)");
        // Marking the file as version 1 makes getWritableDatabase run the upgrade path up to
        // version 4 instead of creating the tables afresh.
        old.setVersion(1);
        old.close();

        SQLiteDatabase db = new DataBaseHelper(context).getWritableDatabase();
        assertEquals(4, db.getVersion());
        // containsAll is used so that any other columns the upgrade adds do not fail the check.
        assertTrue(columns(db, "searches").containsAll(Set.of("kids_ages_json", "is_hotel")));
        try (Cursor c = db.rawQuery("select slug from dalromex where uuid = 'a'", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("", c.getString(0));
        }
        db.close();
    }

    @Test
    public void freshInstallCreatesCurrentSchema() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new DataBaseHelper(context).getWritableDatabase();
        assertTrue(columns(db, "dalromex").contains("slug"));
        assertTrue(columns(db, "searches").containsAll(Set.of("hotel_name", "kids_ages_json", "is_hotel")));
        db.close();
    }
}
