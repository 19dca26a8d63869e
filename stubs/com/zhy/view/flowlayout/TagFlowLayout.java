// Stand-in for TagFlowLayout (com.zhy flowlayout): shows the adapter's tags; a click toggles selection (view.setSelected) unless onTagClick returns true.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private final Set<Integer> selected = new HashSet<>();

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View view = adapter.getView(this, i, adapter.getItem(i));
            if (adapter.preChecked.contains(i)) {
                selected.add(i);
            }
            view.setSelected(selected.contains(i));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A true result from onTagClick skips the toggle here, while the library
                    // toggles the tag first and then calls the listener, whatever it returns.
                    if (onTagClickListener != null && onTagClickListener.onTagClick(view, position, TagFlowLayout.this)) {
                        return;
                    }
                    if (!selected.remove(position)) {
                        selected.add(position);
                    }
                    view.setSelected(selected.contains(position));
                }
            });
            addView(view);
        }
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }
}
