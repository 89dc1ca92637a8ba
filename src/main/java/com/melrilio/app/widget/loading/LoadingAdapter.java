/*
 * Supplies the view for a LoadingHelper status: reuses the given view when it is already a
 * LoadingView, otherwise creates one, then applies the status and returns it.
 */
package com.melrilio.app.widget.loading;

import android.view.View;

/**
 * 加载View适配器
 * 自行实现{@link LoadingHelper.Adapter#getView(LoadingHelper.Holder, View, int)}对应状态的视图
 */
public class LoadingAdapter implements LoadingHelper.Adapter {
    @Override
    public View getView(LoadingHelper.Holder holder, View originView, int status) {
        LoadingView view = originView instanceof LoadingView ? (LoadingView) originView : null;
        if (view == null) {
            view = new LoadingView(holder.getContext());
        }
        view.setCurStatus(status);
        return view;
    }
}
