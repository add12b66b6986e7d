// Stand-in for the intercom's websocket signalling server: a Java-WebSocket server on 127.0.0.1
// that keeps every text the app sends and can send the caller's side messages (such as "-3").
package stubserver.app;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SignalServer extends WebSocketServer {

    public final List<String> received = new CopyOnWriteArrayList<>();

    public SignalServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    public String url() {
        return "ws://127.0.0.1:" + getPort();
    }

    /** Sends TEXT to every connected app, as the caller's side does. */
    public void sendToApps(String text) {
        broadcast(text);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        received.add(message);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
    }
}
