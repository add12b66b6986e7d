// Stand-in for the door/property server (putinetjson/*.php): the community home's banners, ads
// and last door openings (ptindex.php), the notices (ptnotice.php, ptnotice_xx.php), the owner's
// doors and opening them (ptopendoor.php, ptdoorok.php, the intercom's pthujiaodoor.php), one-key
// help calls (ptqzbj.php) and their records (ptqiuzhujilu.php), visitor records (ptfangkejilu.php)
// and the convenience phones (pt_bianming.php), from stubs/server/data/community.json and what the
// app does since.
package stubserver.app;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DoorApi {

    private final AppServer server;
    public final JSONArray doors, openings, notices, visits, phones;
    /** Help calls: owner, leixing (1 fire, 2 theft, 3 first aid, 4 complaint) and time (unix seconds). */
    public final List<Map<String, String>> helpCalls = new ArrayList<>();
    private final Map<String, Long> lastHelpCall = new HashMap<>();
    /** While above 0 the server is busy: ptindex answers status 10 (try later) and counts down. */
    public int busyCalls;
    private final List<String> banners, ads;
    private static final String[] HELP_NAMES = {"", "火警", "盗警", "急救", "平安钟"};

    public DoorApi(AppServer server) {
        this.server = server;
        JSONObject seed = AppServer.seed("community");
        doors = seed.getJSONArray("doors");
        openings = seed.getJSONArray("openings");
        notices = seed.getJSONArray("notices");
        visits = seed.getJSONArray("visits");
        phones = seed.getJSONArray("phones");
        banners = seed.getJSONArray("banners").toJavaList(String.class);
        ads = seed.getJSONArray("ads").toJavaList(String.class);
        server.on("ptindex.php", "", this::home);
        server.on("ptnotice.php", "", this::notices);
        server.on("ptnotice_xx.php", "", this::notice);
        server.on("ptopendoor.php", "", this::doorsOf);
        server.on("ptdoorok.php", "", this::openDoor);
        server.on("pthujiaodoor.php", "", this::openForVisitor);
        server.on("ptqzbj.php", "", this::askHelp);
        server.on("ptqiuzhujilu.php", "", this::helpRecords);
        server.on("ptfangkejilu.php", "", this::visitRecords);
        server.on("pt_bianming.php", "", req -> owner(req) == null ? AccountApi.doorStatus("3") : Map.of("bianming", phones));
    }

    private JSONObject door(String door) {
        for (Object o : doors) {
            if (((JSONObject) o).getString("door").equals(door)) return (JSONObject) o;
        }
        return null;
    }

    /** Records an opening of DOOR by OWNER now. */
    private void recordOpening(JSONObject owner, String door) {
        openings.add(new JSONObject(Map.of("owner", owner.getString("owner"), "door", door,
                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))));
    }

    /** The owner of a door-server call (usertoke and owner must match), or null. */
    public JSONObject owner(AppServer.Req req) {
        JSONObject owner = server.api(AccountApi.class).ownerOf(req.get("usertoke", ""));
        return owner != null && owner.getString("owner").equals(req.get("owner")) ? owner : null;
    }

    public String doorName(String door) {
        JSONObject d = door(door);
        return d == null ? door : d.getString("dname");
    }

    /** The owner's openings, newest first. */
    public List<JSONObject> openingsOf(String owner) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : openings) {
            if (((JSONObject) o).getString("owner").equals(owner)) list.add(0, (JSONObject) o);
        }
        list.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
        return list;
    }

    private static List<Map<String, String>> images(List<String> paths, String iconKey, String urlKey, String base) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String p : paths) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put(iconKey, base + p);
            m.put(urlKey, "");
            list.add(m);
        }
        return list;
    }

    /** ptindex: six blocks; [1] banners, [2] the open-ok ads, [3] small banners, [4] openings, [5] ads. */
    private Object home(AppServer.Req req) {
        JSONObject owner = owner(req);
        if (owner == null) return AccountApi.doorStatus("3");
        if (busyCalls > 0) {
            busyCalls--;
            return AccountApi.doorStatus("10");
        }
        String base = server.url();
        List<Map<String, String>> kaimen = new ArrayList<>();
        for (JSONObject o : openingsOf(owner.getString("owner"))) {
            kaimen.add(Map.of("opendoor", doorName(o.getString("door")), "opentime", o.getString("time")));
        }
        List<Object> blocks = new ArrayList<>();
        blocks.add(Map.of("status", 1, "huodong", notices));
        blocks.add(Map.of("lunhuan", images(banners, "icon", "urlStr", base)));
        blocks.add(Map.of("kaimentcgg", images(ads, "kicon", "kurlStr", base)));
        blocks.add(Map.of("xgg", images(banners, "xicon", "xurlStr", base)));
        blocks.add(Map.of("kaimen", kaimen));
        blocks.add(Map.of("kaimengg", images(ads, "kmicon", "kmurlStr", base)));
        return Map.of("ptindex", blocks);
    }

    private Object notices(AppServer.Req req) {
        if (owner(req) == null) return AccountApi.doorStatus("3");
        return Map.of("huodong", notices);
    }

    private Object notice(AppServer.Req req) {
        if (owner(req) == null) return AccountApi.doorStatus("3");
        for (Object o : notices) {
            if (((JSONObject) o).getString("hdsf").equals(req.get("hdsf"))) return Map.of("huodong", o);
        }
        return AccountApi.doorStatus("0");
    }

    private Object doorsOf(AppServer.Req req) {
        if (owner(req) == null) return AccountApi.doorStatus("3");
        return Map.of("status", 1, "opendoor", doors);
    }

    /** ptdoorok: opens the door when the owner holds its permission ("-1" when refused). */
    private Object openDoor(AppServer.Req req) {
        JSONObject owner = owner(req), door = door(req.get("door", ""));
        if (owner == null) return AccountApi.doorStatus("3");
        if (door == null) return AccountApi.doorStatus("0");
        if (!"1".equals(door.getString("doorqx")) || !"1".equals(req.get("doorquanxian"))) return AccountApi.doorStatus("-1");
        recordOpening(owner, door.getString("door"));
        return AccountApi.doorStatus("1");
    }

    /** pthujiaodoor: the owner opens the door a visitor calls from. */
    private Object openForVisitor(AppServer.Req req) {
        JSONObject owner = owner(req), door = door(req.get("door", ""));
        int status = owner == null ? 3 : door == null ? 0 : 1;
        if (status == 1) recordOpening(owner, door.getString("door"));
        return Map.of("jieguo", Map.of("status", status));
    }

    /** ptqzbj: records a help call; one per owner each 10 s. */
    private Object askHelp(AppServer.Req req) {
        JSONObject owner = owner(req);
        int leixing = req.getInt("leixing", 0);
        long now = System.currentTimeMillis();
        int status = owner == null ? 3 : leixing < 1 || leixing > 4 ? 0
                : now - lastHelpCall.getOrDefault(owner.getString("owner"), 0L) < 10_000 ? 10 : 1;
        if (status == 1) {
            lastHelpCall.put(owner.getString("owner"), now);
            helpCalls.add(Map.of("owner", owner.getString("owner"), "leixing", String.valueOf(leixing),
                    "time", String.valueOf(now / 1000)));
        }
        return Map.of("jieguo", Map.of("status", status));
    }

    private Object helpRecords(AppServer.Req req) {
        JSONObject owner = owner(req);
        if (owner == null) return AccountApi.doorStatus("3");
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> call : helpCalls) {
            if (call.get("owner").equals(owner.getString("owner"))) {
                list.add(0, Map.of("qiuzhuname", HELP_NAMES[Integer.parseInt(call.get("leixing"))], "qiuzhutime", call.get("time")));
            }
        }
        return Map.of("status", 1, "qiuzhu", list);
    }

    private Object visitRecords(AppServer.Req req) {
        JSONObject owner = owner(req);
        if (owner == null) return AccountApi.doorStatus("3");
        List<Object> list = new ArrayList<>();
        for (Object o : visits) {
            if (((JSONObject) o).getString("owner").equals(owner.getString("owner"))) list.add(o);
        }
        return Map.of("status", 1, "hujiaojilu", list);
    }
}
