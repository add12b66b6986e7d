/*
 * Connects a java_websocket client to the address produced by App.toServer and passes each text
 * frame to a WebSocketListener. On open it prints every handshake header field. A message of
 * exactly "-3" is first given to the listener and then triggers onClose, which itself calls
 * close().
 */
package com.example.asus.gbzhitong.websocket;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.example.asus.gbzhitong.App;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

public class MyWebSocketClient extends WebSocketClient {
    private WebSocketListener listener;

    public MyWebSocketClient(String serverUri, WebSocketListener listener) throws URISyntaxException {
        // new URI throws URISyntaxException when App.toServer returns a malformed string, so the
        // constructor fails before any connection is attempted.
        super(new URI(App.toServer(serverUri)));
        this.listener = listener;
    }
    public interface WebSocketListener {
        void reconnect();
        void received(String msg);
    }
    @Override
    public void onOpen(ServerHandshake handshakedata) {
        System.out.println("握手...");
        Iterator<String> it = handshakedata.iterateHttpFields();
        while (it.hasNext()) {
            String key = it.next();
            System.out.println(key + ":" + handshakedata.getFieldValue(key));
        }
    }
    @Override
    public void onMessage(String message) {
        System.out.println("接收到消息：" + message);
        // The listener always gets the message first, so it also sees "-3" before the connection
        // is closed.
        listener.received(message);
        if (message.equals("-3")){
            onClose(1, "1", true);
        }
    }
    @Override
    public void onClose(int code, String reason, boolean remote) {
        close();
        System.out.println("关闭..." + getReadyState());
    }
    @Override
    public void onError(Exception ex) {
        System.out.println("异常" + ex);
    }
    /**
     * Builds a JSON string from a HashMap, so the order of the status, door and channelName keys
     * follows the map's iteration order, not insertion order.
     */
    private static String sendData() {
        Map<String, String> map = new HashMap<>();
        map.put("status", "4");
        map.put("door", "1");
        map.put("channelName", "d34ab169b70c9dcd35e62896010cd9ff");
        return new JSONObject(map).toString();
    }
}
