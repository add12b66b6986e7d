// Stand-in for the account side of the app's servers: the door server's login (pthome.php),
// owner info (pt_user_xx.php), text-message codes, password reset and change, owner profile and
// phone (ptretrievemm, ptupdatemm, ptusermmup, ptuserupdatahk.php), the shop server's login,
// register, account profile and logout, push registration and the version check. Owners come
// from stubs/server/data/community.json.
package stubserver.app;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AccountApi {

    /** Owners by phone, as seeded and as changed since. */
    public final Map<String, JSONObject> owners = new LinkedHashMap<>();
    /** The door server's usertoke and the shop server's token, each to the owner's phone. */
    public final Map<String, String> doorTokens = new HashMap<>(), shopTokens = new HashMap<>();
    /** Push registrations: device token to phone. */
    public final Map<String, String> devices = new HashMap<>();
    private final Map<String, Long> lastFailedLogin = new HashMap<>();
    /** Verification codes sent by text message: phone to code, and when each was sent. */
    public final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeSent = new HashMap<>();
    public final JSONObject version;
    private final String community;
    private final AppServer server;

    public AccountApi(AppServer server) {
        this.server = server;
        JSONObject seed = AppServer.seed("community");
        for (Object o : seed.getJSONArray("owners")) {
            JSONObject owner = (JSONObject) o;
            owners.put(owner.getString("phone"), owner);
        }
        version = seed.getJSONObject("version");
        community = seed.getString("community");
        server.on("pthome.php", "", this::doorLogin);
        server.on("api.php", "login", this::shopLogin);
        server.on("pt_user_xx.php", "", this::ownerInfo);
        server.on("jpush_client.php", "", this::registerPush);
        server.on("api_v2.php", "version", req -> {
            JSONObject answer = version.clone();
            answer.put("download_url", server.url() + version.getString("download_url"));
            return answer;
        });
        server.on("ptretrievemm.php", "", this::sendCode);
        server.on("ptupdatemm.php", "", this::resetPassword);
        server.on("ptusermmup.php", "", this::changePassword);
        server.on("ptuserupdatahk.php", "", this::updateOwner);
        server.on("", "", this::register);
        server.on("api_v2.php", "user", this::shopUser);
        server.on("api_v2.php", "saveData", this::saveShopUser);
        server.on("api_v2.php", "logout", this::logout);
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
        info.put("wuyename", community);
        return Map.of("status", 1, "usernamexx", info);
    }

    private Object registerPush(AppServer.Req req) {
        if (!"register".equals(req.get("act")) || req.get("deviceToken", "").isEmpty()) {
            return Map.of("code", 400, "msg", "参数错误");
        }
        devices.put(req.get("deviceToken"), req.get("mobile", ""));
        return Map.of("code", 200, "msg", "注册成功");
    }

    private static Map<String, Object> retrievemm(int status) {
        return Map.of("retrievemm", Map.of("status", status));
    }

    private static Map<String, Object> jieguo(int status) {
        return Map.of("jieguo", Map.of("status", status));
    }

    private static Map<String, Object> shop(int code, String message) {
        return Map.of("code", code, "message", message);
    }

    /** Sends a six-digit code to a well-formed phone, at most once a minute. */
    private Object sendCode(AppServer.Req req) {
        String phone = req.get("mobile", "");
        if (!phone.matches("1\\d{10}")) return retrievemm(101);
        Long last = codeSent.get(phone);
        if (last != null && System.currentTimeMillis() - last < 60_000) return retrievemm(10);
        codeSent.put(phone, System.currentTimeMillis());
        // Unlike the real door server, which sends this code to the phone by text message, this
        // one only stores it in codes, so whoever drives the app reads it from that map to finish
        // a reset or a phone change.
        codes.put(phone, String.format("%06d", new Random().nextInt(1_000_000)));
        return retrievemm(103);
    }

    /** True, and the code is spent, if CODE is the one last sent to PHONE. */
    private boolean useCode(String phone, String code) {
        return code != null && code.equals(codes.get(phone)) && codes.remove(phone) != null;
    }

    private Object resetPassword(AppServer.Req req) {
        String phone = req.get("s_mobile", ""), password = req.get("updatemm", "");
        JSONObject owner = owners.get(phone);
        if (owner == null) return retrievemm(101);
        if (password.length() < 6) return retrievemm(106);
        if (!useCode(phone, req.get("s_code"))) return retrievemm(102);
        owner.put("password", password);
        return retrievemm(103);
    }

    private Object changePassword(AppServer.Req req) {
        JSONObject owner = server.api(DoorApi.class).owner(req);
        if (owner == null) return jieguo(3);
        String password = req.get("owner_mm", "");
        if (!"up".equals(req.get("action")) || password.length() < 6 || !password.equals(req.get("owner_mm2"))) return jieguo(0);
        owner.put("password", password);
        return jieguo(1);
    }

    /** The owner's profile fields that are sent; a new phone needs the code sent to it. */
    private Object updateOwner(AppServer.Req req) {
        JSONObject owner = server.api(DoorApi.class).owner(req);
        if (owner == null) return jieguo(3);
        if (!"up".equals(req.get("action"))) return jieguo(101);
        String old = owner.getString("phone"), phone = req.get("owner_phone", old);
        if (!phone.equals(old)) {
            if (owners.containsKey(phone)) return jieguo(2);
            if (!useCode(phone, req.get("s_code"))) return jieguo(0);
            owners.put(phone, owners.remove(old));
            owner.put("phone", phone);
            doorTokens.replaceAll((t, p) -> p.equals(old) ? phone : p);
            shopTokens.replaceAll((t, p) -> p.equals(old) ? phone : p);
        }
        for (String key : new String[]{"bieming", "owner_name", "owner_address", "owner_sex", "owner_birthday"}) {
            if (req.get(key) != null) owner.put(key, req.get(key));
        }
        if (req.get("owner_mail") != null) owner.put("owner_email", req.get("owner_mail"));
        return jieguo(1);
    }

    /** The shop server's /?s=User.register: a new, active owner who can log in at once. */
    private Object register(AppServer.Req req) {
        if (!"User.register".equals(req.get("s"))) return new AppServer.Status(404, "no route");
        String phone = req.get("mobile", ""), password = req.get("password", "");
        if (!phone.matches("1\\d{10}")) return shop(400, "手机号码不正确");
        if (password.length() < 6) return shop(400, "密码不能少于6位");
        if (owners.containsKey(phone)) return shop(400, "该手机号已注册");
        int id = 1000;
        for (JSONObject o : owners.values()) id = Math.max(id, o.getIntValue("owner"));
        JSONObject owner = new JSONObject();
        owner.put("phone", phone);
        owner.put("password", password);
        owner.put("owner", String.valueOf(id + 1));
        owner.put("active", true);
        owner.put("owner_name", req.get("name", ""));
        owners.put(phone, owner);
        return shop(200, "注册成功");
    }

    /** The shop account's profile (user centre), defaulting to the owner's door-server profile. */
    private Object shopUser(AppServer.Req req) {
        JSONObject owner = shopOwner(req);
        if (owner == null) return shop(401, "请先登录");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("headimgurl", owner.getOrDefault("headimgurl", ""));
        info.put("nickname", owner.getOrDefault("nickname", owner.get("owner_name")));
        info.put("mobile", owner.getOrDefault("mobile", owner.get("phone")));
        info.put("detail_address", owner.getOrDefault("detail_address", owner.get("owner_address")));
        info.put("sex", owner.getOrDefault("sex", "0"));
        return Map.of("code", 200, "message", "", "info", info);
    }

    private Object saveShopUser(AppServer.Req req) {
        JSONObject owner = shopOwner(req);
        if (owner == null) return shop(401, "请先登录");
        for (String key : new String[]{"nickname", "mobile", "detail_address", "sex"}) owner.put(key, req.get(key, ""));
        // Only the uploaded file's name is recorded, as /upload/NAME. The image bytes are not
        // kept, because parseMultipart stores file names and drops the file contents, and no route
        // here serves that path.
        if (req.files.containsKey("headimgurl")) owner.put("headimgurl", "/upload/" + req.files.get("headimgurl"));
        return shop(200, "保存成功");
    }

    private Object logout(AppServer.Req req) {
        if (shopOwner(req) == null) return shop(401, "请先登录");
        shopTokens.remove(req.token());
        return shop(200, "退出成功");
    }
}
