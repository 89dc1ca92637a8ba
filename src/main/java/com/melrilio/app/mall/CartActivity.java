/*
 * Shows the shopping cart loaded from the server as one flat list that an adapter draws: buyable
 * rows first, then, if the server returns disabled goods, a header row, the disabled rows, and a
 * last disabled row that marks where that section ends. The activity and the adapter share mList.
 * Check-box changes spread through that list, and updateTotal sums the checked buyable rows.
 * Deleting rows or changing a spec reloads the whole cart through getCartData, while a count
 * change only patches its own row. Changing a spec is a two-step flow: a row's spec click records
 * mModifyIndex, fetches the specs and opens a SKU popup, and the popup's callback then sends the
 * new spec for that row.
 */
package com.melrilio.app.mall;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityCartBinding;
import com.melrilio.app.entities.CartInfoBean;
import com.melrilio.app.entities.CartSpecsBean;
import com.melrilio.app.entities.ConfirmGoodsBean;
import com.melrilio.app.entities.GoodsSpecsBean;
import com.melrilio.app.entities.GoodsSpecsMixBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.http.RequestException;
import com.melrilio.app.others.CenterDialog;
import com.melrilio.app.sku.OnSpecsItemClickListener;
import com.melrilio.app.sku.SkuHelper;
import com.melrilio.app.sku.SkuPopWindow;
import com.melrilio.app.sku.SkuUtil;
import com.melrilio.app.sku.adapter.SkuAdapter;
import com.melrilio.app.sku.model.BaseSkuModel;
import com.melrilio.app.sku.model.ProductModel;
import com.melrilio.app.utils.CommonUtils;
import com.melrilio.app.widget.Toaster;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements the popup listener so the SKU popup can report a chosen spec back through
 * onSpecsSelected.
 */
public class CartActivity extends BaseActivity implements SkuPopWindow.OnGoodsSpecListener {
    private ActivityCartBinding binding;

    /**
     * The adapter holds this same instance, so getCartData clears and refills it in place rather
     * than replacing it.
     */
    private List<ConfirmGoodsBean> mList;
    private CartAdapter mAdapter;
    private SkuHelper mSkuHelper;
    /**
     * Set when a row's spec is clicked and read later in onSpecsSelected to find the cart row to
     * change.
     */
    private int mModifyIndex;
    /**
     * Filled by getGoodsSpecs with attribute rows and a stock map keyed by member ids, then read
     * by showSpecsDialog.
     */
    private ProductModel product;

