/*
 * RecyclerView holder that caches child views by id and offers chainable setters. Every setter
 * goes through getView, so each id is looked up with findViewById once and then served from the
 * cache.
 */
package com.tellevel.productringtone.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache from view id to the child view found under convertView.
     */
    private SparseArray<View> views;


    protected Context context;

    private View convertView;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        convertView = itemView;
        views = new SparseArray<>();
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        TextView v = getView(id);
        v.setText(text);
        return this;
    }

    public BaseViewHolder setSelect(int id, boolean select) {
        getView(id).setSelected(select);
        return this;
    }

    public BaseViewHolder setTextColor(int id, int color) {
        TextView v = getView(id);
        v.setTextColor(color);
        return this;
    }

    public BaseViewHolder setVisibility(int id, int visibility) {
        View v = getView(id);
        v.setVisibility(visibility);
        return this;
    }

    public BaseViewHolder setClickListener(int id, View.OnClickListener listener) {
        View v = getView(id);
        v.setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setTextWatcher(int id, BaseTextWatcher textWatcher) {
        EditText v = getView(id);
        v.addTextChangedListener(textWatcher);
        return this;
    }

    /**
     * On a cache miss it searches the item view and stores the result. A missing id stores null,
     * which reads as a miss, so that search repeats on every call. The cast is unchecked:
     * assigning the result to the wrong type, such as calling setText on an id that is not a
     * TextView, throws ClassCastException at the caller.
     */
    public <T extends View> T getView(int id) {
        View v = views.get(id);
        if (v == null) {
            v = convertView.findViewById(id);
            views.put(id, v);
        }
        return (T) v;
    }
}
