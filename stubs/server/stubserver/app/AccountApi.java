// Stand-in for the account side of the app's servers: the door server's login (pthome.php) and
// owner info (pt_user_xx.php), the shop server's login (api.php?rec=login), push registration
// and the version check. Owners come from stubs/server/data/community.json.
package stubserver.app;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AccountApi {

    /** Owners by phone, as seeded and as changed since. */
    public final Map<String, JSONObject> owners = new LinkedHashMap<>();
    /** The door server's usertoke and the shop server's token, each to the owner's phone. */
    public final Map<String, String> doorTokens = new HashMap<>(), shopTokens = new HashMap<>();
    /** Push registrations: device token to phone. */
    public final Map<String, String> devices = new HashMap<>();
    private final Map<String, Long> lastFailedLogin = new HashMap<>();
    private final JSONObject version;

    public AccountApi(AppServer server) {
        JSONObject seed = AppServer.seed("community");
        for (Object o : seed.getJSONArray("owners")) {
            JSONObject owner = (JSONObject) o;
            owners.put(owner.getString("phone"), owner);
        }
        version = seed.getJSONObject("version");
        server.on("pthome.php", "", this::doorLogin);
        server.on("api.php", "login", this::shopLogin);
        server.on("pt_user_xx.php", "", this::ownerInfo);
        server.on("jpush_client.php", "", this::registerPush);
        server.on("api_v2.php", "version", req -> version);
    }

    public static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    /** The owner a door-server usertoke or a shop token belongs to, or null. */
    public JSONObject ownerOf(String token) {
        String phone = doorTokens.containsKey(token) ? doorTokens.get(token) : shopTokens.get(token);
        return phone == null ? null : owners.get(phone);
    }

    /** The owner of a shop-server call (its token header or parameter), or null. */
    public JSONObject shopOwner(AppServer.Req req) {
        String phone = shopTokens.get(req.token());
        return phone == null ? null : owners.get(phone);
    }

    /** A door-server answer with only index_putinet.status, the form its errors take. */
    public static Map<String, Object> doorStatus(Object status) {
        return Map.of("index_putinet", Map.of("status", status));
    }

    private Object doorLogin(AppServer.Req req) throws Exception {
        String phone = req.get("userid", ""), password = req.get("pwdapp", "");
        if (phone.isEmpty() || password.isEmpty()) return doorStatus(0);
        Long last = lastFailedLogin.get(phone);
        if (last != null && System.currentTimeMillis() - last < 10_000) return doorStatus(10);
        JSONObject owner = owners.get(phone);
        int status = owner == null ? 3 : !md5(owner.getString("password")).equals(password) ? 2
                : !owner.getBooleanValue("active") ? 1 : -1;
        if (status >= 0) {
            lastFailedLogin.put(phone, System.currentTimeMillis());
            return doorStatus(status);
        }
        lastFailedLogin.remove(phone);
        String token = UUID.randomUUID().toString().replace("-", "");
        doorTokens.put(token, phone);
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("status", "1");
        login.put("usertoke", token);
        login.put("facility", "android");
        login.put("owner", owner.getString("owner"));
        return Map.of("login_puti", login);
    }

    private Object shopLogin(AppServer.Req req) {
        String phone = doorTokens.get(req.get("user_token", ""));
        if (phone == null || !phone.equals(req.get("mobile"))) {
            return Map.of("code", 401, "msg", "登录失败，请重新登录");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        shopTokens.put(token, phone);
        return Map.of("code", 200, "msg", "登录成功", "token", token);
    }

    private Object ownerInfo(AppServer.Req req) {
        JSONObject owner = ownerOf(req.get("usertoke", ""));
        if (owner == null || !owner.getString("owner").equals(req.get("owner"))) return doorStatus("3");
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"owner_img", "owner_sex", "bieming", "owner_email", "owner_birthday",
                "owner_address", "owner_name"}) {
            info.put(key, owner.getString(key));
        }
        info.put("owner_phone", owner.getString("phone"));
        info.put("wuyename", AppServer.seed("community").getString("community"));
        return Map.of("status", 1, "usernamexx", info);
    }

    private Object registerPush(AppServer.Req req) {
        if (!"register".equals(req.get("act")) || req.get("deviceToken", "").isEmpty()) {
            return Map.of("code", 400, "msg", "参数错误");
        }
        devices.put(req.get("deviceToken"), req.get("mobile", ""));
        return Map.of("code", 200, "msg", "注册成功");
    }
}
