/*
 * Shows one product's page: a media carousel of images and videos, price and shipping text, an
 * HTML detail page in a WebView, a grid of recommended products, and buttons for favourites, cart,
 * service and buying. init reads the product id from the launching Intent, wires every view and
 * listener, then calls getGoodsInfo, whose response fills the fields that the later actions read.
 * Choosing, adding to cart and buying all go through checkGoodsSpec with a type code (0, 1 or 2).
 * Multi-spec products build the shared ProductModel and SkuHelper once and reuse them; the popup
 * reports back through onSpecsSelected. onDestroy releases all players and the WebView.
 */
package com.melrilio.app.mall;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityProductDetailsBinding;
import com.melrilio.app.entities.AppConfigBean;
import com.melrilio.app.entities.BannerBean;
import com.melrilio.app.entities.CollectStateBean;
import com.melrilio.app.entities.GoodsBean;
import com.melrilio.app.entities.GoodsInfoBean;
import com.melrilio.app.entities.GoodsSpecsBean;
import com.melrilio.app.entities.GoodsSpecsMixBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.http.RequestException;
import com.melrilio.app.sku.OnSpecsItemClickListener;
import com.melrilio.app.sku.SkuHelper;
import com.melrilio.app.sku.SkuPopWindow;
import com.melrilio.app.sku.SkuUtil;
import com.melrilio.app.sku.adapter.SkuAdapter;
import com.melrilio.app.sku.model.BaseSkuModel;
import com.melrilio.app.sku.model.ProductModel;
import com.melrilio.app.utils.ClickedUtils;
import com.melrilio.app.utils.CommonUtils;
import com.melrilio.app.widget.NestedWebView;
import com.melrilio.app.widget.Toaster;
import com.melrilio.app.widget.banner.listener.SimplePageChangeListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 商品详情
 */
public class ProductDetailsActivity extends BaseActivity implements SkuPopWindow.OnGoodsSpecListener {

    //商品购买Banner(视频/图片)
    private List<BannerBean> mBanners;
    //购买Banner适配器
    private DetailsMediasAdapter mBannerAdapter;
    //图片集合
    private ArrayList<String> mImages;
    //视频播放器
    private StandardGSYVideoPlayer player;

    //商品推荐
    private List<GoodsBean> mGoodsList;
    //商品推荐适配器
    private ProductDetailsAdapter mGoodsAdapter;
    //WebView
    private NestedWebView mWebView;
    //网页链接
    private String mDetailsUrl;

    //返回按钮随滚动变色
    private static final ColorStateList WHITE_COLOR_STATE =
            ColorStateList.valueOf(Color.WHITE);
    /**
     * Tint applied to the back button once the app bar has collapsed down to the title bar, as
     * chosen in the offset listener in init.
     */
    private static final ColorStateList BLACK_COLOR_STATE =
            ColorStateList.valueOf(Color.BLACK);

    //商品ID
    private String mGoodsId;
    //商品图片
    private String mGoodsIcon;
    //商品详情
    private GoodsInfoBean mGoods;

    //商品规格
    private ProductModel mProductModel;
    //SKU帮助类
    private SkuHelper mSkuHelper;

    /**
     * Assigned in getRoot; every view access in this class goes through it.
     */
    private ActivityProductDetailsBinding binding;

