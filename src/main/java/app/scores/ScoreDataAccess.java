/*
 * Base for the score access classes: it holds the database helper and context, deletes every
 * UserScores row on request, and offers an empty hook for logging queries.
 */
package app.scores;

import android.content.Context;

public abstract class ScoreDataAccess {
    public Context context;
    protected ScoreDatabaseHelper helper;

    public ScoreDataAccess(ScoreDatabaseHelper sdh, Context context) {
        this.helper = sdh;
        this.context = context;
    }

    public void clearScores() {
        this.helper.getWritableDatabase().delete("UserScores", null, null);
    }

    protected void logQuery(String query) {
    }
}
