/*
 * Stand-in for the thawing-record server (not the real service): a small HTTP server on
 * 127.0.0.1 that takes the records the app posts to orgman/v1/TicketThawingDetail (see
 * ApiInterface.updateAIV2), appends each as one JSON line to a file and answers it with the id
 * it was given. Point the app at it with the system property api.base.url = baseUrl().
 * Run by hand: java -cp target/test-classes:<gson jar> com.brinerex.amulamcs.stubs.RecordServer <port> <recordFile>
 */
package com.brinerex.amulamcs.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

public class RecordServer {

    private static final String PATH = "/orgman/v1/TicketThawingDetail";

    private final HttpServer server;
    private final Path recordFile;
    private int nextId = 1;

    private RecordServer(int port, Path recordFile) throws IOException {
        this.recordFile = recordFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1 at the given port (0 = any free port). */
    public static RecordServer start(int port, Path recordFile) throws IOException {
        return new RecordServer(port, recordFile);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod()) || !PATH.equals(ex.getRequestURI().getPath())) {
            send(ex, 404, "not found");
            return;
        }
        String token = ex.getRequestHeaders().getFirst("Authorization");
        if (token == null || token.isEmpty()) {
            send(ex, 401, "missing Authorization");
            return;
        }
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String organizationId = query.get("organizationId");
        String appId = query.get("appId");
        if (organizationId == null || organizationId.isEmpty() || appId == null || appId.isEmpty()) {
            send(ex, 400, "organizationId and appId are required");
            return;
        }
        JsonObject record = parseRecord(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (record == null) {
            send(ex, 400, "body must be a JSON object with a ticketId");
            return;
        }
        int id = keep(organizationId, appId, record);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.add("record", record);
        send(ex, 200, answer);
    }

    private static JsonObject parseRecord(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : null;
            return o != null && o.has("ticketId") && !o.get("ticketId").isJsonNull() ? o : null;
        } catch (JsonParseException notJson) {
            return null;
        }
    }

    /** Gives the record the next id and appends it as one line to the record file. */
    private synchronized int keep(String organizationId, String appId, JsonObject record) throws IOException {
        JsonObject line = new JsonObject();
        line.addProperty("id", nextId);
        line.addProperty("organizationId", organizationId);
        line.addProperty("appId", appId);
        line.add("record", record);
        Files.writeString(recordFile, line + "\n", StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return nextId++;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String error) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        send(ex, status, o);
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) throw new IllegalArgumentException("usage: RecordServer <port> <recordFile>");
        System.out.println(start(Integer.parseInt(args[0]), Paths.get(args[1])).baseUrl());
    }
}
