/*
 * Recomputes every option's status after a tap on one attribute tag of the SKU picker: 0 means
 * selectable, 1 selected and 2 out of stock. The tapped group's selection is toggled first. The
 * helper's selected list is then rebuilt from each adapter's current selection. Each option is
 * checked against the helper's result map, whose keys are member ids joined with ";", and all
 * adapters are redrawn before SkuUtil.setBabyShowData receives the helper.
 */
package com.melrilio.app.sku;

import com.melrilio.app.sku.adapter.SkuAdapter;
import com.melrilio.app.sku.model.ProductModel;
import com.melrilio.app.widget.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 规格按钮点击监听，刷新各属性adapter中选项的状态
 */
public class OnSpecsItemClickListener implements TagFlowLayout.OnTagClickListener {
    /**
     * Group adapter whose entity list and current selection this listener changes in place.
     */
    private final SkuAdapter currentAdapter;//按钮点击对应的adapter

    private final SkuHelper mSkuHelper;

    public OnSpecsItemClickListener(SkuHelper mSkuHelper, SkuAdapter adapter) {
        this.mSkuHelper = mSkuHelper;
        this.currentAdapter = adapter;
    }


    /**
     * 点击时候  判断此选项是否可点击
     * 状态为2（无库存） 直接return
     * 可点击 就选中此按钮
     * <p>
     * 选中之后 同属性的其他选项变为0（0提醒为可以点击选择）
     * <p>
     * 不是同属性判断 与此选中属性是否有库存
     * 有库存0 无库存 2（无库存不能点击）
     * <p>
     * 再次点击
     * 如果是选中的属性将此属性选项取消
     * <p>
     * 并将此属性adapter的 选中点改为 没有 表示此属性没有选中
     * <p>
     * --------------------------------------------------
     * <p>
     * 也就是这次应该判定
     * <p>
     * 此属性组中的不选中，其他部分是否有库存
     * 没有变为2
     * 有变为0
     * <p>
     * <p>
     * 如果不是选中的属性
     * 就选中此属性
     */
    @Override
    public boolean onTagClick(int position) {//position 为点击的位置

        //状态为2（无库存）不可点击
        if (currentAdapter.getAttributeMembersEntities().get(position).getStatus() == 2) {
            // A tap on an out-of-stock option is consumed with no state change.
            return true;
        }

        //修改目前列表单元的信息
        for (ProductModel.AttributeMembersEntity attributeMembersEntity : currentAdapter.getAttributeMembersEntities()) {
            if (attributeMembersEntity.equals(currentAdapter.getAttributeMembersEntities().get(position))) {//如果点击的位置一样
                // Status 0 makes the tapped option the group's selection; otherwise it was already
                // selected, so the selection is cleared and the stock pass below resets its
                // status.
                if (attributeMembersEntity.getStatus() == 0) {
                    attributeMembersEntity.setStatus(1);
                    currentAdapter.setCurrentSelectedItem(attributeMembersEntity);
                } else {
                    currentAdapter.setCurrentSelectedItem(null);
                }
            } else {
                // Other options in the tapped group lose any selected mark but keep 2 until the
                // stock pass re-evaluates them.
                attributeMembersEntity.setStatus(attributeMembersEntity.getStatus() == 2 ? 2 : 0);//不相等的话如果status为2就设置为2不然就设置成0
            }
        }

        //将所有的选择的信息加入到selectedEntities中
        mSkuHelper.getSelectedEntities().clear();//清除所有选择的内容
        // Adds one entry per group that has a selection, reflecting the toggle made above.
        for (int i = 0; i < mSkuHelper.getAdapters().size(); i++) {
            if (mSkuHelper.getAdapters().get(i).getCurrentSelectedItem() != null) {//有点击过
                mSkuHelper.getSelectedEntities().add(mSkuHelper.getAdapters().get(i).getCurrentSelectedItem());
            }
        }

        //判断是否有库存
        for (int i = 0; i < mSkuHelper.getAdapters().size(); i++) {

            // The first test keys by the option's own id: in stock gives 1 for the group's
            // selection and 0 otherwise, and no stock gives 2.
            for (ProductModel.AttributeMembersEntity entity : mSkuHelper.getAdapters().get(i).getAttributeMembersEntities()) {

                //entity为循环出来的此属性组属性列表
                //有此属性值 且 有库存
                if (mSkuHelper.getResult().get("" + entity.getAttributeMemberId()) != null//不为null
                        && Objects.requireNonNull(mSkuHelper.getResult().get("" + entity.getAttributeMemberId())).getStock() > 0) {
                    //此属性为选中的属性
                    if (entity.equals(mSkuHelper.getAdapters().get(i).getCurrentSelectedItem())) {
                        entity.setStatus(1);
                    } else {
                        entity.setStatus(0);
                    }
                } else {
                    entity.setStatus(2);
                }

                List<ProductModel.AttributeMembersEntity> tempList = new ArrayList<>();
                tempList.add(entity);//将此选项加入
                tempList.addAll(mSkuHelper.getSelectedEntities());//将其他属性的选中项装入
                //按属性组id冒泡排序
                for (int m = 0; m < tempList.size() - 1; m++) {
                    // Sorting by group id matches the key order; only a strictly larger id swaps,
                    // so the option, added first, stays ahead of its own group's selection.
                    for (int j = 0; j < tempList.size() - 1 - m; j++) {
                        if (tempList.get(j).getAttributeGroupId() > tempList.get(j + 1).getAttributeGroupId()) {
                            ProductModel.AttributeMembersEntity temp = tempList.get(j);
                            tempList.set(j, tempList.get(j + 1));
                            tempList.set(j + 1, temp);
                        }
                    }
                }

                //如果同属性有2个选择项目只留一个
                for (int m = 0; m < tempList.size() - 1; m++) {
                    // Removes the later entry of a shared group so the option replaces that
                    // selection: option 22 (group 2) with selections 11 (group 1) and 21 (group 2)
                    // sorts to [11, 22, 21] and leaves key "11;22".
                    for (int j = 0; j < tempList.size() - 1 - m; j++) {
                        if (tempList.get(j).getAttributeGroupId() == tempList.get(j + 1).getAttributeGroupId()) {
                            tempList.remove(j + 1);
                        }
                    }
                }

                //拼接（排好序的id） 并且进行判断
                StringBuilder stringBuilder = new StringBuilder();
                for (ProductModel.AttributeMembersEntity item : tempList) {
                    stringBuilder.append(item.getAttributeMemberId()).append(";");
                }
                // The trailing ";" is cut before lookup, and this combined test overrides the
                // first one, keeping 1 only where it was already set.
                if (mSkuHelper.getResult().get(stringBuilder.substring(0, stringBuilder.length() - 1)) != null && Objects.requireNonNull(mSkuHelper.getResult().get(stringBuilder.substring(0, stringBuilder.length() - 1))).getStock() > 0)//先去掉最后一个; 判断有库存
                {
                    entity.setStatus(entity.getStatus() == 1 ? 1 : 0);
                } else {
                    entity.setStatus(2);
                }
            }

            mSkuHelper.getAdapters().get(i).notifyDataChanged();

        }
        SkuUtil.setBabyShowData(mSkuHelper);

        return true;
    }
}
