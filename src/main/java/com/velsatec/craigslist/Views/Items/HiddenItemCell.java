/*
 * A section item that renders the fixed hidden_item layout under a given expandable header. The
 * adapter calls b or createViewHolder to inflate it into a plain HiddenItemViewHolder. The untyped
 * bindViewHolder casts the holder and forwards it to the typed overload.
 */
package com.velsatec.craigslist.Views.Items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsatec.craigslist.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class HiddenItemCell<T extends eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem> extends eu.davidea.flexibleadapter.items.AbstractSectionableItem {

    public HiddenItemCell(T header) {
        super(header);
    }
    
    @Override
    public boolean equals(Object inObject) {
        // Equality is identity, so two cells under the same header are still distinct items to the
        // adapter.
        return this == inObject;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hidden_item;
    }

    // Library bind hook, forwards to the typed holder.
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // The cast succeeds for holders built by createViewHolder; any other holder type throws a
        // ClassCastException.
        bindViewHolder(adapter, (HiddenItemViewHolder) holder, position, payloads);
    }

    // Library create hook, forwards to the typed factory.
    public RecyclerView.ViewHolder b(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(adapter, inflater, parent);
    }

    public HiddenItemViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {

        // attachToRoot is false, so the RecyclerView, not the inflater, adds the row to parent.
        View view = inflater.inflate(getLayoutRes(), parent, false);

        return new HiddenItemViewHolder(view, adapter);
    }

    public void bindViewHolder(FlexibleAdapter adapter, HiddenItemViewHolder holder, int position, List payloads) {

    }

    static class HiddenItemViewHolder extends eu.davidea.viewholders.FlexibleViewHolder
    {
        public HiddenItemViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
