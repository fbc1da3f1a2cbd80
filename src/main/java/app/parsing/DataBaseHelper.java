/*
 * Creates and upgrades the local SQLite database zalrorio_data at schema version 4, which has two
 * tables, dalromex and searches. The searches table stores saved search parameters and keeps list
 * values as JSON text. onCreate runs createStatements in order for a new database, and onUpgrade
 * adds the columns that were introduced in versions 2 to 4.
 */
package app.parsing;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * These statements already contain every column that onUpgrade adds, so a new database created
     * at version 4 needs no upgrade steps.
     */
    public static final String[] createStatements = {"create table dalromex (id integer primary key autoincrement,uuid VARCHAR(100),state integer,procent integer,isActive integer,version integer,slug varchar(100) );","create table searches (id integer primary key autoincrement,search_time bigint,city_id integer,city_name varchar(50),city_days_range integer,country_id integer,country_name varchar(100),country_cover varchar(200),checkin_date_from bigint,checkin_date_to bigint,nights_from integer,nights_to integer,resorts_json varchar(5000),categories_json varchar(5000),meals_json varchar(5000),adults_cnt integer,kids_cnt integer,infants_cnt integer,hotel_id integer,hotel_name varchar(500),kids_ages_json varchar(5000),is_hotel integer);"};

    public DataBaseHelper(Context context) {
        // SQLiteOpenHelper calls onCreate when no database file exists and onUpgrade when the
        // stored version is lower than 4.
        super(context, "zalrorio_data", null, 4);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        for (int i = 0; i < createStatements.length; i++) {
            database.execSQL(createStatements[i]);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The checks are independent ifs rather than else-ifs, so each step runs in order: from
        // version 1 all three ALTERs run, and from version 3 only the slug column is added.
        if (oldVersion < 2) {
            database.execSQL("ALTER TABLE searches ADD COLUMN kids_ages_json varchar(5000)");
        }
        if (oldVersion < 3) {
            database.execSQL("ALTER TABLE searches ADD COLUMN is_hotel integer DEFAULT 0");
        }
        if (oldVersion < 4) {
            database.execSQL("ALTER TABLE dalromex ADD COLUMN slug varchar(100)  DEFAULT ''");
        }
    }
}
