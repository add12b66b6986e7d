// Stand-in for the life-services side of the shop server: repairs (beer/repair/api.php), house
// moving (beer/banjia/api.php/), harbor shipping (beer/hongkong/api.php) and feedback
// (api_v2.php saveFeedback/feedback), seeded from stubs/server/data/life.json. Repair and harbor
// share the file name api.php and two recs, so those two are told apart by their path.
package stubserver.app;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class LifeApi {

    private final AppServer server;
    public final JSONArray repairs, moves, harbor, feedback;
    private final JSONObject seed;
    /** Per owner's phone: the move being booked (addresses and car) and its items (goods id to count). */
    public final Map<String, JSONObject> moveDrafts = new HashMap<>();
    public final Map<String, Map<String, Integer>> carry = new HashMap<>();
    /** Per owner's phone: the harbor order whose goods were saved last, and the last harbor address. */
    public final Map<String, JSONObject> harborDrafts = new HashMap<>(), harborAddress = new HashMap<>();
    private int nextId = 100;

    public LifeApi(AppServer server) {
        this.server = server;
        seed = AppServer.seed("life");
        repairs = seed.getJSONArray("repairs");
        moves = seed.getJSONArray("moves");
        harbor = seed.getJSONArray("harbor");
        feedback = seed.getJSONArray("feedback");
        server.on("api.php", "order", r -> r.path.contains("/repair/") ? owned(r, this::repairList) : owned(r, this::harborList));
        server.on("api.php", "saveOrder", r -> r.path.contains("/repair/") ? owned(r, this::repairSave) : owned(r, this::harborSaveOrder));
        server.on("api.php", "order_detail", r -> owned(r, this::repairDetail));
        server.on("api.php", "save_evaluate", r -> owned(r, this::repairEvaluate));
        server.on("", "default", r -> ok(Map.of("carList", cars())));
        server.on("", "confirm", r -> owned(r, this::moveConfirm));
        server.on("", "carry", r -> owned(r, this::moveCarry));
        server.on("", "addCarry", r -> owned(r, this::moveAddCarry));
        server.on("", "detailed", r -> owned(r, this::moveDetailed));
        server.on("", "saveOder", r -> owned(r, this::moveSave));
        server.on("", "order", r -> owned(r, this::moveList));
        server.on("", "order_detail", r -> owned(r, this::moveDetail));
        server.on("", "active_pay", r -> owned(r, this::movePay));
        server.on("api.php", "pay", r -> owned(r, this::harborPay));
        server.on("api.php", "receiving", r -> owned(r, this::harborReceiving));
        server.on("api.php", "fill", r -> owned(r, this::harborFill));
        server.on("api.php", "saveGoods", r -> owned(r, this::harborSaveGoods));
        server.on("api.php", "submission", r -> owned(r, this::harborSubmission));
        server.on("api.php", "saveAddress", r -> owned(r, this::harborSaveAddress));
        server.on("api_v2.php", "saveFeedback", r -> owned(r, this::feedbackSave));
        server.on("api_v2.php", "feedback", r -> owned(r, this::feedbackList));
        for (String picture : new String[]{"car1.png", "car2.png", "car3.png", "gh1.png", "gh2.png", "gh3.png", "gh4.png"}) {
            server.on(picture, "", r -> picture());
        }
    }

    interface OwnerHandler {
        Object handle(AppServer.Req req, String phone) throws Exception;
    }

    /** Runs HANDLER for the owner of the call's token; without one, the answer is code 401. */
    private Object owned(AppServer.Req req, OwnerHandler handler) throws Exception {
        JSONObject owner = server.api(AccountApi.class).shopOwner(req);
        return owner == null ? fail(401, "请先登录") : handler.handle(req, owner.getString("phone"));
    }

    private static JSONObject ok(Map<String, ?> data) {
        JSONObject answer = new JSONObject(new LinkedHashMap<>());
        answer.put("code", 200);
        answer.put("message", "操作成功");
        answer.putAll(data);
        return answer;
    }

    private static JSONObject fail(int code, String message) {
        return new JSONObject(Map.of("code", code, "message", message));
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static JSONObject find(JSONArray list, String phone, String id) {
        for (Object o : list) {
            JSONObject item = (JSONObject) o;
            if (item.getString("phone").equals(phone) && item.getString("id").equals(id)) return item;
        }
        return null;
    }

    /** A small solid-colour PNG for the pictures the list and the edit screen download. */
    private static byte[] picture() throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) image.setRGB(x, y, Color.LIGHT_GRAY.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The file names of a multipart call's "file[]" parts, in order. */
    private static List<String> files(AppServer.Req req) {
        List<String> names = new ArrayList<>();
        req.files.forEach((key, name) -> {
            if (key.startsWith("file")) names.add(name);
        });
        names.sort(null);
        return names;
    }

    /** WeChat pay data for a prepay id, as the server's unified order would give it. */
    private static JSONObject wechat(String prepayId) throws Exception {
        String nonce = Long.toHexString(System.nanoTime()), time = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, String> w = new LinkedHashMap<>();
        w.put("appid", "wx_stand_in");
        w.put("partnerid", "1900000000");
        w.put("prepayid", prepayId);
        w.put("package", "Sign=WXPay");
        w.put("noncestr", nonce);
        w.put("timestamp", time);
        // The sign here is the upper-case MD5 of the prepay id, nonce and timestamp joined
        // together. WeChat Pay's app payment sign is different: it is the upper-case MD5 of all
        // the fields, sorted by name as key=value pairs joined by &, with the merchant's API key
        // appended.
        w.put("sign", AccountApi.md5(prepayId + nonce + time).toUpperCase());
        return ok(Map.of("wechat", w));
    }

    /** WeChat's payment notice for PREPAY_ID: the move or harbor order it was made for is paid. */
    public void paid(String prepayId) {
        String id = prepayId.substring(prepayId.indexOf('-') + 1);
        boolean move = prepayId.startsWith("move-");
        for (Object o : move ? moves : harbor) {
            JSONObject order = (JSONObject) o;
            if (!order.getString("id").equals(id)) continue;
            if (move) {
                order.put("is_pay", "0");
                order.put("status", "2");
            } else if (order.getIntValue("status") == 2) {
                order.put("status", 3);
            }
        }
    }

    // ---- repairs: status 1 in hand, 2 awaiting review, 3 done ----

    private String repairPicture(String name) {
        return server.url() + "/beer/upload/repair/" + name;
    }

    private Object repairList(AppServer.Req req, String phone) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : repairs) {
            JSONObject r = (JSONObject) o;
            if (!r.getString("phone").equals(phone) || !r.getString("status").equals(req.get("status"))) continue;
            Map<String, Object> item = new LinkedHashMap<>(r);
            List<String> img = r.getJSONArray("img").toJavaList(String.class);
            if (img.isEmpty()) item.remove("img");
            else item.put("img", repairPicture(img.get(0)));
            list.add(0, item);
        }
        return ok(Map.of("list", list));
    }

    private Object repairSave(AppServer.Req req, String phone) {
        JSONObject r = new JSONObject(new LinkedHashMap<>());
        r.put("id", newId());
        r.put("phone", phone);
        for (String key : new String[]{"address", "remarks", "name", "mobile"}) {
            if (req.get(key, "").isEmpty()) return fail(400, "请填写完整信息");
            r.put(key, req.get(key));
        }
        r.put("status", "1");
        r.put("img", files(req));
        repairs.add(r);
        return ok(Map.of("id", r.getString("id")));
    }

    private Object repairDetail(AppServer.Req req, String phone) {
        JSONObject r = find(repairs, phone, req.get("id", ""));
        if (r == null) return fail(404, "订单不存在");
        Map<String, Object> info = new LinkedHashMap<>(r);
        List<String> img = new ArrayList<>();
        for (String name : r.getJSONArray("img").toJavaList(String.class)) img.add(repairPicture(name));
        info.put("img", img);
        return ok(Map.of("orderInfo", info));
    }

    private Object repairEvaluate(AppServer.Req req, String phone) {
        JSONObject r = find(repairs, phone, req.get("id", ""));
        if (r == null || !"2".equals(r.getString("status"))) return fail(400, "该订单不能评价");
        r.put("evaluate", req.get("evaluate"));
        r.put("status", "3");
        return ok(Map.of());
    }

    // ---- house moving: confirm a car and addresses, add items, book, pay ----

    private List<Object> cars() {
        List<Object> cars = new ArrayList<>();
        for (Object o : seed.getJSONArray("cars")) {
            JSONObject car = ((JSONObject) o).clone();
            car.put("img_url", server.url() + car.getString("img_url"));
            cars.add(car);
        }
        return cars;
    }

    private JSONObject car(String id) {
        for (Object o : seed.getJSONArray("cars")) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        return null;
    }

    /** The carry catalogue's goods by id. */
    private Map<String, JSONObject> catalogue() {
        Map<String, JSONObject> goods = new LinkedHashMap<>();
        for (Object c : seed.getJSONArray("carry")) {
            for (Object g : ((JSONObject) c).getJSONArray("goods")) goods.put(((JSONObject) g).getString("id"), (JSONObject) g);
        }
        return goods;
    }

    private Object moveConfirm(AppServer.Req req, String phone) {
        JSONObject car = car(req.get("car_id", ""));
        if (car == null) return fail(400, "请选择车型");
        JSONObject draft = new JSONObject(new LinkedHashMap<>());
        for (String key : new String[]{"address_1", "address_2", "detai_address1", "detai_address2", "lng1", "lat1", "lng2", "lat2"}) {
            if (req.get(key, "").isEmpty()) return fail(400, "请填写完整地址");
            draft.put(key, req.get(key));
        }
        draft.put("car_id", car.getString("id"));
        draft.put("car_name", car.getString("car_name"));
        draft.put("car_price", car.getString("car_price"));
        moveDrafts.put(phone, draft);
        carry.put(phone, new LinkedHashMap<>());
        return ok(Map.of("people_list", seed.getJSONArray("people")));
    }

    private Object moveCarry(AppServer.Req req, String phone) {
        Map<String, Integer> chosen = carry.getOrDefault(phone, Map.of());
        JSONArray list = (JSONArray) seed.getJSONArray("carry").clone();
        for (int i = 0; i < list.size(); i++) {
            JSONObject category = list.getJSONObject(i).clone();
            JSONArray goods = new JSONArray();
            for (Object g : category.getJSONArray("goods")) {
                JSONObject item = ((JSONObject) g).clone();
                item.put("goods_num", String.valueOf(chosen.getOrDefault(item.getString("id"), 0)));
                goods.add(item);
            }
            category.put("goods", goods);
            list.set(i, category);
        }
        return ok(Map.of("goodsList", list));
    }

    private Object moveAddCarry(AppServer.Req req, String phone) {
        if (!moveDrafts.containsKey(phone)) return fail(400, "请先选择车型");
        if (!catalogue().containsKey(req.get("goods_id", ""))) return fail(400, "物品不存在");
        int num = req.getInt("goods_num", -1);
        if (num < 0) return fail(400, "数量不正确");
        if (num == 0) carry.get(phone).remove(req.get("goods_id"));
        else carry.get(phone).put(req.get("goods_id"), num);
        return ok(Map.of());
    }

    /** The chosen items with their prices, and the car's starting price plus the items. */
    private JSONObject priced(String phone) {
        JSONObject draft = moveDrafts.get(phone);
        Map<String, JSONObject> catalogue = catalogue();
        List<Map<String, String>> goods = new ArrayList<>();
        int total = Integer.parseInt(draft.getString("car_price"));
        for (Map.Entry<String, Integer> e : carry.get(phone).entrySet()) {
            JSONObject g = catalogue.get(e.getKey());
            int price = e.getValue() * g.getIntValue("goods_price");
            total += price;
            goods.add(Map.of("goods_name", g.getString("goods_name") + " x" + e.getValue(), "goods_price", String.valueOf(price)));
        }
        JSONObject out = new JSONObject(new LinkedHashMap<>());
        out.put("goods", goods);
        out.put("total_price", String.valueOf(total));
        return out;
    }

    private Object moveDetailed(AppServer.Req req, String phone) {
        JSONObject draft = moveDrafts.get(phone);
        if (draft == null) return fail(400, "请先选择车型");
        JSONObject priced = priced(phone);
        priced.put("carInfo", Map.of("car_name", draft.getString("car_name"), "car_price", draft.getString("car_price")));
        return ok(priced);
    }

    private Object moveSave(AppServer.Req req, String phone) {
        JSONObject draft = moveDrafts.get(phone);
        if (draft == null) return fail(400, "请先选择车型");
        JSONObject priced = priced(phone);
        JSONObject order = new JSONObject(new LinkedHashMap<>(draft));
        String id = newId();
        order.put("id", id);
        order.put("phone", phone);
        order.put("order_no", "BJ" + now("yyyyMMdd") + id);
        order.put("moving_time", req.get("moving_time"));
        order.put("contact_name", req.get("name"));
        order.put("mobile", req.get("mobile"));
        order.put("remarks", req.get("remarks"));
        order.put("people_id", req.get("people_id"));
        order.put("goods", priced.get("goods"));
        order.put("total_price", priced.getString("total_price"));
        order.put("status", "1");
        order.put("is_pay", "1");
        moves.add(order);
        moveDrafts.remove(phone);
        carry.remove(phone);
        return ok(Map.of("order_id", id, "total_price", order.getString("total_price"), "order_no", order.getString("order_no")));
    }

    private Object moveList(AppServer.Req req, String phone) {
        String status = req.get("status", "1");
        List<Object> list = new ArrayList<>();
        for (Object o : moves) {
            JSONObject m = (JSONObject) o;
            String s = m.getString("status");
            if (m.getString("phone").equals(phone) && (s.equals(status) || status.equals("1") && s.equals("2"))) list.add(0, m);
        }
        return ok(Map.of("order", list));
    }

    private Object moveDetail(AppServer.Req req, String phone) {
        JSONObject m = find(moves, phone, req.get("order_id", ""));
        return m == null ? fail(404, "订单不存在") : ok(Map.of("info", m, "goodsList", m.getJSONArray("goods")));
    }

    private Object movePay(AppServer.Req req, String phone) throws Exception {
        JSONObject m = find(moves, phone, req.get("order_id", ""));
        if (m == null || !"1".equals(m.getString("is_pay"))) return fail(400, "订单不能支付");
        return wechat("move-" + m.getString("id"));
    }

    // ---- harbor shipping: 1 awaiting a quote, 2 to pay, 3 to ship, 4 to receive, 5 done ----

    private Map<String, Object> harborItem(JSONObject o) {
        Map<String, Object> item = new LinkedHashMap<>(o);
        int num = 0;
        List<Map<String, String>> pics = new ArrayList<>();
        for (Object g : o.getJSONArray("goods")) {
            num += ((JSONObject) g).getIntValue("goods_num");
            pics.add(Map.of("goods_pic", ((JSONObject) g).getString("goods_pic")));
        }
        item.put("status_name", seed.getJSONArray("harbor_status").getString(o.getIntValue("status")));
        item.put("total_num", String.valueOf(num));
        item.put("goodsInfo", pics);
        item.remove("goods");
        item.remove("info");
        return item;
    }

    private Object harborList(AppServer.Req req, String phone) {
        List<Object> list = new ArrayList<>();
        for (Object o : harbor) {
            JSONObject h = (JSONObject) o;
            if (h.getString("phone").equals(phone) && String.valueOf(h.getIntValue("status")).equals(req.get("status"))) list.add(0, harborItem(h));
        }
        return ok(Map.of("order", list));
    }

    private Object harborPay(AppServer.Req req, String phone) throws Exception {
        JSONObject h = find(harbor, phone, req.get("order_id", ""));
        if (h == null || h.getIntValue("status") != 2) return fail(400, "订单不能支付");
        return wechat("hk-" + h.getString("id"));
    }

    private Object harborReceiving(AppServer.Req req, String phone) {
        JSONObject h = find(harbor, phone, req.get("order_id", ""));
        if (h == null || h.getIntValue("status") != 4) return fail(400, "订单不能确认收货");
        h.put("status", 5);
        return ok(Map.of());
    }

    private Object harborFill(AppServer.Req req, String phone) {
        JSONObject h = find(harbor, phone, req.get("order_id", ""));
        if (h == null) return fail(404, "订单不存在");
        harborDrafts.put(phone, h);
        return ok(Map.of("info", h.getJSONObject("info"), "goodsList", h.getJSONArray("goods")));
    }

    /** Saves the goods list of the order ORDER_ID (or of a new order); new pictures are the uploaded files. */
    private Object harborSaveGoods(AppServer.Req req, String phone) {
        JSONObject h = req.get("order_id", "").isEmpty() ? null : find(harbor, phone, req.get("order_id"));
        if (h != null && h.getIntValue("status") != 1) return fail(400, "订单已报价，不能修改");
        List<String> uploads = files(req);
        JSONArray goods = new JSONArray();
        for (Object o : JSON.parseArray(req.get("goodsInfo", "[]"))) {
            JSONObject p = (JSONObject) o;
            if (p.getString("goods_name") == null || p.getString("goods_name").isEmpty() || p.getIntValue("goods_num") < 1) {
                return fail(400, "请填写正确数量");
            }
            String file = p.getString("filename") == null ? "" : p.getString("filename");
            String name = file.substring(file.lastIndexOf('/') + 1);
            String pic = file.startsWith("http") ? file.substring(file.indexOf("/beer") + 5)
                    : "/upload/hk/" + (uploads.contains(name) ? name : uploads.isEmpty() ? "" : uploads.get(0));
            uploads.remove(name);
            goods.add(new JSONObject(new LinkedHashMap<>(Map.of("id", newId(), "goods_name", p.getString("goods_name"),
                    "goods_desc", String.valueOf(p.getString("goods_desc")), "goods_num", p.getString("goods_num"), "goods_pic", pic))));
        }
        if (goods.isEmpty()) return fail(400, "请添加物品");
        if (h == null) {
            h = new JSONObject(new LinkedHashMap<>());
            h.put("id", newId());
            h.put("phone", phone);
            h.put("order_no", "HK" + now("yyyyMMdd") + h.getString("id"));
            h.put("status", 0);
            h.put("total_price", "0");
            h.put("info", harborAddress.getOrDefault(phone, new JSONObject()));
            harbor.add(h);
        }
        h.put("goods", goods);
        harborDrafts.put(phone, h);
        return ok(Map.of("order_id", h.getString("id")));
    }

    private Object harborSubmission(AppServer.Req req, String phone) {
        JSONObject h = harborDrafts.get(phone);
        if (h == null) return fail(400, "没有待提交的物品");
        return ok(Map.of("goodsInfo", h.getJSONArray("goods")));
    }

    /** Submits the order ID (or the one whose goods were saved last) for a quote, to the last address given. */
    private Object harborSaveOrder(AppServer.Req req, String phone) {
        JSONObject h = req.get("id", "").isEmpty() ? harborDrafts.get(phone) : find(harbor, phone, req.get("id"));
        if (h == null) return fail(400, "没有待提交的物品");
        String[] nums = req.get("goods_num", "").split(",");
        JSONArray goods = h.getJSONArray("goods");
        for (int i = 0; i < goods.size() && i < nums.length; i++) goods.getJSONObject(i).put("goods_num", nums[i]);
        if (harborAddress.containsKey(phone)) h.put("info", harborAddress.get(phone));
        if (h.getJSONObject("info").isEmpty()) return fail(400, "请添加收货地址");
        h.put("message", req.get("message", ""));
        h.put("status", 1);
        h.put("add_time", now("yyyy-MM-dd HH:mm"));
        harborDrafts.remove(phone);
        return ok(Map.of());
    }

    private Object harborSaveAddress(AppServer.Req req, String phone) {
        JSONObject address = new JSONObject(new LinkedHashMap<>());
        for (String key : new String[]{"address", "detai_address", "name", "sex", "mobile"}) {
            if (req.get(key, "").isEmpty()) return fail(400, "请填写完整地址");
            address.put(key, req.get(key));
        }
        harborAddress.put(phone, address);
        return ok(Map.of());
    }

    // ---- feedback ----

    private Object feedbackSave(AppServer.Req req, String phone) {
        if (req.get("content", "").isEmpty()) return fail(400, "请填写反馈内容");
        JSONObject f = new JSONObject(new LinkedHashMap<>());
        f.put("phone", phone);
        f.put("type", req.get("type", "4"));
        f.put("content", req.get("content"));
        f.put("mobile", req.get("mobile", phone));
        f.put("files", files(req));
        f.put("add_time", now("yyyy-MM-dd HH:mm:ss"));
        feedback.add(f);
        return ok(Map.of());
    }

    private Object feedbackList(AppServer.Req req, String phone) {
        List<Object> list = new ArrayList<>();
        for (Object o : feedback) {
            if (((JSONObject) o).getString("phone").equals(phone)) list.add(0, o);
        }
        return ok(Map.of("list", list));
    }
}
