/*
 * Draws and runs a grid of number tiles for an arithmetic puzzle. setupBoard sizes the cells from
 * the measured view, loads scaled tile bitmaps and fills the bottom half of the grid, and onDraw
 * paints each cell with row 0 at the bottom of the view. A touch release is mapped to a cell and
 * passed to selectCell, which works only while state is 1. It stacks adjacent number tiles and, on
 * the third, tests them as op ? a = r, removing the tiles and scoring on a match. Tiles valued 100
 * or more are specials that fire an effect at once, and removeTile drops the tiles above a removed
 * one while keeping each BoardCell's y equal to its grid row.
 */
package com.calmetro.apps.speedmath;

import app.media.BoardCell;
import app.media.DrawableRes;
import app.media.SoundEffects;
import app.media.SoundPlayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;
import java.util.Stack;

public class GameBoardView extends View implements View.OnTouchListener {

    /**
     * Number tiles index this by value % 5, so values 0 and 5 share the first image.
     */
    int tileImageIds[] = {DrawableRes.tile0,
          DrawableRes.tile1,
          DrawableRes.tile2,
          DrawableRes.tile3,
          DrawableRes.tile4};

    /**
     * Index i matches case i in triggerSpecial, because both use value - 100, so the image shown
     * is the effect that fires.
     */
    int specialImageIds[] = {DrawableRes.bombTile,
          DrawableRes.bonusTile,
          DrawableRes.scrambleTile,
          DrawableRes.penaltyTile
    };
    Bitmap tileBitmaps[];
    Bitmap specialBitmaps[];

    private int boardWidth;
    private int boardHeight;
    private int rows = 8;
    private int columns = 8;
    private Context context;

    private boolean backgroundSoundOn;

    /**
     * Holds the BoardCell objects picked in order; the top is the last pick, which is what
     * isAdjacentToLast compares against.
     */
    private Stack selectedStack;
    public int score;


    private Paint textPaint;
    private Paint borderPaint;
    private Random random = new Random();
    private BoardListner listner;

    private String expression;


    private int offsetX;
    private int cellSize;
    /**
     * 0 is ready, 1 is playing and 2 is finished, as set by resetGame, startGame and finishGame.
     */
    private int state;

    private BoardCell grid[][];

    /**
     * Set after the first onDraw so that setupBoard, which is called on every draw, sizes and
     * fills the grid only once.
     */
    private boolean boardCreated;
    private boolean soundEnabled;
    private SoundEffects sounds;
    private SoundPlayer music;

    private int overlayImageId = DrawableRes.selectedOverlay;

    /**
     * stateChangeTime is stamped by finishGame and resetGame; playStartTime is stamped by
     * startGame and is what awardMatchPoints measures against.
     */
    public long stateChangeTime;
    public long playStartTime;
    public GameBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    /**
     * Gives 20 points, or 40 if the match came less than 5000 ms after playStartTime.
     */
    private void awardMatchPoints() {
        int points = 20;
        // The time is measured from the start of play and not from the previous match, so only
        // matches in the first five seconds of a game get the extra 20.
        long elapsed = System.currentTimeMillis() - playStartTime;
        if (elapsed < 5000) {
            points += 20;
        }
        addScore(points);
    }

    private void addScore(int points) {
        score += points;
    }


    /**
     * Builds a fresh cell that replaces whatever was at grid[row][column]. Values below 100 are
     * number tiles and any other value is a special.
     */
    private void placeTile(int column, int row, int value) {
        BoardCell cell = new BoardCell();
        cell.x = column;
        cell.y = row;
        cell.value = value;
        if (value < 100) {
            cell.value = value;
            // For example, value 7 gives state and image index 7 % 5 = 2.
            cell.state = value % tileBitmaps.length;
            cell.icon = tileBitmaps[value % tileBitmaps.length];

        } else {
            cell.value = value;
            // For example, 102 selects specialBitmaps[2].
            cell.icon = specialBitmaps[(value - 100) % specialBitmaps.length];
        }
        cell.visible = true;
        grid[row][column] = cell;


    }


