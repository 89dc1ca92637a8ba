package com.melrilio.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melrilio.app.AppTest;
import com.melrilio.app.entities.CartInfoBean;
import com.melrilio.app.entities.ConfirmOrderBean;
import com.melrilio.app.entities.OrderBean;
import com.melrilio.app.entities.OrderInfoBean;
import com.melrilio.app.entities.TokenBean;
import com.melrilio.app.utils.EncryptUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import java.util.List;

import io.reactivex.Observable;

/**
 * The server contract the jobs rest on, through the app's own HttpService against the backend
 * stand-in: the login round trip, code 100 without a token, the end of a paged list and the
 * states an order moves through.
 */
public class ServerContractTest extends AppTest {
    /** Built on first use, after the server has set mall.api.url. */
    private static HttpService api() {
        return HttpClient.getHttpService();
    }

    private static <T> HttpResponse<T> get(Observable<HttpResponse<T>> call) {
        return call.blockingFirst();
    }

    /** The request LoginActivity builds from what SignInFragment hands it. */
    private HttpResponse<TokenBean> login(String mobile, String password) {
        long timeStamp = System.currentTimeMillis();
        String md5 = EncryptUtils.encryptMD5(password);
        JsonObject json = new JsonObject();
        json.addProperty("mobile", mobile);
        json.addProperty("password", md5);
        json.addProperty("timestamp", timeStamp);
        return get(api().signIn(EncryptUtils.encrypt(json.toString(), true),
                EncryptUtils.encrypt("mobile=" + mobile + "&password=" + md5 + "&timestamp=" + timeStamp, false)));
    }

    private List<OrderBean> orders(int type) {
        return get(api().getOrders(type, 1, 15)).getData().getData();
    }

    private static boolean has(List<OrderBean> orders, String oid) {
        for (OrderBean o : orders) if (o.getOid().equals(oid)) return true;
        return false;
    }

    @Test
    public void signInGivesATokenThatUserCallsNeed() {
        HttpResponse<TokenBean> wrong = login("13800138000", "abc124");
        assertEquals(1, wrong.getCode());
        assertTrue(wrong.getMsg().length() > 0);
        assertNull(wrong.getData());

        // Without a token user calls answer 100 (log in again); browsing still works.
        assertEquals(100, get(api().getOrders(0, 1, 15)).getCode());
        assertEquals(100, get(api().addGoodsToCart("1001", 1, "0")).getCode());
        assertEquals(0, get(api().getNumbers()).getCode());

        HttpResponse<TokenBean> ok = login("13800138000", "abc123");
        assertEquals(0, ok.getCode());
        String token = ok.getData().getToken();
        assertEquals(server.state().userByMobile("13800138000").id, server.state().tokens.get(token));
        MMKV.defaultMMKV().encode("authorization", token);
        assertEquals(2, orders(0).size());
    }

    @Test
    public void pagedListEndsWithAShortPage() {
        signIn();
        assertEquals(15, get(api().getTinderRecord(1, 15)).getData().getData().size());
        assertEquals(5, get(api().getTinderRecord(2, 15)).getData().getData().size());
        assertEquals(0, get(api().getTinderRecord(3, 15)).getData().getData().size());
    }

    @Test
    public void ordersMoveFromUnpaidToPaidOrCancelled() {
        signIn();
        // Buy now: 2 × the white M T-shirt, default address and first express from the confirm call.
        ConfirmOrderBean confirm = get(api().confirmOrderFormBuy("buy", "1003", 2, "5011")).getData();
        assertEquals(2, confirm.getList().get(0).getNum());
        String address = confirm.getAddress().getSnow_id();
        String bought = get(api().buildBuyOrder("buy", "1003", "5011", address, 2,
                confirm.getExpress_list().get(0).getExpress_id(), "")).getData().getOid();
        assertTrue(has(orders(1), bought));
        assertEquals(1, get(api().getOrderDetails(bought)).getData().getOrder_btn().getIs_pay());
        assertNotEquals(0, get(api().getPayState(bought)).getCode()); // still unpaid: the app keeps polling
        server.markPaid(bought);
        assertEquals(1, get(api().getPayState(bought)).getData().getStatus());
        assertTrue(has(orders(2), bought));
        OrderInfoBean paid = get(api().getOrderDetails(bought)).getData();
        assertEquals("待发货", paid.getOrder_msg());
        assertEquals(0, paid.getOrder_btn().getIs_cancel());
        assertEquals(1, get(api().cancelOrder(bought)).getCode());

        // From the cart: the off-sale row is left out, the order is cancelled and its stock returns.
        ConfirmOrderBean cart = get(api().confirmOrderFromCart("cart", "4201,4202")).getData();
        assertEquals(1, cart.getList().size());
        assertEquals(1, cart.getDisable_list().size());
        String fromCart = get(api().buildCartOrder("cart", address, "4201,4202")).getData().getOid();
        CartInfoBean left = get(api().loadCartGoods()).getData();
        assertEquals(0, left.getList().size());
        assertEquals(1, left.getDisable_list().size());
        assertEquals(148, server.state().goods.get("1005").stock);
        assertEquals(0, get(api().cancelOrder(fromCart)).getCode());
        assertEquals(150, server.state().goods.get("1005").stock);
        assertEquals("已取消", get(api().getOrderDetails(fromCart)).getData().getOrder_msg());
        assertEquals(0, get(api().getPayState(fromCart)).getData().getStatus()); // the app stops polling
        assertTrue(has(orders(0), fromCart) && !has(orders(1), fromCart));
    }
}