    @Override
    protected View getRoot() {
        // init reads binding, so this has to run before init.
        binding = ActivityCartBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.cartBackBtn.setOnClickListener(v -> finish());

        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        mList = new ArrayList<>();
        // The adapter gets the list by reference; later changes show up once notify is called.
        mAdapter = new CartAdapter(mList);
        binding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnCartItemClickListener(new CartAdapter.OnCartItemClickListener() {
            @Override
            public void onGoodsCheckChanged(int position, boolean isChecked) {
                mList.get(position).setChecked(isChecked);

                // A header row (type 1) applies its state to every row after it, up to and
                // including the first type 3 row. For types [0,1,4,4,3], toggling the header at
                // index 1 sets indexes 2 to 4.
                if (mList.get(position).getItemType() == 1) {
                    for (int i = position + 1; i < mList.size(); i++) {
                        mList.get(i).setChecked(isChecked);
                        if (mList.get(i).getItemType() == 3) {
                            break;
                        }
                    }
                } else {
                    // Checking a row checks the whole section from the header to the type 3 row,
                    // but only if every other row in that section is already checked. For types
                    // [1,4,4,3] with indexes 1 and 3 checked, checking index 2 finds start 0 and
                    // end 3, so the header is checked too.
                    if (isChecked) {
                        // Stays 0 when no type 1 row comes before the position, as for every type
                        // 0 row, since the header follows them.
                        int startIndex = 0;
                        boolean isSLCA = true;
                        for (int i = position - 1; i >= 0; i--) {
                            if (mList.get(i).getItemType() == 1) {
                                startIndex = i;
                                break;
                            }
                            // The header itself is never tested here, because the scan breaks on
                            // it before reaching this check.
                            if (!mList.get(i).isChecked())
                                isSLCA = false;
                        }

                        // Stays 0 if the forward scan reaches the end without meeting a type 3
                        // row.
                        int endIndex = 0;
                        boolean isELCA = true;
                        for (int i = position + 1; i < mList.size(); i++) {
                            if (!mList.get(i).isChecked())
                                isELCA = false;
                            if (mList.get(i).getItemType() == 3) {
                                endIndex = i;
                                break;
                            }
                        }

                        if (isSLCA && isELCA) {
                            for (int i = startIndex; i <= endIndex; i++) {
                                mList.get(i).setChecked(true);
                            }
                        }
                    } else {
                        // Unchecking a row clears the nearest header above it. A type 0 row has no
                        // header above it, so nothing changes for it.
                        for (int i = position - 1; i >= 0; i--) {
                            if (mList.get(i).getItemType() == 1) {
                                mList.get(i).setChecked(false);
                                break;
                            }
                        }
                    }
                }

                // The select-all state counts every row, including the header and the disabled
                // rows.
                boolean isAllChecked = true;
                for (int i = 0; i < mList.size(); i++) {
                    if (!mList.get(i).isChecked()) {
                        isAllChecked = false;
                        break;
                    }
                }
                // This programmatic call does not reach the rows, because the select-all listener
                // only acts when the box is pressed.
                binding.cartSelectCb.setChecked(isAllChecked);

                // A full refresh is needed because the cascade above can change many rows at once.
                mAdapter.notifyDataSetChanged();
                updateTotal();
            }

            @Override
            public void onGoodsCountChanged(int position, int count) {
                // The server is updated first. The local count changes only after
                // modifyCartGoodsCount succeeds.
                modifyCartGoodsCount(position, count);
            }

            @Override
            public void onGoodsClicked(int position) {
                ProductDetailsActivity.startGoodsDetailsActivity(CartActivity.this, mList.get(position).getGoods_id(), mList.get(position).getImg());
            }

            @Override
            public void onGoodsSpecClicked(int position) {
                // onSpecsSelected reads this index once the popup reports a choice.
                mModifyIndex = position;
                getGoodsSpecs(mList.get(position).getGoods_id(), mList.get(position).getImg(), mList.get(position).getSpec_price_id());
            }

            @Override
            public void onInvalidCleanClicked() {
                CenterDialog dialog = new CenterDialog(CartActivity.this, "确定清空失效商品？");
                // The listener gets isCancel; a confirm sends one delete request for all disabled
                // goods.
                dialog.setOnDialogListener(isCancel -> {
                    if (!isCancel && mList != null) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < mList.size(); i++) {
                            // Type 4 and type 3 rows are exactly the disabled goods; the header is
                            // left out. Ids x and y give "x,y" once the trailing comma is removed.
                            if (mList.get(i).getItemType() == 4 ||
                                    mList.get(i).getItemType() == 3) {
                                builder.append(mList.get(i).getSnow_id()).append(",");
                            }
                        }

                        // With no disabled rows the builder stays empty and no request is sent.
                        if (builder.length() > 0) {
                            builder.deleteCharAt(builder.length() - 1);
                            deleteGoods(builder.toString().trim());
                        }
                    }
                });
            }

            @Override
            public void gotoShopping() {
                finish();
            }
        });

        // Edit mode swaps the settle group for the delete button. Both buttons go through
        // checkSelect and differ only in its flag.
        binding.cartEditBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.cartEditBtn.setText("完成");
                binding.cartDeleteBtn.setVisibility(View.VISIBLE);
                binding.cartSettleGroup.setVisibility(View.GONE);
            } else {
                binding.cartEditBtn.setText("编辑");
                binding.cartDeleteBtn.setVisibility(View.GONE);
                binding.cartSettleGroup.setVisibility(View.VISIBLE);
            }
        });

        binding.cartSelectCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // With nothing to select, the box is forced back to unchecked.
            if (mList == null || mList.size() == 0) {
                binding.cartSelectCb.setChecked(false);
                return;
            }

            // isPressed tells a user tap apart from setChecked calls in code, so resetting the box
            // after a load or cascade never overwrites the row states.
            if (buttonView.isPressed()) {
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setChecked(isChecked);
                }
                mAdapter.notifyDataSetChanged();
                updateTotal();
            }
        });

        // Pull to refresh reloads the whole cart; both callbacks of getCartData end the refresh.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> getCartData());

        binding.cartSettleBtn.setOnClickListener(v -> checkSelect(false));

        binding.cartDeleteBtn.setOnClickListener(v -> checkSelect(true));

        // The loading view shown here is hidden in either callback of getCartData.
        showLoading();
        getCartData();
    }

    /**
     * 更新价格
     */
    private void updateTotal() {
        // Only buyable rows (type 0) are summed, so the header (type 1) and the invalid rows (types
        // 3 and 4) never add to the total. For example, price "12.50" with num 2 adds 25.00. The
        // price string is parsed with Double.parseDouble, so it must be a plain decimal.
        double total = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getItemType() == 0 && mList.get(i).isChecked()) {
                total += Double.parseDouble(mList.get(i).getPrice()) * mList.get(i).getNum();
            }
        }
        // Two decimals in the default locale, so a total of 25.0 shows as "25.00", with a decimal
        // comma in some locales.
        binding.cartTotalTx.setText(String.format(Locale.getDefault(), "%.2f", total));
    }

    //选中检查
    private void checkSelect(boolean isDelete) {
        // Collects the cart ids of checked type 0 rows as a comma list. For example, ids a and b
        // give "a,b," and the trailing comma is removed at 239, giving "a,b".
        StringBuilder builder = new StringBuilder();
        // Counts the chosen rows for the delete prompt, so two rows put 2 into the message.
        int num = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getItemType() == 0 && mList.get(i).isChecked()) {
                num++;
                builder.append(mList.get(i).getSnow_id()).append(",");
            }
        }
        // An empty builder means no checked buyable rows; the toast text depends on which button
        // was used.
        if (builder.length() == 0) {
            Toaster.showToast(isDelete ? "请选择要删除的商品！" : "请选择要购买的商品！");
        } else {
            builder.deleteCharAt(builder.length() - 1);
            String ids = builder.toString().trim();
            if (isDelete) {
                CenterDialog dialog = new CenterDialog(CartActivity.this, "确定删除这" + num + "种商品？");
                dialog.setOnDialogListener(isCancel -> {
                    if (!isCancel)
                        deleteGoods(ids);
                });
            } else {
                // Settling passes the comma list of cart ids to order confirmation and does not
                // touch the list here.
                ConfirmOrderActivity.confirmOrderCart(CartActivity.this, ids);
            }
        }
    }

    // 条目类型：0 有效商品，1 失效商品标题，4 失效商品，3 最后一个失效商品
    private void getCartData() {
        // observeOn comes before map, so map, and with it every change to mList, runs on the main
        // thread where the adapter reads the list. subscribeOn moves only the request to the io
        // scheduler.
        addDisposable(HttpClient.getHttpService().loadCartGoods()
                .observeOn(AndroidSchedulers.mainThread())
                .map(httpResponse -> {
                    // A non-zero code or missing data throws, which sends control to the HttpError
                    // consumer below instead of the success lambda.
                    if (httpResponse.getCode() == 0 && httpResponse.getData() != null) {
                        if (mList == null) mList = new ArrayList<>();
                        // Clearing in place keeps the reference the adapter holds.
                        mList.clear();
                        CartInfoBean cartInfoBean = httpResponse.getData();
                        List<ConfirmGoodsBean> commodityList = cartInfoBean.getList();
                        if (commodityList != null && commodityList.size() != 0) {
                            for (int i = 0; i < commodityList.size(); i++) {
                                commodityList.get(i).setItemType(0);
                                mList.add(commodityList.get(i));
                            }
                        }

                        List<ConfirmGoodsBean> disableList = cartInfoBean.getDisable_list();
                        if (disableList != null && disableList.size() != 0) {
                            // The header row is added only when there is at least one disabled
                            // item.
                            mList.add(new ConfirmGoodsBean(1));
                            for (int i = 0; i < disableList.size(); i++) {
                                disableList.get(i).setItemType(4);
                                mList.add(disableList.get(i));
                            }
                            // Marks the end of the disabled section for the check scans. Two
                            // disabled items give types 1,4,3; a single one gives 1,3.
                            mList.get(mList.size() - 1).setItemType(3);
                        }
                    } else {
                        throw new RequestException(httpResponse.getCode(), httpResponse.getMsg());
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {
                    hideLoading();
                    binding.refreshLayout.finishRefresh();
                    mAdapter.notifyDataSetChanged();
                    // Fresh rows start with select-all off. Because the box is not pressed, this
                    // does not change any row.
                    binding.cartSelectCb.setChecked(false);
                    updateTotal();
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        hideLoading();
                        binding.refreshLayout.finishRefresh();
                        onRequestFailed(code, msg);
                    }
                }));
    }

    /**
     * Each call builds a new SkuHelper and ProductModel from the server's spec groups and
     * spec-price entries, then opens the popup on the main thread.
     */
    private void getGoodsSpecs(String goods_id, String img, String specPriceId) {
        // Closes the popup from any earlier spec request before the helper is replaced.
        if (mSkuHelper != null && mSkuHelper.getBottomSheetDialog() != null)
            mSkuHelper.getBottomSheetDialog().popDismiss();
        addDisposable(HttpClient.getHttpService().getGoodsSpecs(goods_id)
                .map(httpResponse -> {
                    if (httpResponse.getCode() == 0) {
                        CartSpecsBean cartSpecsBean = httpResponse.getData();
                        // A zero code with no spec data returns false, which shows a toast rather
                        // than the error path.
                        if (cartSpecsBean != null && cartSpecsBean.getSpec() != null && cartSpecsBean.getSpec_list() != null) {
                            mSkuHelper = new SkuHelper();
                            mSkuHelper.setHideFooter(true);
                            product = new ProductModel();
                            // Stays empty when no entry matches the row's spec-price id, so no
                            // member is preselected.
                            String[] goods_con = new String[]{};
                            ArrayList<GoodsSpecsMixBean> mix = cartSpecsBean.getSpec_list();
                            for (int i = 0; i < mix.size(); i++) {
                                // The entry matching the cart row's current spec becomes both the
                                // base and the current SKU, with stock also used as the maximum
                                // amount. Its comma-separated values mark which members start
                                // selected.
                                if (mix.get(i).getSnow_id().equals(specPriceId)) {
                                    GoodsSpecsMixBean mixBean = mix.get(i);
                                    BaseSkuModel model = new BaseSkuModel();
                                    model.setId(mixBean.getSnow_id());
                                    model.setPrice(mixBean.getPrice());
                                    model.setStock(mixBean.getStock());
                                    model.setMax_num(mixBean.getStock());
                                    mSkuHelper.setBaseSkuModel(model);
                                    mSkuHelper.setCurSkuModel(model);
                                    goods_con = mixBean.getStr().split(",");
                                    break;
                                }
                            }
                            ArrayList<GoodsSpecsBean> spec = cartSpecsBean.getSpec();
                            for (int i = 0; i < spec.size(); i++) {
                                // Parsed as key non-empty OR (values non-empty). The first group
                                // that has neither stops the loop, so later groups are ignored.
                                if (!TextUtils.isEmpty(spec.get(i).getKey()) || spec.get(i).getValue() != null && spec.get(i).getValue().size() != 0) {
                                    spec.get(i).setValue(SkuUtil.ifRepeat(spec.get(i).getValue()));
                                    List<ProductModel.AttributeMembersEntity> projectEntity = new ArrayList<>();
                                    for (int j = 0; j < spec.get(i).getValue().size(); j++) {
                                        // Member id is group index times 10 plus value position
                                        // from 1, so group 1, value 3 gives 13. These ids stay
                                        // distinct only while each group has at most ten values.
                                        ProductModel.AttributeMembersEntity entity = new ProductModel.AttributeMembersEntity(i, i * 10 + (j + 1), spec.get(i).getValue().get(j));
                                        for (String com : goods_con) {
                                            if (com.equals(entity.getName())) {
                                                entity.setStatus(1);//选中
                                                break;
                                            }
                                        }
                                        // Inserting at j and i on new lists appends in order, so
                                        // attributes and projectType stay parallel by group index.
                                        projectEntity.add(j, entity);
                                    }

                                    product.getAttributes().add(i, projectEntity);
                                    String name = spec.get(i).getKey();
                                    mSkuHelper.getProjectType().add(i, name);
                                } else {
                                    break;
                                }
                            }

                            // Builds stock keys from the same id scheme. If a combination converts
                            // to [red, L], and group 0 is [blue, red] and group 1 is [S, L], the
                            // key is "2;12", which matches the entity ids above.
                            for (int i = 0; i < mix.size(); i++) {
                                String[] commodity = SkuUtil.convertStrToArray(mix.get(i).getStr());
                                List<String> list = new ArrayList<>(Arrays.asList(commodity));
                                StringBuilder builder = new StringBuilder();
                                for (int j = 0; j < list.size(); j++) {
                                    // Reads spec.get(j) for each value, so a combination must not
                                    // have more values than there are spec groups.
                                    for (int k = 0; k < spec.get(j).getValue().size(); k++) {
                                        if (TextUtils.equals(list.get(j), spec.get(j).getValue().get(k))) {
                                            builder.append(k + 1 + j * 10);
                                            builder.append(";");
                                        }
                                    }
                                }

                                // A combination with no matching value adds no key and so has no
                                // stock entry.
                                if (builder.length() != 0) {
                                    String key = builder.substring(0, builder.length() - 1);
                                    BaseSkuModel baseSkuModel = new BaseSkuModel(mix.get(i));
                                    product.getProductStocks().put(key, baseSkuModel);
                                }
                            }
                        } else {
                            return false;
                        }
                    } else {
                        throw new RequestException(httpResponse.getCode(), httpResponse.getMsg());
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        showSpecsDialog(img);
                    } else Toaster.showToast(getString(R.string.load_goods_specs_error));
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        hideLoading();
                        onRequestFailed(code, msg);
                    }
                }));
    }

    private void showSpecsDialog(String imgUrl) {
        // getGoodsSpecs always supplies a new helper with no popup, so this branch builds a fresh
        // popup each time specs load.
        if (mSkuHelper.getBottomSheetDialog() == null) {
            mSkuHelper.getSelectedEntities().clear();
            mSkuHelper.getAdapters().clear();
            // One adapter per attribute group, in the same order as the group names in
            // projectType.
            for (int i = 0; i < product.getAttributes().size(); i++) {
                SkuAdapter adapter = new SkuAdapter(product.getAttributes().get(i));
                mSkuHelper.getAdapters().add(adapter);
            }
            mSkuHelper.setResult(SkuUtil.skuCollection(product.getProductStocks()));
            for (SkuAdapter adapter : mSkuHelper.getAdapters()) {
                adapter.setOnClickListener(new OnSpecsItemClickListener(mSkuHelper, adapter));
            }
            for (int j = 0; j < mSkuHelper.getAdapters().size(); j++) {
                for (ProductModel.AttributeMembersEntity entity : mSkuHelper.getAdapters().get(j).getAttributeMembersEntities()) {
                    // A member whose id has no entry in the result, or whose entry has zero stock,
                    // gets status 2. Others keep status 0, or 1 if preselected.
                    if (mSkuHelper.getResult().get("" + entity.getAttributeMemberId()) != null &&
                            Objects.requireNonNull(mSkuHelper.getResult().get("" + entity.getAttributeMemberId())).getStock() > 0) {

                    } else {
                        entity.setStatus(2);
                    }
                }
            }
            // Popup height is 80% of the screen, so 2000 px gives 1600.
            int popHeight = (int) (CommonUtils.getScreenHeight(this) * 0.8);
            SkuPopWindow popWindow = new SkuPopWindow(this, mSkuHelper, imgUrl, popHeight);
            mSkuHelper.setBottomSheetDialog(popWindow);
        }
        SkuUtil.setBabyShowData(mSkuHelper);
        mSkuHelper.getBottomSheetDialog().showAsDropDown(binding.cartBackBtn, 3);
        // The listener is set after showing, and it routes the choice to onSpecsSelected.
        mSkuHelper.getBottomSheetDialog().setOnGoodsSpecListener(this);
    }

    @Override
    public void onSpecsSelected(int position, int amount) {
        String specPriceId = mSkuHelper.getCurSkuModel().getId();
        // Sends a change only when the chosen SKU differs from the row's current spec. The size
        // check guards against the list having shrunk since the spec click.
        if (mList != null && mList.size() > mModifyIndex && !specPriceId.equals(mList.get(mModifyIndex).getSpec_price_id())) {
            // The row's snow_id serves as the cart id, and the new SKU's id as the spec-price id.
            modifyCartGoodsSpecs(mList.get(mModifyIndex).getSnow_id(), specPriceId);
        }
    }

    private void modifyCartGoodsSpecs(String cart_id, String specPriceId) {
        // On success the loading view stays up until getCartData hides it.
        showLoading();
        addDisposable(HttpClient.getHttpService().modifyCartGoodsSpecs(cart_id, specPriceId)
                .map(httpResponse -> {
                    if (httpResponse.getCode() == 0) {
                        return httpResponse.getMsg();
                    } else {
                        throw new RequestException(httpResponse.getCode(), httpResponse.getMsg());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Toaster.showToast(s);
                    // Reloads the whole cart rather than patching the row, so every row shows the
                    // server's state.
                    getCartData();
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        hideLoading();
                        onRequestFailed(code, msg);
                    }
                }));
    }

    /**
     * Unlike the other requests, this one has no map step: the response goes to HttpSuccess, and
     * the list is patched in place without a reload.
     */
    private void modifyCartGoodsCount(final int index, final int count) {
        showLoading();
        addDisposable(HttpClient.getHttpService().modifyCartGoodsCount(mList.get(index).getSnow_id(), count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        hideLoading();
                        // Only after success does the local count change; on error the row keeps
                        // its old number.
                        mList.get(index).setNum(count);
                        // Refreshes just this row, with the index as payload, then recomputes the
                        // total with the new count.
                        mAdapter.notifyItemChanged(index, index);
                        updateTotal();
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        hideLoading();
                        onRequestFailed(code, msg);
                    }
                }));
    }

    /**
     * ids is a comma list of cart ids, from checkSelect or from clearing the disabled goods.
     */
    private void deleteGoods(String ids) {
        showLoading();
        addDisposable(HttpClient.getHttpService().deleteCartGoods(ids)
                .map(httpResponse -> {
                    if (httpResponse.getCode() == 0) {
                        return httpResponse.getMsg();
                    } else {
                        throw new RequestException(httpResponse.getCode(), httpResponse.getMsg());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Toaster.showToast(s);
                    // A full reload rebuilds the sections, so the header and end markers stay
                    // consistent after rows are removed.
                    getCartData();
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        hideLoading();
                        onRequestFailed(code, msg);
                    }
                }));
    }
}
