/*
 * Stand-in for the channel's account server, which cannot be had: a JDK-only HTTP server on
 * 127.0.0.1 that gives each login token a uid (the same token keeps its uid) and signs the pay
 * values that NetHandle sends. Answers are JSON: "code" 0 on success, else 1 and a "msg".
 */
package com.game.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AccountServer {
    /** The pay values that are signed, in signing order. */
    private static final String[] SIGNED = {"appId", "pid", "roleId", "money", "serverId", "orderId", "uid"};
    private static final String SIGN_KEY = "account-server-stand-in";
    private final Map<String, String> uids = new ConcurrentHashMap<>();
    private final AtomicInteger nextUid = new AtomicInteger(10001);
    private final HttpServer server;

    public AccountServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/uid", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String token = query(exchange).get("token");
                if (token == null || token.isEmpty()) {
                    answer(exchange, "{\"code\":1,\"msg\":\"empty token\"}");
                    return;
                }
                if (!uids.containsKey(token)) {
                    uids.putIfAbsent(token, String.valueOf(nextUid.getAndIncrement()));
                }
                answer(exchange, "{\"code\":0,\"uid\":\"" + uids.get(token) + "\"}");
            }
        });
        server.createContext("/sign", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = query(exchange);
                String[] values = new String[SIGNED.length];
                for (int i = 0; i < SIGNED.length; i++) {
                    values[i] = query.get(SIGNED[i]);
                    if (values[i] == null || values[i].isEmpty()) {
                        answer(exchange, "{\"code\":1,\"msg\":\"missing " + SIGNED[i] + "\"}");
                        return;
                    }
                }
                answer(exchange, "{\"code\":0,\"sign\":\"" + sign(values) + "\"}");
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** MD5 over appId, pid, roleId, money, serverId, orderId and uid, in that order, and the key. */
    public static String sign(String... values) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < SIGNED.length; i++) {
            text.append(SIGNED[i]).append('=').append(values[i]).append('&');
        }
        text.append("key=").append(SIGN_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
