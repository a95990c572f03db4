/*
 * Wraps one inflated row and stores itself in the row's tag when constructed, which is what lets
 * Adapter recover it from a recycled view. It offers subclasses lookups by view id and chained
 * text setting.
 */
package com.dalsarix.adapter;

import android.view.View;
import android.widget.TextView;

public class AdapterHelper {

    private final View itemView;
    int position;

    AdapterHelper(View itemView) {
        this.itemView = itemView;
        itemView.setTag(R.id.tag_adapter_helper, this);
    }

    public int getPosition() {
        return position;
    }

    public AdapterHelper setText(int viewId, String value) {
        ((TextView) getView(viewId)).setText(value);
        return this;
    }

    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public View getItemView() {
        return itemView;
    }
}
