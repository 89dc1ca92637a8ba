package com.melrilio.app.widget.loading;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a loading overlay over an activity's content. The app sets one default adapter at start;
 * each screen wraps itself once and keeps the returned holder.
 */
public class LoadingHelper {

    /**
     * Status asking the adapter for the visible, spinning overlay.
     */
    private static final int STATUS_LOADING = 1;
    /**
     * Status asking the adapter to hide the overlay.
     */
    private static final int STATUS_FINISH = 2;

    /**
     * Null until initDefault is called, and getDefault returns null before that.
     */
    private static LoadingHelper sDefault;
    private final Adapter mAdapter;

    private LoadingHelper(Adapter adapter) {
        mAdapter = adapter;
    }

    public static void initDefault(Adapter adapter) {
        sDefault = new LoadingHelper(adapter);
    }

    public static LoadingHelper getDefault() {
        return sDefault;
    }

    /**
     * The overlay is added on top of the activity's content frame (android.R.id.content).
     */
    public Holder wrap(Activity activity) {
        ViewGroup wrapper = activity.findViewById(android.R.id.content);
        return new Holder(mAdapter, activity, wrapper);
    }

    /**
     * Holds the overlay view of one wrapped screen and asks the adapter for it on each status.
     */
    public static class Holder {
        private final Adapter mAdapter;
        private final Context mContext;
        private final ViewGroup mWrapper;
        private View mView;

        private Holder(Adapter adapter, Context context, ViewGroup wrapper) {
            mAdapter = adapter;
            mContext = context;
            mWrapper = wrapper;
        }

        public void onLoading() {
            showStatus(STATUS_LOADING);
        }

        public void onFinish() {
            showStatus(STATUS_FINISH);
        }

        public Context getContext() {
            return mContext;
        }

        private void showStatus(int status) {
            // The adapter may return the previous view, a new one, or null.
            View view = mAdapter.getView(this, mView, status);
            // Null leaves the current overlay as it is.
            if (view == null) {
                return;
            }
            // The view is added again when it is new or has been taken out of the wrapper.
            if (view != mView || view.getParent() != mWrapper) {
                // A new view replaces the old one in the wrapper, filling it.
                if (mView != null && mView != view) {
                    mWrapper.removeView(mView);
                }
                // A view can have only one parent; adding it while it still has another throws
                // IllegalStateException.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                mWrapper.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                mView = view;
            }
            // Kept above content added to the frame after the overlay.
            view.bringToFront();
        }
    }

    /**
     * Builds the overlay view for a status; originView is the view it returned last time, or null.
     */
    public interface Adapter {
        View getView(Holder holder, View originView, int status);
    }
}
