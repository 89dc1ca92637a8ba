/*
 * Supplies a TagFlowLayout with one CheckedTextView tag per attribute member, styled by the
 * member's status: 0 is unchecked, 1 is checked, 2 is disabled, and any other value keeps the
 * layout defaults. It also holds the member counted as selected and the tag click listener, which
 * SkuViewHolder hands to the flow layout when it binds a row. The selected member is taken from
 * the statuses at construction and can later change only through the setter, which does not change
 * any status.
 */
package com.melrilio.app.sku.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import com.melrilio.app.R;
import com.melrilio.app.sku.model.ProductModel;
import com.melrilio.app.widget.flow.FlowLayout;
import com.melrilio.app.widget.flow.TagAdapter;
import com.melrilio.app.widget.flow.TagFlowLayout;

import java.util.List;

public class SkuAdapter extends TagAdapter {

    private final List<ProductModel.AttributeMembersEntity> mAttributeMembersEntities;
    /**
     * Null when no member has status 1.
     */
    private ProductModel.AttributeMembersEntity currentSelectedItem;
    private TagFlowLayout.OnTagClickListener mOnClickListener;

    public SkuAdapter(List<ProductModel.AttributeMembersEntity> attributeMembersEntityList) {
        this.mAttributeMembersEntities = attributeMembersEntityList;
        // The loop scans the whole list, so when several members have status 1, the last one wins;
        // e.g. statuses [1, 0, 1] select index 2.
        for (int i = 0; i < attributeMembersEntityList.size(); i++) {
            if (attributeMembersEntityList.get(i).getStatus() == 1) {
                currentSelectedItem = attributeMembersEntityList.get(i);
            }
        }
    }

    public ProductModel.AttributeMembersEntity getCurrentSelectedItem() {
        return currentSelectedItem;
    }

    public void setCurrentSelectedItem(ProductModel.AttributeMembersEntity currentSelectedItem) {
        this.currentSelectedItem = currentSelectedItem;
    }

    public List<ProductModel.AttributeMembersEntity> getAttributeMembersEntities() {
        return mAttributeMembersEntities;
    }

    public TagFlowLayout.OnTagClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(TagFlowLayout.OnTagClickListener listener) {
        this.mOnClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tags.
        return mAttributeMembersEntities == null ? 0 : mAttributeMembersEntities.size();
    }

    @Override
    public View getView(FlowLayout parent, int position) {

        ProductModel.AttributeMembersEntity attributeMembersEntity = mAttributeMembersEntities.get(position);
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sku_item_layout, parent, false);
        CheckedTextView standard_title = view.findViewById(R.id.sku_item_title);
        standard_title.setText(attributeMembersEntity.getName());
        standard_title.setEnabled(true);
        // Status 2 only disables the tag, so its checked state stays at the layout default.
        switch (attributeMembersEntity.getStatus()) {
            case 0:
                standard_title.setChecked(false);
                break;
            case 1:
                standard_title.setChecked(true);
                break;
            case 2:
                standard_title.setEnabled(false);
                break;
            default:
                break;
        }


        return view;
    }
}
