/*
 * Stand-in for the app's backend ("MengMengServer"): a small in-process HTTP server on a loopback
 * port. Every servlet of team/AppUrls answers at /MengMengServer/<Name>Servlet, dispatching on the
 * request's "action" parameter; the actions of each area are registered by its *Actions class and
 * work on the in-memory Store. Uploaded files are served back at /MengMengServer/files/<name>.
 */
package com.renvivex.mengmeng.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class StandInServer {
    /** One action of one servlet: computes the reply (a String, or an object sent as JSON). */
    public interface Action {
        Object handle(Request request);
    }

    /** The parameters (query and form body) and uploaded files of one request. */
    public static final class Request {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        public String get(String key) {
            return params.get(key);
        }

        public int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    private static StandInServer running;

    public final Store store = new Store();
    private final Map<String, Map<String, Action>> servlets = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;
    private final AtomicInteger inFlight = new AtomicInteger();
    private final AtomicLong handled = new AtomicLong();

    /** Starts the server once per class loader and returns it. */
    public static synchronized StandInServer start() {
        if (running == null) {
            StandInServer server = new StandInServer();
            server.listen();
            running = server;
        }
        return running;
    }

    /** The address the app is pointed at, e.g. http://127.0.0.1:40123 */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The URL under which an uploaded file is served. */
    public String fileUrl(String name) {
        return address() + "/MengMengServer/files/" + name;
    }

    /** The requests being answered now (a test waits for none before it closes the screens). */
    public int inFlight() {
        return inFlight.get();
    }

    /** The requests answered so far. */
    public long handled() {
        return handled.get();
    }

    public void on(String servlet, String action, Action handler) {
        servlets.computeIfAbsent(servlet, k -> new HashMap<>()).put(action, handler);
    }

    private StandInServer() {
        UploadActions.register(this);
        GeRenActions.register(this);
        SignInActions.register(this);
        HuoDongActions.register(this);
        JiZhanActions.register(this);
        YingXiangActions.register(this);
        LiaoTianActions.register(this);
    }

    private void listen() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/MengMengServer/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            handled.incrementAndGet();
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/MengMengServer/".length());
            if (path.startsWith("files/")) {
                byte[] file = store.files.get(path.substring("files/".length()));
                reply(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
                return;
            }
            Map<String, Action> actions = servlets.get(path);
            Request request = parse(exchange);
            Action action = actions == null ? null : actions.get(request.get("action"));
            if (action == null) {
                reply(exchange, actions == null ? 404 : 400, "unknown request".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object result;
            synchronized (store) {
                result = action.handle(request);
            }
            String body = result instanceof String ? (String) result : gson.toJson(result);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            reply(exchange, 200, body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        decodeForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            body = buf.toByteArray();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, request);
        } else {
            decodeForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        return request;
    }

    private static void decodeForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        // A key repeated in the query or the form keeps only its last value, and a body value
        // replaces a query value of the same key, although form encoding allows a key to repeat.
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
