package storeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for the wallpaper store server (the real one can't be had here): JSON over HTTP on
 * 127.0.0.1, computed from a catalogue file of tab-separated records, "kind key=value ...".
 * Endpoints: /categories, /wallpapers?category=&page=, /detail?id=, /apps, /recommend, /share, /ad.
 * Run: java -cp target/classes storeserver.StoreServer [port] [catalogue]
 */
public class StoreServer implements HttpHandler {

    public static final String CATALOGUE = "stubs/storeserver/catalogue.tsv";
    static final int PAGE_SIZE = 10;

    private final List<Map<String, String>> records = new ArrayList<Map<String, String>>();
    private HttpServer server;

    public StoreServer(File catalogue) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(catalogue), "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split("\t");
            Map<String, String> record = new LinkedHashMap<String, String>();
            record.put("kind", fields[0]);
            for (int i = 1; i < fields.length; i++) {
                int eq = fields[i].indexOf('=');
                record.put(fields[i].substring(0, eq), fields[i].substring(eq + 1));
            }
            records.add(record);
        }
        in.close();
    }

    /** Starts on 127.0.0.1 at the port (0 for any free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private List<Map<String, String>> select(String kind, String key, String value) {
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> r : records) {
            if (r.get("kind").equals(kind) && (value == null || value.equals(r.get(key)))) {
                found.add(r);
            }
        }
        return found;
    }

    private static String json(Map<String, String> record) {
        StringBuilder s = new StringBuilder("{");
        for (Map.Entry<String, String> e : record.entrySet()) {
            s.append(s.length() > 1 ? "," : "").append(quote(e.getKey())).append(':').append(quote(e.getValue()));
        }
        return s.append('}').toString();
    }

    private static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static String items(List<Map<String, String>> list) {
        StringBuilder s = new StringBuilder("{\"items\":[");
        for (int i = 0; i < list.size(); i++) {
            s.append(i > 0 ? "," : "").append(json(list.get(i)));
        }
        return s.append("]}").toString();
    }

    /** The answer to a path and its query, or null for none (404). */
    String answer(String path, Map<String, String> query) {
        if (path.equals("/categories")) {
            return items(select("category", null, null));
        } else if (path.equals("/wallpapers")) {
            List<Map<String, String>> list = select("wallpaper", "category", query.get("category"));
            int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
            int from = Math.min((page - 1) * PAGE_SIZE, list.size());
            return items(list.subList(from, Math.min(from + PAGE_SIZE, list.size())));
        } else if (path.equals("/detail")) {
            List<Map<String, String>> list = select("wallpaper", "id", String.valueOf(query.get("id")));
            return list.isEmpty() ? null : "{\"item\":" + json(list.get(0)) + "}";
        } else if (path.equals("/apps")) {
            return items(select("app", null, null));
        } else if (path.equals("/recommend")) {
            return items(select("wallpaper", "recommend", "true"));
        } else if (path.equals("/share") || path.equals("/ad")) {
            return json(select("info", null, null).get(0));
        }
        return null;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String body = answer(exchange.getRequestURI().getPath(), query);
        byte[] bytes = (body == null ? "{}" : body).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        StoreServer store = new StoreServer(new File(args.length > 1 ? args[1] : CATALOGUE));
        int port = store.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Store server on http://127.0.0.1:" + port);
    }
}
