// Stand-in for the shop server's nearby-shops side (zhoubianshop/api_v2.php): shops, categories,
// goods, reviews, search, favourite shops, coupons and each owner's shop cart. Shops, goods,
// coupons and reviews come from stubs/server/data/shop.json; carts, favourites and claimed coupons
// are kept per owner (by the shop token's phone) as the app changes them.
package stubserver.app;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class ShopApi {

    public static final int PAGE = 5;
    private final AppServer server;
    public final List<JSONObject> shops, goods, coupons, evaluations;
    private final JSONArray categories, keyWords;
    /** Cart lines {goods_id, number, isSelect} by owner phone. */
    public final Map<String, List<JSONObject>> carts = new HashMap<>();
    /** Favourite shop ids and claimed coupon ids, by owner phone. */
    public final Map<String, Set<String>> favourites = new HashMap<>(), claimed = new HashMap<>();

    public ShopApi(AppServer server) {
        this.server = server;
        JSONObject seed = AppServer.seed("shop");
        shops = seed.getJSONArray("shops").toJavaList(JSONObject.class);
        goods = seed.getJSONArray("goods").toJavaList(JSONObject.class);
        coupons = seed.getJSONArray("coupons").toJavaList(JSONObject.class);
        evaluations = seed.getJSONArray("evaluations").toJavaList(JSONObject.class);
        categories = seed.getJSONArray("categories");
        keyWords = seed.getJSONArray("key_words");
        String f = "api_v2.php";
        server.on(f, "shopList", req -> shopPage(req, s -> matches(s, req.get("keywords", ""))));
        server.on(f, "discountShop", req -> shopPage(req, s -> s.getBooleanValue("discount")));
        server.on(f, "shopCategory", req -> ok("list", categories));
        server.on(f, "cateShop", req -> shopPage(req, s -> s.getString("category").equals(req.get("id"))));
        server.on(f, "goodsList", this::goodsList);
        server.on(f, "foodList", req -> ok("list", goodsOf(req.get("shop_id"))));
        server.on(f, "shopDetail", this::shopDetail);
        server.on(f, "commodity", this::commodity);
        server.on(f, "whole", req -> ok("evaluateList", page(reviews(req.get("shop_id"), req.get("goods_id"), req.get("state", "all")), req)));
        server.on(f, "search", this::hot);
        server.on(f, "searchList", this::search);
        server.on(f, "collection", req -> owned(req, phone -> ok("list", shopsOf(favourites, phone))));
        server.on(f, "collectShop", this::collect);
        server.on(f, "claimCoupon", this::claim);
        server.on(f, "createCoupon", this::createCoupon);
        server.on(f, "couponList", req -> owned(req, phone -> ok("couponList", couponsOf(phone, null))));
        server.on(f, "chooseCoupon", req -> owned(req, phone -> ok("couponList", couponsOf(phone, req.get("shop_id", null)))));
        server.on(f, "checkout", this::checkout);
        server.on(f, "addToCart", this::addToCart);
        server.on(f, "editCart", this::editCart);
        server.on(f, "deleteCart", this::deleteCart);
    }

    public static JSONObject ok(String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put("code", 200);
        o.put("message", "成功");
        if (key != null) o.put(key, value);
        return o;
    }

    public static JSONObject reply(int code, String message) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("msg", message);
        return o;
    }

    private static JSONObject copy(JSONObject o) {
        return new JSONObject(new java.util.LinkedHashMap<>(o));
    }

    interface OwnerHandler {
        Object handle(String phone) throws Exception;
    }

    /** Runs HANDLER for the owner of the call's shop token; 401 when there is none. */
    Object owned(AppServer.Req req, OwnerHandler handler) throws Exception {
        JSONObject owner = server.api(AccountApi.class).shopOwner(req);
        return owner == null ? reply(401, "请先登录") : handler.handle(owner.getString("phone"));
    }

    public JSONObject shop(String id) {
        return shops.stream().filter(s -> s.getString("id").equals(id)).findFirst().orElse(null);
    }

    public JSONObject goodsItem(String id) {
        return goods.stream().filter(g -> g.getString("id").equals(id)).findFirst().orElse(null);
    }

    public List<JSONObject> cart(String phone) {
        return carts.computeIfAbsent(phone, p -> new ArrayList<>());
    }

    private static boolean matches(JSONObject shop, String keywords) {
        return keywords.isEmpty() || shop.getString("shop_name").contains(keywords) || shop.getString("keywords").contains(keywords);
    }

    private List<JSONObject> goodsOf(String shopId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : goods) if (g.getString("shop_id").equals(shopId)) list.add(g);
        return list;
    }

    private static <T> List<T> page(List<T> all, AppServer.Req req) {
        int from = (req.getInt("page", 1) - 1) * PAGE;
        return from >= all.size() || from < 0 ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE));
    }

    /** Kilometres between the call's lat/lng and the shop. */
    private static double distance(AppServer.Req req, JSONObject shop) {
        double lat1 = Math.toRadians(Double.parseDouble(req.get("lat", "0").trim())), lat2 = Math.toRadians(shop.getDoubleValue("lat"));
        double dLng = Math.toRadians(shop.getDoubleValue("lng") - Double.parseDouble(req.get("lng", "0").trim()));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private int sold(String shopId) {
        return goodsOf(shopId).stream().mapToInt(g -> g.getIntValue("sell")).sum();
    }

    private JSONObject shopRow(JSONObject s, AppServer.Req req) {
        JSONObject row = new JSONObject(true);
        for (String k : new String[]{"id", "logo", "shop_name", "slogan", "stars", "tag"}) row.put(k, s.get(k));
        row.put("distance", String.format("%.1fkm", distance(req, s)));
        row.put("count", String.valueOf(sold(s.getString("id"))));
        List<JSONObject> info = new ArrayList<>();
        for (JSONObject g : goodsOf(s.getString("id"))) {
            JSONObject i = new JSONObject(true);
            i.put("id", g.get("id"));
            i.put("goods_id", g.get("id"));
            i.put("goods_name", g.get("goods_name"));
            i.put("goods_pic", g.get("goods_pic"));
            i.put("price", g.get("price"));
            info.add(i);
        }
        row.put("goodsInfo", info);
        return row;
    }

    /** One page of the shops that pass FILTER, nearest first, with the tag words. */
    private Object shopPage(AppServer.Req req, Predicate<JSONObject> filter) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : shops) if (filter.test(s)) list.add(shopRow(s, req));
        list.sort((a, b) -> Double.compare(distance(req, shop(a.getString("id"))), distance(req, shop(b.getString("id")))));
        JSONObject answer = ok("list", page(list, req));
        List<JSONObject> words = new ArrayList<>();
        for (Object w : keyWords) words.add(new JSONObject(Map.of("keywords", w)));
        answer.put("key_words", words);
        return answer;
    }

    private Object goodsList(AppServer.Req req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : goods) {
            JSONObject row = copy(g);
            row.put("shop_name", shop(g.getString("shop_id")).getString("shop_name"));
            row.put("logo", shop(g.getString("shop_id")).getString("logo"));
            list.add(row);
        }
        return ok("list", page(list, req));
    }

    /** Reviews of a shop (or of one goods item) by STATE: all, pic, good (4-5 stars), bad (1-2). */
    private List<JSONObject> reviews(String shopId, String goodsId, String state) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject e : evaluations) {
            int stars = e.getIntValue("stars");
            boolean in = "pic".equals(state) ? !e.getJSONArray("pic").isEmpty() : "good".equals(state) ? stars >= 4
                    : "bad".equals(state) ? stars <= 2 : true;
            if (in && (shopId == null || shopId.equals(e.getString("shop_id"))) && (goodsId == null || goodsId.equals(e.getString("goods_id")))) list.add(e);
        }
        return list;
    }

    private void counts(JSONObject answer, String shopId, String goodsId) {
        int all = reviews(shopId, goodsId, "all").size(), good = reviews(shopId, goodsId, "good").size();
        answer.put("all_count", String.valueOf(all));
        answer.put("pic_count", String.valueOf(reviews(shopId, goodsId, "pic").size()));
        answer.put("good_count", String.valueOf(good));
        answer.put("bad_count", String.valueOf(reviews(shopId, goodsId, "bad").size()));
        answer.put("haoping", all == 0 ? "100%" : good * 100 / all + "%");
    }

    private Object shopDetail(AppServer.Req req) {
        JSONObject s = shop(req.get("id"));
        if (s == null) return reply(404, "店铺不存在");
        JSONObject owner = server.api(AccountApi.class).shopOwner(req);
        String phone = owner == null ? "" : owner.getString("phone");
        JSONObject info = copy(s);
        info.put("count", String.valueOf(sold(s.getString("id"))));
        info.put("distance", String.format("%.1fkm", distance(req, s)));
        info.put("collect", favourites.getOrDefault(phone, Set.of()).contains(s.getString("id")));
        JSONObject answer = ok("info", info);
        counts(answer, s.getString("id"), null);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : goodsOf(s.getString("id"))) {
            JSONObject row = copy(g);
            row.put("num", cart(phone).stream().filter(l -> l.getString("goods_id").equals(g.getString("id")))
                    .mapToInt(l -> l.getIntValue("number")).sum());
            list.add(row);
        }
        answer.put("goodsList", list);
        answer.put("evaluateList", reviews(s.getString("id"), null, "all"));
        List<JSONObject> offered = new ArrayList<>();
        for (JSONObject c : coupons) if (c.getString("shop_id").equals(s.getString("id"))) offered.add(c);
        answer.put("couponList", offered);
        return answer;
    }

    private Object commodity(AppServer.Req req) {
        JSONObject g = goodsItem(req.get("id"));
        if (g == null) return reply(404, "商品不存在");
        JSONObject info = copy(g);
        info.put("shop_name", shop(g.getString("shop_id")).getString("shop_name"));
        info.put("logo", shop(g.getString("shop_id")).getString("logo"));
        JSONObject answer = ok("info", info);
        counts(answer, null, g.getString("id"));
        info.put("haoping", answer.get("haoping"));
        return answer;
    }

    /** The search screens' suggestions: the best-selling shops. */
    private Object hot(AppServer.Req req) {
        List<JSONObject> list = new ArrayList<>(shops);
        list.sort((a, b) -> sold(b.getString("id")) - sold(a.getString("id")));
        List<JSONObject> top = list.subList(0, Math.min(4, list.size()));
        JSONObject answer = ok("list", top);
        answer.put("like_shop", top);
        return answer;
    }

    /** Goods whose name, or whose shop's name or keywords, hold the keyword; each row opens its shop. */
    private Object search(AppServer.Req req) {
        String word = req.get("keywords", "").trim();
        List<JSONObject> list = new ArrayList<>();
        if (!word.isEmpty()) {
            for (JSONObject g : goods) {
                if (g.getString("goods_name").contains(word) || matches(shop(g.getString("shop_id")), word)) {
                    JSONObject row = new JSONObject(true);
                    row.put("id", g.get("shop_id"));
                    row.put("goods_name", g.get("goods_name"));
                    row.put("goods_pic", g.get("goods_pic"));
                    row.put("price", g.get("price"));
                    list.add(row);
                }
            }
        }
        return ok("list", list);
    }

    private List<JSONObject> shopsOf(Map<String, Set<String>> ids, String phone) {
        List<JSONObject> list = new ArrayList<>();
        for (String id : ids.getOrDefault(phone, Set.of())) list.add(shop(id));
        return list;
    }

    /** Adds the shop to the owner's favourites, or removes it when it is there. */
    private Object collect(AppServer.Req req) throws Exception {
        return owned(req, phone -> {
            if (shop(req.get("shop_id")) == null) return reply(404, "店铺不存在");
            Set<String> set = favourites.computeIfAbsent(phone, p -> new LinkedHashSet<>());
            boolean added = set.add(req.get("shop_id")) || !set.remove(req.get("shop_id"));
            return reply(200, added ? "收藏成功" : "已取消收藏");
        });
    }

    private Object takeCoupon(String phone, JSONObject coupon) {
        if (coupon == null) return reply(404, "优惠券不存在");
        if (!claimed.computeIfAbsent(phone, p -> new LinkedHashSet<>()).add(coupon.getString("id"))) return reply(400, "已领取，请勿重复领取");
        return reply(200, "领取成功");
    }

    private Object claim(AppServer.Req req) throws Exception {
        return owned(req, phone -> takeCoupon(phone, coupons.stream()
                .filter(c -> c.getString("id").equals(req.get("coupon_id"))).findFirst().orElse(null)));
    }

    private Object createCoupon(AppServer.Req req) throws Exception {
        return owned(req, phone -> {
            JSONObject c = coupons.stream().filter(x -> x.getString("card_no").equalsIgnoreCase(req.get("card_no", "").trim())).findFirst().orElse(null);
            return c == null ? reply(400, "卡号不存在") : takeCoupon(phone, c);
        });
    }

    /** The owner's claimed coupons, those of SHOP_ID only when given, in CouponBean's keys. */
    private List<JSONObject> couponsOf(String phone, String shopId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : coupons) {
            if (!claimed.getOrDefault(phone, Set.of()).contains(c.getString("id")) || shopId != null && !shopId.equals(c.getString("shop_id"))) continue;
            JSONObject row = copy(c);
            row.remove("card_no");
            row.put("coupon_id", c.get("id"));
            list.add(row);
        }
        return list;
    }

    private static JSONObject line(JSONObject g, JSONObject cartLine) {
        JSONObject row = new JSONObject(true);
        for (String k : new String[]{"goods_name", "goods_pic", "price", "original_price"}) row.put(k, g.get(k));
        row.put("goods_id", g.get("id"));
        row.put("number", cartLine.getString("number"));
        row.put("isSelect", cartLine.getBooleanValue("isSelect"));
        return row;
    }

    /**
     * The cart: without shop_id every shop's lines grouped by shop (CarData); with shop_id that
     * shop's lines (ShopCarBean); with check_type=1 too, that shop's selected lines to settle
     * (SubmiteBean).
     */
    private Object checkout(AppServer.Req req) throws Exception {
        return owned(req, phone -> {
            String shopId = req.get("shop_id", null);
            Map<String, JSONObject> groups = new java.util.LinkedHashMap<>();
            for (JSONObject l : cart(phone)) {
                JSONObject g = goodsItem(l.getString("goods_id"));
                if (shopId != null && !shopId.equals(g.getString("shop_id")) || "1".equals(req.get("check_type")) && !l.getBooleanValue("isSelect")) continue;
                JSONObject group = groups.computeIfAbsent(g.getString("shop_id"), id -> {
                    JSONObject o = new JSONObject(true);
                    o.put("id", id);
                    o.put("shop_id", id);
                    o.put("shop_name", shop(id).getString("shop_name"));
                    o.put("isSelect", true);
                    o.put("goods", new JSONArray());
                    return o;
                });
                group.getJSONArray("goods").add(line(g, l));
                group.put("isSelect", group.getBooleanValue("isSelect") && l.getBooleanValue("isSelect"));
            }
            if ("1".equals(req.get("check_type"))) return groups.isEmpty() ? reply(400, "请选择商品") : ok("list", new ArrayList<>(groups.values()));
            if (shopId == null) return ok("list", new ArrayList<>(groups.values()));
            return ok("list", groups.isEmpty() ? new ArrayList<>() : groups.get(shopId).getJSONArray("goods"));
        });
    }

    /** add_type "" adds one of the goods (a new line starts unselected), "1" takes one away. */
    private Object addToCart(AppServer.Req req) throws Exception {
        return owned(req, phone -> {
            if (goodsItem(req.get("goods_id")) == null) return reply(404, "商品不存在");
            List<JSONObject> cart = cart(phone);
            JSONObject l = cart.stream().filter(x -> x.getString("goods_id").equals(req.get("goods_id"))).findFirst().orElse(null);
            if ("1".equals(req.get("add_type"))) {
                if (l == null) return reply(400, "购物车中没有该商品");
                l.put("number", l.getIntValue("number") - 1);
                if (l.getIntValue("number") <= 0) cart.remove(l);
                return reply(200, "已减少");
            }
            if (l == null) cart.add(l = copy(new JSONObject(Map.of("goods_id", req.get("goods_id"), "number", 0, "isSelect", false))));
            l.put("number", l.getIntValue("number") + 1);
            return reply(200, "添加成功");
        });
    }

    /** Selects a cart line for settling (add_type "2") or unselects it (add_type "1"). */
    private Object editCart(AppServer.Req req) throws Exception {
        return owned(req, phone -> {
            JSONObject l = cart(phone).stream().filter(x -> x.getString("goods_id").equals(req.get("goods_id"))).findFirst().orElse(null);
            if (l == null) return reply(400, "购物车中没有该商品");
            l.put("isSelect", "2".equals(req.get("add_type")));
            return reply(200, "成功");
        });
    }

    /** Deletes the lines of the goods in goods_id (comma list), or all lines of shop_id. */
    private Object deleteCart(AppServer.Req req) throws Exception {
        return owned(req, phone -> {
            List<String> ids = List.of(req.get("goods_id", "").split(","));
            String shopId = req.get("shop_id", null);
            cart(phone).removeIf(l -> ids.contains(l.getString("goods_id"))
                    || shopId != null && shopId.equals(goodsItem(l.getString("goods_id")).getString("shop_id")));
            return reply(200, "删除成功");
        });
    }
}
