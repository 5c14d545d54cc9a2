// Stand-in for the event platform's HTTP API, which can't be had here: a small server on
// 127.0.0.1 that loads stubs/seed.json and keeps its state in memory, so that what an action
// changes is what later actions see. Run alone: java ... com.torritra.stub.server.EventServer PORT
package com.torritra.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class EventServer {

    public interface Action {
        Reply handle(Request request);
    }

    /** The in-memory state, first read from the seed file. */
    public final JsonObject seed;
    /** Access token -> id of the signed-in user. */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Action> actions = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final File dataDir;

    private EventServer(int port, File stubsDir) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(new File(stubsDir, "seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        dataDir = new File(stubsDir, "data");
        AccountActions.register(this);
        ScheduleActions.register(this);
        AttendeeActions.register(this);
        ContestActions.register(this);
        SectionActions.register(this);
        FeedActions.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static EventServer start(int port) throws IOException {
        return new EventServer(port, new File("stubs"));
    }

    public static void main(String[] args) throws IOException {
        EventServer server = start(Integer.parseInt(args[0]));
        System.out.println("Event server on " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void register(String action, Action handler) {
        actions.put(action, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/api/")) {
            Reply reply;
            try {
                Action action = actions.get(path.substring(5));
                if (action == null) {
                    throw Reply.error(404, "Unknown action");
                }
                JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                synchronized (this) {
                    reply = action.handle(new Request(this, body));
                }
            } catch (Reply error) {
                reply = error;
            } catch (RuntimeException e) {
                reply = Reply.error(400, "Bad request");
            }
            send(exchange, reply.status, "application/json", new Gson().toJson(reply.toJson()).getBytes(StandardCharsets.UTF_8));
        } else {
            File file = new File(dataDir, path.substring(1));
            send(exchange, 200, "image/png", file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath()) ? Files.readAllBytes(file.toPath()) : plainImage(path));
        }
    }

    /** A small plain image whose colour follows the path, so different images look different. */
    private static byte[] plainImage(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
