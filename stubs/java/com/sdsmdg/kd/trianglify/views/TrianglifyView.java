package com.sdsmdg.kd.trianglify.views;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.sdsmdg.kd.trianglify.models.Palette;

import java.util.Random;

/**
 * A small working replacement of the Trianglify view (not served here): it fills itself with a
 * grid of jittered triangles, each coloured by where it lies on the diagonal, blended along the
 * palette's colours from the top left to the bottom right.
 */
public class TrianglifyView extends View {

    private static final int CELL_DP = 64;
    private static final long SEED = 42;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private Palette palette;

    public TrianglifyView(Context context) {
        this(context, null);
    }

    public TrianglifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke in the fill colour closes the hairline gaps between neighbours.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1f);
    }

    public void setPalette(Palette palette) {
        this.palette = palette;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        if (palette == null || palette.getColors().length == 0 || width == 0 || height == 0) return;
        float cell = CELL_DP * getResources().getDisplayMetrics().density;
        int cols = (int) Math.ceil(width / cell) + 1, rows = (int) Math.ceil(height / cell) + 1;
        // A fixed seed keeps the pattern the same on every draw.
        Random random = new Random(SEED);
        float[][] xs = new float[rows + 1][cols + 1], ys = new float[rows + 1][cols + 1];
        for (int r = 0; r <= rows; r++) {
            for (int c = 0; c <= cols; c++) {
                xs[r][c] = (c - 0.5f + (random.nextFloat() - 0.5f) * 0.75f) * cell;
                ys[r][c] = (r - 0.5f + (random.nextFloat() - 0.5f) * 0.75f) * cell;
            }
        }
        int[] colors = palette.getColors();
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                drawTriangle(canvas, colors, width, height,
                        xs[r][c], ys[r][c], xs[r][c + 1], ys[r][c + 1], xs[r + 1][c], ys[r + 1][c]);
                drawTriangle(canvas, colors, width, height,
                        xs[r][c + 1], ys[r][c + 1], xs[r + 1][c + 1], ys[r + 1][c + 1], xs[r + 1][c], ys[r + 1][c]);
            }
        }
    }

    private void drawTriangle(Canvas canvas, int[] colors, int width, int height,
                              float x1, float y1, float x2, float y2, float x3, float y3) {
        float t = Math.max(0f, Math.min(1f, ((x1 + x2 + x3) / width + (y1 + y2 + y3) / height) / 6f));
        float scaled = t * (colors.length - 1);
        int index = Math.min((int) scaled, colors.length - 1);
        int next = Math.min(index + 1, colors.length - 1);
        paint.setColor((Integer) evaluator.evaluate(scaled - index, colors[index], colors[next]));
        path.reset();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
        canvas.drawPath(path, paint);
    }
}
