/*
 * Declares the REST endpoints the app calls. They are grouped as sign-in and settings, home, mall
 * and cart, orders and payment, profile, messages, addresses, and the card, money and fire paths.
 * Retrofit turns each annotated method into an HTTP request against the base URL set in
 * HttpClient. Form-encoded methods send their parameters as named fields, and the others send
 * none.
 */
package com.melrilio.app.http;

import com.melrilio.app.entities.AddressBean;
import com.melrilio.app.entities.AppConfigBean;
import com.melrilio.app.entities.BalanceBean;
import com.melrilio.app.entities.BankBean;
import com.melrilio.app.entities.CartInfoBean;
import com.melrilio.app.entities.CartSpecsBean;
import com.melrilio.app.entities.CivilizationHomeBean;
import com.melrilio.app.entities.CivilizationInfoBean;
import com.melrilio.app.entities.CollectStateBean;
import com.melrilio.app.entities.ConfirmOrderBean;
import com.melrilio.app.entities.ECNYAccountBean;
import com.melrilio.app.entities.GoodsBean;
import com.melrilio.app.entities.GoodsInfoBean;
import com.melrilio.app.entities.HomeInfoBean;
import com.melrilio.app.entities.ImageCodeBean;
import com.melrilio.app.entities.MallHomeInfo;
import com.melrilio.app.entities.MessageBean;
import com.melrilio.app.entities.MessageTypeBean;
import com.melrilio.app.entities.MineInfoBean;
import com.melrilio.app.entities.NumBean;
import com.melrilio.app.entities.OrderBean;
import com.melrilio.app.entities.OrderIdsBean;
import com.melrilio.app.entities.OrderInfoBean;
import com.melrilio.app.entities.PayStateBean;
import com.melrilio.app.entities.QnTokenBean;
import com.melrilio.app.entities.TinderBean;
import com.melrilio.app.entities.TinderInfoBean;
import com.melrilio.app.entities.TokenBean;
import com.melrilio.app.entities.TransactionBean;
import com.melrilio.app.entities.UnpaidInfoBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Each call returns an Observable through the RxJava2 adapter, and the request starts when it is
 * subscribed. Every reply is wrapped in HttpResponse, whose code and data HttpSuccess checks
 * before onSuccess runs.
 */
public interface HttpService {

    //---------------------------------注册登录--------------------------------
    @FormUrlEncoded
    @POST("user/login")
    Observable<HttpResponse<TokenBean>> signIn(@Field("data") String data, @Field("sign") String sign);

    /**
     * Takes the same data and sign pair as signIn. Both strings are sent exactly as passed, with
     * only form-url encoding, and a TokenBean comes back.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<HttpResponse<TokenBean>> signUp(@Field("data") String data, @Field("sign") String sign);

    /**
     * Sends no form fields, so the token header added in HttpClient is the only account
     * information in the request.
     */
    @POST("user/logoff")
    Observable<HttpResponse<Object>> logOff();

    /**
     * Posts to the path user/layout as written, and like logOff it sends nothing but the
     * interceptor headers.
     */
    @POST("user/layout")
    Observable<HttpResponse<Object>> logout();

    /**
     * Takes no parameters, and the reply is an AppConfigBean.
     */
    @POST("index/setting")
    Observable<HttpResponse<AppConfigBean>> getAppConfigs();

    /**
     * The three password values go out as separate fields, and nothing in this interface compares
     * the new and repeated values.
     */
    @FormUrlEncoded
    @POST("user/password")
    Observable<HttpResponse<Object>> resetPassword(@Field("old_password") String oldPassword,
                                                   @Field("new_password") String newPassword,
                                                   @Field("again_password") String againPassword);

    /**
     * The only GET in this interface. With no parameters it always requests the same URL.
     */
    @GET("index/verfiy")
    Observable<HttpResponse<ImageCodeBean>> getCaptcha();

    /**
     * type is sent as its decimal text and info as given, and the reply is a QnTokenBean.
     */
    @FormUrlEncoded
    @POST("index/uptoken")
    Observable<HttpResponse<QnTokenBean>> getQnToken(@Field("type") int type, @Field("info") String info);

