/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served: a centred title in
 * the selected colour while selected, else in the normal colour.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Colour jumps at once on selection or a setter call here, unlike MagicIndicator, which blends the
 * two colours while pages scroll.
 */
public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor, selectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        updateColor();
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        updateColor();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setSelected(true);
        updateColor();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
        updateColor();
    }

    private void updateColor() {
        setTextColor(isSelected() ? selectedColor : normalColor);
    }
}
