package com.example.asus.gbzhitong.websocket;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * OkHttp web socket listener: hands every text message on, and asks for a reconnect when the
 * socket fails or is closed.
 */
public class EchoWebSocketListener extends WebSocketListener {

    public interface disConnectListener {
        void reconnect();

        void received(String text);
    }

    private final disConnectListener listener;

    public EchoWebSocketListener(disConnectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        listener.received(text);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        listener.reconnect();
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        listener.reconnect();
    }
}