    /**
     * Both index/tip and index/index send no fields and rely on the headers alone.
     */
    @POST("index/tip")
    Observable<HttpResponse<NumBean>> getNumbers();

    @POST("index/index")
    Observable<HttpResponse<HomeInfoBean>> getHomeInfo();

    //-----------------------------首页部分结束----------------------------------

    @POST("mall/index")
    Observable<HttpResponse<MallHomeInfo>> getMallHomeInfo();

    /**
     * cate_id is a String while page and limit are ints; Retrofit converts each to text and leaves
     * a null cate_id out of the body.
     */
    @FormUrlEncoded
    @POST("mall/goodslist")
    Observable<HttpResponse<PageBean<GoodsBean>>> getMallGoods(@Field("cate_id") String id, @Field("page") int page, @Field("limit") int limit);

    /**
     * Sends five form fields. type and sort are plain ints with no constants defined here, so
     * callers must pass the values the server expects.
     */
    @FormUrlEncoded
    @POST("mall/search")
    Observable<HttpResponse<PageBean<GoodsBean>>> getSearchResult(@Field("keyword") String keyword,
                                                                  @Field("type") int type,
                                                                  @Field("sort") int sort,
                                                                  @Field("page") int page,
                                                                  @Field("limit") int limit);

    /**
     * goods_id is the only field sent by the spec, collect and detail calls.
     */
    @FormUrlEncoded
    @POST("mall/goodsspeclist")
    Observable<HttpResponse<CartSpecsBean>> getGoodsSpecs(@Field("goods_id") String id);

    /**
     * The reply carries a CollectStateBean rather than untyped data.
     */
    @FormUrlEncoded
    @POST("mall/goodscollect")
    Observable<HttpResponse<CollectStateBean>> collectGoods(@Field("goods_id") String id);

    @FormUrlEncoded
    @POST("mall/goodsdetail")
    Observable<HttpResponse<GoodsInfoBean>> getGoodsInfo(@Field("goods_id") String id);

    /**
     * num is sent as the integer's text, and the reply has no typed data.
     */
    @FormUrlEncoded
    @POST("mall/cartadd")
    Observable<HttpResponse<Object>> addGoodsToCart(@Field("goods_id") String goods_id, @Field("num") int num, @Field("spec_price_id") String spec_price_id);

    //-----------------------------购物车部分----------------------------------

    @POST("mall/cartindex")
    Observable<HttpResponse<CartInfoBean>> loadCartGoods();

    /**
     * idstring takes the ids in one String, and this interface neither joins nor splits them.
     */
    @FormUrlEncoded
    @POST("mall/cartdel")
    Observable<HttpResponse<Object>> deleteCartGoods(@Field("idstring") String ids);

    /**
     * Both cart edit calls send the cart entry id plus one new value, either a count or a spec id.
     */
    @FormUrlEncoded
    @POST("mall/carteditnum")
    Observable<HttpResponse<Object>> modifyCartGoodsCount(@Field("id") String id, @Field("num") int num);

    @FormUrlEncoded
    @POST("mall/carteditspec")
    Observable<HttpResponse<Object>> modifyCartGoodsSpecs(@Field("id") String id, @Field("spec_price_id") String spec);

    /**
     * Two methods post to mall/conforder. This one sends type with cart ids, and
     * confirmOrderFormBuy sends type with one goods id, a count and a spec id. Both return
     * ConfirmOrderBean.
     */
    @FormUrlEncoded
    @POST("mall/conforder")
    Observable<HttpResponse<ConfirmOrderBean>> confirmOrderFromCart(@Field("type") String type,
                                                                    @Field("idstring") String ids);

    /**
     * 从商品详情中发起订单
     *
     * @param type    下单类型
     * @param goodsId 商品ID
     * @param count   商品数量
     * @param specId  规格ID String类型
     * @return 确认订单信息
     */
    @FormUrlEncoded
    @POST("mall/conforder")
    Observable<HttpResponse<ConfirmOrderBean>> confirmOrderFormBuy(
            @Field("type") String type,
            @Field("id") String goodsId,
            @Field("num") int count,
            @Field("spec_price_id") String specId
    );


