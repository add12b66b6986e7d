// Stand-in for the nearby-services server (zhoubianshop/api_nearby.php): service types and map
// markers, search with distance/score/price/keyword filters, a provider's detail and reviews,
// service orders (submit, pay data, list, detail, cancel, remove, receipt) and the owner's reviews
// (save, detail, delete). Services and reviews come from stubs/server/data/service.json.
package stubserver.app;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceApi {

    private static final String[] STATUS_NAMES = {"", "待支付", "进行中", "待评价", "已完成", "", "", "已取消"};
    private final AppServer server;
    private final JSONObject seed;
    public final Map<String, JSONObject> services = new LinkedHashMap<>(), orders = new LinkedHashMap<>();
    public final List<JSONObject> evaluations = new ArrayList<>();
    private int nextOrder = 1001, nextEvaluation = 100;

    public ServiceApi(AppServer server) {
        this.server = server;
        seed = AppServer.seed("service");
        for (Object o : seed.getJSONArray("services")) services.put(((JSONObject) o).getString("id"), (JSONObject) o);
        for (Object o : seed.getJSONArray("evaluations")) evaluations.add((JSONObject) o);
        String file = "api_nearby.php";
        server.on(file, "", this::home);
        server.on(file, "detail", req -> detail(services.get(req.get("id", ""))));
        server.on(file, "search", this::search);
        server.on(file, "submit", this::submit);
        server.on(file, "active_pay", this::payData);
        server.on(file, "order", this::orderList);
        server.on(file, "order_detail", req -> ownOrder(req, 0, o -> ok("data", orderDetail(o))));
        server.on(file, "order_cancel", req -> ownOrder(req, 1, o -> move(o, 7)));
        server.on(file, "order_receipt", req -> ownOrder(req, 2, o -> move(o, 3)));
        server.on(file, "order_remove", req -> ownOrder(req, 0, o -> o.getIntValue("status") <= 2
                ? fail(400, "订单未完成，不能删除") : ok("id", orders.remove(o.getString("id")).getString("id"))));
        server.on(file, "saveEvaluate", req -> ownOrder(req, 3, o -> saveEvaluation(req, o)));
        server.on(file, "evaluateDetail", this::evaluationDetail);
        server.on(file, "evaluateDelete", this::deleteEvaluation);
    }

    /** WeChat Pay's payment notice to the server: the order with TRADE_NO is paid. */
    public void paid(String tradeNo) {
        for (JSONObject o : orders.values()) if (o.getString("tradeNo").equals(tradeNo) && o.getIntValue("status") == 1) move(o, 2);
    }

    private static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("message", "成功");
        m.put(key, value);
        return m;
    }

    private static Map<String, Object> fail(int code, String message) {
        return Map.of("code", code, "message", message);
    }

    private List<JSONObject> reviewsOf(String serviceId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject e : evaluations) if (e.getString("serviceId").equals(serviceId)) list.add(0, e);
        return list;
    }

    private String score(String serviceId) {
        List<JSONObject> list = reviewsOf(serviceId);
        double sum = 0;
        for (JSONObject e : list) sum += e.getIntValue("star");
        return String.valueOf(list.isEmpty() ? 0 : Math.round(sum / list.size() * 10) / 10.0);
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(a));
    }

    /** The home map: tab TYPE 0 is every service, TYPE i the services of the i-th service type. */
    private Object home(AppServer.Req req) {
        List<String> types = seed.getJSONArray("types").toJavaList(String.class);
        int type = req.getInt("type", 0);
        List<Map<String, Object>> types2 = new ArrayList<>(), marks = new ArrayList<>();
        for (String t : types) types2.add(Map.of("name", t));
        for (JSONObject s : services.values()) {
            if (type > 0 && type <= types.size() && !types.get(type - 1).equals(s.getString("type"))) continue;
            marks.add(Map.of("id", s.getIntValue("id"), "lat", s.getString("lat"), "lng", s.getString("lng"), "headImg", s.getString("head")));
        }
        Map<String, Object> answer = ok("nearTypes", types2);
        answer.put("markOptions", marks);
        return answer;
    }

    private Object detail(JSONObject s) {
        if (s == null) return fail(404, "服务不存在");
        String id = s.getString("id");
        List<JSONObject> reviews = reviewsOf(id);
        int good = 0, normal = 0;
        List<Map<String, Object>> list = new ArrayList<>(), recommend = new ArrayList<>();
        for (JSONObject e : reviews) {
            int star = e.getIntValue("star");
            if (star == 5) good++;
            else if (star > 2) normal++;
            Map<String, Object> m = new LinkedHashMap<>(e);
            m.put("city", seed.getString("city"));
            m.put("dist", seed.getString("dist"));
            list.add(m);
        }
        for (JSONObject o : services.values()) if (o != s && o.getString("type").equals(s.getString("type"))) recommend.add(listItem(o));
        Map<String, Object> baseInfo = new LinkedHashMap<>();
        for (String k : new String[]{"phone", "head", "name", "price", "sex", "age", "workYears"}) baseInfo.put(k, s.get(k));
        baseInfo.put("serviceType", s.getString("type"));
        baseInfo.put("star", score(id));
        Map<String, Object> data = new LinkedHashMap<>();
        for (String k : new String[]{"id", "image", "description", "sold", "lat", "lng", "serviceInfo", "tag", "name", "head"}) data.put(k, s.get(k));
        data.put("baseInfo", baseInfo);
        data.put("evaluateList", list);
        data.put("evaluateInfo", Map.of("totalNum", String.valueOf(reviews.size()), "totalScore", score(id), "goodNum", String.valueOf(good),
                "normalNum", String.valueOf(normal), "poorNum", String.valueOf(reviews.size() - good - normal)));
        data.put("recommand", recommend);
        return ok("data", data);
    }

    private Map<String, Object> listItem(JSONObject s) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "lat", "lng", "name", "description", "price"}) m.put(k, s.getString(k));
        m.put("headImg", s.getString("head"));
        m.put("typeName", s.getString("type"));
        m.put("star", String.valueOf(Math.round(Double.parseDouble(score(s.getString("id"))))));
        return m;
    }

    private static JSONObject option(JSONArray options, int type) {
        for (Object o : options) if (((JSONObject) o).getIntValue("type") == type) return (JSONObject) o;
        return null;
    }

    private static double number(String text, double fallback) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The filter options and hot words, and the services that pass the request's filters, nearest first. */
    private Object search(AppServer.Req req) {
        JSONObject distance = option(seed.getJSONArray("distance"), req.getInt("distanceType", 0));
        JSONObject score = option(seed.getJSONArray("score"), req.getInt("scoreType", 0));
        JSONObject price = option(seed.getJSONArray("price"), req.getInt("priceType", 0));
        double lat = number(req.get("lat"), Double.NaN), lng = number(req.get("lng"), Double.NaN);
        double min = number(req.get("minPrice"), 0), max = number(req.get("maxPrice"), Double.MAX_VALUE);
        String key = req.get("keywords", "").trim();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : services.values()) {
            double p = s.getDoubleValue("price");
            double d = Double.isNaN(lat) || Double.isNaN(lng) ? 0 : km(lat, lng, s.getDoubleValue("lat"), s.getDoubleValue("lng"));
            if (distance != null && d > distance.getDoubleValue("km")) continue;
            if (score != null && Double.parseDouble(score(s.getString("id"))) < score.getDoubleValue("min")) continue;
            if (price != null && (p < price.getDoubleValue("min") || p >= price.getDoubleValue("max"))) continue;
            if (p < min || p > max) continue;
            if (!key.isEmpty() && !(s.getString("name") + s.getString("type") + s.getString("description")).contains(key)) continue;
            s.put("km", d);
            found.add(s);
        }
        found.sort((a, b) -> Double.compare(a.getDoubleValue("km"), b.getDoubleValue("km")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JSONObject s : found) list.add(listItem(s));
        Map<String, Object> answer = ok("list", list);
        for (String k : new String[]{"hotWords", "distance", "score", "price"}) answer.put(k, seed.get(k));
        return answer;
    }

    /** Books service ID (or, to book again, the service of order ID) for the calling owner. */
    private Object submit(AppServer.Req req) {
        JSONObject owner = server.api(AccountApi.class).shopOwner(req);
        if (owner == null) return fail(401, "请先登录");
        String id = req.get("id", "");
        JSONObject s = services.get(orders.containsKey(id) ? orders.get(id).getString("serviceId") : id);
        if (s == null) return fail(404, "服务不存在");
        if (req.get("name", "").isEmpty() || req.get("address", "").isEmpty()) return fail(400, "请填写联系人和地址");
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        String orderId = String.valueOf(nextOrder++);
        o.put("id", orderId);
        o.put("owner", owner.getString("phone"));
        o.put("serviceId", s.getString("id"));
        o.put("tradeNo", String.valueOf(900000000000L + Long.parseLong(orderId)));
        o.put("price", s.getString("price"));
        o.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.put("remark", req.get("remark", ""));
        o.put("address", Map.of("name", req.get("name"), "phone", req.get("phone", ""), "address", req.get("address")));
        o.put("status", 1);
        orders.put(orderId, o);
        return Map.of("code", 200, "message", "下单成功", "tradeNo", Long.parseLong(o.getString("tradeNo")));
    }

    /** WeChat pay data for an unpaid order of the caller; paying itself is WeChat's (see paid). */
    private Object payData(AppServer.Req req) {
        if (req.get("trade_no", "").contains("*")) return server.api(QhsApi.class).activePay(req); // qhs lines "sku_no*num"
        JSONObject owner = server.api(AccountApi.class).shopOwner(req);
        if (owner == null) return fail(401, "请先登录");
        for (JSONObject o : orders.values()) {
            if (!o.getString("tradeNo").equals(req.get("trade_no")) || !o.getString("owner").equals(owner.getString("phone"))) continue;
            if (o.getIntValue("status") != 1) return fail(400, "订单不是待支付状态");
            Map<String, Object> wechat = new LinkedHashMap<>();
            wechat.put("appid", "WX_APP_ID_PLACEHOLDER");
            wechat.put("partnerid", "1000000001");
            wechat.put("prepayid", "wx" + o.getString("tradeNo"));
            wechat.put("package", "Sign=WXPay");
            wechat.put("noncestr", o.getString("id"));
            wechat.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The appid, partnerid and sign are fixed values and no prepay order is made with
            // WeChat Pay, so the WeChat SDK would reject this data; WeChat's APP payment needs a
            // prepayid from WeChat and a sign made with the merchant key.
            wechat.put("sign", "unsigned");
            return ok("wechat", wechat);
        }
        return fail(404, "订单不存在");
    }

    private Map<String, Object> provider(JSONObject o) {
        JSONObject s = services.get(o.getString("serviceId"));
        return Map.of("phone", s.getString("phone"), "head", s.getString("head"), "name", s.getString("name"), "serviceType", s.getString("type"));
    }

    private Map<String, Object> orderItem(JSONObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "status", "tradeNo", "price", "time"}) m.put(k, o.get(k));
        m.put("statusName", STATUS_NAMES[o.getIntValue("status")]);
        m.put("serviceType", services.get(o.getString("serviceId")).getString("type"));
        m.put("data", provider(o));
        return m;
    }

    private Map<String, Object> orderDetail(JSONObject o) {
        Map<String, Object> m = orderItem(o);
        m.put("remark", o.getString("remark"));
        m.put("address", o.get("address"));
        return m;
    }

    /** The caller's orders, newest first, 10 a page; status 1 to 3 picks that status, anything else all. */
    private Object orderList(AppServer.Req req) {
        JSONObject owner = server.api(AccountApi.class).shopOwner(req);
        if (owner == null) return fail(401, "请先登录");
        int status = req.getInt("status", 0), page = Math.max(1, req.getInt("page", 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JSONObject o : orders.values()) {
            if (o.getString("owner").equals(owner.getString("phone")) && (status < 1 || status > 3 || o.getIntValue("status") == status)) list.add(0, orderItem(o));
        }
        return ok("order", list.subList(Math.min(list.size(), (page - 1) * 10), Math.min(list.size(), page * 10)));
    }

    private interface OrderAction {
        Object apply(JSONObject order) throws Exception;
    }

    /** Runs ACTION on the caller's order "id" when it is in state STATUS (0 = any). */
    private Object ownOrder(AppServer.Req req, int status, OrderAction action) throws Exception {
        JSONObject owner = server.api(AccountApi.class).shopOwner(req);
        if (owner == null) return fail(401, "请先登录");
        JSONObject o = orders.get(req.get("id", ""));
        if (o == null || !o.getString("owner").equals(owner.getString("phone"))) return fail(404, "订单不存在");
        if (status != 0 && o.getIntValue("status") != status) return fail(400, "订单状态已改变");
        return action.apply(o);
    }

    private Object move(JSONObject o, int status) {
        o.put("status", status);
        return ok("id", o.getString("id"));
    }

    /** Deletes a review of one of the owner's orders. */
    private Object deleteEvaluation(AppServer.Req req) {
        JSONObject owner = server.api(AccountApi.class).shopOwner(req);
        if (owner == null) return fail(401, "请先登录");
        return evaluations.removeIf(e -> e.getString("id").equals(req.get("id")) && orders.containsKey(e.getString("orderId"))
                && orders.get(e.getString("orderId")).getString("owner").equals(owner.getString("phone")))
                ? ok("id", req.get("id")) : fail(404, "评价不存在");
    }

    /** Saves the owner's review of a done order: it joins the provider's reviews and the order is finished. */
    private Object saveEvaluation(AppServer.Req req, JSONObject o) {
        int star = req.getInt("stars", 0);
        if (star < 1 || star > 5) return fail(400, "请选择评分");
        if (req.get("evaluate", "").trim().isEmpty()) return fail(400, "请填写评价内容");
        JSONObject owner = server.api(AccountApi.class).shopOwner(req);
        boolean open = "2".equals(req.get("type"));
        List<String> pics = new ArrayList<>();
        for (String name : req.files.values()) pics.add("/upload/" + name);
        JSONObject e = new JSONObject(new LinkedHashMap<>());
        e.put("id", String.valueOf(nextEvaluation++));
        e.put("serviceId", o.getString("serviceId"));
        e.put("orderId", o.getString("id"));
        e.put("type", open ? 2 : 1);
        e.put("star", star);
        e.put("evaluate", req.get("evaluate"));
        e.put("name", open ? owner.getString("bieming") : "匿名用户");
        e.put("head", open ? owner.getString("owner_img") : "");
        e.put("addTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        e.put("pics", pics);
        evaluations.add(e);
        o.put("status", 4);
        return ok("id", e.getString("id"));
    }

    private Object evaluationDetail(AppServer.Req req) {
        for (JSONObject e : evaluations) {
            if (!e.getString("id").equals(req.get("id"))) continue;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("type", e.getIntValue("type"));
            data.put("star", e.getIntValue("star"));
            data.put("content", e.getString("evaluate"));
            data.put("pics", e.get("pics"));
            JSONObject s = services.get(e.getString("serviceId"));
            data.put("data", Map.of("head", s.getString("head"), "name", s.getString("name"), "serviceType", s.getString("type")));
            return ok("data", data);
        }
        return fail(404, "评价不存在");
    }
}
