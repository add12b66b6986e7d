// Stand-in for the message-queue server of com.ys.product.ysmq.front (the four form POSTs under
// /api/lapp/): tokens for registered appKey/appSecret, consumers per group, topics holding the
// messages put in with publish, reads after the group's committed offsets (with or without
// pre-commit), offset commits, and the codes of ConsumerOperationResultCodeEnum. It listens on
// 127.0.0.1; a request with a blank accessToken gets a gateway-style body (errorCode/errorMsg).
package stubserver.ysmq;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.ys.product.ysmq.front.enums.ConsumerOperationResultCodeEnum;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.ys.product.ysmq.front.enums.ConsumerOperationResultCodeEnum.*;

public class QueueServer {
    private static final String CONSUMER_PATH = "/api/lapp/mq/v1/consumer/";
    private final HttpServer server;
    private final Map<String, String> apps = new HashMap<>();                   // appKey -> appSecret
    private final Map<String, String> tokens = new HashMap<>();                 // accessToken -> appKey
    private final Map<String, List<Object>> topics = new LinkedHashMap<>();     // topic -> messages
    private final Map<String, List<String>> groups = new HashMap<>();           // appKey/group -> consumerIds
    private final Map<String, String> consumerGroups = new HashMap<>();         // consumerId -> appKey/group
    private final Map<String, Map<String, Integer>> committed = new HashMap<>(); // appKey/group -> topic -> offset
    private final Map<String, Map<String, Integer>> pending = new HashMap<>();   // consumerId -> offsets of its uncommitted read

    /** Port 0 takes a free port. */
    public QueueServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/lapp/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void addApp(String appKey, String appSecret) {
        apps.put(appKey, appSecret);
    }

    public synchronized void publish(String topic, Object message) {
        topics.computeIfAbsent(topic, t -> new ArrayList<>()).add(message);
    }

    /** Every token handed out so far stops being valid. */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        Object answer;
        synchronized (this) {
            answer = answer(exchange.getRequestURI().getPath(), form);
        }
        byte[] body = answer == null ? new byte[0] : JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Object answer(String path, Map<String, String> form) {
        if (path.equals("/api/lapp/token/get")) {
            String appKey = form.get("appKey");
            if (appKey == null || !apps.containsKey(appKey) || !apps.get(appKey).equals(form.get("appSecret"))) return result(PARAM_INVALID, null);
            String token = UUID.randomUUID().toString();
            tokens.put(token, appKey);
            return result(SUCCESS, Collections.singletonMap("accessToken", token));
        }
        if (!path.startsWith(CONSUMER_PATH) || path.length() == CONSUMER_PATH.length()) return null;
        String token = form.get("accessToken");
        if (token == null || token.isEmpty()) {
            Map<String, Object> gatewayError = new LinkedHashMap<>();
            gatewayError.put("errorCode", "400");
            gatewayError.put("errorMsg", "accessToken is required");
            return gatewayError;
        }
        String appKey = tokens.get(token);
        if (appKey == null) return result(ACCESS_TOKEN, null);
        String name = path.substring(CONSUMER_PATH.length());
        if (!name.equals("messages") && !name.equals("offsets")) return create(appKey + "/" + name);
        String consumerId = form.get("consumerId");
        if (consumerId == null || consumerId.isEmpty()) return result(CONSUMER_NOT_BLANK, null);
        String group = consumerGroups.get(consumerId);
        if (group == null || !group.startsWith(appKey + "/")) return result(CONSUMER_NOT_EXIST, null);
        return name.equals("offsets") ? commit(consumerId, group) : read(consumerId, group, "1".equals(form.get("preCommit")));
    }

    private Object create(String group) {
        List<String> consumers = groups.get(group);
        if (consumers == null) {
            String tenant = group.substring(0, group.indexOf('/') + 1);
            if (groups.keySet().stream().filter(g -> g.startsWith(tenant)).count() >= 5) return result(GROUP_NUMBER_BEYOND, null);
            groups.put(group, consumers = new ArrayList<>());
            committed.put(group, new HashMap<>());
        }
        if (consumers.size() >= 10) return result(CREATE_CONSUMER_BAYOND_FAILED, null);
        String consumerId = UUID.randomUUID().toString();
        consumers.add(consumerId);
        consumerGroups.put(consumerId, group);
        return result(SUCCESS, Collections.singletonMap("consumerId", consumerId));
    }

    /** Hands out what follows the group's committed offsets. A plain read commits it at once; a
     *  pre-commit read waits for a commit, and reading again before it rolls back (70120). */
    private Object read(String consumerId, String group, boolean preCommit) {
        if (topics.isEmpty()) return result(CONSUMER_NOT_SUBSCRIBED_TOPIC, null);
        boolean rollback = preCommit && pending.containsKey(consumerId);
        Map<String, Integer> from = committed.get(group);
        Map<String, Integer> to = new HashMap<>();
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, List<Object>> topic : topics.entrySet()) {
            data.addAll(topic.getValue().subList(from.getOrDefault(topic.getKey(), 0), topic.getValue().size()));
            to.put(topic.getKey(), topic.getValue().size());
        }
        if (preCommit) pending.put(consumerId, to);
        else from.putAll(to);
        return result(rollback ? REPEAT_READ : SUCCESS, data);
    }

    private Object commit(String consumerId, String group) {
        Map<String, Integer> to = pending.remove(consumerId);
        if (to == null) return result(COMMIT_OFFSET_FAIL, null);
        to.forEach((topic, offset) -> committed.get(group).merge(topic, offset, Math::max));
        return result(SUCCESS, null);
    }

    private static Map<String, Object> result(ConsumerOperationResultCodeEnum code, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code.getCode());
        result.put("msg", code.getMessage());
        if (data != null) result.put("data", data);
        return result;
    }
}
