/*
 * Reads and writes rows of the UserScores table through the shared helper, and each method opens
 * the database itself and closes it before returning. insertScore adds one row inside a
 * transaction. queryScores returns one row per lavel value, highest first, converted by
 * readScores, and totalScore sums the score column.
 */
package app.scores;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class ScoreDao extends ScoreDataAccess {
    public ScoreDao(ScoreDatabaseHelper sdh, Context c) {
        super(sdh, c);
    }

    /**
     * Returns an empty list for an empty cursor, and otherwise reads every row's columns by name
     * into a new ScoreRecord.
     */
    private ArrayList readScores(Cursor c) {
        ArrayList<ScoreRecord> scores = new ArrayList<>();
        if (c.moveToFirst()) {
            c.moveToFirst();
            do {
                ScoreRecord r = new ScoreRecord();
                r.rowId = c.getInt(c.getColumnIndex("_id"));
                r.userName = c.getString(c.getColumnIndex("user_name"));
                r.score = c.getInt(c.getColumnIndex("score"));
                r.level = c.getInt(c.getColumnIndex("lavel"));
                r.time = c.getLong(c.getColumnIndex("time"));
                scores.add(r);
            } while (c.moveToNext());
            c.close();
        }
        return scores;
    }

    public void insertScore(ScoreRecord r) {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("score", r.score);
        cv.put("lavel", r.level);
        // rowId is written as given, and the table has no key on _id, so rows with equal values
        // can coexist.
        cv.put("_id", r.rowId);
        cv.put("user_name", r.userName);
        cv.put("time", r.time);
        db.beginTransaction();
        try {
            db.insert("UserScores", null, cv);
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * For where "score > 10" the statement becomes SELECT * from UserScores where score > 10 group
     * by lavel order by lavel DESC, and a null where drops the where part.
     */
    public ArrayList queryScores(String where) {
        SQLiteDatabase db = this.helper.getReadableDatabase();
        String sCommand = "SELECT * from UserScores";
        if (where != null) {
            sCommand = sCommand + " where " + where;
        }
        String sCommand2 = sCommand + " group by  lavel";
        String sCommand3 = sCommand2 + " order by lavel DESC";
        logQuery(sCommand3);
        Cursor c = db.rawQuery(sCommand3, null);
        ArrayList arrayList = readScores(c);
        c.close();
        db.close();
        return arrayList;
    }

    public long totalScore() {
        SQLiteDatabase db = this.helper.getReadableDatabase();
        logQuery("SELECT SUM(score)  as totalscore from UserScores");
        Cursor c = db.rawQuery("SELECT SUM(score)  as totalscore from UserScores", null);
        c.moveToFirst();
        // With scores 120 and 80 stored, the sum read here is 200.
        long total = c.getLong(c.getColumnIndex("totalscore"));
        c.close();
        db.close();
        return total;
    }
}
