/*
 * Holds an in-memory mall: users with their tokens, carts, addresses, records and messages, plus
 * captchas, uploads, categories, goods with their SKUs, adverts, notices, cards, banks, orders and
 * region names, all filled by seed() from the constructor. Ids come from one counter, starting at
 * 10000, that nextId() raises by one per call, and record() and message() insert at the front so
 * those lists run newest first. Region names start from three built-in codes and are extended from
 * a JSON file, named by the mall.region.file system property, whose read errors are ignored. The
 * lookup methods scan their collections in order and return null when nothing matches.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's backend (tests and the start command): the in-memory state that the
 * requests read and change, and the plain seed data it starts from. Callers hold the server's
 * lock while they touch it.
 */
public final class MallState {
    public static final int UNPAID = 1, TO_SHIP = 2, TO_RECEIVE = 3, DONE = 4, CANCELLED = 5;
    /** Message types shown on the message tab: type, name. */
    public static final String[][] MESSAGE_TYPES = {{"1", "系统消息"}, {"2", "订单消息"}, {"3", "活动消息"}};
    /** Shipping options: express_id, express_name, fee. The first one is the default. */
    public static final String[][] EXPRESS = {{"1", "快递包邮", "0"}, {"2", "顺丰速运", "12"}};
    /** Withdrawal fee rate. */
    public static final String CASH_FEE = "0.006";

    /** "http://127.0.0.1:PORT/", the root every URL handed out starts with. */
    public final String root;
    public final Map<String, User> users = new LinkedHashMap<>();
    /** token → user id. */
    public final Map<String, String> tokens = new HashMap<>();
    /** captcha verify_id → its code. */
    public final Map<String, String> captchas = new LinkedHashMap<>();
    /** upload key → stored upload. */
    public final Map<String, StoredFile> files = new HashMap<>();
    public final List<Category> categories = new ArrayList<>();
    public final Map<String, Goods> goods = new LinkedHashMap<>();
    public final List<Advert> loop = new ArrayList<>();
    public final List<Advert> banners = new ArrayList<>();
    public Advert mallAdvert, mineAdvert;
    public final List<Notice> notices = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<Bank> banks = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    /** region code → name, for area_names. */
    public final Map<String, String> regions = new HashMap<>();
    private long seq = 10000;

    public MallState(String root) {
        this.root = root;
        seed();
    }

