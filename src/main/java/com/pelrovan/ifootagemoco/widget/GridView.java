/*
 * Draws a progress grid: a background fill, a border with lines at one and two cell sizes, red
 * cells for the steps up to frame, and grid lines for columnCount by rowCount. onSizeChanged sizes
 * cells to a third of the view, setGrid later replaces the counts and cell sizes, and setFrame
 * moves the progress and redraws. Cells fill column by column in a snake order, up the first
 * column and down the next.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class GridView extends View {

    public Paint paint;
    public Context context;
    public int viewWidth;
    public int viewHeight;
    public float cellWidth;
    public float cellHeight;
    public int rowCount;
    public int columnCount;
    public int gridColor;
    public int highlightColor;
    /**
     * Index of the last step to highlight; onDraw walks from 0 through frame inclusive.
     */
    public int frame;
    /**
     * Reused for every highlighted cell, so drawing allocates no Rect.
     */
    public final Rect cellRect = new Rect();

    public GridView(Context context) {
        super(context);
        init(context);
    }

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        this.gridColor = 0xff707070;
        this.highlightColor = 0xffff0000;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawColor(getContext().getColor(com.pelrovan.ifootagemoco.R.color.windowBackground));
        float density = this.context.getResources().getDisplayMetrics().density;
        // 2 over density plus half a pixel, computed in float: density 2 gives 1.5 px and density
        // 3 about 1.17 px.
        this.paint.setStrokeWidth((float)(2 / density) + 0.5F);
        this.paint.setColor(this.gridColor);
        canvas.drawLine(0.0F, 0.0F, (float)this.viewWidth, 0.0F, this.paint);
        canvas.drawLine(0.0F, 0.0F, 0.0F, (float)this.viewHeight, this.paint);
        canvas.drawLine((float)this.viewWidth, 0.0F, (float)this.viewWidth, (float)this.viewHeight, this.paint);
        canvas.drawLine(0.0F, (float)this.viewHeight, (float)this.viewWidth, (float)this.viewHeight, this.paint);
        canvas.drawLine(0.0F, this.cellHeight, (float)this.viewWidth, this.cellHeight, this.paint);
        canvas.drawLine(0.0F, this.cellHeight * 2.0F, (float)this.viewWidth, this.cellHeight * 2.0F, this.paint);
        canvas.drawLine(this.cellWidth, 0.0F, this.cellWidth, (float)this.viewHeight, this.paint);
        canvas.drawLine(this.cellWidth * 2.0F, 0.0F, this.cellWidth * 2.0F, (float)this.viewHeight, this.paint);
        int paddingBottom;
        int paddingRight;
        int paddingTop;
        int paddingLeft;
        // With no rows yet the loop is skipped, which also keeps i / rowCount from dividing by
        // zero.
        if (this.rowCount != 0) {
            this.paint.setColor(this.highlightColor);

            // Each column's cells are reached by indices 1 to rowCount - 1 of that column plus row
            // 0 of the next, so i = 0 targets column -1, off the left edge, and frame f lights f
            // cells. With rowCount 3 and frame 4: i=1 is the bottom of column 0, i=2 its middle,
            // i=3 (column 1, row 0) its top, and i=4 the top of column 1.
            for(int i = 0; i <= this.frame; ++i) {
                int column = i / this.rowCount;
                int row = i % this.rowCount;
                // Odd columns fill from the top down; row 0 here closes the previous, even column
                // with its top cell.
                if (column % 2 != 0) {
                    if (row == 0) {
                        // The locals hold left, top, right and bottom in that order, as passed to
                        // cellRect.set.
                        paddingLeft = (int)((float)(column - 1) * this.cellWidth);
                        paddingBottom = 0;
                        paddingRight = (int)((float)column * this.cellWidth);
                        paddingTop = (int)this.cellHeight;
                        this.cellRect.set(paddingLeft, paddingBottom, paddingRight, paddingTop);
                        canvas.drawRect(this.cellRect, this.paint);
                    } else {
                        paddingLeft = (int)((float)column * this.cellWidth);
                        paddingBottom = (int)((float)(row - 1) * this.cellHeight);
                        paddingRight = (int)((float)(column + 1) * this.cellWidth);
                        paddingTop = (int)((float)row * this.cellHeight);
                        this.cellRect.set(paddingLeft, paddingBottom, paddingRight, paddingTop);
                        canvas.drawRect(this.cellRect, this.paint);
                    }
                } else if (row == 0) {
                    paddingLeft = (int)((float)(column - 1) * this.cellWidth);
                    paddingBottom = (int)((float)this.viewHeight - this.cellHeight);
                    paddingRight = (int)((float)column * this.cellWidth);
                    paddingTop = this.viewHeight;
                    this.cellRect.set(paddingLeft, paddingBottom, paddingRight, paddingTop);
                    canvas.drawRect(this.cellRect, this.paint);
                } else {
                    paddingLeft = (int)((float)column * this.cellWidth);
                    paddingBottom = (int)((float)this.viewHeight - (float)row * this.cellHeight);
                    paddingRight = (int)((float)(column + 1) * this.cellWidth);
                    paddingTop = (int)((float)this.viewHeight - (float)row * this.cellHeight + this.cellHeight);
                    this.cellRect.set(paddingLeft, paddingBottom, paddingRight, paddingTop);
                    canvas.drawRect(this.cellRect, this.paint);
                }
            }
        }

        this.paint.setColor(this.gridColor);

        // paddingLeft is reused as the loop index: column lines go at each multiple of cellWidth,
        // down to rowCount rows, and the row loop below mirrors this.
        for(paddingLeft = 0; paddingLeft < this.columnCount; ++paddingLeft) {
            paddingBottom = paddingLeft + 1;
            canvas.drawLine((float)paddingBottom * this.cellWidth, 0.0F, (float)paddingBottom * this.cellWidth, (float)this.rowCount * this.cellHeight, this.paint);
        }

        for(paddingLeft = 0; paddingLeft < this.rowCount; ++paddingLeft) {
            paddingBottom = paddingLeft + 1;
            canvas.drawLine(0.0F, (float)paddingBottom * this.cellHeight, (float)this.columnCount * this.cellWidth, (float)paddingBottom * this.cellHeight, this.paint);
        }

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // Integer division happens before the cast and drops the remainder: w = 1000 gives 333.0,
        // leaving one pixel past the third line.
        this.cellWidth = (float)(w / 3);
        this.cellHeight = (float)(h / 3);
    }

    public void setFrame(int frame) {
        this.frame = frame;
        this.invalidate();
    }

    /**
     * For the older grid screen: lays out the grid for a pan span (degrees, whole) and a tilt
     * span (degrees) at the given angles of view, one more column and row than the spans need
     * (rounded up), and returns the number of pictures, columns times rows. Before layout the
     * previous counts stay and their product is returned.
     */
    public int setGrid(float panWidth, float tiltWidth, int panSpan, float tiltSpan) {
        // Before the first onSizeChanged the counts are untouched, so a fresh view returns 0.
        if (viewWidth != 0 && viewHeight != 0) {
            // Worked case: panSpan 100 over panWidth 30 is 3.33, rounded up to 4, so columnCount
            // is 5; an exact 90 over 30 gives 3 and columnCount 4.
            float adjX = panSpan / panWidth;
            int cols = (int) adjX;
            if (adjX > cols) {
                cols++;
            }
            columnCount = cols + 1;
            float adjY = tiltSpan / tiltWidth;
            int rows = (int) adjY;
            if (adjY > rows) {
                rows++;
            }
            rowCount = rows + 1;
            // Both operands are int, so cell sizes are truncated: a 1000 px view gives 200 with 5
            // columns and 333 with 3.
            cellWidth = viewWidth / columnCount;
            cellHeight = viewHeight / rowCount;
            invalidate();
        }
        return columnCount * rowCount;
    }
}