    @Override
    protected View getRoot() {
        // Inflates the generated binding for the layout and hands its root to the base class as
        // the content view.
        binding = ActivityProductDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * The color argument is ignored, so this page always gets a transparent status bar over the
     * carousel; only the dark-theme flag is passed through.
     */
    @Override
    protected void setStatusBarColor(int color, boolean isDarkTheme) {
        //商品详情使用透明状态栏
        super.setStatusBarColor(Color.TRANSPARENT, isDarkTheme);
    }

    /**
     * The "goodsId" and "goodsIcon" extras are the keys init reads back; the icon URL is later
     * shown in the spec popup.
     */
    public static void startGoodsDetailsActivity(Context activity, String snowId, String imageUrl) {
        Intent intent = new Intent(activity, ProductDetailsActivity.class);
        intent.putExtra("goodsId", snowId);
        intent.putExtra("goodsIcon", imageUrl);
        activity.startActivity(intent);
    }

    /**
     * Videos are released through the global GSY manager rather than the cached player, so any
     * player the carousel created is stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();//销毁视频
        releaseWeb();//销毁WebView
    }

    @Override
    protected void init() {
        // Without a product id nothing can be requested, so the page closes before any view is
        // wired.
        mGoodsId = getIntent().getStringExtra("goodsId");
        mGoodsIcon = getIntent().getStringExtra("goodsIcon");
        if (TextUtils.isEmpty(mGoodsId)) {
            finish();
            return;
        }
        //获取网页链接
        AppConfigBean appConfig = Objects.requireNonNull(MMKV.defaultMMKV())
                .decodeParcelable("appConfig", AppConfigBean.class);
        // The detail page URL comes from the cached app config; the product id is appended to it
        // when the product info arrives.
        if (appConfig != null) mDetailsUrl = appConfig.getGcontent();

        // Title bar height in pixels, used as the collapse threshold for the back button tint.
        final int layoutHeight = getResources().getDimensionPixelSize(R.dimen.default_title_height);

        // verticalOffset is 0 when fully expanded and falls to minus the total scroll range when
        // collapsed. Example: with a 600 px scroll range and a 150 px title, the threshold is
        // -450, so an offset of -500 turns the button black and -300 keeps it white.
        binding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            //折叠到只剩标题栏高度时返回按钮变为黑色
            ColorStateList colorStateList =
                    verticalOffset <= layoutHeight - appBarLayout.getTotalScrollRange()
                            ? BLACK_COLOR_STATE : WHITE_COLOR_STATE;
            binding.productDetailsBackBtn.setImageTintList(colorStateList);
        });

        //初始化Banner
        binding.productDetailsBanner.addBannerLifecycleObserver(this);
        //创建Banner数据
        mBanners = new ArrayList<>();
        // The adapter holds the same list instance as mBanners, so clearing and refilling that
        // list followed by notifyDataSetChanged updates the carousel.
        mBannerAdapter = new DetailsMediasAdapter(this, mBanners);
        binding.productDetailsBanner.setAdapter(mBannerAdapter);
        //添加Banner视频播放状态监听
        mBannerAdapter.setOnPlayerStateListener(this::getPlayer);
        //设置点击监听
        binding.productDetailsBanner.setOnBannerListener((data, position) -> {
            // mImages is only created after a response with at least one banner, so taps before
            // that do nothing.
            if (mImages == null) return;
            if (position >= 0 && position <= mBanners.size()) {
                if (!mBanners.get(position).isVideo()) {
                    // The banner position is turned into an index in the image-only list by
                    // offsetting by the number of videos. Example: 1 video then 3 images gives 4
                    // banners; tapping position 2 opens image 2 - 4 + 3 = 1.
                    ImagePreviewActivity.startImagePreviewActivity(this,
                            position - mBanners.size() + mImages.size(), mImages);
                }
            }
        });
        //设置滑动监听
        binding.productDetailsBanner.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The indicator is 1-based, for example "2/5" when the second of five items is
                // selected.
                String indicatorText = String.format(Locale.getDefault(), "%d/%d",
                        position + 1, mBanners.size());
                binding.productDetailsIndicator.setText(indicatorText);
                // The player is taken from the first video holder reached by paging and then kept;
                // it is looked up in the adapter's holder map by position.
                if (player == null) {
                    RecyclerView.ViewHolder holder = mBannerAdapter.getVHMap().get(position);
                    if (holder instanceof DetailsMediasAdapter.VideoViewHolder) {
                        DetailsMediasAdapter.VideoViewHolder viewHolder =
                                (DetailsMediasAdapter.VideoViewHolder) holder;
                        player = viewHolder.player;
                    }
                }
                // Paging to any item pauses a playing video, so a video does not keep playing out
                // of view.
                if (player != null && player.isInPlayingState()) player.onVideoPause();
            }
        });

        //初始化WebView
        if (mWebView == null) {
            //使用ApplicationContext创建WebView
            mWebView = new NestedWebView(getApplicationContext());
        }
        // Nested scrolling is turned off, so the RecyclerView hosting the WebView does the
        // scrolling.
        mWebView.setNestedScrollingEnabled(false);
        //WebView配置
        WebSettings settings = mWebView.getSettings();
        // Wide viewport plus overview mode fit the detail page to the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        //加载网络图片
        settings.setLoadsImagesAutomatically(true);
        //设置WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            // When the detail page finishes loading, the list is refreshed so the row hosting the
            // WebView is bound again with its loaded content.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mGoodsAdapter.notifyDataSetChanged();
            }
        });
        // A blank page is loaded until the product response provides the real detail URL.
        mWebView.loadUrl("about:blank");

        //初始化商品详情+推荐商品
        binding.recyclerView.setHasFixedSize(true);
        // Two-column grid: the first two items span the full width and recommendations fill one
        // column each. With no recommendations every item spans the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mGoodsList != null && mGoodsList.size() != 0)
                    switch (position) {
                        case 0:
                        case 1:
                            return 2;
                        default:
                            return 1;
                    }
                return 2;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        //初始化商品适配器
        mGoodsList = new ArrayList<>();
        // The adapter receives the WebView itself and the shared recommendation list, which
        // getGoodsInfo refills.
        mGoodsAdapter = new ProductDetailsAdapter(mWebView, mGoodsList);
        binding.recyclerView.setAdapter(mGoodsAdapter);
        //设置适配器点击事件
        mGoodsAdapter.setItemClickListener(
                position -> startGoodsDetailsActivity(this,
                        mGoodsList.get(position).getSnow_id(),
                        mGoodsList.get(position).getImg())
        );

        //返回页面
        binding.productDetailsBackBtn.setOnClickListener(v -> finish());
        //选择商品规格
        binding.productDetailsSpecBtn.setOnClickListener(v -> checkGoodsSpec(0));
        //商品收藏或取消
        binding.productDetailsCollectBtn.setOnClickListener(v -> collectGoods());
        //联系客服
        binding.productDetailsServiceBtn.setOnClickListener(v -> {
            // The config is read again on each click, so the service URL reflects whatever is
            // cached at that moment.
            AppConfigBean appConfig1 = Objects.requireNonNull(MMKV.defaultMMKV())
                    .decodeParcelable("appConfig", AppConfigBean.class);
            if (appConfig1 != null) {
                ClickedUtils.gotoWebActivity(this,
                        getString(R.string.service), appConfig1.getKefu());
            } else {
                Toaster.showToast(getString(R.string.parse_data_error));
            }
        });
        //跳转购物车
        binding.productDetailsCartBtn.setOnClickListener(
                v -> startActivity(new Intent(this, CartActivity.class)));
        //添加商品进购物车
        binding.productDetailsAddCartBtn.setOnClickListener(v -> checkGoodsSpec(1));
        //购买商品
        binding.productDetailsBuyBtn.setOnClickListener(v -> {
            // Buying requires login; adding to the cart does not check login here.
            if (!isLogin()) {
                gotoLogin();
                return;
            }
            checkGoodsSpec(2);
        });
        //获取商品信息
        getGoodsInfo(mGoodsId);
    }

    //获取播放器
    private void getPlayer() {
        // Registered as the carousel's player-state callback. It caches the player from the
        // currently shown item if that item is a video and no player has been cached yet.
        if (player == null) {
            int currentItem = binding.productDetailsBanner.getCurrentItem();
            RecyclerView.ViewHolder holder = mBannerAdapter.getVHMap().get(currentItem);
            if (holder instanceof DetailsMediasAdapter.VideoViewHolder) {
                DetailsMediasAdapter.VideoViewHolder viewHolder =
                        (DetailsMediasAdapter.VideoViewHolder) holder;
                player = viewHolder.player;
            }
        }
    }

    /**
     * 获取商品信息
     *
     * @param goodsId 商品ID
     */
    private void getGoodsInfo(String goodsId) {
        // The loading indicator is hidden in both the success and error callbacks.
        showLoading();
        addDisposable(HttpClient.getHttpService()
                .getGoodsInfo(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<GoodsInfoBean>() {
                    @Override
                    protected void onSuccess(GoodsInfoBean goods) {
                        // mGoods is stored first because checkGoodsSpec and initSpecsData read it;
                        // until a response arrives, the spec, cart and buy buttons do nothing.
                        hideLoading();
                        //保存当前商品
                        mGoods = goods;

                        //获取Banner
                        List<BannerBean> bannerList = goods.getImage_list();
                        //Banner数据及指示器
                        mBanners.clear();
                        // The indicator text is only reset when the response has banners; the list
                        // itself is always cleared first.
                        if (bannerList != null && bannerList.size() != 0) {
                            //添加数据
                            mBanners.addAll(bannerList);
                            mBannerAdapter.notifyDataSetChanged();
                            String indicatorText = String.format(Locale.getDefault(),
                                    "%d/%d", 1, mBanners.size());
                            binding.productDetailsIndicator.setText(indicatorText);
                        }
                        //遍历图片
                        if (mBanners.size() != 0) {
                            // mImages keeps only non-video entries, in order, and backs the
                            // full-screen preview opened from the banner click.
                            if (mImages == null) mImages = new ArrayList<>();
                            mImages.clear();
                            for (int i = 0; i < mBanners.size(); i++)
                                if (!mBanners.get(i).isVideo())
                                    mImages.add(mBanners.get(i).getImg_url());
                        }

                        //热销角标
                        binding.productDetailsBadge.setVisibility(
                                goods.getIs_hot() == 1 ? View.VISIBLE : View.INVISIBLE);

                        //显示商品信息
                        binding.productDetailsName.setText(goods.getGoods_name());
                        // Price is shown as sent; the market price is shown with a fixed "原价¥"
                        // prefix.
                        binding.productDetailsPrice.setText(goods.getPrice());
                        binding.productDetailsInvalidPrice.setText(
                                String.format("原价¥%s", goods.getMarket_price()));
                        binding.productDetailsDesc.setText(String.format(
                                "快递：%s  发货地：%s",
                                goods.getExpress_info(), goods.getCity_info()));
                        binding.productDetailsSold.setText(String.format(
                                Locale.getDefault(), "已售%d件", goods.getVirtual_sales_num()));

                        //显示商品规格
                        binding.productDetailsSpecGroup.setVisibility(
                                goods.getIs_spec() == 1 ? View.VISIBLE : View.GONE);

                        //显示商品详情
                        mWebView.loadUrl(mDetailsUrl + "&id=" + mGoodsId);

                        //显示商品推荐
                        mGoodsList.clear();
                        // Recommendations replace the previous list, and the adapter is notified
                        // even when the list ends up empty, so the grid drops back to full-width
                        // spans.
                        List<GoodsBean> goodsList = goods.getGuess();
                        if (goodsList != null && goodsList.size() != 0) {
                            mGoodsList.addAll(goodsList);
                        }
                        mGoodsAdapter.notifyDataSetChanged();

                        //商品收藏
                        binding.productDetailsCollectBtn
                                .setChecked(goods.getIs_collect() == 1);
                        //购物车按钮
                        binding.productDetailsAddCartBtn
                                .setVisibility(goods.getIs_rmb() == 1 ?
                                        View.GONE : View.VISIBLE);
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String message) {
                        hideLoading();
                        // Error code 1 shows the server message and closes the page after a short
                        // delay; other codes go to the base class handler.
                        if (code == 1) {
                            quitTimer(message);
                        } else {
                            onRequestFailed(code, message);
                        }
                    }
                })
        );
    }

    //退出界面
    private void quitTimer(String message) {
        // The page closes 1.2 seconds later, whether the timer fires or errors; the timer is
        // registered through addDisposable like the network calls.
        Toaster.showToast(message);
        addDisposable(
                Observable.timer(1200, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> finish(), e -> finish())
        );
    }

    //收藏或取消收藏商品
    private void collectGoods() {
        // The server returns the resulting state, so the checkbox is set from the response rather
        // than toggled locally.
        showLoading();
        addDisposable(HttpClient.getHttpService()
                .collectGoods(mGoodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<CollectStateBean>() {
                    @Override
                    protected void onSuccess(CollectStateBean state) {
                        hideLoading();
                        if (state.getIs_collect() == 1) {
                            Toaster.showToast(getString(R.string.collected));
                            binding.productDetailsCollectBtn.setChecked(true);
                        } else {
                            Toaster.showToast(getString(R.string.canceled));
                            binding.productDetailsCollectBtn.setChecked(false);
                        }
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String message) {
                        hideLoading();
                        onRequestFailed(code, message);
                    }
                })
        );
    }

    /**
     * 检查商品规格
     *
     * @param type 0为选择，1为加购，2为购买
     */
    private void checkGoodsSpec(int type) {
        // Until product info has loaded there is nothing to check.
        if (mGoods == null) return;
        // A product with no spec names or no spec combinations is treated as unlimited stock with
        // spec id "0". A single combination is checked against its own stock without opening the
        // popup.
        if (mGoods.getSpec() == null || mGoods.getSpec().size() == 0
                || mGoods.getSpec_list() == null || mGoods.getSpec_list().size() == 0) {
            checkGoodsStock(type, Integer.MAX_VALUE, "0");
        } else {
            // With more than one combination, the SKU models are built once on first use; later
            // calls reuse them and only reopen the popup.
            if (mGoods.getSpec_list().size() == 1) {
                String specId = mGoods.getSpec_list().get(0).getSnow_id();
                checkGoodsStock(type, mGoods.getSpec_list().get(0).getStock(), specId);
            } else if (mSkuHelper == null || mProductModel == null)
                initSpecsData(type, mGoodsIcon);
            else showSpecsDialog(type, mGoodsIcon);
        }
    }

    /**
     * 检测商品库存
     *
     * @param type    检测类型 0:选择，1：添加购物车, 2 直接购买
     * @param stock   库存
     * @param specsId 商品规格ID
     */
    private void checkGoodsStock(int type, int stock, String specsId) {
        // Type 0 with stock only shows a toast, since nothing is selected. Adding to the cart
        // sends quantity 1, and buying opens order confirmation for quantity 1 of that spec.
        if (stock > 0) {
            if (type == 1) addGoodsToCart(1, specsId);
            else if (type == 2) ConfirmOrderActivity.confirmOrderBuyNow(this, mGoodsId, 1, specsId);
            else Toaster.showToast(getString(R.string.less_goods_spec));
        } else {
            Toaster.showToast(getString(R.string.stock_warn));
        }
    }

    //初始化商品规格数据
    private void initSpecsData(int type, String iconUrl) {
        // The SKU models are built in a map on the io scheduler. Success opens the popup, an error
        // shows a toast, and completion hides the loading indicator.
        showLoading();
        addDisposable(Observable.just(iconUrl)
                .map(icon -> {
                    List<GoodsSpecsBean> specList = mGoods.getSpec();
                    List<GoodsSpecsMixBean> goodsSpecMore = mGoods.getSpec_list();
                    // The base model carries the product price with unlimited stock and maximum
                    // quantity; the helper uses it as the model when no combination is selected.
                    mSkuHelper = new SkuHelper();
                    mProductModel = new ProductModel();
                    BaseSkuModel baseSkuModel = new BaseSkuModel();
                    baseSkuModel.setId("");
                    baseSkuModel.setPrice(mGoods.getPrice());
                    baseSkuModel.setStock(Integer.MAX_VALUE);
                    baseSkuModel.setMax_num(Integer.MAX_VALUE);
                    mSkuHelper.setBaseSkuModel(baseSkuModel);
                    // Attribute groups are taken in order and the loop stops at the first group
                    // with an empty key and no values. Each value's member id is group index * 10
                    // + value index + 1, so the second value of the first group is 2 and the first
                    // value of the second group is 11.
                    for (int i = 0; i < specList.size(); i++) {
                        if (!TextUtils.isEmpty(specList.get(i).getKey())
                                || specList.get(i).getValue() != null
                                && specList.get(i).getValue().size() != 0) {
                            // Repeated values are removed by SkuUtil.ifRepeat before ids are
                            // assigned, so ids follow the de-duplicated order.
                            specList.get(i).setValue(SkuUtil.ifRepeat(specList.get(i).getValue()));
                            List<ProductModel.AttributeMembersEntity> tempList = new ArrayList<>();
                            for (int j = 0; j < specList.get(i).getValue().size(); j++) {
                                tempList.add(j, new ProductModel.AttributeMembersEntity(i,
                                        i * 10 + j + 1, specList.get(i).getValue().get(j)));
                            }
                            mProductModel.getAttributes().add(i, tempList);
                            mSkuHelper.getProjectType().add(i, specList.get(i).getKey());
                        } else break;
                    }
                    // Each combination string is split into one value per attribute group, and
                    // each value is matched to its member id. Example: "red,L" with red first in
                    // group 0 and L second in group 1 gives the key "1;12".
                    for (int i = 0; i < goodsSpecMore.size(); i++) {
                        String[] strings = SkuUtil.convertStrToArray(goodsSpecMore.get(i).getStr());
                        List<String> start = new ArrayList<>(Arrays.asList(strings));
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int k = 0; k < start.size(); k++) {
                            for (int m = 0;
                                 m < specList.get(k).getValue().size(); m++) {
                                if (TextUtils.equals(start.get(k),
                                        specList.get(k).getValue().get(m))) {
                                    stringBuilder.append(m + 1 + k * 10).append(";");
                                }
                            }
                        }
                        // The trailing ";" is removed. Combinations that match no value are not
                        // added to the stock map.
                        if (stringBuilder.length() != 0) {
                            String string = stringBuilder.substring(0, stringBuilder.length() - 1);
                            mProductModel.getProductStocks().put(string,
                                    new BaseSkuModel(goodsSpecMore.get(i)));
                        }
                    }
                    // The icon URL is passed through unchanged so the subscriber can give it to
                    // the popup.
                    return icon;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(icon -> showSpecsDialog(type, icon), e -> {
                    hideLoading();
                    Toaster.showToast("商品规格信息异常");
                }, this::hideLoading)
        );
    }

    //显示商品规格选择弹窗
    private void showSpecsDialog(int type, String iconUrl) {
        // The popup and its adapters are built only on the first call and then kept in the
        // SkuHelper; later calls only refresh the shown data and show it again.
        if (mSkuHelper.getBottomSheetDialog() == null) {
            mSkuHelper.getSelectedEntities().clear();
            mSkuHelper.getAdapters().clear();
            for (int i = 0; i < mProductModel.getAttributes().size(); i++) {
                SkuAdapter adapter = new SkuAdapter(mProductModel.getAttributes().get(i));
                mSkuHelper.getAdapters().add(adapter);
            }
            // SkuUtil.skuCollection builds the lookup of member-id keys to stock models from the
            // combination stock map; the status check below reads that lookup.
            mSkuHelper.setResult(SkuUtil.skuCollection(mProductModel.getProductStocks()));
            for (SkuAdapter itemAdapter : mSkuHelper.getAdapters()) {
                itemAdapter.setOnClickListener(
                        new OnSpecsItemClickListener(mSkuHelper, itemAdapter));
            }
            for (int i = 0; i < mSkuHelper.getAdapters().size(); i++) {
                for (ProductModel.AttributeMembersEntity ame : mSkuHelper.getAdapters()
                        .get(i).getAttributeMembersEntities()) {
                    // Members with no lookup entry, or an entry with no stock, are given status 2
                    // so they start out marked in the adapters.
                    if (mSkuHelper.getResult().get(ame.getAttributeMemberId() + "") == null ||
                            Objects.requireNonNull(mSkuHelper.getResult()
                                    .get(ame.getAttributeMemberId() + ""))
                                    .getStock() <= 0) {
                        ame.setStatus(2);
                    }
                }
            }
            //窗口高度
            int popHeight = (int) (CommonUtils.getScreenHeight(this) * 0.8f);
            SkuPopWindow popupWindow = new SkuPopWindow(this, mSkuHelper, iconUrl, popHeight);
            mSkuHelper.setBottomSheetDialog(popupWindow);
        }
        SkuUtil.setBabyShowData(mSkuHelper);
        // The type is handed to the popup, which passes it back in onSpecsSelected. The listener
        // is set after the call to show, and it is the same activity each time.
        mSkuHelper.getBottomSheetDialog().showAsDropDown(binding.productDetailsSpecBtn, type);
        mSkuHelper.getBottomSheetDialog().setOnGoodsSpecListener(this);
    }

    /**
     * 规格数量/选择回调
     *
     * @param type    0选择，1加入购物车，2直接购买
     * @param buyNums 商品数量
     */
    @Override
    public void onSpecsSelected(int type, int buyNums) {
        // Nothing happens unless the popup has resolved a full combination into a current SKU
        // model.
        BaseSkuModel currentSkuModel = mSkuHelper.getCurSkuModel();
        if (currentSkuModel == null) {
            return;
        }
        // The chosen quantity is stored on the model. Type 1 adds that quantity to the cart, type
        // 2 buys it directly, and type 0 shows the selected key on the spec button.
        currentSkuModel.setCount(buyNums);
        String specsId = currentSkuModel.getId();
        if (type == 1) {
            addGoodsToCart(buyNums, specsId);
        } else if (type == 2) {
            ConfirmOrderActivity.confirmOrderBuyNow(
                    ProductDetailsActivity.this, mGoodsId, buyNums, specsId);
        } else {
            binding.productDetailsSpecBtn.setText(
                    String.format("已选：%s", currentSkuModel.getKey()));
        }
    }

    /**
     * 添加商品进购物车
     *
     * @param goodsCount 商品数量
     * @param specsId    商品规格ID
     */
    private void addGoodsToCart(int goodsCount, String specsId) {
        showLoading();
        addDisposable(HttpClient.getHttpService()
                .addGoodsToCart(mGoodsId, goodsCount, specsId)
                .map(resp -> {
                    if (resp.getCode() != 0) {
                        throw new RequestException(resp.getCode(), resp.getMsg());
                    }
                    return resp.getMsg();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    hideLoading();
                    Toaster.showToast(message);
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String message) {
                        hideLoading();
                        onRequestFailed(code, message);
                    }
                })
        );
    }

    //销毁WebView
    private void releaseWeb() {
        // The WebView is detached from its parent before loading a blank page and destroying it.
        // Any exception along the way, including a missing parent, is caught and printed, so
        // onDestroy always completes.
        try {
            if (mWebView != null) {
                mWebView.clearHistory();
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                mWebView.loadUrl("about:blank");
                mWebView.stopLoading();
                mWebView.setWebChromeClient(null);
                mWebView.setWebViewClient(null);
                mWebView.destroy();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
