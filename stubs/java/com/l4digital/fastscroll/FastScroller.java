package com.l4digital.fastscroll;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;

/**
 * A small working replacement of the l4digital fast scroller (not served here): drawn over a
 * RecyclerView, a thumb on the right edge shows the scroll position; dragging it scrolls the list
 * and shows a bubble with the section text that the adapter, as a {@link SectionIndexer}, gives.
 */
public class FastScroller extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    /** Implemented by adapters to name the section of an item, shown while dragging. */
    public interface SectionIndexer {
        String getSectionText(int position);
    }

    private final RecyclerView recyclerView;
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbWidth, thumbHeight, bubbleRadius;
    private boolean dragging;
    private int position;

    public FastScroller(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        float density = recyclerView.getResources().getDisplayMetrics().density;
        thumbWidth = 6 * density;
        thumbHeight = 48 * density;
        bubbleRadius = 28 * density;
        thumbPaint.setColor(Color.GRAY);
        bubblePaint.setColor(Color.DKGRAY);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(24 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        recyclerView.addItemDecoration(this);
        recyclerView.addOnItemTouchListener(this);
    }

    private boolean canScroll() {
        return recyclerView.computeVerticalScrollRange() > recyclerView.computeVerticalScrollExtent();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!canScroll()) return;
        int range = parent.computeVerticalScrollRange() - parent.computeVerticalScrollExtent();
        float top = parent.computeVerticalScrollOffset() / (float) range * (parent.getHeight() - thumbHeight);
        float right = parent.getWidth();
        canvas.drawRect(right - thumbWidth, top, right, top + thumbHeight, thumbPaint);
        if (!dragging || !(parent.getAdapter() instanceof SectionIndexer)) return;
        String text = ((SectionIndexer) parent.getAdapter()).getSectionText(position);
        if (TextUtils.isEmpty(text)) return;
        float cx = right - thumbWidth - 2 * bubbleRadius;
        float cy = Math.max(bubbleRadius, top + thumbHeight / 2);
        canvas.drawCircle(cx, cy, bubbleRadius, bubblePaint);
        canvas.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN
                && e.getX() >= rv.getWidth() - 4 * thumbWidth && canScroll()) {
            dragging = true;
            scrollTo(e.getY());
        }
        return dragging;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            scrollTo(e.getY());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            rv.invalidate();
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void scrollTo(float y) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) return;
        float fraction = Math.max(0f, Math.min(1f, y / recyclerView.getHeight()));
        position = Math.min(adapter.getItemCount() - 1, (int) (fraction * adapter.getItemCount()));
        recyclerView.scrollToPosition(position);
        recyclerView.invalidate();
    }
}
