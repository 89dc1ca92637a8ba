package backend;

import backend.MallState.Account;
import backend.MallState.Address;
import backend.MallState.Advert;
import backend.MallState.Bank;
import backend.MallState.Card;
import backend.MallState.CartRow;
import backend.MallState.Goods;
import backend.MallState.Message;
import backend.MallState.Notice;
import backend.MallState.Order;
import backend.MallState.OrderItem;
import backend.MallState.Rec;
import backend.MallState.Sku;
import backend.MallState.Spec;
import backend.MallState.User;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the app's backend (tests and the start command): the 54 endpoints of the app's
 * HttpService, each answering from and changing MallState. A handler returns the envelope's data
 * and may set its msg; a Fail gives a non-zero code (1 = shown to the user, 100 = log in again).
 */
final class MallApi {

    interface Endpoint {
        Object handle(Call c);
    }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its form fields, its token header and the state it works on. */
    static final class Call {
        final MallState s;
        final Map<String, String> form;
        final String token;
        String msg = "操作成功";

        Call(MallState s, Map<String, String> form, String token) {
            this.s = s;
            this.form = form;
            this.token = token;
        }

        User user() {
            User u = s.userByToken(token);
            if (u == null) throw new Fail(100, "请先登录");
            return u;
        }

        User userOrNull() {
            return s.userByToken(token);
        }

        String str(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }

        String need(String key, String msg) {
            String v = str(key).trim();
            if (v.isEmpty()) throw new Fail(1, msg);
            return v;
        }

