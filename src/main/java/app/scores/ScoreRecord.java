/*
 * Plain holder for one score row, where time is in epoch milliseconds.
 */
package app.scores;

public class ScoreRecord {
    public int level;
    public int rowId;
    public int score;
    public long time;
    public String userName;
}
