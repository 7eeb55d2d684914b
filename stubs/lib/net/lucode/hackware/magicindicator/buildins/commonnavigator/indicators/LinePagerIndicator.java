/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served: a rounded line at the
 * bottom, centred under the selected title and sliding between titles while a page scrolls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** A line of the given width; the only mode here. */
    public static final int MODE_EXACTLY = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ViewGroup titles;
    private int position;
    private float offset;
    private float lineHeight, lineWidth, roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator(), endInterpolator = new LinearInterpolator();
    private Integer[] colors = {0xFF000000};

    public LinePagerIndicator(Context context) {
        super(context);
    }

    /**
     * Ignored here, whereas in MagicIndicator MODE_MATCH_EDGE and MODE_WRAP_CONTENT size the line
     * by the title instead of lineWidth.
     */
    public void setMode(int mode) {
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    public void setColors(Integer... colors) {
        this.colors = colors;
    }

    @Override
    public void setTitles(ViewGroup titles) {
        this.titles = titles;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        offset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = titles.getChildCount();
        if (position >= count) {
            return;
        }
        View from = titles.getChildAt(position), to = titles.getChildAt(Math.min(position + 1, count - 1));
        float a = (from.getLeft() + from.getRight()) / 2f, b = (to.getLeft() + to.getRight()) / 2f;
        // The left edge follows the start interpolator and the right edge the end one.
        rect.set(a + (b - a) * startInterpolator.getInterpolation(offset) - lineWidth / 2, getHeight() - lineHeight,
                a + (b - a) * endInterpolator.getInterpolation(offset) + lineWidth / 2, getHeight());
        // The colour changes abruptly at each position, whereas the library blends the current and
        // next colours by the scroll offset.
        paint.setColor(colors[position % colors.length]);
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
