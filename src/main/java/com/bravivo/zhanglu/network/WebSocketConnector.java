/*
 * Wraps the Java-WebSocket client so that a caller gets one connection object and receives its
 * events through a single listener. Connectors are built only through getInstance, which parses
 * the URL and picks the protocol draft from DraftMode. The library then calls the overridden
 * onOpen, onMessage, onError and onClose, and each one forwards to the listener when one is set.
 * Events that arrive while no listener is set are dropped. onRealityWrite is not a library
 * callback; it forwards raw bytes to the same listener when it is called directly.
 */
package com.bravivo.zhanglu.network;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_10;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.drafts.Draft_75;
import org.java_websocket.drafts.Draft_76;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketConnector extends WebSocketClient {
    public enum DraftMode {
        Draft_10, Draft_17, Draft_75, Draft_76
    }

    /**
     * Set through setOnEventListener; every event method checks it for null before forwarding.
     */
    private OnEventListener listener;

    private WebSocketConnector(URI serverUri) {
        super(serverUri);
    }

    private WebSocketConnector(URI serverUri, Draft draft) {
        super(serverUri, draft);
    }

    /**
     * Each call builds a new connector, and nothing is cached. When serviceUrl is not a valid URI,
     * the stack trace is printed and null is returned, so callers must check the result.
     */
    public static WebSocketConnector getInstance(String serviceUrl, DraftMode mode) {
        WebSocketConnector connector = null;
        try {
            switch (mode) {
                case Draft_10:
                    connector = new WebSocketConnector(new URI(serviceUrl), new Draft_10());
                    break;
                case Draft_17:
                    connector = new WebSocketConnector(new URI(serviceUrl), new Draft_17());
                    break;
                case Draft_75:
                    connector = new WebSocketConnector(new URI(serviceUrl), new Draft_75());
                    break;
                case Draft_76:
                    connector = new WebSocketConnector(new URI(serviceUrl), new Draft_76());
                    break;
            }
            return connector;
        } catch (URISyntaxException ex) {
            ex.printStackTrace();
            return null;
        }
    }


    @Override
    public void onClose(int code, String reason, boolean remote) {
        if (listener != null) {
            listener.onClose(code);
        }
    }

    @Override
    public void onError(Exception exception) {
        if (listener != null) {
            listener.onError(exception);
        }
    }

    @Override
    public void onMessage(String message) {
        if (listener != null) {
            listener.onMessage(message);
        }
    }

    @Override
    public void onMessage(ByteBuffer blob) {
        if (listener != null) {
            listener.onMessage(blob);
        }
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        if (listener != null) {
            listener.onOpen();
        }
    }

    public void onRealityWrite(byte[] b) {
        if (listener != null) {
            listener.onRealityWrite(b);
        }
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    public interface OnEventListener {
        void onClose(int code);

        void onError(Exception exception);

        void onMessage(String message);

        void onMessage(ByteBuffer blob);

        void onOpen();

        void onRealityWrite(byte[] b);
    }


}
