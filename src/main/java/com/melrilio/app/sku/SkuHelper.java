package com.melrilio.app.sku;

import com.melrilio.app.sku.adapter.SkuAdapter;
import com.melrilio.app.sku.model.BaseSkuModel;
import com.melrilio.app.sku.model.ProductModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State of one spec picker, shared by the popup, its adapters and the tag click listener. The
 * group titles, the group adapters and the selection are kept in group order.
 */
public class SkuHelper {

    private boolean hideFooter;
    /** Title of the quantity row; null keeps the layout's own. */
    private String footerTitle;
    /** The goods before a full spec is chosen. */
    private BaseSkuModel baseSkuModel;
    /** The full selection's combination, or the base model while the selection is incomplete. */
    private BaseSkuModel curSkuModel;
    /**
     * Titles of the groups, at the same index as their adapter in adapters.
     */
    private final List<String> projectType = new ArrayList<>();
    private final List<SkuAdapter> adapters = new ArrayList<>();
    private final List<ProductModel.AttributeMembersEntity> selectedEntities = new ArrayList<>();
    /** Stock of every combination and sub-combination, from SkuUtil.skuCollection. */
    private Map<String, BaseSkuModel> result = new HashMap<>();
    /**
     * Must be set before SkuUtil.setBabyShowData runs, which reports every change to it.
     */
    private SkuPopWindow bottomSheetDialog;

    public boolean isHideFooter() {
        return hideFooter;
    }

    public void setHideFooter(boolean hideFooter) {
        this.hideFooter = hideFooter;
    }

    public String getFooterTitle() {
        return footerTitle;
    }

    public BaseSkuModel getBaseSkuModel() {
        return baseSkuModel;
    }

    public void setBaseSkuModel(BaseSkuModel baseSkuModel) {
        this.baseSkuModel = baseSkuModel;
    }

    public BaseSkuModel getCurSkuModel() {
        return curSkuModel;
    }

    public void setCurSkuModel(BaseSkuModel curSkuModel) {
        this.curSkuModel = curSkuModel;
    }

    public List<String> getProjectType() {
        return projectType;
    }

    public List<SkuAdapter> getAdapters() {
        return adapters;
    }

    public List<ProductModel.AttributeMembersEntity> getSelectedEntities() {
        return selectedEntities;
    }

    public Map<String, BaseSkuModel> getResult() {
        return result;
    }

    public void setResult(Map<String, BaseSkuModel> result) {
        // The table should come from SkuUtil.skuCollection so that partial selections have
        // entries.
        this.result = result;
    }

    public SkuPopWindow getBottomSheetDialog() {
        return bottomSheetDialog;
    }

    public void setBottomSheetDialog(SkuPopWindow bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }
}
