/*
 * Shows a bottom popup for choosing product specs and dims the host window while it is shown. It
 * inflates the dialog layout, loads the product image with Glide and lists the spec groups through
 * a GoodsSpecsAdapter built on the shared SkuHelper. Selection results arrive through onResult,
 * which updates the price and chosen-text views and records whether every spec is chosen. The
 * confirm button then either shows a toast or dismisses the popup and hands the caller's position
 * and amount to OnGoodsSpecListener. showAsDropDown must be called to display the popup, and the
 * dim is lifted in onDismiss.
 */
package com.melrilio.app.sku;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrilio.app.R;
import com.melrilio.app.sku.adapter.GoodsSpecsAdapter;
import com.melrilio.app.sku.model.BaseSkuModel;
import com.melrilio.app.widget.AmountView;

public class SkuPopWindow implements PopupWindow.OnDismissListener, View.OnClickListener, OnViewChangeCallback {
    private AmountView goodsSpecsPriceTx;//显示商品价格
    private TextView goodsSpecsTx;//显示已选属性

    private PopupWindow popupWindow;//弹出框体
    /**
     * Popup height given by the caller; 0 becomes WRAP_CONTENT when the popup is built.
     */
    private int height;

    private GoodsSpecsAdapter mAdapter;
    private final Context context;
    /**
     * Caller's value from showAsDropDown, passed back unchanged as the position in
     * onSpecsSelected.
     */
    private int from;
    private final String imageUrl;//商品图片的路径

    /**
     * Set by onResult when the shown text contains "已选："; the confirm button refuses to finish
     * until it is true.
     */
    private boolean isAllChoose;//是否确定属性
    private final SkuHelper mSkuHelper;
    private OnGoodsSpecListener mListener;

    /**
     * @param height 弹窗高度
     */
    public SkuPopWindow(Context context, SkuHelper skuHelper, String imageUrl, int height) {
        this.height = height;
        this.context = context;
        this.imageUrl = imageUrl;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_goods_specs_dialog, null);
        mSkuHelper = skuHelper;
        configView(view);//设置控件
        configPopWindow(view);//设置pop
    }

    /**
     * 设置背景阴影
     *
     * @param bgAlpha float
     */
    private void darkenBackground(Float bgAlpha) {
        // The context must be an Activity because its window's alpha is changed; 0.4 dims it while
        // the popup shows and 1 restores it.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }


    private void configView(View view) {
        ImageView goodsSpecsIcon = view.findViewById(R.id.goods_specs_icon);//商品图片
        // Loading through the application context keeps the image request independent of the
        // activity's lifecycle.
        Glide.with(context.getApplicationContext())
                .load(imageUrl)
                .into(goodsSpecsIcon);

        ImageButton goodsSpecsClose = view.findViewById(R.id.goods_specs_close_btn);//关闭按钮
        goodsSpecsPriceTx = view.findViewById(R.id.goods_specs_price);//商品价格
        goodsSpecsTx = view.findViewById(R.id.goods_specs_tx);//选中提示


        RecyclerView goodsSpecsList = view.findViewById(R.id.goods_specs_list);//列表
        TextView goodsSpecsSureBtn = view.findViewById(R.id.goods_specs_sure_btn);//确定按钮
        goodsSpecsClose.setOnClickListener(this);//关闭按钮
        goodsSpecsSureBtn.setOnClickListener(this);//确定按钮


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mAdapter = new GoodsSpecsAdapter(mSkuHelper);
        goodsSpecsList.setLayoutManager(layoutManager);//设置布局管理器
        goodsSpecsList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }


    private void configPopWindow(View view) {//设置弹出框
        if (popupWindow == null) {
            // Width always fills the parent; only the height follows the caller's value.
            if (height == 0) height = ViewGroup.LayoutParams.WRAP_CONTENT;
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        popupWindow.setAnimationStyle(R.style.BottomDialogAnimation);//弹出动画
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOnDismissListener(this);//设置监听器撤销
    }


    /**
     * 设置商品规格选择结果响应接口
     */
    public void setOnGoodsSpecListener(OnGoodsSpecListener listener) {
        mListener = listener;
    }

    @Override
    public void onDismiss() {
        // Restores the window's full opacity whenever the popup is dismissed.
        darkenBackground(1f);
    }


    public void showAsDropDown(View anchor, int from) {
        this.from = from;
        // Despite the method name, the popup is placed at the bottom of the anchor's window, not
        // below the anchor.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);//显示
        // Focusable and outside-touchable are set after showing, so update applies them to the
        // visible popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        darkenBackground(0.4f);
    }

    private boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * 消失
     */
    public void popDismiss() {
        if (isShowing()) popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.goods_specs_close_btn) {
            popDismiss();
        } else if (id == R.id.goods_specs_sure_btn) {
            checkSpecs();
        }
    }


    /**
     * 当点击确定按钮时，检查是否完全选择商品规格
     */
    private void checkSpecs() {
        // With the quantity footer hidden, the amount passed on is -1; otherwise it is the
        // adapter's number, and the footer view must exist.
        if (mAdapter.isHideFooter()) {//如果没有数量选项
            if (!isAllChoose || mListener == null || mAdapter == null) {
                Toast.makeText(context, "请选择商品规格！", Toast.LENGTH_SHORT).show();
            } else {
                popDismiss();
                mListener.onSpecsSelected(from, -1);
            }
        } else {
            if (!isAllChoose || mListener == null || mAdapter == null || mAdapter.getStandardFootView() == null) {
                Toast.makeText(context, "请选择商品规格！", Toast.LENGTH_SHORT).show();
            } else {
                popDismiss();
                mListener.onSpecsSelected(from, mAdapter.getNumber());
            }
        }
    }

    @Override
    public void onResult(BaseSkuModel baseSku, String string) {
        goodsSpecsPriceTx.setText(baseSku.getPrice());
        goodsSpecsTx.setText(string);
        mAdapter.setState(GoodsSpecsAdapter.STATE_MAX);//修改mAdapter的状态

        // A full selection is recognized only by this marker in the text supplied with the result.
        isAllChoose = string.contains("已选：");
    }


    public interface OnGoodsSpecListener {

        /**
         * 商品规格选择完成
         *
         * @param position showAsDropDown 时传入的 from
         * @param amount   所选数量，没有数量选项时为 -1
         */
        void onSpecsSelected(int position, int amount);
    }
}
