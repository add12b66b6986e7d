// Stand-in for the qhs shop server (beer/app/*.php): the home config, goods lists and categories
// (protobuf bytes built with the app's own message classes), goods and lucky-draw details,
// favourites, the qhs cart, coupons and the draw results. A lucky draw sells numbered shares of a
// round; when the last share is sold a winner is drawn among them and the next round starts.
// Seeded from stubs/server/data/qhs.json.
package stubserver.app;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.JSONObject;
import com.example.asus.gbzhitong.CategoryListOuterClass.CategoryList;
import com.example.asus.gbzhitong.Home.HomeConfig;
import com.example.asus.gbzhitong.HotLuckyOuterClass.HotLucky;
import com.example.asus.gbzhitong.NewListOuterClass.NewList;
import com.example.asus.gbzhitong.ProductListOuterClass.ProductList;
import com.example.asus.gbzhitong.ShowListOuterClass.ShowList;
import com.example.asus.gbzhitong.TreasureOuterClass.Treasure;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class QhsApi {

    static final int PAGE = 6;
    private final AppServer server;
    private final JSONObject seed = AppServer.seed("qhs");
    /** Goods by id; a draw's goods also keep its round: "treasure_no" and "sold" (its shares). */
    public final Map<String, JSONObject> goods = new LinkedHashMap<>();
    /** Finished rounds, the latest first. */
    public final List<JSONObject> history = new ArrayList<>();
    /** By owner phone: the cart lines, the favourite goods ids and the claimed coupon ids. */
    public final Map<String, List<JSONObject>> carts = new HashMap<>();
    public final Map<String, Set<String>> favourites = new HashMap<>(), claimed = new HashMap<>();
    public final List<JSONObject> orders = new ArrayList<>();
    private final Random random = new Random();

    public QhsApi(AppServer server) {
        this.server = server;
        for (Object o : seed.getJSONArray("goods")) {
            JSONObject g = (JSONObject) o;
            g.put("sold", new JSONArray());
            goods.put(g.getString("goods_id"), g);
        }
        for (Object o : seed.getJSONArray("history")) history.add((JSONObject) o);
        server.on("qhs.php", "", req -> home(req));
        server.on("qhs.php", "goodsList", req -> products(req, g -> true, null));
        server.on("qhs.php", "cate", req -> ok(Map.of("catList", seed.getJSONArray("cate"))));
        server.on("category.php", "", req -> products(req, g -> g.getString("cat_id").equals(req.get("category_id")), null));
        server.on("keywords.php", "", this::keywords);
        server.on("search.php", "list", req -> products(req, g -> g.getString("type").equals(req.get("type", "1")), null));
        server.on("treasure.php", "", this::treasure);
        server.on("treasureDetail.php", "", this::drawDetail);
        server.on("treasureDetail.php", "saveShoucang", this::collect);
        server.on("goodsDetail.php", "", this::goodsDetail);
        server.on("announcement.php", "", this::announcement);
        server.on("cart.php", "", this::cart);
        server.on("cart.php", "add", this::addToCart);
        server.on("cart.php", "edit_num", this::editNum);
        server.on("cart.php", "is_check", this::check);
        server.on("cart.php", "del", this::delete);
        server.on("coupon.php", "", this::coupons);
        server.on("coupon.php", "claimCoupon", this::claim);
    }

    /** A 200 answer; written out afresh, since fastjson would send shared parts as "$ref"s. */
    static String ok(Map<String, Object> data) {
        Map<String, Object> out = new LinkedHashMap<>(data);
        out.put("code", 200);
        out.put("message", "成功");
        return JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect);
    }

    static Map<String, Object> error(int code, String message) {
        return Map.of("code", code, "message", message);
    }

    private String phone(AppServer.Req req) {
        JSONObject owner = server.api(AccountApi.class).shopOwner(req);
        return owner == null ? null : owner.getString("phone");
    }

    boolean isDraw(JSONObject g) {
        return g.getIntValue("type") != 1;
    }

    int left(JSONObject g) {
        return isDraw(g) ? g.getIntValue("number") - g.getJSONArray("sold").size() : g.getIntValue("stock");
    }

    NewList newList(JSONObject g) {
        return NewList.newBuilder().setId(g.getIntValue("goods_id")).setGoodsId(g.getIntValue("goods_id"))
                .setType(g.getIntValue("type")).setName(g.getString("name")).setPrice(g.getFloatValue("price"))
                .setDiscountPrice(g.getFloatValue("discount_price")).setStock(g.getIntValue("stock"))
                .setNumber(g.getIntValue("number")).setShengyuNumber(isDraw(g) ? left(g) : 0)
                .setActiveNumber(g.getJSONArray("sold").size()).setCatId(g.getString("cat_id"))
                .addAllPic(g.getJSONArray("pic").toJavaList(String.class)).build();
    }

    private List<JSONObject> page(List<JSONObject> list, AppServer.Req req) {
        int from = (req.getInt("page", 1) - 1) * PAGE;
        return list.subList(Math.min(from, list.size()), Math.min(from + PAGE, list.size()));
    }

    private byte[] products(AppServer.Req req, Predicate<JSONObject> filter, Comparator<JSONObject> order) {
        List<JSONObject> list = goods.values().stream().filter(filter).collect(Collectors.toList());
        if (order != null) list.sort(order);
        ProductList.Builder out = ProductList.newBuilder().setCode(200);
        for (JSONObject g : page(list, req)) out.addProductList(newList(g));
        return out.build().toByteArray();
    }

    private byte[] home(AppServer.Req req) {
        HomeConfig.Builder out = HomeConfig.newBuilder().setCode(200);
        for (Object pic : seed.getJSONArray("shows")) out.addShowList(ShowList.newBuilder().addPic((String) pic));
        for (Object o : seed.getJSONArray("categories")) {
            JSONObject c = (JSONObject) o;
            out.addCategoryList(CategoryList.newBuilder().setId(c.getIntValue("id")).setCatName(c.getString("cat_name")));
        }
        for (JSONObject g : goods.values()) {
            if (!isDraw(g)) continue;
            out.addHotLucky(HotLucky.newBuilder().setId(g.getIntValue("goods_id")).setGoodsId(g.getIntValue("goods_id"))
                    .setName(g.getString("name")).setPrice(g.getFloatValue("price"))
                    .setDiscountPrice(g.getFloatValue("discount_price")).setNumber(g.getIntValue("number"))
                    .setShengyuNumber(left(g)).setTreasureNo(g.getIntValue("treasure_no"))
                    .addAllPic(g.getJSONArray("pic").toJavaList(String.class)));
        }
        String phone = phone(req);
        if (phone != null) out.setCartCount(carts.getOrDefault(phone, List.of()).size());
        return out.build().toByteArray();
    }

    /** type -1 all, 1 direct purchase, 2 lucky draws, 3 all by price. */
    private byte[] keywords(AppServer.Req req) {
        String type = req.get("type", "-1");
        return products(req, g -> g.getString("cat_id").equals(req.get("cat_id"))
                        && (type.equals("-1") || type.equals("3") || type.equals(isDraw(g) ? "2" : "1")),
                type.equals("3") ? Comparator.comparing(g -> g.getFloatValue("discount_price")) : null);
    }

    private byte[] treasure(AppServer.Req req) {
        Treasure.Builder out = Treasure.newBuilder().setCode(200);
        for (JSONObject g : page(goods.values().stream().filter(this::isDraw).collect(Collectors.toList()), req)) {
            out.addProductList(newList(g));
        }
        return out.build().toByteArray();
    }

    private Map<String, Object> product(JSONObject g, String phone) {
        Map<String, Object> p = new LinkedHashMap<>(g);
        p.remove("sold");
        p.put("collect", phone != null && favourites.getOrDefault(phone, Set.of()).contains(g.getString("goods_id")));
        return p;
    }

    private Object drawDetail(AppServer.Req req) {
        JSONObject g = goods.get(req.get("id", ""));
        if (g == null || !isDraw(g)) return error(404, "商品不存在");
        Map<String, Object> p = product(g, phone(req));
        p.put("shengyu_number", String.valueOf(left(g)));
        List<JSONObject> past = history.stream().filter(h -> h.getString("goods_id").equals(g.getString("goods_id")))
                .collect(Collectors.toList());
        if (!past.isEmpty()) {
            p.put("win_number", past.get(0).getString("win_number"));
            p.put("win_time", past.get(0).getString("win_time"));
        }
        return ok(Map.of("product", p, "allLucky", List.of(g.getJSONArray("sold")), "historyLucky", past));
    }

    private Object goodsDetail(AppServer.Req req) {
        JSONObject g = goods.get(req.get("id", ""));
        if (g == null || isDraw(g)) return error(404, "商品不存在");
        String phone = phone(req);
        Map<String, Object> p = product(g, phone);
        List<Map<String, Object>> coupons = new ArrayList<>();
        for (Object o : seed.getJSONArray("coupons")) coupons.add(coupon((JSONObject) o, phone));
        return ok(Map.of("product", p, "spec", g.getJSONArray("spec"), "couponList", coupons,
                "evaluateList", g.getJSONArray("evaluate")));
    }

    private Object collect(AppServer.Req req) {
        String phone = phone(req);
        if (phone == null) return error(401, "请先登录");
        if (!goods.containsKey(req.get("id", ""))) return error(404, "商品不存在");
        Set<String> set = favourites.computeIfAbsent(phone, k -> new HashSet<>());
        if ("1".equals(req.get("status"))) set.add(req.get("id"));
        else set.remove(req.get("id"));
        return ok(Map.of());
    }

    private Object announcement(AppServer.Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JSONObject h : page(history, req)) {
            JSONObject g = goods.get(h.getString("goods_id"));
            Map<String, Object> row = new LinkedHashMap<>(h);
            row.put("name", g.getString("name"));
            row.put("pic", g.getJSONArray("pic"));
            row.put("active_number", g.getString("number"));
            out.add(row);
        }
        return ok(Map.of("historyLucky", out));
    }

    // The cart: a line per goods and chosen specs (sku_no "goods_id-vid-vid").

    private Object cart(AppServer.Req req) {
        String phone = phone(req);
        if (phone == null) return error(401, "请先登录");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JSONObject line : carts.getOrDefault(phone, List.of())) {
            JSONObject g = goods.get(line.getString("goods_id"));
            Map<String, Object> row = new LinkedHashMap<>(line);
            row.put("name", g.getString("name"));
            row.put("price", g.getString("discount_price"));
            row.put("pic", g.getJSONArray("pic"));
            row.put("type", g.getIntValue("type"));
            row.put("shengyu_number", String.valueOf(left(g)));
            out.add(row);
        }
        return ok(Map.of("cartList", out));
    }

    private JSONObject line(String phone, String sku) {
        for (JSONObject line : carts.getOrDefault(phone, List.of())) if (line.getString("sku_no").equals(sku)) return line;
        return null;
    }

    private Object addToCart(AppServer.Req req) {
        String phone = phone(req);
        if (phone == null) return error(401, "请先登录");
        JSONObject g = goods.get(req.get("goods_id", ""));
        int num = req.getInt("num", 0);
        if (g == null || num < 1) return error(400, "参数错误");
        String vids = req.get("vid_list", "");
        String sku = g.getString("goods_id") + (vids.isEmpty() ? "" : "-" + vids.replace(",", "-"));
        List<String> names = new ArrayList<>();
        for (Object group : g.getJSONArray("spec") == null ? new JSONArray() : g.getJSONArray("spec")) {
            for (Object s : (JSONArray) group) {
                if (("," + vids + ",").contains("," + ((JSONObject) s).getString("v_id") + ",")) names.add(((JSONObject) s).getString("spec_value"));
            }
        }
        JSONObject line = line(phone, sku);
        int total = num + (line == null ? 0 : line.getIntValue("num"));
        if (total > left(g)) return error(400, "库存不足");
        if (line == null) {
            line = new JSONObject(new LinkedHashMap<>(Map.<String, Object>of("sku_no", sku, "goods_id", g.getString("goods_id"),
                    "spec_name", String.join(" ", names), "isSelect", false)));
            carts.computeIfAbsent(phone, k -> new ArrayList<>()).add(line);
        }
        line.put("num", total);
        return ok(Map.of());
    }

    private Object editNum(AppServer.Req req) {
        String phone = phone(req);
        if (phone == null) return error(401, "请先登录");
        JSONObject line = line(phone, req.get("sku_no", ""));
        int num = req.getInt("num", 0);
        if (line == null) return error(404, "购物车里没有这件商品");
        if (num < 1 || num > left(goods.get(line.getString("goods_id")))) return error(400, "库存不足");
        line.put("num", num);
        return ok(Map.of());
    }

    /** type "3" selects every line, "1" clears them; a sku_no limits it to that line. */
    private Object check(AppServer.Req req) {
        String phone = phone(req);
        if (phone == null) return error(401, "请先登录");
        String sku = req.get("sku_no", "");
        for (JSONObject line : carts.getOrDefault(phone, List.of())) {
            if (sku.isEmpty() || line.getString("sku_no").equals(sku)) line.put("isSelect", "3".equals(req.get("type")));
        }
        return ok(Map.of());
    }

    private Object delete(AppServer.Req req) {
        String phone = phone(req);
        if (phone == null) return error(401, "请先登录");
        List<String> skus = List.of(req.get("sku_no", "").split(","));
        if (!carts.getOrDefault(phone, new ArrayList<>()).removeIf(line -> skus.contains(line.getString("sku_no")))) {
            return error(404, "购物车里没有这件商品");
        }
        return ok(Map.of());
    }

    // Coupons: each shows as claimed once the owner has claimed it.

    private Map<String, Object> coupon(JSONObject c, String phone) {
        Map<String, Object> row = new LinkedHashMap<>(c);
        boolean has = phone != null && claimed.getOrDefault(phone, Set.of()).contains(c.getString("id"));
        row.put("claim_type", has ? "已领取" : "立即领取");
        return row;
    }

    private Object coupons(AppServer.Req req) {
        String phone = phone(req);
        if (phone == null) return error(401, "请先登录");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : seed.getJSONArray("coupons")) out.add(coupon((JSONObject) o, phone));
        return ok(Map.of("couponList", out));
    }

    private Object claim(AppServer.Req req) {
        String phone = phone(req);
        if (phone == null) return error(401, "请先登录");
        String id = req.get("coupon_id", "");
        if (seed.getJSONArray("coupons").stream().noneMatch(c -> ((JSONObject) c).getString("id").equals(id))) {
            return error(404, "优惠券不存在");
        }
        if (!claimed.computeIfAbsent(phone, k -> new HashSet<>()).add(id)) return error(400, "已领取，请勿重复领取");
        return error(200, "领取成功");
    }

    /**
     * The qhs order screen's pay order, which it posts to the services' api_nearby.php?rec=active_pay
     * (ServiceApi hands it on): the order ("sku_no*num,..." as the screen sends it) is made and its
     * WeChat pay data answered (not paid). Draw shares are numbered and taken from the round now;
     * direct-purchase goods leave the cart and their stock.
     */
    Object activePay(AppServer.Req req) {
        JSONObject owner = server.api(AccountApi.class).shopOwner(req);
        if (owner == null) return error(401, "请先登录");
        String phone = owner.getString("phone");
        List<String[]> lines = new ArrayList<>();
        for (String part : req.get("trade_no", "").split(",")) {
            String[] l = part.split("\\*");
            JSONObject g = l.length == 2 ? goods.get(l[0].split("-")[0]) : null;
            int num = l.length == 2 ? Integer.parseInt(l[1]) : 0;
            if (g == null || num < 1) return error(400, "订单商品有误");
            if (num > left(g)) return error(400, g.getString("name") + (isDraw(g) ? " 剩余份数不足" : " 库存不足"));
            lines.add(l);
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (String[] l : lines) {
            JSONObject g = goods.get(l[0].split("-")[0]);
            int num = Integer.parseInt(l[1]);
            if (!isDraw(g)) {
                g.put("stock", left(g) - num);
                carts.getOrDefault(phone, new ArrayList<>()).removeIf(c -> c.getString("sku_no").equals(l[0]));
                continue;
            }
            JSONArray sold = g.getJSONArray("sold");
            for (int i = 0; i < num; i++) {
                sold.add(new JSONObject(Map.<String, Object>of("sku_no", String.valueOf(10000001 + sold.size()), "nickname",
                        owner.getString("owner_name"), "headimgurl", owner.getString("owner_img"), "add_time", time)));
            }
            if (left(g) == 0) draw(g, time);
        }
        String tradeNo = "QHS" + (100001 + orders.size());
        orders.add(new JSONObject(Map.<String, Object>of("trade_no", tradeNo, "phone", phone, "lines", req.get("trade_no"), "paid", false)));
        // WeChat Pay's app payment needs a prepay id issued by WeChat and a sign computed over
        // these fields with the merchant key; here every field is a fixed or made-up value and
        // "sign" is a constant, so the WeChat SDK cannot complete a real payment with it.
        Map<String, Object> wechat = new LinkedHashMap<>();
        wechat.put("appid", "wx-stand-in");
        wechat.put("partnerid", "1000000001");
        wechat.put("prepayid", "prepay-" + tradeNo);
        wechat.put("package", "Sign=WXPay");
        wechat.put("noncestr", tradeNo);
        wechat.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wechat.put("sign", "unsigned");
        return ok(Map.of("wechat", wechat, "trade_no", tradeNo));
    }

    /** All shares of G's round are sold: one of them wins, and the next round starts empty. */
    void draw(JSONObject g, String time) {
        JSONArray sold = g.getJSONArray("sold");
        JSONObject win = sold.getJSONObject(random.nextInt(sold.size()));
        history.add(0, new JSONObject(Map.<String, Object>of("goods_id", g.getString("goods_id"), "treasure_no", g.getString("treasure_no"),
                "win_number", win.getString("sku_no"), "win_time", time, "nickname", win.getString("nickname"),
                "headimgurl", win.getString("headimgurl"))));
        g.put("treasure_no", g.getIntValue("treasure_no") + 1);
        g.put("sold", new JSONArray());
    }
}
