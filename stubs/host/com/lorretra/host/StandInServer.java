// Stand-in for the vendor's servers (api/firmware/dial/vendor/... .example hosts): answers the app's HTTP calls on a local port.
package com.lorretra.host;

import com.google.gson.JsonObject;
import com.lorretra.host.server.Reply;
import com.lorretra.host.server.VendorApi;
import com.lorretra.host.server.VendorData;
import com.lorretra.host.server.VendorStore;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The app keeps its URLs: the JVM's http proxy setting (http.proxyHost/http.proxyPort) sends every
 * plain-http request here, whatever its host, in proxy form ("GET http://api.example/path"). Each
 * request is answered by VendorApi from the data files (stubs/host/data, or -Dstandin.data) and what
 * was posted before (target/stand-in-server, or -Dstandin.store); every request and its answer is printed.
 */
public class StandInServer {
    private static StandInServer shared;

    private final HttpServer http;
    private final VendorApi api;

    public StandInServer(Path data, Path store) throws IOException {
        api = new VendorApi(new VendorData(data), new VendorStore(store));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
        System.out.println("[server] stand-in vendor server on 127.0.0.1:" + port() + ", data " + data.toAbsolutePath().normalize()
                + ", store " + store.toAbsolutePath().normalize());
    }

    /** The one server of this JVM, started on first use, with the default data and store folders. */
    public static synchronized StandInServer shared() {
        if (shared == null) {
            try {
                shared = new StandInServer(project(System.getProperty("standin.data", "stubs/host/data")),
                        project(System.getProperty("standin.store", "target/stand-in-server")));
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return shared;
    }

    /** A path as the user gives it in the project directory (surefire's basedir): the JVM runs in "/", as an app's process does. */
    public static Path project(String path) {
        return Paths.get(System.getProperty("basedir", "")).resolve(path);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public VendorStore store() {
        return api.store();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> form = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), form);
        if ("POST".equals(method)) parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), form);
        Reply reply;
        try {
            reply = api.answer(method, host == null ? "" : host, URLDecoder.decode(path, "UTF-8"), form);
        } catch (Exception e) {
            JsonObject err = new JsonObject();
            err.addProperty("status", 0);
            err.addProperty("msg", "server error: " + e);
            reply = Reply.json(500, err);
        }
        System.out.println("[server] " + method + " " + host + path + (form.isEmpty() ? "" : " " + form) + " -> " + reply.code + " " + reply.summary());
        ex.getResponseHeaders().set("Content-Type", reply.type);
        // no kept-alive connections: each request asks the proxy setting anew (a test may point it elsewhere)
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(reply.code, reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
