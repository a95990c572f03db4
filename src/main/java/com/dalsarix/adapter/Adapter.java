/*
 * Base for list adapters over a List, where rows are inflated from one layout id. Each row keeps
 * its AdapterHelper in a view tag, so a recycled row reuses that helper instead of being inflated
 * again. Subclasses fill each row in convert.
 */
package com.dalsarix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class Adapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> data;
    protected final int layoutId;

    public Adapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView has to be a row this adapter inflated, because its helper is read
        // back from the tag set in AdapterHelper's constructor.
        AdapterHelper helper = convertView == null
                ? new AdapterHelper(LayoutInflater.from(context).inflate(layoutId, parent, false))
                : (AdapterHelper) convertView.getTag(R.id.tag_adapter_helper);
        // This is set before convert so the subclass reads the row's current position through
        // getPosition.
        helper.position = position;
        convert(helper, getItem(position));
        return helper.getItemView();
    }

    protected abstract void convert(AdapterHelper helper, T item);
}
