/*
 * Draws a bar of the given height and colour under every list row. getItemOffsets reserves that
 * many pixels below each child, and onDraw fills the reserved strip across the list's padded
 * width.
 */
package com.lanrolix.li.tz.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表行之间的分割线（横线，orientation 为 LinearLayoutManager.HORIZONTAL）
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int height;
    private final Paint paint = new Paint();

    /**
     * height is used directly as pixels, both for the offset and for the bar.
     */
    public RecycleViewDivider(Context context, int orientation, int height, int color) {
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Space is added under every item, the last one included, so three rows with height 2 make
        // the list 6 px taller.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are drawn, which covers every row currently on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Spans from the left padding to the width minus the right padding, starting at the
            // child's bottom edge, which is where the reserved offset begins.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + height, paint);
        }
    }
}
