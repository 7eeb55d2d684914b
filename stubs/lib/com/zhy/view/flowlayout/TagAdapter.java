/*
 * Stand-in for FlowLayout (com.zhy.view.flowlayout), not served: makes TagFlowLayout's tags
 * from a list that it reads live.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    final Set<Integer> selected = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    View createView(FlowLayout parent, int position) {
        return getView(parent, position, getItem(position));
    }

    /** Rebuilds the tags of the layout this adapter is set on. */
    public void notifyDataChanged() {
        layout.rebuild();
    }

    /** Marks these positions selected, with no click callback. */
    public void setSelectedList(int... poses) {
        selected.clear();
        for (int pos : poses) {
            selected.add(pos);
        }
        // Selection shows only through View.setSelected, whereas the library's adapter also calls
        // its onSelected and unSelected hooks.
        layout.showSelection();
    }
}