    /**
     * buildCartOrder and buildBuyOrder share mall/createorder in the same way, and the buy form
     * adds express_id and remark. Both return OrderIdsBean.
     */
    @FormUrlEncoded
    @POST("mall/createorder")
    Observable<HttpResponse<OrderIdsBean>> buildCartOrder(@Field("type") String type,
                                                          @Field("address_id") String addressId,
                                                          @Field("idstring") String ids);

    @FormUrlEncoded
    @POST("mall/createorder")
    Observable<HttpResponse<OrderIdsBean>> buildBuyOrder(@Field("type") String type,
                                                         @Field("id") String goodsId,
                                                         @Field("spec_price_id") String specId,
                                                         @Field("address_id") String addressId,
                                                         @Field("num") int count,
                                                         @Field("express_id") String expressId,
                                                         @Field("remark") String remark);

    //-----------------------------我的部分----------------------------------

    @POST("member/index")
    Observable<HttpResponse<MineInfoBean>> getMineInfo();

    /**
     * Sends one type and value pair per call. type is an int and value a String.
     */
    @FormUrlEncoded
    @POST("member/profile")
    Observable<HttpResponse<Object>> updateUserInfo(@Field("type") int type, @Field("value") String value);

    /**
     * The collected goods list is paged like the mall lists and returns PageBean of GoodsBean.
     */
    @FormUrlEncoded
    @POST("member/collectindex")
    Observable<HttpResponse<PageBean<GoodsBean>>> getCollectGoods(@Field("page") int page, @Field("limit") int limit);

    /**
     * Sends the two picture ids, the name and the card number as four separate String fields,
     * unchanged.
     */
    @FormUrlEncoded
    @POST("member/ident")
    Observable<HttpResponse<Object>> uploadCertification(@Field("frontpic") String frontPicId,
                                                         @Field("backpic") String backPicId,
                                                         @Field("realname") String name,
                                                         @Field("cardnum") String cardNumber);

    /**
     * msg_type selects the record list, and page and limit page through it.
     */
    @FormUrlEncoded
    @POST("msg/record")
    Observable<HttpResponse<PageBean<MessageBean>>> getMessageList(@Field("msg_type") int type,
                                                                   @Field("page") int page,
                                                                   @Field("limit") int limit);

    //-----------------------------消息部分----------------------------------

    @POST("msg/index")
    Observable<HttpResponse<List<MessageTypeBean>>> loadMessages();

    //-----------------------------订单部分----------------------------------
    @FormUrlEncoded
    @POST("order/index")
    Observable<HttpResponse<PageBean<OrderBean>>> getOrders(@Field("type") int type,
                                                            @Field("page") int page,
                                                            @Field("limit") int limit);

    /**
     * oid is the order key taken by every order and payment call that follows.
     */
    @FormUrlEncoded
    @POST("order/detail")
    Observable<HttpResponse<OrderInfoBean>> getOrderDetails(@Field("oid") String oid);

    /**
     * Sends the order id and a picture string, and gets back OrderIdsBean, the same type
     * createorder returns.
     */
    @FormUrlEncoded
    @POST("payment/upload")
    Observable<HttpResponse<OrderIdsBean>> uploadPayment(@Field("oid") String oid,
                                                         @Field("pic") String pic);

    /**
     * Returns a PayStateBean for the given order.
     */
    @FormUrlEncoded
    @POST("payment/status")
    Observable<HttpResponse<PayStateBean>> getPayState(@Field("oid") String oid);

    /**
     * Delete, cancel and confirm each send only oid and expect untyped data. When data is absent,
     * HttpSuccess passes the message string to onSuccess instead.
     */
    @FormUrlEncoded
    @POST("order/del")
    Observable<HttpResponse<Object>> deleteOrder(@Field("oid") String oid);

    @FormUrlEncoded
    @POST("order/cancel")
    Observable<HttpResponse<Object>> cancelOrder(@Field("oid") String oid);

    @FormUrlEncoded
    @POST("order/confirm")
    Observable<HttpResponse<Object>> confirmSignOrder(@Field("oid") String oid);

    /**
     * Returns UnpaidInfoBean for the order.
     */
    @FormUrlEncoded
    @POST("payment/index")
    Observable<HttpResponse<UnpaidInfoBean>> getPayStyle(@Field("oid") String oid);


