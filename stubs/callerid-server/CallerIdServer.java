/*
 * A small working replacement, run on this machine, of the caller-ID server that the app's
 * features/id/IdentifyApi calls (Retrofit + Gson over OkHttp, pinned to the certificate
 * src/main/res/raw/dumbo). HTTPS with the self-signed "localhost" key in localhost.p12 beside
 * this file (dumbo is its certificate).
 *
 *   java stubs/callerid-server/CallerIdServer.java [port]      (from the repository root)
 *
 * POST /identify    [{"prefix":"62","number":"812345"}, ...]
 *                -> [{"name":..,"number":..,"prefix":..,"spam":..,"spamCounter":..}, ...]
 *                   one entry per known number: a name from numbers.csv, or "" for a number
 *                   known only from spam reports; numbers it knows nothing of are left out.
 * POST /spamReport  {"prefix":"62","number":"812345"} -> 200, no body; counts one report.
 * A number is spam once it has reports. Reports are kept in memory while the server runs.
 * Point the app at it with the system property callerid.url=https://localhost:<port>/ .
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CallerIdServer {

    static final Path DIR = Path.of("stubs", "callerid-server");
    static final char[] PASSWORD = "callerid".toCharArray();
    static final Pattern OBJECT = Pattern.compile("\\{([^{}]*)\\}");
    static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    /** Keyed by prefix + " " + number. */
    static final Map<String, String> names = new HashMap<>();
    static final Map<String, Integer> reports = new HashMap<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        for (String line : Files.readAllLines(DIR.resolve("numbers.csv"))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] cells = line.split(",", -1);
            String key = cells[0].trim() + " " + cells[1].trim();
            names.put(key, cells[2].trim());
            int counted = cells.length > 3 && !cells[3].isBlank() ? Integer.parseInt(cells[3].trim()) : 0;
            if (counted > 0) reports.put(key, counted);
        }

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(DIR.resolve("localhost.p12").toFile())) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/identify", exchange -> handle(exchange, true));
        server.createContext("/spamReport", exchange -> handle(exchange, false));
        server.start();
        System.out.println("listening on https://localhost:" + port + "/");
    }

    static void handle(HttpExchange exchange, boolean identify) {
        try (exchange) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            List<Map<String, String>> items = parse(body);
            if (!identify) {
                if (items.size() != 1) {
                    exchange.sendResponseHeaders(400, -1);
                    return;
                }
                reports.merge(key(items.get(0)), 1, Integer::sum);
                System.out.println("spamReport " + body);
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            StringBuilder out = new StringBuilder("[");
            for (Map<String, String> item : items) {
                String key = key(item);
                String name = names.get(key);
                int counted = reports.getOrDefault(key, 0);
                if (name == null && counted == 0) continue;
                if (out.length() > 1) out.append(',');
                out.append("{\"name\":").append(quote(name == null ? "" : name))
                        .append(",\"number\":").append(quote(item.get("number")))
                        .append(",\"prefix\":").append(quote(item.get("prefix")))
                        .append(",\"spam\":").append(counted > 0)
                        .append(",\"spamCounter\":").append(counted).append('}');
            }
            byte[] answer = out.append(']').toString().getBytes(StandardCharsets.UTF_8);
            System.out.println("identify " + body + " -> " + out);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(answer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String key(Map<String, String> item) {
        return item.get("prefix") + " " + item.get("number");
    }

    /** The flat objects of a JSON body (one object or an array of them), string fields only. */
    static List<Map<String, String>> parse(String json) {
        List<Map<String, String>> items = new ArrayList<>();
        Matcher object = OBJECT.matcher(json);
        while (object.find()) {
            Map<String, String> fields = new HashMap<>();
            Matcher field = FIELD.matcher(object.group(1));
            while (field.find()) {
                fields.put(field.group(1), field.group(2).replaceAll("\\\\(.)", "$1"));
            }
            items.add(fields);
        }
        return items;
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