    /**
     * Each removeTile call clears whatever sits at row y right now. Because the column drops after
     * each call, the three calls clear up to three stacked tiles in each of the up to three
     * columns beside and including the bomb. The bomb's own x and y stay as they were, so the loop
     * bounds hold.
     */
    private void explodeBomb(BoardCell cell) {
        playSound("BOMB");
            for(int x = cell.x - 1; x <= cell.x + 1; x++) {
                int y = cell.y;
                if (x >= 0 && x < columns) {
                    removeTile(grid[y][x]);
                    removeTile(grid[y][x]);
                    removeTile(grid[y][x]);

                }
            }

    }


    /**
     * Every occupied cell in the 3x3 block around the special, the special included, is replaced
     * with a new random number tile from 0 to 9. Empty cells stay empty.
     */
    private void scrambleNeighbors(BoardCell cell) {
        playSound("BASS");
            for(int x = cell.x - 1; x <= cell.x + 1; x++) {
                if (x >= 0 && x < columns) {
                    for(int y = cell.y - 1; y <= cell.y + 1; y++) {
                        if (y >= 0 && y < rows) {
                            if(grid[y][x] != null) {
                                placeTile(x, y, random.nextInt(10));
                            }

                        }
                    }
                }
            }



    }

    /**
     * Cells that are null or not visible draw nothing. A selected cell gets an overlay image
     * scaled to cellSize and a half-transparent border inset by 5 px.
     */
    private void drawTile(Canvas canvas, int column, int row) {
        float x = columnToX(column);
        float y = rowToY(row);
        BoardCell cell = grid[row][column];

        if (cell != null) {

            if (cell.visible == true) {
                canvas.drawBitmap(cell.icon, x, y, textPaint);


                if (cell.selected) {
                    // The overlay resource is converted and scaled again on every draw of each
                    // selected cell.
                    Bitmap tempBitmap = GameBoardView.drawableToBitmap(context, overlayImageId);
                    canvas.drawBitmap(Bitmap.createScaledBitmap(tempBitmap, cellSize, cellSize, true),
                                x, y, textPaint);
                    canvas.drawRect(x + 5, y + 5, x + cellSize - 5, y + cellSize - 5, borderPaint);
                }
            // Only number tiles get their value drawn, at fixed pixel offsets from the cell
            // centre.
            if(cell.value < 100) {
                textPaint.setTypeface(Typeface.create(Typeface.
                      DEFAULT,
                      Typeface.BOLD));
                canvas.drawText(cell.value + "",
                      x + cellSize / 2 - 22,
                      y + (cellSize / 2) + 30,
                      textPaint);
            }
            }


        }


    }

    public static Bitmap drawableToBitmap (Context context, int drawable) {


        // mutate() gives this drawable its own state, so the setBounds below does not change other
        // users of the same resource.
        Drawable d = androidx.core.graphics.drawable.DrawableCompat.wrap(
              androidx.core.content.ContextCompat.getDrawable(context, drawable)).mutate();


        int width = d.getIntrinsicWidth();
        int height = d.getIntrinsicHeight();

        // The bitmap has the drawable's intrinsic size, and the caller scales it afterwards.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);


        return bitmap;
    }

    private float columnToX(int column) {
        // convert column position to screen X value
        return column * cellSize + offsetX;

    }

    /**
     * Row 0 sits on the bottom edge. For example, with a height of 1000 and a cellSize of 100, row
     * 0 is drawn at y = 900 and row 2 at y = 700.
     */
    private float rowToY(int row) {
        // convert row position to screen Y value
        return getHeight() - ((row + 1) * cellSize);
    }

    /**
     * Values from 104 upward match no case and do nothing.
     */
    private void triggerSpecial(BoardCell cell) {
        switch (cell.value - 100) {
            case 0:
                explodeBomb(cell);
                break;
            case 1:
                collectBonus(cell);
                break;
            case 2:
                scrambleNeighbors(cell);
                break;
            case 3 :
                applyPenalty(cell);
                break;
        }
    }