    //-----------------------------地址管理----------------------------------
    @FormUrlEncoded
    @POST("address/index")
    Observable<HttpResponse<PageBean<AddressBean>>> getAddressList(@Field("page") int page,
                                                                   @Field("limit") int limit);

    /**
     * Sends seven fields, and is_default goes out as an int flag.
     */
    @FormUrlEncoded
    @POST("address/add")
    Observable<HttpResponse<Object>> insertAddress(@Field("realname") String name,
                                                   @Field("mobile") String phone,
                                                   @Field("province_id") String provinceId,
                                                   @Field("city_id") String cityId,
                                                   @Field("area_id") String townId,
                                                   @Field("address") String detailAddress,
                                                   @Field("is_default") int state);

    /**
     * snow_id is the address key used by both delete and edit.
     */
    @FormUrlEncoded
    @POST("address/del")
    Observable<HttpResponse<Object>> deleteAddress(@Field("snow_id") String addressId);

    /**
     * Sends the same fields as insertAddress, with snow_id added to pick the entry.
     */
    @FormUrlEncoded
    @POST("address/edit")
    Observable<HttpResponse<Object>> updateAddress(@Field("snow_id") String addressId,
                                                   @Field("realname") String name,
                                                   @Field("mobile") String phone,
                                                   @Field("province_id") String provinceId,
                                                   @Field("city_id") String cityId,
                                                   @Field("area_id") String townId,
                                                   @Field("address") String detailAddress,
                                                   @Field("is_default") int state);

    //-----------------------------文明总则----------------------------------
    @POST("card/index")
    Observable<HttpResponse<CivilizationHomeBean>> getCivilization();

    /**
     * Sends card_id only, and the reply has no typed data.
     */
    @FormUrlEncoded
    @POST("card/exchange")
    Observable<HttpResponse<Object>> exchangeCivilization(@Field("card_id") String cardId);

    /**
     * A paged record list, like the money and fire records below.
     */
    @FormUrlEncoded
    @POST("card/record")
    Observable<HttpResponse<PageBean<CivilizationInfoBean>>> getCivilizationRecord(@Field("page") int page, @Field("limit") int limit);

    //-----------------------------文明经济小L----------------------------------
    @POST("money/index")
    Observable<HttpResponse<BalanceBean>> getBalance();

    /**
     * The amount is a String, so it goes out exactly as the caller formats it. rmb_id carries the
     * bankCardId parameter.
     */
    @FormUrlEncoded
    @POST("money/cash")
    Observable<HttpResponse<Object>> withdrawal(@Field("money") String amount,
                                                @Field("rmb_id") String bankCardId);

    /**
     * Pages through TransactionBean entries with page and limit.
     */
    @FormUrlEncoded
    @POST("money/record")
    Observable<HttpResponse<PageBean<TransactionBean>>> getTransactionRecord(@Field("page") int page, @Field("limit") int limit);

    /**
     * List<ECNYAccountBean> and, earlier, List<MessageTypeBean> are the list types that HttpClient
     * registers with the array-or-object deserializer.
     */
    @POST("money/account")
    Observable<HttpResponse<List<ECNYAccountBean>>> getBankAccount();

    /**
     * List<BankBean> has no custom deserializer registered in HttpClient, so Gson's default list
     * handling parses it.
     */
    @POST("money/bank")
    Observable<HttpResponse<List<BankBean>>> getBanks();

    /**
     * bank_id is an int, while the other ids in this interface are Strings.
     */
    @FormUrlEncoded
    @POST("money/accountadd")
    Observable<HttpResponse<Object>> addBankAccount(@Field("bank_id") int bankId,
                                                    @Field("mobile") String phone,
                                                    @Field("realname") String name);

    //-----------------------------文明打火机----------------------------------
    @POST("fire/index")
    Observable<HttpResponse<List<TinderBean>>> getTinder();

    /**
     * Pages through TinderInfoBean entries. The unpaged fire/index call returns a plain
     * List<TinderBean>.
     */
    @FormUrlEncoded
    @POST("fire/record")
    Observable<HttpResponse<PageBean<TinderInfoBean>>> getTinderRecord(@Field("page") int page, @Field("limit") int limit);
}
