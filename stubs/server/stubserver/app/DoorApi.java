// Stand-in for the door/property server (putinetjson/*.php): the community home's banners, ads
// and last door openings (ptindex.php) and the notices (ptnotice.php), from
// stubs/server/data/community.json and what the app does since.
package stubserver.app;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DoorApi {

    private final AppServer server;
    public final JSONArray doors, openings, notices;
    private final List<String> banners, ads;

    public DoorApi(AppServer server) {
        this.server = server;
        JSONObject seed = AppServer.seed("community");
        doors = seed.getJSONArray("doors");
        openings = seed.getJSONArray("openings");
        notices = seed.getJSONArray("notices");
        banners = seed.getJSONArray("banners").toJavaList(String.class);
        ads = seed.getJSONArray("ads").toJavaList(String.class);
        server.on("ptindex.php", "", this::home);
        server.on("ptnotice.php", "", this::notices);
    }

    /** The owner of a door-server call (usertoke and owner must match), or null. */
    public JSONObject owner(AppServer.Req req) {
        JSONObject owner = server.api(AccountApi.class).ownerOf(req.get("usertoke", ""));
        return owner != null && owner.getString("owner").equals(req.get("owner")) ? owner : null;
    }

    public String doorName(String door) {
        for (Object o : doors) {
            if (((JSONObject) o).getString("door").equals(door)) return ((JSONObject) o).getString("dname");
        }
        return door;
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
}