    private void initPaints() {
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(80);

        borderPaint = new Paint();
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(10);
        borderPaint.setAlpha(127);
        // The stack and touch listener are set up here, in the constructor path, so selectCell and
        // onTouch can run before setupBoard.
        selectedStack = new Stack();
        setOnTouchListener(this);
    }

    private void debugLog(String msg) {
        // logging is disabled
    }

    /**
     * Cells count as adjacent when x and y each differ by at most 1, so diagonals count too. With
     * an empty stack, peek throws, the exception is caught, and any first pick is allowed.
     */
    private boolean isAdjacentToLast(BoardCell current) {
        try {
            BoardCell prev = (BoardCell)this.selectedStack.peek();
            if (current.x > prev.x + 1 || current.x < prev.x - 1)
            {
                return false;

            }
            if (current.y > prev.y + 1 || current.y < prev.y - 1)
            {
                return false;

            }
            return true;

        }
        catch(Exception e)
        {
            // nothing selected yet
        }

        return true;
    }


    /**
     * Needs both the flag from setupGameSound and loaded sounds. Turning sound off leaves the
     * sounds loaded but silent.
     */
    private void playSound(String name) {
        if (this.soundEnabled) {
           if (this.sounds != null)
              {
               this.sounds.playSound(name);
              }
        }
    }

    private void clearSelection()
    {
        try
        {

            // The loop ends only when pop throws on the empty stack, so the expression is reset on
            // every call, even when nothing was selected.
            for(;;){
                BoardCell cell = (BoardCell)selectedStack.pop();
                cell.selected = false;

            }


        }
        catch(Exception e)
        {

            expression = "";
        }

    }

    /**
     * Shifts each cell above the removed one down one row and updates its y, then clears the top
     * row. This keeps stored cell references valid for later removals in the same column.
     */
    private void removeTile(BoardCell cell) {
        if (cell != null) {
            // shift the cells above down by one
            for (int y = cell.y; y < rows; y++) {
                if (y + 1 < rows) {
                    if (grid[y + 1][cell.x] != null) {
                        grid[y][cell.x] = grid[y + 1][cell.x];
                        grid[y][cell.x].y = y;
                        grid[y + 1][cell.x] = null;
                    } else {
                        // A gap above ends the shift: the rest of the column is cleared from here
                        // up.
                        grid[y][cell.x] = null;
                    }
                } else {
                    grid[y][cell.x] = null;
                }
            }

        }
    }

    private void collectBonus(BoardCell cell) {
        playSound("BASS");
        addScore(100);
        removeTile(cell);
        playSound("BASS");

    }


    /**
     * Reports 5 penalty points to the listener, which must be set, then removes the tile.
     */
    public void applyPenalty(BoardCell cell) {
        listner. onPenalty(5);

        removeTile(cell);
        playSound("BASS");
    }

    /**
     * Only one random column is tried. If that column is full, onBoardFull is reported even when
     * other columns have room.
     */
    public void spawnTile() {
        if (this.grid == null) {
            return;
        }
        boolean spawned = false;
        int col = this.random.nextInt(this.columns);
        int row = 0;

        // Scans from the bottom row up, so the new tile lands on top of the column's stack.
        while (row < this.rows) {
            if (this.grid[row][col] == null) {
                int val = this.random.nextInt(10);
                // A special appears when the random value equals col + row. For example, col 2,
                // row 1 and val 3 give 3 % 4 + 100 = 103.
                boolean createSpecial = ((col + row) == val);
                int value = createSpecial ? (val % 4) + 100 : val;
                this.placeTile(col, row, value);
                spawned = true;
                break;
            }
            row++;
        }

        if (!spawned) {
            this.listner.onBoardFull();
        }

        this.invalidate();
    }


