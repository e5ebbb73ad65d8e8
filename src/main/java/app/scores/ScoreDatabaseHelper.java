/*
 * Opens the speedmath_db.sqlite file at schema version 1 and creates the UserScores table when the
 * file is first created.
 */
package app.scores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ScoreDatabaseHelper extends SQLiteOpenHelper {
    public Context context;

    public ScoreDatabaseHelper(Context c) {
        super(c, "speedmath_db.sqlite", null, 1);
        this.context = c;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE UserScores (_id INTEGER ,score INTEGER, lavel INTEGER, user_name TEXT, time INTEGER );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising the version drops the table, so every stored score is lost before onCreate
        // rebuilds it.
        db.execSQL("DROP TABLE IF EXISTS UserScores");
        onCreate(db);
    }
}
