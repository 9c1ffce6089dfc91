/*
 * Pairs two callbacks: getItemOffsets reserves a strip of dividerHeight pixels under every row,
 * and onDraw paints a rectangle into exactly that strip.
 */
package com.tellevel.productringtone.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a 1dp line of the given colour below each item of a vertical list.
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int dividerHeight;

    public CustomItemDecoration(Context context, @ColorInt int color) {
        paint.setColor(color);
        // The height is density rounded, never below one pixel. For example, 0.75 gives 1, 1.5
        // gives 2 and 2.625 gives 3.
        dividerHeight = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The bottom offset matches the drawn height, so a line fills the gap and never overlaps
        // the next row.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Spans the list width inside its horizontal padding, starting at the child's bottom
            // edge.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + dividerHeight, paint);
        }
    }
}