        int num(String key, int def) {
            String v = str(key).trim();
            if (v.isEmpty()) return def;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Fail(1, "参数错误：" + key);
            }
        }
    }

    final Map<String, Endpoint> routes = new HashMap<>();
    private final MallServer server;
    private final Random random = new Random();

    MallApi(MallServer server) {
        this.server = server;
        // users
        routes.put("user/login", this::login);
        routes.put("user/register", this::register);
        routes.put("user/logoff", this::logoff);
        routes.put("user/layout", this::logout);
        routes.put("user/password", this::password);
        // index
        routes.put("index/setting", this::setting);
        routes.put("index/verfiy", this::captcha);
        routes.put("index/uptoken", this::uptoken);
        routes.put("index/tip", this::tip);
        routes.put("index/index", this::home);
        // mall
        routes.put("mall/index", this::mallHome);
        routes.put("mall/goodslist", this::goodsList);
        routes.put("mall/search", this::search);
        routes.put("mall/goodsspeclist", this::specList);
        routes.put("mall/goodscollect", this::collect);
        routes.put("mall/goodsdetail", this::goodsDetail);
        routes.put("mall/cartadd", this::cartAdd);
        routes.put("mall/cartindex", this::cartIndex);
        routes.put("mall/cartdel", this::cartDel);
        routes.put("mall/carteditnum", this::cartEditNum);
        routes.put("mall/carteditspec", this::cartEditSpec);
        routes.put("mall/conforder", this::confirmOrder);
        routes.put("mall/createorder", this::createOrder);
        // member
        routes.put("member/index", this::mine);
        routes.put("member/profile", this::profile);
        routes.put("member/collectindex", this::collectList);
        routes.put("member/ident", this::ident);
        // messages
        routes.put("msg/record", this::messageList);
        routes.put("msg/index", this::messageTypes);
        // orders and payment
        routes.put("order/index", this::orderList);
        routes.put("order/detail", this::orderDetail);
        routes.put("order/del", this::orderDelete);
        routes.put("order/cancel", this::orderCancel);
        routes.put("order/confirm", this::orderConfirm);
        routes.put("payment/index", this::payIndex);
        routes.put("payment/status", this::payStatus);
        routes.put("payment/upload", this::payUpload);
        // addresses
        routes.put("address/index", this::addressList);
        routes.put("address/add", this::addressAdd);
        routes.put("address/del", this::addressDel);
        routes.put("address/edit", this::addressEdit);
        // cards, wallet, points
        routes.put("card/index", this::cardIndex);
        routes.put("card/exchange", this::cardExchange);
        routes.put("card/record", this::cardRecord);
        routes.put("money/index", this::balance);
        routes.put("money/cash", this::withdraw);
        routes.put("money/record", this::moneyRecord);
        routes.put("money/account", this::accounts);
        routes.put("money/bank", this::banks);
        routes.put("money/accountadd", this::accountAdd);
        routes.put("fire/index", this::fireIndex);
        routes.put("fire/record", this::fireRecord);
    }

    // ------------------------------------------------------------------ JSON helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A page of the list: {data:[…], total, current_page, per_page, last_page}; [] past the end. */
    static Map<String, Object> page(Call c, List<?> all) {
        int page = Math.max(1, c.num("page", 1));
        int limit = Math.max(1, c.num("limit", 15));
        long from = (long) (page - 1) * limit;
        // plain ArrayLists only: Gson 2.8.5 can't reach the JDK's private list classes
        List<Object> data = new ArrayList<>();
        if (from < all.size()) data.addAll(all.subList((int) from, (int) Math.min(all.size(), from + limit)));
        return obj("data", data, "total", all.size(), "current_page", page, "per_page", limit,
                "last_page", Math.max(1, (all.size() + (long) limit - 1) / limit));
    }

    private static String money(BigDecimal m) {
        return MallState.money(m);
    }

    private Map<String, Object> goodsCard(Goods g) {
        return obj("snow_id", g.id, "goods_id", g.id, "goods_name", g.name, "goods_intro", g.intro,
                "img", g.img, "price", money(g.shownPrice()), "market_price", money(g.marketPrice),
                "virtual_sales_num", g.sales, "is_hot", g.hot ? 1 : 0, "is_rmb", g.rmb ? 1 : 0,
                "collect_num_info", g.collectors);
    }

    private List<Object> goodsCards(List<Goods> list) {
        List<Object> out = new ArrayList<>();
        for (Goods g : list) out.add(goodsCard(g));
        return out;
    }

    private List<Goods> onSale(MallState s) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : s.goods.values()) if (g.onSale) list.add(g);
        return list;
    }

    private static Map<String, Object> advert(Advert a) {
        return a == null ? null : obj("img", a.img, "jump_type", a.jumpType, "jump_value", a.jumpValue, "adv_name", a.name);
    }

    private static List<Object> adverts(List<Advert> list) {
        List<Object> out = new ArrayList<>();
        for (Advert a : list) out.add(advert(a));
        return out;
    }

    private static List<Object> notices(MallState s) {
        List<Object> out = new ArrayList<>();
        for (Notice n : s.notices) out.add(obj("snow_id", n.id, "title", n.title));
        return out;
    }

    private static List<Object> specs(Goods g) {
        List<Object> spec = new ArrayList<>();
        for (Spec sp : g.specs) spec.add(obj("key", sp.key, "value", new ArrayList<>(sp.values)));
        return spec;
    }

    private static List<Object> skus(Goods g) {
        List<Object> list = new ArrayList<>();
        for (Sku k : g.skus) list.add(obj("snow_id", k.id, "price", money(k.price), "stock", k.stock, "str", k.str));
        return list;
    }

    private static Map<String, Object> address(Address a) {
        if (a == null) return null;
        return obj("snow_id", a.id, "realname", a.realname, "mobile", a.mobile, "province_id", a.provinceId,
                "city_id", a.cityId, "area_id", a.areaId, "area_names", a.areaNames, "address", a.address,
                "is_default", a.isDefault ? 1 : 0);
    }

    private static Goods goods(Call c, String id) {
        Goods g = c.s.goods.get(id);
        if (g == null) throw new Fail(1, "商品不存在");
        return g;
    }

    // ------------------------------------------------------------------ users

    /** Decodes the data field (Base64 of JSON) and checks sign = md5 of "k=v&…" over the keys. */
    private static JsonObject signedPayload(Call c, String... keys) {
        JsonObject json;
        try {
            String text = new String(Base64.getDecoder().decode(c.str("data").trim()), StandardCharsets.UTF_8);
            json = new Gson().fromJson(text, JsonObject.class);
        } catch (Exception e) {
            json = null;
        }
        if (json == null) throw new Fail(1, "参数错误");
        StringBuilder sign = new StringBuilder();
        for (String k : keys) {
            if (sign.length() > 0) sign.append('&');
            sign.append(k).append('=').append(text(json, k));
        }
        if (!MallState.md5(sign.toString()).equalsIgnoreCase(c.str("sign").trim())) throw new Fail(1, "签名错误");
        return json;
    }

    private static String text(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? "null" : e.getAsString();
    }

    private String issueToken(MallState s, User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, u.id);
        return token;
    }

    private Object login(Call c) {
        JsonObject j = signedPayload(c, "mobile", "password", "timestamp");
        User u = c.s.userByMobile(text(j, "mobile"));
        if (u == null || !u.password.equalsIgnoreCase(text(j, "password"))) throw new Fail(1, "手机号或密码错误");
        c.msg = "登录成功";
        return obj("token", issueToken(c.s, u));
    }

    private Object register(Call c) {
        JsonObject j = signedPayload(c, "mobile", "nickname", "password", "refer_code", "timestamp", "verify_code", "verify_id");
        String mobile = text(j, "mobile"), nickname = text(j, "nickname").trim(), password = text(j, "password");
        String verifyId = text(j, "verify_id"), code = c.s.captchas.get(verifyId);
        if (code == null || !code.equalsIgnoreCase(text(j, "verify_code"))) throw new Fail(1, "图形验证码错误");
        if (!mobile.matches("\\d{11}")) throw new Fail(1, "请输入正确的手机号");
        if (c.s.userByMobile(mobile) != null) throw new Fail(1, "该手机号已注册");
        if (nickname.isEmpty() || "null".equals(nickname)) throw new Fail(1, "请输入昵称");
        if (!password.matches("[0-9a-fA-F]{32}")) throw new Fail(1, "密码格式错误");
        User referrer = c.s.userByInvite(text(j, "refer_code").trim());
        if (referrer == null) throw new Fail(1, "邀请码无效");
        c.s.captchas.remove(verifyId);
        User u = c.s.newUser(mobile, password.toLowerCase(), nickname, referrer.id);
        c.msg = "注册成功";
        return obj("token", issueToken(c.s, u));
    }

    private Object logoff(Call c) {
        User u = c.user();
        c.s.users.remove(u.id);
        c.s.tokens.values().removeIf(id -> id.equals(u.id));
        c.msg = "账号已注销";
        return null;
    }

    private Object logout(Call c) {
        c.user();
        c.s.tokens.remove(c.token);
        c.msg = "已退出登录";
        return null;
    }

    private Object password(Call c) {
        User u = c.user();
        if (!u.password.equalsIgnoreCase(c.str("old_password").trim())) throw new Fail(1, "原密码错误");
        String np = c.str("new_password").trim();
        if (!np.matches("[0-9a-fA-F]{32}")) throw new Fail(1, "请输入新密码");
        if (!np.equalsIgnoreCase(c.str("again_password").trim())) throw new Fail(1, "两次输入的密码不一致");
        u.password = np.toLowerCase();
        c.msg = "密码修改成功";
        return null;
    }

    // ------------------------------------------------------------------ index

    private Object setting(Call c) {
        String web = c.s.root + "web/";
        return obj("site_agree", web + "agree/site", "user_agree", web + "agree/user", "secret_agree", web + "agree/secret",
                "logo", c.s.img("logo"), "kefu", web + "kefu", "about", web + "about", "ipo", "", "wheel_rule", "",
                "notice", web + "notice", "gcontent", web + "goods?from=app", "screen_num", 0, "screen_status", 0);
    }

    private Object captcha(Call c) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(chars.charAt(random.nextInt(chars.length())));
        String id = UUID.randomUUID().toString().replace("-", "");
        c.s.captchas.put(id, code.toString());
        String png = Base64.getEncoder().encodeToString(MallServer.captchaPng(code.toString()));
        return obj("verify_id", id, "verify_img", "data:image/png;base64," + png);
    }

    private Object uptoken(Call c) {
        User u = c.user();
        String info = c.str("info");
        return obj("token", server.uploadToken(info), "param", info + ":" + u.id);
    }

    private Object tip(Call c) {
        User u = c.userOrNull();
        int unread = 0;
        if (u != null) for (Message m : u.messages) if (!m.read) unread++;
        return obj("cartnum", u == null ? 0 : u.cart.size(), "msgnum", unread, "is_sign", 0);
    }

    private Object home(Call c) {
        List<Goods> push = new ArrayList<>();
        for (Goods g : onSale(c.s)) if (g.push) push.add(g);
        return obj("name", "文明商城", "intro", "品质生活 从这里开始", "loop", adverts(c.s.loop),
                "notice", notices(c.s), "banner", adverts(c.s.banners), "push", goodsCards(push),
                "goods", goodsCards(onSale(c.s)));
    }

    // ------------------------------------------------------------------ mall

    private Object mallHome(Call c) {
        List<Object> cate = new ArrayList<>();
        for (MallState.Category k : c.s.categories) cate.add(obj("snow_id", k.id, "name", k.name));
        List<Goods> push = new ArrayList<>();
        for (Goods g : onSale(c.s)) if (g.push) push.add(g);
        return obj("cate", cate, "adv", advert(c.s.mallAdvert), "push", goodsCards(push));
    }

    private Object goodsList(Call c) {
        String cate = c.str("cate_id").trim();
        List<Goods> list = new ArrayList<>();
        for (Goods g : onSale(c.s)) if (cate.isEmpty() || g.cateId.equals(cate)) list.add(g);
        return page(c, goodsCards(list));
    }

    /**
     * type 0 = as listed, 1 = recommended (pushed and hot goods first), 2 = sales, 3 = price;
     * sort 0 = most sold first / cheapest first, sort 1 the other way round.
     */
    private Object search(Call c) {
        String keyword = c.str("keyword").trim().toLowerCase();
        int type = c.num("type", 0), sort = c.num("sort", 0);
        List<Goods> list = new ArrayList<>();
        for (Goods g : onSale(c.s))
            if (g.name.toLowerCase().contains(keyword) || g.intro.toLowerCase().contains(keyword)) list.add(g);
        Comparator<Goods> order = null;
        if (type == 1) order = Comparator.comparingInt(g -> (g.push || g.hot) ? 0 : 1);
        else if (type == 2) order = Comparator.comparingInt(g -> -g.sales);
        else if (type == 3) order = Comparator.comparing(Goods::shownPrice);
        if (order != null) list.sort(type != 1 && sort == 1 ? order.reversed() : order);
        return page(c, goodsCards(list));
    }

    private Object specList(Call c) {
        Goods g = goods(c, c.str("goods_id"));
        if (!g.onSale) throw new Fail(1, "商品已下架");
        return obj("spec", specs(g), "spec_list", skus(g));
    }

    private Object collect(Call c) {
        User u = c.user();
        Goods g = goods(c, c.str("goods_id"));
        boolean collected = u.collects.remove(g.id);
        if (collected) {
            g.collectors--;
        } else {
            u.collects.add(0, g.id);
            g.collectors++;
        }
        c.msg = collected ? "已取消收藏" : "收藏成功";
        return obj("is_collect", collected ? 0 : 1);
    }

    private Object goodsDetail(Call c) {
        Goods g = c.s.goods.get(c.str("goods_id"));
        if (g == null || !g.onSale) throw new Fail(1, "商品已下架");
        User u = c.userOrNull();
        List<Object> media = new ArrayList<>();
        for (String[] m : g.media) media.add(obj("img_url", m[0], "video_url", m[1]));
        List<Goods> guess = new ArrayList<>();
        for (Goods o : onSale(c.s)) if (o != g && guess.size() < 6) guess.add(o);
        return obj("snow_id", g.id, "goods_name", g.name, "price", money(g.shownPrice()),
                "market_price", money(g.marketPrice), "virtual_sales_num", g.sales, "is_hot", g.hot ? 1 : 0,
                "is_spec", g.hasSpecs() ? 1 : 0, "is_rmb", g.rmb ? 1 : 0, "express_info", g.expressInfo,
                "city_info", g.cityInfo, "image_list", media, "is_collect", u != null && u.collects.contains(g.id) ? 1 : 0,
                "spec", specs(g), "spec_list", skus(g), "guess", goodsCards(guess), "stock", g.totalStock());
    }

    private static String skuOf(Goods g, String skuId) {
        return g.hasSpecs() ? skuId : "0";
    }

    private Object cartAdd(Call c) {
        User u = c.user();
        Goods g = goods(c, c.str("goods_id"));
        if (!g.onSale) throw new Fail(1, "商品已下架");
        if (g.rmb) throw new Fail(1, "数字人民币商品请直接购买");
        String skuId = c.str("spec_price_id").trim();
        if (!g.validSku(skuId)) throw new Fail(1, "请选择商品规格");
        skuId = skuOf(g, skuId);
        int num = c.num("num", 1);
        if (num < 1) throw new Fail(1, "请选择购买数量");
        CartRow row = null;
        for (CartRow r : u.cart) if (r.goodsId.equals(g.id) && r.skuId.equals(skuId)) row = r;
        int total = num + (row == null ? 0 : row.num);
        if (total > g.stockOf(skuId)) throw new Fail(1, "库存不足");
        if (row == null) {
            row = new CartRow(c.s.nextId(), g.id, skuId, 0);
            u.cart.add(0, row);
        }
        row.num = total;
        c.msg = "已加入购物车";
        return null;
    }

    /** Why a cart row can't be bought now, or null when it can. */
    private static String invalidReason(Goods g, String skuId) {
        if (g == null || !g.onSale) return "商品已下架";
        if (!g.validSku(skuId)) return "规格已失效";
        if (g.stockOf(skuId) <= 0) return "库存不足";
        return null;
    }

    private Map<String, Object> confirmRow(Goods g, String rowId, String skuId, int num, String invalid) {
        return obj("snow_id", rowId, "cart_id", rowId, "goods_id", g.id, "goods_name", g.name, "img", g.img,
                "spec_price_id", skuId, "spec_price_name", g.specName(skuId), "price", money(g.priceOf(skuId)),
                "num", num, "is_spec", g.hasSpecs() ? 1 : 0, "stock", g.stockOf(skuId),
                "disabled_info", invalid == null ? "" : invalid);
    }

    private Object cartIndex(Call c) {
        User u = c.user();
        List<Object> list = new ArrayList<>(), disabled = new ArrayList<>();
        for (CartRow r : u.cart) {
            Goods g = c.s.goods.get(r.goodsId);
            String invalid = invalidReason(g, r.skuId);
            (invalid == null ? list : disabled).add(confirmRow(g, r.id, r.skuId, r.num, invalid));
        }
        return obj("list", list, "disable_list", disabled);
    }

    private List<CartRow> rows(Call c, User u) {
        List<CartRow> rows = new ArrayList<>();
        for (String id : c.str("idstring").split(",")) {
            CartRow r = u.cartRow(id.trim());
            if (r != null && !rows.contains(r)) rows.add(r);
        }
        return rows;
    }

    private Object cartDel(Call c) {
        User u = c.user();
        List<CartRow> rows = rows(c, u);
        if (rows.isEmpty()) throw new Fail(1, "请选择要删除的商品");
        u.cart.removeAll(rows);
        c.msg = "删除成功";
        return null;
    }

    private Object cartEditNum(Call c) {
        User u = c.user();
        CartRow r = u.cartRow(c.str("id"));
        if (r == null) throw new Fail(1, "购物车商品不存在");
        int num = c.num("num", 1);
        if (num < 1) throw new Fail(1, "数量不能少于1");
        Goods g = c.s.goods.get(r.goodsId);
        if (invalidReason(g, r.skuId) != null) throw new Fail(1, invalidReason(g, r.skuId));
        if (num > g.stockOf(r.skuId)) throw new Fail(1, "库存不足");
        r.num = num;
        c.msg = "修改成功";
        return null;
    }

    private Object cartEditSpec(Call c) {
        User u = c.user();
        CartRow r = u.cartRow(c.str("id"));
        if (r == null) throw new Fail(1, "购物车商品不存在");
        Goods g = c.s.goods.get(r.goodsId);
        String skuId = c.str("spec_price_id").trim();
        if (g == null || !g.onSale) throw new Fail(1, "商品已下架");
        if (!g.hasSpecs() || g.sku(skuId) == null) throw new Fail(1, "请选择商品规格");
        if (g.stockOf(skuId) <= 0) throw new Fail(1, "该规格库存不足");
        for (CartRow o : u.cart)
            if (o != r && o.goodsId.equals(g.id) && o.skuId.equals(skuId)) {
                o.num = Math.min(o.num + r.num, g.stockOf(skuId));
                u.cart.remove(r);
                c.msg = "规格已修改";
                return null;
            }
        r.skuId = skuId;
        r.num = Math.min(r.num, g.stockOf(skuId));
        c.msg = "规格已修改";
        return null;
    }

    private static List<Object> expressList() {
        List<Object> list = new ArrayList<>();
        for (String[] e : MallState.EXPRESS) list.add(obj("express_id", e[0], "express_name", e[1], "fee", Double.parseDouble(e[2])));
        return list;
    }

    private Object confirmOrder(Call c) {
        User u = c.user();
        String type = c.str("type");
        List<Object> list = new ArrayList<>(), disabled = new ArrayList<>();
        boolean rmb = false;
        if ("buy".equals(type)) {
            Goods g = goods(c, c.str("id"));
            String skuId = c.str("spec_price_id").trim();
            int num = c.num("num", 1);
            if (num < 1) throw new Fail(1, "请选择购买数量");
            String invalid = g.onSale ? null : "商品已下架";
            if (invalid == null && !g.validSku(skuId)) throw new Fail(1, "请选择商品规格");
            skuId = skuOf(g, skuId);
            if (invalid == null && num > g.stockOf(skuId)) throw new Fail(1, "库存不足");
            (invalid == null ? list : disabled).add(confirmRow(g, g.id, skuId, num, invalid));
            rmb = invalid == null && g.rmb;
        } else {
            List<CartRow> rows = rows(c, u);
            if (rows.isEmpty()) throw new Fail(1, "请选择要结算的商品");
            for (CartRow r : rows) {
                Goods g = c.s.goods.get(r.goodsId);
                String invalid = invalidReason(g, r.skuId);
                (invalid == null ? list : disabled).add(confirmRow(g, r.id, r.skuId, r.num, invalid));
                rmb |= invalid == null && g.rmb;
            }
        }
        return obj("is_rmb", rmb ? 1 : 0, "type", "buy".equals(type) ? "buy" : "cart", "express_list", expressList(),
                "address", address(u.defaultAddress()), "list", list, "disable_list", disabled);
    }

    private Object createOrder(Call c) {
        User u = c.user();
        Address a = null;
        for (Address x : u.addresses) if (x.id.equals(c.str("address_id"))) a = x;
        if (a == null) throw new Fail(1, "请选择收货地址");
        List<Object[]> lines = new ArrayList<>(); // {goods, skuId, num}
        List<CartRow> used = new ArrayList<>();
        String[] express = MallState.EXPRESS[0];
        String remark = "";
        if ("buy".equals(c.str("type"))) {
            Goods g = goods(c, c.str("id"));
            if (!g.onSale) throw new Fail(1, "商品已下架");
            String skuId = c.str("spec_price_id").trim();
            if (!g.validSku(skuId)) throw new Fail(1, "请选择商品规格");
            int num = c.num("num", 1);
            if (num < 1) throw new Fail(1, "请选择购买数量");
            lines.add(new Object[]{g, skuOf(g, skuId), num});
            String expressId = c.str("express_id").trim();
            if (!expressId.isEmpty()) {
                express = null;
                for (String[] e : MallState.EXPRESS) if (e[0].equals(expressId)) express = e;
                if (express == null) throw new Fail(1, "请选择配送方式");
            }
            remark = c.str("remark").trim();
        } else {
            for (CartRow r : rows(c, u)) {
                Goods g = c.s.goods.get(r.goodsId);
                if (invalidReason(g, r.skuId) != null) continue;
                lines.add(new Object[]{g, r.skuId, r.num});
                used.add(r);
            }
            if (lines.isEmpty()) throw new Fail(1, "请选择要结算的商品");
        }
        for (Object[] l : lines) {
            Goods g = (Goods) l[0];
            if ((int) l[2] > g.stockOf((String) l[1])) throw new Fail(1, g.name + " 库存不足");
        }
        Order o = new Order();
        o.id = c.s.nextId();
        o.time = MallState.now();
        o.sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.time)) + o.id;
        o.userId = u.id;
        o.goodsAmount = BigDecimal.ZERO;
        for (Object[] l : lines) {
            Goods g = (Goods) l[0];
            OrderItem it = new OrderItem();
            it.goodsId = g.id;
            it.name = g.name;
            it.img = g.img;
            it.skuId = (String) l[1];
            it.specName = g.specName(it.skuId);
            it.price = g.priceOf(it.skuId);
            it.num = (int) l[2];
            o.items.add(it);
            o.goodsAmount = o.goodsAmount.add(it.price.multiply(BigDecimal.valueOf(it.num)));
            o.rmb |= g.rmb;
            g.addStock(it.skuId, -it.num);
            g.sales += it.num;
        }
        o.expressId = express[0];
        o.expressName = express[1];
        o.fee = new BigDecimal(express[2]);
        o.amount = o.goodsAmount.add(o.fee);
        o.remark = remark;
        o.realname = a.realname;
        o.mobile = a.mobile;
        o.areaNames = a.areaNames;
        o.address = a.address;
        c.s.orders.add(o);
        u.cart.removeAll(used);
        c.s.message(u, 2, "订单已提交", "订单" + o.sn + "已提交，请尽快完成支付。");
        c.msg = "下单成功";
        return obj("oid", o.id);
    }

    // ------------------------------------------------------------------ member

    private Object mine(Call c) {
        User u = c.user();
        return obj("utype_id", "1", "grade_id", "1", "mobile", u.mobile, "nickname", u.nickname, "avatar", u.avatar,
                "is_ident", u.identState, "is_ident_img", u.identFront, "is_ident_info", u.identInfo,
                "grade_info", u.gradeInfo, "grade_ico", u.gradeIco, "sex", u.sex,
                "sex_info", u.sex == 1 ? "男" : u.sex == 2 ? "女" : "未知",
                "total_fire", String.valueOf(u.totalClever), "clever_fire", String.valueOf(u.clever),
                "wisdom_fire", String.valueOf(u.wisdom), "money_useble", money(u.money), "capital_useble", money(u.money),
                "card_num", String.valueOf(u.cardNum), "birth", u.birth, "province_id", u.provinceId,
                "city_id", u.cityId, "area_id", u.areaId, "area_names", u.areaNames,
                "notice", notices(c.s), "adv", advert(c.s.mineAdvert));
    }

    private Object profile(Call c) {
        User u = c.user();
        String value = c.str("value").trim();
        switch (c.num("type", -1)) {
            case 0:
                if (value.isEmpty()) throw new Fail(1, "请上传头像");
                u.avatar = value;
                break;
            case 1:
                if (value.isEmpty()) throw new Fail(1, "请输入昵称");
                u.nickname = value;
                break;
            case 2:
                if (!value.equals("1") && !value.equals("2")) throw new Fail(1, "请选择性别");
                u.sex = Integer.parseInt(value);
                break;
            case 3:
                try {
                    u.birth = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(value)));
                } catch (NumberFormatException e) {
                    throw new Fail(1, "请选择生日");
                }
                break;
            case 4:
                String[] ids = Arrays.copyOf(value.split(",", -1), 3);
                for (int i = 0; i < 3; i++) ids[i] = ids[i] == null || ids[i].equals("null") ? "" : ids[i].trim();
                if (ids[0].isEmpty()) throw new Fail(1, "请选择地区");
                u.provinceId = ids[0];
                u.cityId = ids[1];
                u.areaId = ids[2];
                u.areaNames = c.s.areaNames(ids[0], ids[1], ids[2]);
                break;
            default:
                throw new Fail(1, "参数错误：type");
        }
        c.msg = "修改成功";
        return null;
    }

    private Object collectList(Call c) {
        User u = c.user();
        List<Object> list = new ArrayList<>();
        for (String id : u.collects) list.add(goodsCard(c.s.goods.get(id)));
        return page(c, list);
    }

    private Object ident(Call c) {
        User u = c.user();
        String front = c.need("frontpic", "请上传身份证人像面"), back = c.need("backpic", "请上传身份证国徽面");
        String name = c.need("realname", "请输入真实姓名"), number = c.need("cardnum", "请输入身份证号");
        u.identFront = front;
        u.identBack = back;
        u.realname = name;
        u.cardnum = number;
        u.identState = 0;
        u.identInfo = "实名认证已提交（" + name + "），等待审核";
        c.msg = "提交成功，等待审核";
        return null;
    }

    // ------------------------------------------------------------------ messages

    private Object messageTypes(Call c) {
        User u = c.user();
        List<Object> list = new ArrayList<>();
        for (String[] t : MallState.MESSAGE_TYPES) {
            int type = Integer.parseInt(t[0]), unread = 0;
            Message latest = null;
            for (Message m : u.messages)
                if (m.type == type) {
                    if (latest == null) latest = m;
                    if (!m.read) unread++;
                }
            list.add(obj("name", t[1], "msg_type", type, "ico", c.s.img("msg-" + type), "num", unread,
                    "create_time", latest == null ? "" : MallState.time(latest.time),
                    "content", latest == null ? "暂无消息" : latest.content));
        }
        return list;
    }

    private Object messageList(Call c) {
        User u = c.user();
        int type = c.num("msg_type", 0);
        List<Message> all = new ArrayList<>();
        for (Message m : u.messages) if (m.type == type) all.add(m);
        Map<String, Object> page = page(c, all);
        List<Object> out = new ArrayList<>();
        for (Object o : (List<?>) page.get("data")) {
            Message m = (Message) o;
            m.read = true;
            out.add(obj("snow_id", m.id, "title", m.title, "create_time_info", MallState.time(m.time), "content", m.content));
        }
        page.put("data", out);
        return page;
    }

    // ------------------------------------------------------------------ orders and payment

    private static String orderMsg(Order o) {
        switch (o.status) {
            case MallState.UNPAID:
                return o.voucher.isEmpty() ? "待付款" : "待确认收款";
            case MallState.TO_SHIP:
                return "待发货";
            case MallState.TO_RECEIVE:
                return "待收货";
            case MallState.DONE:
                return "已完成";
            default:
                return "已取消";
        }
    }

    private Map<String, Object> orderJson(Order o) {
        List<Object> goods = new ArrayList<>();
        for (OrderItem it : o.items)
            goods.add(obj("goods_id", it.goodsId, "img", it.img, "goods_name", it.name, "spec_price_id", it.skuId,
                    "spec_price_name", it.specName, "price", money(it.price), "num", it.num));
        boolean unpaid = o.status == MallState.UNPAID;
        return obj("oid", o.id, "order_sn", o.sn, "amount", money(o.amount), "is_rmb", o.rmb ? 1 : 0,
                "goods_amount", money(o.goodsAmount),
                "express_fee_info", o.fee.signum() == 0 ? "免运费" : "运费¥" + money(o.fee),
                "order_msg", orderMsg(o),
                "order_btn", obj("is_cancel", unpaid ? 1 : 0, "is_pay", unpaid ? 1 : 0,
                        "is_confirm", o.status == MallState.TO_RECEIVE ? 1 : 0,
                        "is_del", o.status == MallState.DONE || o.status == MallState.CANCELLED ? 1 : 0),
                "create_time", MallState.time(o.time), "goods", goods);
    }

    private Order order(Call c, User u) {
        Order o = c.s.order(c.str("oid").trim());
        if (o == null || o.deleted || !o.userId.equals(u.id)) throw new Fail(1, "订单不存在");
        return o;
    }

    private Object orderList(Call c) {
        User u = c.user();
        int type = c.num("type", 0);
        List<Object> list = new ArrayList<>();
        List<Order> mine = c.s.ordersOf(u);
        Collections.reverse(mine);
        mine.sort(Comparator.comparingLong(o -> -o.time)); // newest first
        for (Order o : mine) if (!o.deleted && (type == 0 || o.status == type)) list.add(orderJson(o));
        return page(c, list);
    }

    private Object orderDetail(Call c) {
        Order o = order(c, c.user());
        Map<String, Object> m = orderJson(o);
        boolean paid = o.status != MallState.UNPAID && o.status != MallState.CANCELLED;
        m.put("realname", o.realname);
        m.put("mobile", o.mobile);
        m.put("area_names", o.areaNames);
        m.put("address", o.address);
        m.put("pay_type", paid ? (o.rmb ? 2 : 1) : 0);
        m.put("pay_type_info", paid ? (o.rmb ? "数字人民币" : "在线支付") : "未支付");
        m.put("rmb_pic", o.voucher);
        m.put("express_fee", money(o.fee));
        m.put("express_name", o.expressName);
        m.put("remark", o.remark);
        return m;
    }

    private Object orderDelete(Call c) {
        Order o = order(c, c.user());
        if (o.status != MallState.DONE && o.status != MallState.CANCELLED) throw new Fail(1, "当前订单不可删除");
        o.deleted = true;
        c.msg = "删除成功";
        return null;
    }

    private Object orderCancel(Call c) {
        User u = c.user();
        Order o = order(c, u);
        if (o.status != MallState.UNPAID) throw new Fail(1, "当前订单不可取消");
        o.status = MallState.CANCELLED;
        for (OrderItem it : o.items) {
            Goods g = c.s.goods.get(it.goodsId);
            g.addStock(it.skuId, it.num);
            g.sales -= it.num;
        }
        c.s.message(u, 2, "订单已取消", "订单" + o.sn + "已取消。");
        c.msg = "订单已取消";
        return null;
    }

    private Object orderConfirm(Call c) {
        User u = c.user();
        Order o = order(c, u);
        if (o.status != MallState.TO_RECEIVE) throw new Fail(1, "当前订单不可确认收货");
        o.status = MallState.DONE;
        c.s.message(u, 2, "订单已完成", "订单" + o.sn + "已确认收货。");
        c.msg = "已确认收货";
        return null;
    }

    private Object payIndex(Call c) {
        Order o = order(c, c.user());
        if (o.status != MallState.UNPAID) throw new Fail(1, o.status == MallState.CANCELLED ? "订单已取消" : "订单已支付");
        long loop = Math.max(0, (o.time + 30 * 60_000L - MallState.now()) / 1000);
        String amount = money(o.amount);
        String biz = "{\"out_trade_no\":\"" + o.sn + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"文明商城订单\"}";
        String ali = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&notify_url=" + URLEncoder.encode(c.s.root + "notify/alipay", StandardCharsets.UTF_8)
                + "&sign_type=RSA2&version=1.0";
        // The sign added here is an md5 of the query string, although sign_type says RSA2. Alipay
        // expects an RSA-SHA256 signature made with the merchant's private key, so this data has
        // the shape of an Alipay order string but would not pass Alipay's check.
        ali += "&sign=" + MallState.md5(ali);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String ts = String.valueOf(MallState.now() / 1000);
        String prepay = "wx" + o.sn;
        String wxSign = MallState.md5("appid=YOUR_WX_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000000&prepayid="
                + prepay + "&timestamp=" + ts).toUpperCase();
        Map<String, Object> wx = obj("appid", "YOUR_WX_APP_ID", "partnerid", "1900000000", "prepayid", prepay,
                "noncestr", nonce, "timestamp", ts, "package", "Sign=WXPay", "packageValue", "Sign=WXPay", "sign", wxSign);
        return obj("oid", o.id, "amount", amount, "looptime", loop, "intro", "请在#looptime#内完成支付",
                "qrcode", c.s.img("ecny-qr-" + o.id),
                "param", obj("is_alipay", 1, "alipaydata", ali, "is_wxpay", 1, "wechatpaydata", wx));
    }

    /** Paid → {status:1}; cancelled → {status:0}; still unpaid → code 1 so that the app keeps polling. */
    private Object payStatus(Call c) {
        Order o = order(c, c.user());
        if (o.status == MallState.CANCELLED) return obj("status", 0);
        if (o.status == MallState.UNPAID) throw new Fail(1, "等待支付结果");
        c.msg = "支付成功";
        return obj("status", 1);
    }

    private Object payUpload(Call c) {
        User u = c.user();
        Order o = order(c, u);
        if (o.status != MallState.UNPAID) throw new Fail(1, "订单已支付");
        o.voucher = c.need("pic", "请上传付款凭证");
        c.s.message(u, 2, "付款凭证已提交", "订单" + o.sn + "的付款凭证已提交，等待确认。");
        c.msg = "凭证已提交";
        return obj("oid", o.id);
    }

    // ------------------------------------------------------------------ addresses

    private Object addressList(Call c) {
        User u = c.user();
        List<Object> list = new ArrayList<>();
        for (Address a : u.addresses) if (a.isDefault) list.add(address(a));
        for (Address a : u.addresses) if (!a.isDefault) list.add(address(a));
        return page(c, list);
    }

    private void fillAddress(Call c, User u, Address a) {
        a.realname = c.need("realname", "请输入收货人姓名");
        a.mobile = c.need("mobile", "请输入手机号");
        a.provinceId = c.str("province_id").trim();
        a.cityId = c.str("city_id").trim();
        a.areaId = c.str("area_id").trim();
        if (a.provinceId.isEmpty()) throw new Fail(1, "请选择所在地区");
        a.areaNames = c.s.areaNames(a.provinceId, a.cityId, a.areaId);
        a.address = c.need("address", "请输入详细地址");
        // the only address is always the default one; a new default clears the old one
        boolean only = u.addresses.isEmpty() || (u.addresses.size() == 1 && u.addresses.contains(a));
        a.isDefault = c.num("is_default", 0) == 1 || only;
        if (a.isDefault) for (Address o : u.addresses) o.isDefault = o == a;
    }

    private Object addressAdd(Call c) {
        User u = c.user();
        Address a = new Address();
        fillAddress(c, u, a);
        a.id = c.s.nextId();
        u.addresses.add(a);
        c.msg = "添加成功";
        return null;
    }

    private Address address(Call c, User u) {
        for (Address a : u.addresses) if (a.id.equals(c.str("snow_id"))) return a;
        throw new Fail(1, "地址不存在");
    }

    private Object addressEdit(Call c) {
        User u = c.user();
        fillAddress(c, u, address(c, u));
        c.msg = "修改成功";
        return null;
    }

    private Object addressDel(Call c) {
        User u = c.user();
        Address a = address(c, u);
        u.addresses.remove(a);
        if (a.isDefault && !u.addresses.isEmpty()) u.addresses.get(0).isDefault = true;
        c.msg = "删除成功";
        return null;
    }

    // ------------------------------------------------------------------ cards, wallet, points

    private Object cardIndex(Call c) {
        c.user();
        List<Object> list = new ArrayList<>();
        for (Card k : c.s.cards)
            list.add(obj("snow_id", k.id, "ico", k.ico, "name", k.name, "info", "需要" + k.cost + "聪明火种"));
        return obj("info", "使用聪明火种兑换文明牌，兑换后不可退回。", "data", list);
    }

    private Object cardExchange(Call c) {
        User u = c.user();
        Card card = null;
        for (Card k : c.s.cards) if (k.id.equals(c.str("card_id"))) card = k;
        if (card == null) throw new Fail(1, "文明牌不存在");
        if (u.clever < card.cost) throw new Fail(1, "聪明火种不足");
        u.clever -= card.cost;
        u.cardNum++;
        c.s.record(u.cardRecords, "兑换" + card.name, "+1", "");
        c.s.record(u.fireRecords, "兑换文明牌", "-" + card.cost, "聪明火种");
        c.msg = "兑换成功";
        return null;
    }

    private Object cardRecord(Call c) {
        List<Object> list = new ArrayList<>();
        for (Rec r : c.user().cardRecords)
            list.add(obj("snow_id", r.id, "remark", r.type, "create_time", MallState.time(r.time), "num_info", r.value));
        return page(c, list);
    }

    private Object balance(Call c) {
        User u = c.user();
        return obj("money", money(u.money), "cash_fee", MallState.CASH_FEE,
                "rmb_info", "余额可提现至数字人民币钱包", "cash_info", "提现手续费为提现金额的0.6%，1-3个工作日到账。");
    }

    private Object withdraw(Call c) {
        User u = c.user();
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.str("money").trim());
        } catch (NumberFormatException e) {
            throw new Fail(1, "请输入提现金额");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) throw new Fail(1, "请输入正确的提现金额");
        if (amount.compareTo(u.money) > 0) throw new Fail(1, "余额不足");
        Account account = null;
        for (Account a : u.accounts) if (a.id.equals(c.str("rmb_id"))) account = a;
        if (account == null) throw new Fail(1, "请选择提现账户");
        u.money = u.money.subtract(amount);
        c.s.record(u.moneyRecords, "提现", "-" + money(amount), account.bankName);
        c.msg = "提现申请已提交";
        return null;
    }

    private Object moneyRecord(Call c) {
        List<Object> list = new ArrayList<>();
        for (Rec r : c.user().moneyRecords)
            list.add(obj("snow_id", r.id, "create_time", MallState.time(r.time), "type_info", r.type, "money_info", r.value));
        return page(c, list);
    }

    private Object accounts(Call c) {
        List<Object> list = new ArrayList<>();
        for (Account a : c.user().accounts)
            list.add(obj("snow_id", a.id, "bank_name", a.bankName, "mobile", a.mobile, "realname", a.realname,
                    "create_time", MallState.time(a.time)));
        return list;
    }

    private Object banks(Call c) {
        c.user();
        List<Object> list = new ArrayList<>();
        for (Bank b : c.s.banks) list.add(obj("id", b.id, "name", b.name));
        return list;
    }

    private Object accountAdd(Call c) {
        User u = c.user();
        Bank bank = null;
        int id = c.num("bank_id", 0);
        for (Bank b : c.s.banks) if (b.id == id) bank = b;
        if (bank == null) throw new Fail(1, "请选择银行");
        String mobile = c.str("mobile").trim();
        if (!mobile.matches("\\d{11}")) throw new Fail(1, "请输入正确的手机号");
        Account a = new Account();
        a.realname = c.need("realname", "请输入姓名");
        a.id = c.s.nextId();
        a.bankId = bank.id;
        a.bankName = bank.name;
        a.mobile = mobile;
        a.time = MallState.now();
        u.accounts.add(a);
        c.msg = "添加成功";
        return null;
    }

    private Object fireIndex(Call c) {
        User u = c.user();
        return new ArrayList<>(List.of(
                obj("ico", c.s.img("fire-clever"), "name", "聪明火种", "value", String.valueOf(u.clever), "is_exchange", 1),
                obj("ico", c.s.img("fire-wisdom"), "name", "智慧火种", "value", String.valueOf(u.wisdom), "is_exchange", 0),
                obj("ico", c.s.img("fire-total"), "name", "累计聪明火种", "value", String.valueOf(u.totalClever), "is_exchange", 0)));
    }

    private Object fireRecord(Call c) {
        List<Object> list = new ArrayList<>();
        for (Rec r : c.user().fireRecords)
            list.add(obj("snow_id", r.id, "create_time", MallState.time(r.time), "fire_info", r.value,
                    "fire_type_info", r.kind, "type_info", r.type));
        return page(c, list);
    }
}
