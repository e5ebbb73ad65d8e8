/*
 * Adapts a list of ScoreRecord objects to rows that show each record's score, level and time. The
 * score row layout is inflated only when no recycled row is passed in. Each of the three text
 * views gets the record as its tag, so code holding any of them can get the record back.
 */
package app.media;

import app.scores.ScoreRecord;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ScoreListAdapter extends ArrayAdapter {
    private LayoutInflater inflater;

    public ScoreListAdapter(Context c, List scores) {
        super(c, LayoutRes.scoreRow, IdRes.rowScoreText, scores);
        this.inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items must be ScoreRecord instances, or this cast throws ClassCastException.
        ScoreRecord r = (ScoreRecord) getItem(position);
        View view = convertView;
        // A recycled row is reused; only a null convertView inflates scoreRow.
        if (convertView == null) {
            view = this.inflater.inflate(LayoutRes.scoreRow, null);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(r.time);
        // The record's own time: hh is 12-hour time shown with the aa marker, and the output
        // begins with a space.
        DateFormat sdf = new SimpleDateFormat(" yyyy-MM-dd hh:mm:ss aa");
        TextView scoreView = view.findViewById(IdRes.rowScoreText);
        scoreView.setText("" + r.score);
        scoreView.setTag(r);
        TextView levelView = view.findViewById(IdRes.rowLevelText);
        levelView.setText("" + r.level);
        levelView.setTag(r);
        TextView dateView = view.findViewById(IdRes.rowDateText);
        dateView.setText("" + r.time);
        // Replaces the raw millisecond text set just before. In the default time zone, a record
        // stamped 14:05:09 shows that time as 02:05:09 followed by the locale's afternoon marker.
        dateView.setText(sdf.format(cal.getTime()));
        dateView.setTag(r);
        return view;
    }
}
