/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served: supplies CommonNavigator's titles and indicator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public abstract class CommonNavigatorAdapter {
    private IPagerNavigator navigator;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** May return null: then no indicator is drawn. */
    public abstract IPagerIndicator getIndicator(Context context);

    /** Called by the navigator this adapter is set on. */
    public void setNavigator(IPagerNavigator navigator) {
        this.navigator = navigator;
    }

    public void notifyDataSetChanged() {
        // The library's adapter notifies DataSetObservers instead, while here only the one
        // navigator from setNavigator hears it.
        navigator.notifyDataSetChanged();
    }
}
