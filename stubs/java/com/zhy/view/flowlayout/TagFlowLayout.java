// Stand-in for hongyangAndroid FlowLayout TagFlowLayout (not served here): tags from a TagAdapter; a tap toggles a tag's selection.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private final Set<Integer> mSelectedView = new HashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The library's max_select attribute is not read, so a tap toggles any number of tags
        // here, whereas the library limits selection to one when max_select is 1.
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        if (mTagAdapter != null && mTagAdapter.mLayout == this) {
            mTagAdapter.mLayout = null;
        }
        mTagAdapter = adapter;
        adapter.mLayout = this;
        removeAllViews();
        mSelectedView.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChildSelected(position, !mSelectedView.contains(position));
                }
            });
            addView(tagView);
        }
        applySelection(adapter.mCheckedPosList);
    }

    /** Positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    void applySelection(Set<Integer> positions) {
        for (Integer position : new HashSet<>(mSelectedView)) {
            if (!positions.contains(position)) {
                setChildSelected(position, false);
            }
        }
        for (Integer position : positions) {
            if (position >= 0 && position < getChildCount() && !mSelectedView.contains(position)) {
                setChildSelected(position, true);
            }
        }
    }

    private void setChildSelected(int position, boolean selected) {
        View view = getChildAt(position);
        view.setSelected(selected);
        if (selected) {
            mSelectedView.add(position);
            mTagAdapter.onSelected(position, view);
        } else {
            mSelectedView.remove(position);
            mTagAdapter.unSelected(position, view);
        }
    }
}