    public String nextId() {
        return String.valueOf(++seq);
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** The order with this oid or order_sn. */
    public Order order(String idOrSn) {
        for (Order o : orders) if (o.id.equals(idOrSn) || o.sn.equals(idOrSn)) return o;
        return null;
    }

    public List<Order> ordersOf(User u) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) if (o.userId.equals(u.id)) list.add(o);
        return list;
    }

    public User userByInvite(String code) {
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    public String img(String name) {
        return root + "img/" + name + ".png";
    }

    /** Names of the region codes joined by commas, as the app's picker labels them. */
    public String areaNames(String p, String c, String a) {
        StringBuilder sb = new StringBuilder();
        for (String code : new String[]{p, c, a}) {
            if (code == null || code.isEmpty()) continue;
            if (sb.length() > 0) sb.append(',');
            sb.append(regions.getOrDefault(code, code));
        }
        return sb.toString();
    }

    /**
     * Wall-clock millis. Read through java.time rather than System.currentTimeMillis, which
     * Robolectric redirects to its paused test clock when it loads this class in a test.
     */
    public static long now() {
        return Instant.now().toEpochMilli();
    }

    public static String money(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ model

    public static final class User {
        public String id, mobile, password, nickname, avatar = "", birth = "";
        public int sex;
        public String provinceId = "", cityId = "", areaId = "", areaNames = "";
        public String inviteCode, referrerId;
        /** 1 = not certified (the app shows the form), 0 = submitted (the app shows the result). */
        public int identState = 1;
        public String identInfo = "未认证", identFront = "", identBack = "", realname = "", cardnum = "";
        public String gradeInfo = "普通会员", gradeIco = "";
        public BigDecimal money = BigDecimal.ZERO;
        /** clever points (exchangeable), wisdom points, all clever points ever earned, cards held. */
        public int clever, wisdom, totalClever, cardNum;
        public final List<Address> addresses = new ArrayList<>();
        public final List<CartRow> cart = new ArrayList<>();
        /** goods ids, newest first. */
        public final List<String> collects = new ArrayList<>();
        public final List<Account> accounts = new ArrayList<>();
        public final List<Rec> moneyRecords = new ArrayList<>(), cardRecords = new ArrayList<>(), fireRecords = new ArrayList<>();
        public final List<Message> messages = new ArrayList<>();

        public Address defaultAddress() {
            for (Address a : addresses) if (a.isDefault) return a;
            return addresses.isEmpty() ? null : addresses.get(0);
        }

        public CartRow cartRow(String id) {
            for (CartRow r : cart) if (r.id.equals(id)) return r;
            return null;
        }
    }

    public static final class Goods {
        public String id, cateId, name, intro, img, expressInfo = "包邮", cityInfo = "";
        public final List<String[]> media = new ArrayList<>(); // {img_url, video_url}
        public BigDecimal price, marketPrice;
        /** stock of goods without specs */
        public int stock, sales, collectors;
        public boolean hot, push, rmb, onSale = true;
        public long created;
        public final List<Spec> specs = new ArrayList<>();
        public final List<Sku> skus = new ArrayList<>();

        public boolean hasSpecs() {
            return !skus.isEmpty();
        }

        /** The SKU for spec_price_id, or null; "0" stands for "no spec" on goods without specs. */
        public Sku sku(String id) {
            for (Sku s : skus) if (s.id.equals(id)) return s;
            return null;
        }

        public boolean validSku(String skuId) {
            return hasSpecs() ? sku(skuId) != null : "0".equals(skuId) || skuId == null || skuId.isEmpty();
        }

        public BigDecimal priceOf(String skuId) {
            Sku s = sku(skuId);
            return s != null ? s.price : price;
        }

        public int stockOf(String skuId) {
            Sku s = sku(skuId);
            return hasSpecs() ? (s == null ? 0 : s.stock) : stock;
        }

        public String specName(String skuId) {
            Sku s = sku(skuId);
            return s == null ? "" : s.str;
        }

        public void addStock(String skuId, int n) {
            Sku s = sku(skuId);
            if (s != null) s.stock += n;
            else stock += n;
        }

        public int totalStock() {
            if (!hasSpecs()) return stock;
            int t = 0;
            for (Sku s : skus) t += s.stock;
            return t;
        }

        /** Shown price: the lowest SKU price for goods with specs. */
        public BigDecimal shownPrice() {
            BigDecimal p = null;
            for (Sku s : skus) if (p == null || s.price.compareTo(p) < 0) p = s.price;
            return p == null ? price : p;
        }
    }

    public static final class Spec {
        public final String key;
        public final List<String> values;

        Spec(String key, String... values) {
            this.key = key;
            this.values = Arrays.asList(values);
        }
    }

    public static final class Sku {
        public String id, str;
        public BigDecimal price;
        public int stock;
    }

    public static final class CartRow {
        public String id, goodsId, skuId;
        public int num;

        public CartRow(String id, String goodsId, String skuId, int num) {
            this.id = id;
            this.goodsId = goodsId;
            this.skuId = skuId;
            this.num = num;
        }
    }

    public static final class Address {
        public String id, realname, mobile, provinceId, cityId, areaId, areaNames, address;
        public boolean isDefault;
    }

    public static final class Account {
        public String id, bankName, mobile, realname;
        public int bankId;
        public long time;
    }

    public static final class Order {
        public String id, sn, userId;
        public int status = UNPAID;
        public boolean deleted, rmb;
        public final List<OrderItem> items = new ArrayList<>();
        public BigDecimal goodsAmount, fee, amount;
        public String expressId, expressName, remark = "";
        public String realname, mobile, areaNames, address;
        /** the e-CNY payment voucher uploaded with payment/upload */
        public String voucher = "";
        public long time;
    }

    public static final class OrderItem {
        public String goodsId, name, img, skuId, specName;
        public BigDecimal price;
        public int num;
    }

    /** One line of a record list (money, card or points): what, how much, of which kind. */
    public static final class Rec {
        public String id, type, value, kind;
        public long time;
    }

    public static final class Message {
        public String id, title, content;
        public int type;
        public boolean read;
        public long time;
    }

    public static final class Category {
        public String id, name;
    }

    public static final class Advert {
        public String img, jumpValue, name;
        public int jumpType;
    }

    public static final class Notice {
        public String id, title, content;
    }

    public static final class Card {
        public String id, name, ico;
        /** clever points one card costs */
        public int cost;
    }

    public static final class Bank {
        public int id;
        public String name;
    }

    public static final class StoredFile {
        public byte[] bytes;
        public String type;
    }

    // ------------------------------------------------------------------ changes shared by endpoints

    public Rec record(List<Rec> list, String type, String value, String kind) {
        Rec r = new Rec();
        r.id = nextId();
        r.type = type;
        r.value = value;
        r.kind = kind;
        r.time = now();
        list.add(0, r);
        return r;
    }

    public Message message(User u, int type, String title, String content) {
        Message m = new Message();
        m.id = nextId();
        m.type = type;
        m.title = title;
        m.content = content;
        m.time = now();
        u.messages.add(0, m);
        return m;
    }

    public User newUser(String mobile, String passwordMd5, String nickname, String referrerId) {
        User u = new User();
        u.id = nextId();
        u.mobile = mobile;
        u.password = passwordMd5;
        u.nickname = nickname;
        u.referrerId = referrerId;
        Random random = new Random();
        do {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            u.inviteCode = code.toString();
        } while (userByInvite(u.inviteCode) != null);
        u.avatar = img("avatar");
        users.put(u.id, u);
        message(u, 1, "欢迎加入", "欢迎来到文明商城，" + nickname + "！");
        return u;
    }

    // ------------------------------------------------------------------ seed

    private void seed() {
        // the seed's own codes; the app's region list adds the rest
        regions.put("44", "广东省");
        regions.put("4403", "深圳市");
        regions.put("440305", "南山区");
        loadRegions(new File(System.getProperty("mall.region.file", "src/main/assets/region.json")));

        String[][] cates = {{"1", "食品生鲜"}, {"2", "服饰鞋包"}, {"3", "家居日用"}, {"4", "数码电器"}};
        for (String[] c : cates) {
            Category cat = new Category();
            cat.id = c[0];
            cat.name = c[1];
            categories.add(cat);
        }
        Goods g;
        g = goods("1001", "1", "五常有机大米 5kg", "当季新米，粒粒饱满", "59.90", "79.00", 200, 320);
        g.hot = g.push = true;
        g.cityInfo = "黑龙江五常";
        g = goods("1002", "1", "高山绿茶礼盒", "明前头采，清香回甘", "88.00", "128.00", 0, 156);
        g.push = true;
        g.cityInfo = "浙江杭州";
        g.media.add(0, new String[]{img("tea-video"), root + "media/tea-video.mp4"});
        g.specs.add(new Spec("规格", "250g", "500g"));
        sku(g, "5001", "250g", "88.00", 50);
        sku(g, "5002", "500g", "158.00", 30);
        g = goods("1003", "2", "纯棉圆领T恤", "精梳棉，亲肤透气", "69.00", "99.00", 0, 540);
        g.hot = true;
        g.cityInfo = "广东广州";
        g.specs.add(new Spec("颜色", "白色", "黑色", "蓝色"));
        g.specs.add(new Spec("尺码", "M", "L", "XL"));
        int n = 0;
        for (String color : g.specs.get(0).values)
            for (String size : g.specs.get(1).values) {
                n++;
                sku(g, String.valueOf(5010 + n), color + "," + size, size.equals("XL") ? "79.00" : "69.00",
                        color.equals("蓝色") && size.equals("XL") ? 0 : 20);
            }
        g = goods("1004", "2", "轻便跑步鞋", "网面透气，缓震回弹", "199.00", "299.00", 0, 88);
        g.cityInfo = "福建晋江";
        g.specs.add(new Spec("尺码", "39", "40", "41", "42"));
        sku(g, "5031", "39", "199.00", 10);
        sku(g, "5032", "40", "199.00", 12);
        sku(g, "5033", "41", "199.00", 8);
        sku(g, "5034", "42", "209.00", 5);
        g = goods("1005", "3", "不锈钢保温杯 500ml", "长效保温12小时", "39.90", "59.00", 150, 410);
        g.push = true;
        g.cityInfo = "浙江永康";
        g = goods("1006", "3", "竹纤维毛巾三条装", "柔软吸水，不掉毛", "29.90", "45.00", 300, 230);
        g.cityInfo = "河北高阳";
        g = goods("1007", "4", "无线蓝牙耳机", "降噪通话，长续航", "149.00", "199.00", 0, 275);
        g.hot = true;
        g.cityInfo = "广东深圳";
        g.specs.add(new Spec("颜色", "白色", "黑色"));
        sku(g, "5041", "白色", "149.00", 40);
        sku(g, "5042", "黑色", "149.00", 35);
        g = goods("1008", "4", "智能运动手环", "数字人民币专享商品", "199.00", "259.00", 60, 64);
        g.rmb = true;
        g.cityInfo = "广东深圳";
        g = goods("1009", "3", "复古台灯", "本商品已下架", "99.00", "129.00", 0, 12);
        g.onSale = false;
        g.cityInfo = "江苏苏州";

        loop.add(advert(img("loop-1"), 1, "1002", "高山绿茶"));
        loop.add(advert(img("loop-2"), 2, root + "web/about", "关于我们"));
        banners.add(advert(img("banner-1"), 1, "1003", "纯棉T恤"));
        banners.add(advert(img("banner-2"), 3, root + "web/about", "品牌故事"));
        mallAdvert = advert(img("mall-adv"), 1, "1007", "蓝牙耳机");
        mineAdvert = advert(img("mine-adv"), 2, root + "web/about", "会员活动");

        notice("2001", "商城上线公告", "文明商城正式上线，欢迎选购。");
        notice("2002", "配送时间说明", "每日16点前的订单当日发货。");

        card("3001", "文明牌·诚信", 20);
        card("3002", "文明牌·友善", 30);
        card("3003", "文明牌·敬业", 50);

        String[] bankNames = {"中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行"};
        for (int i = 0; i < bankNames.length; i++) {
            Bank b = new Bank();
            b.id = i + 1;
            b.name = bankNames[i];
            banks.add(b);
        }

        // the known test user: 13800138000 / abc123, invite code MALL01
        long now = now(), day = 86400_000L;
        User u = newUser("13800138000", md5("abc123"), "文明小达人", null);
        u.messages.get(0).time = now - 40 * day;
        u.inviteCode = "MALL01";
        u.sex = 1;
        u.birth = "1990-05-07";
        u.provinceId = "44";
        u.cityId = "4403";
        u.areaId = "440305";
        u.areaNames = areaNames("44", "4403", "440305");
        u.gradeInfo = "V1 会员";
        u.gradeIco = img("grade-v1");
        Address a = new Address();
        a.id = "4001";
        a.realname = "张三";
        a.mobile = "13800138000";
        a.provinceId = "44";
        a.cityId = "4403";
        a.areaId = "440305";
        a.areaNames = areaNames("44", "4403", "440305");
        a.address = "科技园科苑路1号";
        a.isDefault = true;
        u.addresses.add(a);
        Account acc = new Account();
        acc.id = "4101";
        acc.bankId = 1;
        acc.bankName = "中国工商银行";
        acc.mobile = "13800138000";
        acc.realname = "张三";
        acc.time = now - 30 * day;
        u.accounts.add(acc);
        record(u.moneyRecords, "活动奖励", "+150.00", "").time = now - 10 * day;
        record(u.moneyRecords, "提现", "-21.50", "").time = now - 5 * day;
        u.money = new BigDecimal("128.50");
        for (int i = 0; i < 16; i++) record(u.fireRecords, "每日签到", "+5", "聪明火种").time = now - (30 - i) * day;
        for (int i = 0; i < 3; i++) record(u.fireRecords, "邀请好友", "+10", "智慧火种").time = now - (12 - i) * day;
        record(u.fireRecords, "兑换文明牌", "-20", "聪明火种").time = now - 8 * day;
        record(u.cardRecords, "兑换文明牌·诚信", "+1", "").time = now - 8 * day;
        u.totalClever = 80;
        u.clever = 60;
        u.wisdom = 30;
        u.cardNum = 1;
        message(u, 1, "实名认证提醒", "完成实名认证，享受更多会员服务。").time = now - 20 * day;
        message(u, 3, "新人专享", "新人首单立减，快去商城看看吧。").time = now - 15 * day;
        Message read = message(u, 3, "春季上新", "春季新品已上架。");
        read.time = now - 2 * day;
        read.read = true;
        u.cart.add(new CartRow("4201", "1005", "0", 2));
        u.cart.add(new CartRow("4202", "1009", "0", 1));
        u.collects.add("1003");
        goods.get("1003").collectors++;
        u.collects.add("1001");
        goods.get("1001").collectors++;
        // two past orders: one on its way, one done
        seedOrder(u, a, "1006", "0", 1, TO_RECEIVE, now - 3 * 86400_000L);
        seedOrder(u, a, "1004", "5032", 1, DONE, now - 20 * 86400_000L);
    }

    /** Adds the names of the app's own region list when it is there ({name, code, grandChildren}). */
    private void loadRegions(File file) {
        if (!file.isFile()) return;
        try {
            addRegions(new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), JsonElement.class));
        } catch (Exception ignored) {
            // the built-in names stay
        }
    }

    private void addRegions(JsonElement e) {
        if (e == null || !e.isJsonArray()) return;
        for (JsonElement item : (JsonArray) e) {
            if (!item.isJsonObject()) continue;
            JsonObject o = item.getAsJsonObject();
            if (o.has("code") && o.has("name")) regions.put(o.get("code").getAsString(), o.get("name").getAsString());
            addRegions(o.get("grandChildren"));
        }
    }

    private Goods goods(String id, String cate, String name, String intro, String price, String market, int stock, int sales) {
        Goods g = new Goods();
        g.id = id;
        g.cateId = cate;
        g.name = name;
        g.intro = intro;
        g.img = img("goods-" + id);
        g.media.add(new String[]{g.img, ""});
        g.media.add(new String[]{img("goods-" + id + "-2"), ""});
        g.price = new BigDecimal(price);
        g.marketPrice = new BigDecimal(market);
        g.stock = stock;
        g.sales = sales;
        g.created = Long.parseLong(id);
        goods.put(id, g);
        return g;
    }

    private void sku(Goods g, String id, String str, String price, int stock) {
        Sku s = new Sku();
        s.id = id;
        s.str = str;
        s.price = new BigDecimal(price);
        s.stock = stock;
        g.skus.add(s);
    }

    private Advert advert(String img, int type, String value, String name) {
        Advert a = new Advert();
        a.img = img;
        a.jumpType = type;
        a.jumpValue = value;
        a.name = name;
        return a;
    }

    private void notice(String id, String title, String content) {
        Notice n = new Notice();
        n.id = id;
        n.title = title;
        n.content = content;
        notices.add(n);
    }

    private void card(String id, String name, int cost) {
        Card c = new Card();
        c.id = id;
        c.name = name;
        c.ico = img("card-" + id);
        c.cost = cost;
        cards.add(c);
    }

    private void seedOrder(User u, Address a, String goodsId, String skuId, int num, int status, long time) {
        Goods g = goods.get(goodsId);
        Order o = new Order();
        o.id = nextId();
        o.sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time)) + o.id;
        o.userId = u.id;
        o.status = status;
        OrderItem it = new OrderItem();
        it.goodsId = g.id;
        it.name = g.name;
        it.img = g.img;
        it.skuId = skuId;
        it.specName = g.specName(skuId);
        it.price = g.priceOf(skuId);
        it.num = num;
        o.items.add(it);
        o.goodsAmount = it.price.multiply(BigDecimal.valueOf(num));
        o.expressId = EXPRESS[0][0];
        o.expressName = EXPRESS[0][1];
        o.fee = new BigDecimal(EXPRESS[0][2]);
        o.amount = o.goodsAmount.add(o.fee);
        o.realname = a.realname;
        o.mobile = a.mobile;
        o.areaNames = a.areaNames;
        o.address = a.address;
        o.time = time;
        orders.add(o);
    }
}