    /**
     * Needs the view to be measured already, which is why onDraw calls it.
     */
    public void setupBoard() {
        if (boardCreated) {

            return;
        }

        state = 0;

        boardWidth = this.getMeasuredWidth();
        boardHeight = this.getMeasuredHeight();

        // For example, width 1080 and height 1600 give min(135, 200) = 135.
        cellSize = Math.min(boardWidth / columns, boardHeight / rows);

        // Centres the grid horizontally. With the example above this is (1080 - 8*135) / 2 = 0.
        offsetX = (boardWidth - columns * cellSize) / 2;

        // Rows are recomputed to fill the height. With the example above, 1600 / 135 gives 11
        // rows.
        rows = boardHeight / cellSize;
        grid = new BoardCell[rows][columns];

        tileBitmaps = new Bitmap[tileImageIds.length];

        for (int i = 0; i < tileImageIds.length; i++) {
            Bitmap original = BitmapFactory.decodeResource(getResources(), tileImageIds[i]);
            // Images are one pixel smaller than the cell, which leaves a gap between tiles.
            tileBitmaps[i] = Bitmap.createScaledBitmap(original, cellSize - 1, cellSize - 1, true);
        }

        specialBitmaps = new Bitmap[specialImageIds.length];
        for (int i = 0; i < this.specialImageIds.length; i++) {
            Bitmap rawBitmap = BitmapFactory.decodeResource(getResources(), specialImageIds[i]);
            this.specialBitmaps[i] = Bitmap.createScaledBitmap(rawBitmap, cellSize - 1, cellSize - 1,
                  true);
        }

        // Fills only rows below rows / 2. Here the special formula uses % 3, so only values 100 to
        // 102 appear at the start.
        for (int row = 0; row < this.rows / 2; row++) {

            for (int col = 0; col < this.columns; col++) {
                int num = random.nextInt(10);
                if ((col + row) == num) {
                    num = (num % 3) + 100;
                }
                this.placeTile(col, row, num);
            }
        }
    }

    public int getState() {
        return state;
    }

    public boolean isPlaying() {
        return (getState() == 1);
    }

