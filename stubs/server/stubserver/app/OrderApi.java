// Stand-in for the shop server's orders side (zhoubianshop/api_v2.php): delivery addresses
// (rec=user_address by GET/POST/PUT/DELETE), orders made from the cart or from one goods item
// (saveOrder), their list, detail, counts, cancel and receipt, the WeChat pay data of an order
// (active_pay; the order stays unpaid until paid(trade) is told, as WeChat's notice would), and
// reviews (saveEvaluate, myEvaluate). Seeded from stubs/server/data/order.json.
package stubserver.app;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderApi {

    /** A route's work for the logged-in owner (phone). */
    interface OwnerHandler {
        Object handle(AppServer.Req req, String phone) throws Exception;
    }

    static final Map<String, String> STATUS_NAMES = Map.of("1", "待支付", "2", "进行中", "3", "待评价", "4", "已完成", "7", "已取消");
    private final AppServer server;
    private final JSONObject wechat;
    public final List<JSONObject> addresses = new ArrayList<>(), orders = new ArrayList<>(), reviews = new ArrayList<>();
    private int nextId = 100;

    public OrderApi(AppServer server) {
        this.server = server;
        JSONObject seed = AppServer.seed("order");
        wechat = seed.getJSONObject("wechat");
        for (String key : new String[]{"addresses", "orders", "reviews"}) {
            List<JSONObject> into = key.equals("addresses") ? addresses : key.equals("orders") ? orders : reviews;
            for (Object o : seed.getJSONArray(key)) into.add((JSONObject) o);
        }
        on("user_address", this::address);
        on("order", this::list);
        on("orderDetail", this::detail);
        on("order_count", this::count);
        on("cancel", (req, phone) -> move(req.get("order_id"), phone, "1", "7"));
        on("receiptOrder", (req, phone) -> move(req.get("id"), phone, "2", "3"));
        on("saveOrder", this::save);
        on("active_pay", this::payData);
        // shared with the coupons: how many of the owner's claimed coupons the order's shop takes
        on("countCoupon", (req, phone) -> ok("count", claimedCoupons(phone, req.get("shop_id", "")).size()));
        on("saveEvaluate", this::evaluate);
        on("myEvaluate", this::myReviews);
    }

    private void on(String rec, OwnerHandler handler) {
        server.on("api_v2.php", rec, req -> {
            JSONObject owner = server.api(AccountApi.class).shopOwner(req);
            return owner == null ? answer(401, "请先登录") : handler.handle(req, owner.getString("phone"));
        });
    }

    static Map<String, Object> answer(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", message);
        m.put("message", message);
        return m;
    }

    private static Map<String, Object> ok(Object... pairs) {
        Map<String, Object> m = answer(200, "成功");
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String newId() {
        return String.valueOf(++nextId);
    }

    // ---- addresses ----

    private Object address(AppServer.Req req, String phone) {
        String id = req.get("id", "");
        JSONObject found = null;
        for (JSONObject a : addresses) if (a.getString("phone").equals(phone) && a.getString("id").equals(id)) found = a;
        switch (req.method) {
            case "GET": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject a : addresses) if (a.getString("phone").equals(phone)) list.add(a);
                return ok("list", list);
            }
            case "DELETE":
                if (found == null) return answer(404, "地址不存在");
                addresses.remove(found);
                return answer(200, "删除成功");
            default:
                if (req.get("name", "").isEmpty() || req.get("mobile", "").isEmpty() || req.get("address", "").isEmpty()) {
                    return answer(400, "请填写完整的收货信息");
                }
                if ("PUT".equals(req.method) && found == null) return answer(404, "地址不存在");
                JSONObject a = found != null ? found : new JSONObject();
                if (found == null) {
                    a.put("id", newId());
                    a.put("phone", phone);
                    a.put("checked", "0");
                    addresses.add(a);
                }
                for (String key : new String[]{"name", "mobile", "address"}) a.put(key, req.get(key));
                if ("1".equals(req.get("checked"))) {
                    for (JSONObject other : addresses) if (other.getString("phone").equals(phone)) other.put("checked", "0");
                }
                if (req.get("checked") != null && !"null".equals(req.get("checked"))) a.put("checked", req.get("checked"));
                return answer(200, "保存成功");
        }
    }

    /** Where the owner's goods go: the default address, else the last one added, else none. */
    JSONObject deliveryAddress(String phone) {
        JSONObject chosen = null;
        for (JSONObject a : addresses) {
            if (a.getString("phone").equals(phone) && (chosen == null || !"1".equals(chosen.getString("checked")))) chosen = a;
        }
        return chosen;
    }

    // ---- orders ----

    JSONObject order(String id, String phone) {
        for (JSONObject o : orders) if (o.getString("phone").equals(phone) && o.getString("id").equals(id)) return o;
        return null;
    }

    static String total(JSONObject order) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object g : order.getJSONArray("goods")) {
            JSONObject goods = (JSONObject) g;
            sum = sum.add(new BigDecimal(goods.getString("goods_price")).multiply(new BigDecimal(goods.getString("goods_num"))));
        }
        return sum.setScale(2).toPlainString();
    }

    private static String realPrice(JSONObject order) {
        BigDecimal off = new BigDecimal(order.getString("discount") == null ? "0" : order.getString("discount"));
        return new BigDecimal(total(order)).subtract(off).max(BigDecimal.ZERO).setScale(2).toPlainString();
    }

    private Object list(AppServer.Req req, String phone) {
        String status = req.get("status", "").trim();
        int page = req.getInt("page", 1), size = 10;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject o = orders.get(i);
            if (!o.getString("phone").equals(phone) || !(status.isEmpty() || "null".equals(status) || status.equals(o.getString("status")))) continue;
            List<Map<String, Object>> info = new ArrayList<>();
            int number = 0;
            for (Object g : o.getJSONArray("goods")) {
                Map<String, Object> line = new LinkedHashMap<>((JSONObject) g);
                line.put("id", o.getString("id"));
                line.put("shop_id", o.getString("shop_id"));
                line.put("status", o.getString("status"));
                number += Integer.parseInt((String) line.get("goods_num"));
                info.add(line);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : new String[]{"id", "order_no", "status", "shop_name"}) row.put(key, o.getString(key));
            row.put("status_name", STATUS_NAMES.get(o.getString("status")));
            row.put("total_price", realPrice(o));
            row.put("number", String.valueOf(number));
            row.put("orderInfo", info);
            rows.add(row);
        }
        int from = Math.min(rows.size(), (page - 1) * size);
        return ok("list", rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private Object detail(AppServer.Req req, String phone) {
        JSONObject o = order(req.get("id", ""), phone);
        if (o == null) return answer(404, "订单不存在");
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"shop_id", "shop_name", "shop_mobile", "detail_address", "pic", "order_no", "outTradeNo",
                "add_time", "pay_time", "remarks", "name", "mobile", "address", "status"}) {
            info.put(key, o.get(key));
        }
        info.put("status_name", STATUS_NAMES.get(o.getString("status")));
        info.put("total_price", total(o));
        info.put("real_price", realPrice(o));
        info.put("distance", distance(o, req));
        return ok("info", info, "goodsList", o.getJSONArray("goods"));
    }

    /** Kilometres from the caller's lat/lng to the shop, when the order knows the shop's place. */
    private static String distance(JSONObject o, AppServer.Req req) {
        if (o.get("lat") == null) return "";
        double lat1 = Math.toRadians(req.getDouble("lat", 0)), lat2 = Math.toRadians(o.getDoubleValue("lat"));
        double dLng = Math.toRadians(o.getDoubleValue("lng") - req.getDouble("lng", 0));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return String.format("%.2f", 6371 * 2 * Math.asin(Math.sqrt(a)));
    }

    private Object count(AppServer.Req req, String phone) {
        int waitPay = 0, using = 0, waitReview = 0;
        for (JSONObject o : orders) {
            if (!o.getString("phone").equals(phone)) continue;
            String s = o.getString("status");
            waitPay += s.equals("1") ? 1 : 0;
            using += s.equals("2") ? 1 : 0;
            waitReview += s.equals("3") ? 1 : 0;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shop_count", waitPay + using + waitReview);
        for (String key : new String[]{"near_count", "qi_count", "xian_count", "housemove_count"}) data.put(key, 0);
        data.put("wait_pay", waitPay);
        data.put("using_count", using);
        data.put("wait_evalute", waitReview);
        return ok("data", data);
    }

    /** Moves the owner's order ID from status FROM to TO (cancel 1→7, receipt 2→3). */
    private Object move(String id, String phone, String from, String to) {
        JSONObject o = order(id == null ? "" : id, phone);
        if (o == null) return answer(404, "订单不存在");
        if (!o.getString("status").equals(from)) return answer(400, "订单状态已改变");
        o.put("status", to);
        return answer(200, "操作成功");
    }

    /**
     * Makes orders: with goods_id one of that goods item (answers res.order_id); else from the
     * owner's cart, every line (cart ""), the selected lines (cart "1") or the selected lines of
     * shop_id, one order per shop under one trade number (answers res = the trade number). The
     * lines ordered leave the cart.
     */
    private Object save(AppServer.Req req, String phone) {
        ShopApi shops = server.api(ShopApi.class);
        List<JSONObject> lines = new ArrayList<>();
        // From the cart, goods_id lists the chosen goods (comma list); alone, it is one goods item.
        List<String> chosen = req.get("cart") != null && req.get("goods_id") != null ? List.of(req.get("goods_id").split(",")) : null;
        boolean oneItem = req.get("goods_id") != null && chosen == null;
        if (oneItem) {
            if (shops.goodsItem(req.get("goods_id")) == null) return answer(404, "商品不存在");
            lines.add(new JSONObject(Map.of("goods_id", req.get("goods_id"), "number", 1)));
        } else {
            for (JSONObject l : shops.cart(phone)) {
                boolean ofShop = req.get("cart") != null || shops.goodsItem(l.getString("goods_id")).getString("shop_id").equals(req.get("shop_id"));
                boolean picked = chosen != null ? chosen.contains(l.getString("goods_id")) : "".equals(req.get("cart")) || l.getBooleanValue("isSelect");
                if (ofShop && picked) lines.add(l);
            }
        }
        if (lines.isEmpty()) return answer(400, "请选择要结算的商品");
        String trade = "T" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + newId();
        Map<String, JSONObject> byShop = new LinkedHashMap<>();
        JSONObject to = deliveryAddress(phone);
        for (JSONObject l : lines) {
            JSONObject g = shops.goodsItem(l.getString("goods_id"));
            JSONObject o = byShop.computeIfAbsent(g.getString("shop_id"), shopId -> {
                JSONObject shop = shops.shop(shopId), n = new JSONObject(new LinkedHashMap<>());
                n.put("id", newId());
                n.put("phone", phone);
                n.put("order_no", "SO" + trade.substring(1) + "-" + (byShop.size() + 1));
                n.put("outTradeNo", trade);
                n.put("status", "1");
                n.put("shop_id", shopId);
                for (String key : new String[]{"shop_name", "detail_address", "lat", "lng"}) n.put(key, shop.get(key));
                n.put("shop_mobile", shop.getString("mobile"));
                n.put("pic", List.of(shop.getString("logo")));
                n.put("add_time", now());
                n.put("pay_time", "");
                n.put("remarks", "");
                for (String key : new String[]{"name", "mobile", "address"}) n.put(key, to == null ? "" : to.getString(key));
                n.put("goods", new JSONArray());
                return n;
            });
            o.getJSONArray("goods").add(new JSONObject(Map.of("goods_id", g.getString("id"), "goods_name", g.getString("goods_name"),
                    "goods_pic", g.get("goods_pic"), "goods_num", l.getString("number"), "goods_price", g.getString("price"))));
        }
        orders.addAll(byShop.values());
        shops.cart(phone).removeAll(lines);
        if (oneItem) return ok("res", Map.of("order_id", byShop.values().iterator().next().getString("id")));
        return ok("res", trade);
    }

    private List<JSONObject> claimedCoupons(String phone, String shopId) {
        ShopApi shops = server.api(ShopApi.class);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : shops.coupons) {
            if (shops.claimed.getOrDefault(phone, java.util.Set.of()).contains(c.getString("id")) && c.getString("shop_id").equals(shopId)) list.add(c);
        }
        return list;
    }

    /** The unpaid orders a pay call names: by order_id, or all of a trade number (or one order_no). */
    List<JSONObject> toPay(AppServer.Req req, String phone) {
        List<JSONObject> list = new ArrayList<>();
        String trade = req.get("trade_no", "");
        for (JSONObject o : orders) {
            boolean named = req.get("order_id") != null ? o.getString("id").equals(req.get("order_id"))
                    : trade.equals(o.getString("outTradeNo")) || trade.equals(o.getString("order_no"));
            if (named && o.getString("phone").equals(phone) && o.getString("status").equals("1")) list.add(o);
        }
        return list;
    }

    private Object payData(AppServer.Req req, String phone) throws Exception {
        List<JSONObject> list = toPay(req, phone);
        if (list.isEmpty()) return answer(400, "订单不存在或已支付");
        String coupon = req.get("coupon_id", "");
        for (JSONObject c : list.size() == 1 ? claimedCoupons(phone, list.get(0).getString("shop_id")) : List.<JSONObject>of()) {
            if (!c.getString("id").equals(coupon)) continue;
            list.get(0).put("discount", c.getString("used_amount"));
            server.api(ShopApi.class).claimed.get(phone).remove(coupon);
        }
        String trade = list.get(0).getString("outTradeNo");
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("appid", wechat.getString("appid"));
        pay.put("partnerid", wechat.getString("partnerid"));
        // Real WeChat app payment takes prepayid from WeChat's unified-order call; this stub never
        // contacts WeChat and builds the value from the trade number instead.
        pay.put("prepayid", "wx" + trade);
        pay.put("package", "Sign=WXPay");
        pay.put("noncestr", AccountApi.md5(trade + System.nanoTime()).substring(0, 16));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        new java.util.TreeMap<>(pay).forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        pay.put("sign", AccountApi.md5(text + "key=" + wechat.getString("key")).toUpperCase());
        return ok("wechat", pay);
    }

    /** WeChat's notice that TRADE (a trade number or an order_no) was paid: its orders go on to "in progress". */
    public void paid(String trade) {
        for (JSONObject o : orders) {
            if ("1".equals(o.getString("status")) && (trade.equals(o.getString("outTradeNo")) || trade.equals(o.getString("order_no")))) {
                o.put("status", "2");
                o.put("pay_time", now());
            }
        }
    }

    // ---- reviews ----

    private Object evaluate(AppServer.Req req, String phone) {
        JSONObject o = order(req.get("order_id", ""), phone);
        if (o == null) return answer(404, "订单不存在");
        if (!o.getString("status").equals("3")) return answer(400, "该订单不能评价");
        if (req.get("evaluate", "").isEmpty()) return answer(400, "请填写评价内容");
        JSONObject review = new JSONObject(new LinkedHashMap<>());
        review.put("id", newId());
        review.put("phone", phone);
        review.put("order_id", o.getString("id"));
        review.put("shop_id", o.getString("shop_id"));
        review.put("goods_id", req.get("goods_id", ""));
        review.put("name", o.getString("shop_name"));
        review.put("stars", req.get("shop_stars", req.get("stars", "5")));
        review.put("type", req.get("type", "1"));
        review.put("evaluate", req.get("evaluate"));
        review.put("per_capita", req.get("per_capita", ""));
        review.put("goods", req.get("goods") == null || "null".equals(req.get("goods")) ? new JSONArray() : JSON.parseArray(req.get("goods")));
        review.put("pic", new ArrayList<>(req.files.values()));
        review.put("add_time", now());
        reviews.add(review);
        o.put("status", "4");
        return answer(200, "评价成功");
    }

    private Object myReviews(AppServer.Req req, String phone) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : reviews) if (r.getString("phone").equals(phone)) list.add(0, r);
        return ok("evaluateList", list);
    }
}
