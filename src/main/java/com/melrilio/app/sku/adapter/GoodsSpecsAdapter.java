/*
 * Shows a product's specification choices as a RecyclerView list. Each SkuAdapter that SkuHelper
 * returns gets one row, which binds that adapter and its matching project type title into a
 * TagFlowLayout, and an optional quantity row can follow as the last item. SkuHelper.isHideFooter
 * decides once, at construction, whether that quantity row exists, and both getItemCount and
 * getItemViewType depend on it. The quantity row keeps the chosen amount in the adapter's number
 * field, bounded by the current SKU model's max. setState(STATE_MAX) rebinds the last row so that
 * it reloads the count from the current SKU.
 */
package com.melrilio.app.sku.adapter;

import static com.melrilio.app.utils.Constants.ITEM_FOOTER;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;
import com.melrilio.app.sku.SkuHelper;
import com.melrilio.app.widget.flow.TagFlowLayout;

public class GoodsSpecsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final SkuHelper mSkuHelper;
    /**
     * Fixed at construction, so a later change in SkuHelper neither adds nor removes the quantity
     * row.
     */
    private final boolean isHideFooter;
    /**
     * Starts as STATE_HIDE; only STATE_MAX makes the footer's initView reload the count from the
     * current SKU.
     */
    private int mState;
    /**
     * Quantity shown in the footer: starts at 1, is set to 0 when the SKU max is 0, and is updated
     * by every successful add or cut tap.
     */
    private int number = 1;
    public static final int STATE_HIDE = 1;
    public static final int STATE_MAX = 2;

    public boolean isHideFooter() {
        return isHideFooter;
    }

    /**
     * Null until onCreateViewHolder builds a footer, and it stays null when the footer is hidden;
     * a newly created footer holder replaces the earlier one.
     */
    private StandardFootView standardFootView;

    public StandardFootView getStandardFootView() {
        return standardFootView;
    }

    public int getNumber() {
        return number;
    }

    public GoodsSpecsAdapter(SkuHelper skuHelper) {
        super();
        this.mSkuHelper = skuHelper;
        mState = STATE_HIDE;
        isHideFooter = skuHelper.isHideFooter();

    }

    @Override
    public int getItemViewType(int position) {

        // The footer takes the last position only when it is shown; e.g. with 3 spec adapters the
        // count is 4 and position 3 is the footer.
        if (!isHideFooter && position + 1 == getItemCount()) {
            return ITEM_FOOTER;
        } else {
            // The default type from RecyclerView.Adapter is 0, which differs from ITEM_FOOTER (3),
            // so spec rows never inflate the footer layout.
            return super.getItemViewType(position);
        }

    }

    /**
     * Rebinds the last position; when the footer is hidden, that position is the last spec row, so
     * that row is rebound instead.
     */
    public void setState(int state) {
        this.mState = state;
        this.updateItem(getItemCount() - 1);
    }

    public void updateItem(int position) {
        // Ignores positions at or beyond the current item count.
        if (getItemCount() > position) {
            notifyItemChanged(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == ITEM_FOOTER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_sku_count_layout, parent, false);
            viewHolder = new StandardFootView(view);
            // Kept so callers can reach the quantity views through getStandardFootView.
            standardFootView = (StandardFootView) viewHolder;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_sku_item_layout, parent, false);
            viewHolder = new SkuViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == ITEM_FOOTER) {
            ((StandardFootView) holder).initView();
        } else {
            // Spec rows read getAdapters and getProjectType at the same position, so both lists
            // need at least as many entries as there are adapters.
            if (mSkuHelper != null) {
                ((SkuViewHolder) holder).initView(mSkuHelper.getAdapters().get(position),
                        mSkuHelper.getProjectType().get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // With no helper, the list is empty and no footer is shown.
        if (mSkuHelper == null) {
            return 0;
        }
        if (isHideFooter) {
            return mSkuHelper.getAdapters().size();
        }
        // One extra slot for the quantity footer.
        return mSkuHelper.getAdapters().size() + 1;
    }

    /**
     * An inner, non-static holder, because it reads mSkuHelper and mState and writes the adapter's
     * number field.
     */
    public class StandardFootView extends RecyclerView.ViewHolder {
        ImageButton addBtn;
        ImageButton cutBtn;
        TextView count;

        public StandardFootView(View itemView) {
            super(itemView);
            // When the helper gives no footer title, the layout's own title text stays in place.
            if (!TextUtils.isEmpty(mSkuHelper.getFooterTitle())) {
                TextView textView = itemView.findViewById(R.id.goods_count_title);
                textView.setText(mSkuHelper.getFooterTitle());
            }
            addBtn = itemView.findViewById(R.id.goods_add_btn);
            cutBtn = itemView.findViewById(R.id.goods_less_btn);
            count = itemView.findViewById(R.id.goods_count_tx);
            count.setText(String.valueOf(number));
            // Adds one only while the max minus the shown count is positive. E.g. max 5, count 4
            // gives 5; the next tap finds a difference of 0 and disables add. Cut is re-enabled on
            // every add tap.
            addBtn.setOnClickListener(v -> {
                String trim = count.getText().toString();
                int countInt = Integer.parseInt(trim);
                int diff = mSkuHelper.getCurSkuModel().getMax() - countInt;
                if (diff > 0) {

                    countInt = Integer.parseInt(count.getText().toString());
                    countInt += 1;
                    count.setText(String.valueOf(countInt));
                    number = countInt;
                } else {
                    addBtn.setEnabled(false);
                }
                cutBtn.setEnabled(true);
            });
            // Lowers the count only while it is above 1, so the buttons never go below 1. At 1 the
            // tap disables cut instead. Add is re-enabled on every cut tap.
            cutBtn.setOnClickListener(v -> {
                String trim = count.getText().toString();
                if (Integer.parseInt(trim) > 1) {
                    int countInt = Integer.parseInt(count.getText().toString());
                    countInt -= 1;
                    count.setText(String.valueOf(countInt));
                    number = countInt;
                } else {
                    cutBtn.setEnabled(false);
                }
                addBtn.setEnabled(true);

            });
            // A max of 0 overrides the starting value: the count shows 0 and both buttons are
            // disabled.
            if (mSkuHelper.getCurSkuModel().getMax() == 0) {
                cutBtn.setEnabled(false);
                count.setText("0");
                number = 0;
                addBtn.setEnabled(false);
            }

        }

        private void initView() {

            // Reloads only under STATE_MAX, with a non-empty SKU id and a nonzero max; otherwise
            // the text and button states are left as they were.
            if (mState == STATE_MAX && !TextUtils.isEmpty(mSkuHelper.getCurSkuModel().getId()) && 0 != mSkuHelper.getCurSkuModel().getMax()) {
                number = mSkuHelper.getCurSkuModel().getCount();
                int max = mSkuHelper.getCurSkuModel().getMax();
                // Clamps the stored count into 1..max; e.g. a count of 0 with max 3 gives 1, and a
                // count of 8 with max 3 gives 3. Both buttons are enabled even at a bound, and the
                // next tap there disables the matching button.
                if (number <= 0) {
                    number = 1;
                }
                if (max < number) {
                    number = max;
                }
                count.setText(String.valueOf(number));
                addBtn.setEnabled(true);
                cutBtn.setEnabled(true);
            }
        }
    }

    /**
     * A static holder that never touches adapter state; it only receives a SkuAdapter and a title.
     */
    public static class SkuViewHolder extends RecyclerView.ViewHolder {

        TextView standard_tv;
        TagFlowLayout tagFlowLayout;
        View rootView;

        public SkuViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tagFlowLayout = itemView.findViewById(R.id.goods_specs_flow);
            standard_tv = itemView.findViewById(R.id.goods_specs_title_tx);
        }

        private void initView(SkuAdapter skuAdapter, String ProjectType) {

            // With a null skuAdapter, a recycled holder keeps the flow adapter and listener from
            // its earlier binding, while the title still updates.
            if (skuAdapter != null) {
                tagFlowLayout.setOnTagClickListener(skuAdapter.getOnClickListener());
                tagFlowLayout.setAdapter(skuAdapter);
            }
            standard_tv.setText(ProjectType);
        }
    }
}
