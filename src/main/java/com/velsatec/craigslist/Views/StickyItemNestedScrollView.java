package com.velsatec.craigslist.Views;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A NestedScrollView that keeps each descendant tagged "sticky" pinned to its top edge once the
 * content scrolls past it.
 */
public class StickyItemNestedScrollView extends NestedScrollView {
    public static final String STICKY_TAG = "sticky";

    private final List<View> stickyViews = new ArrayList<>();

    public StickyItemNestedScrollView(Context context) {
        super(context);
    }

    public StickyItemNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        stickyViews.clear();
        findStickyViews(this);
        pinStickyViews();
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        pinStickyViews();
    }

    private void findStickyViews(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (STICKY_TAG.equals(child.getTag())) {
                stickyViews.add(child);
            } else if (child instanceof ViewGroup) {
                findStickyViews((ViewGroup) child);
            }
        }
    }

    private void pinStickyViews() {
        for (View view : stickyViews) {
            view.setTranslationY(Math.max(0, getScrollY() - contentTop(view)));
        }
    }

    private int contentTop(View view) {
        int top = view.getTop();
        for (View parent = (View) view.getParent(); parent != this; parent = (View) parent.getParent()) {
            top += parent.getTop();
        }
        return top;
    }
}