    public boolean isReady() {
        return (getState() == 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.setupBoard();
        boardCreated = true;

        for (int row = 0; row < this.rows; row++) {

            for (int col = 0; col < this.columns; col++) {
                this.drawTile(canvas, col, row);
            }
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {


        // The column and row are read from the pointer position. A touch left of the grid gives
        // -1, and rows count up from the bottom edge, so grid[y][x] in selectCell throws and the
        // touch is ignored.
        int action = event.getAction();
        int clampedX = (int)(event.getX() - offsetX);
        int x = clampedX < 0 ? -1 : clampedX / cellSize;
        int y = (int)(getHeight() - event.getY()) / cellSize;

        // Selection happens on release, and DOWN returns true so the later events still arrive.
        // Any other action, such as a move, returns false.
        if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            this.selectCell(x, y);
            invalidate();
        } else if (action != MotionEvent.ACTION_DOWN)
        {
            return false;

        }

        return true;

    }

    /**
     * The try/catch turns an out-of-range index into a silent return.
     */
    public void selectCell(int x, int y) {
        if(this.isPlaying()) {
            this.debugLog("x=" + x + "  y=" + y);
            BoardCell cell;
            try {
                cell = grid[y][x];
                if (cell == null) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            // Specials fire straight away and also throw away any number tiles picked so far.
            if(cell.value >= 100)
            {
                triggerSpecial(cell);
                clearSelection();
            }
            else {
            // Picking a cell that is already picked, or one that is not adjacent, plays a
            // different sound and clears the whole selection.
            if (selectedStack.contains(cell) == false && isAdjacentToLast(cell) == true) {
                cell.selected = true;
                selectedStack.add(cell);
                playSound("TOM");

                // The expression grows from "3" to "3 ? 4" to "3 ? 4 = 7", and showEquation gets
                // false until the full result is known.
                switch (selectedStack.size()) {
                    case 1:
                        expression = "" + cell.value;
                        listner.showEquation(expression, false);
                        break;

                    case 2:
                        expression = expression +  " ? " + cell.value ;
                        listner.showEquation(expression, false);
                        break;

                    case 3:
                        expression = expression + " = " + cell.value;
                        listner.showEquation(expression, false);
                        // evaluateSelection empties the stack, so the next pick starts a new
                        // equation.
                        if(evaluateSelection() == true) {
                            awardMatchPoints();
                        }
                        break;
                }
            } else {
                playSound("CLOSEDHAT");
                clearSelection();
            }
            }
        }

    }

    /**
     * Sets the finished state, which makes selectCell ignore touches, and stops the music.
     */
    public void finishGame() {
        state = 2;
        stateChangeTime = System.currentTimeMillis();
        stopMusic();
    }

    interface BoardListner {
        public void showEquation(String msg, boolean solve);
        public void onPenalty(int points);
        public void onBoardFull();
    }

    public void setListner(BoardListner listner) {
        this.listner = listner;
    }

    public void setupBackgroundSound(boolean musicon) {
        backgroundSoundOn = musicon;
        if(musicon == false) {
            stopMusic();
        } else {
            startMusic();
        }
    }

    /**
     * Sounds load only when sound is turned on. Turning it on again builds a new SoundEffects.
     */
    public void setupGameSound(boolean soundon) {
        soundEnabled = soundon;
        if(soundon == true) {
            sounds = new SoundEffects(getContext());
            sounds.loadSound("TOM", "sounds/tom1.ogg");
            sounds.loadSound("BASS", "sounds/bass.ogg");
            sounds.loadSound("CLOSEDHAT", "sounds/closedhat.ogg");
            sounds.loadSound("BOMB", "sounds/bomb.ogg");

        }

    }

    /**
     * Entering state 1 enables selection, and the start time is used for the speed bonus.
     */
    public void startGame(boolean musicon) {
        backgroundSoundOn = musicon;
        state = 1;
        playStartTime = System.currentTimeMillis();
        if(musicon == false) {
            stopMusic();
        } else {
            startMusic();
        }

    }

    public void resetGame() {
        state = 0;
        stateChangeTime = System.currentTimeMillis();
        stopMusic();
    }

    private void stopMusic() {
        if(music != null) {
            music.stop();
        }
    }

    /**
     * Any existing player is stopped before it is replaced, so two tracks never play at once.
     */
    private void startMusic() {
        if(music != null) {
            music.stop();
        }
        music = new SoundPlayer(getContext(), "sounds/backgroundmusic.ogg", true);
        music.play();
    }

    /**
     * Pops in reverse order of picking: op is the first tile picked, a the second and r the third.
     * The operations are tried in the order +, -, *, / and the first match wins, so 2, 2, 4 is
     * shown as "+".
     */
    private boolean evaluateSelection() {
        BoardCell r = (BoardCell)selectedStack.pop();
        BoardCell a = (BoardCell)selectedStack.pop();
        BoardCell op = (BoardCell)selectedStack.pop();


        // index into symbols; 0 means no operation fits
        int operation = 0;
        String[] symbols = {" ? ", " + ", " - ", " * ", " / "};
        String exp = "";
        if(op.value + a.value == r.value) //addition
        {
            operation = 1;
        }
        else if(op.value - a.value == r.value) //subtraction
        {
            operation = 2;
        }
        else if(op.value * a.value == r.value) //multiplication
        {
            operation = 3;

        }
        else if (a.value != 0) {
            if(op.value / a.value == r.value) //devision
            {
                operation = 4;

            }
        }

        // When nothing matches, operation is 0 and the "?" symbol is shown with solve set to true.
        exp = op.value + symbols[operation] + a.value + " = " + r.value;
        listner.showEquation(exp, true);
        op.selected = false;
        a.selected = false;
        r.selected = false;

        // Removing op first is allowed because removeTile updates the y of a and r if they drop in
        // the same column.
        if(operation > 0) {
            removeTile(op);
            removeTile(a);
            removeTile(r);

        }

        return operation > 0;
    }


}
