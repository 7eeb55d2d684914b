/* Stand-in for CardSlideView (com.crazysunj.cardslideview), not served: a card's view with cached child look-ups. */
package com.crazysunj.cardslideview;

import android.util.SparseArray;
import android.view.View;

public class CardViewHolder {
    public final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    CardViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
