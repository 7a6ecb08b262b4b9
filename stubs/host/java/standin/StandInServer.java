// A stand-in for the app's web service (the card service, its thumbnails and originals, the
// user-details, version, more-apps and icon services, and the log service), which is gone. It runs
// on 127.0.0.1 only and computes every answer from a folder:
//   cards/             the card images: GET /CardService/cards lists them (sorted by name),
//                      GET /thumb/<name> gives a half-size copy, GET /original/<name> the file;
//   version.properties VersionCode, VersionDetails, App_Link for GET /version (no file: no row);
//   apps.tsv           one promoted app a line, tab-separated: Assignapp_ID, App_Name,
//                      Assignapp_Package, App_Icon, Description; GET /more?Ot=&Lt= pages through it;
//   icons/             the promoted apps' icons, GET /icons/<name>.
// GET /user records Ia and Ap; /log (GET or POST form) keeps each entry's parameters.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
    private static final String WRAP = "<string xmlns=\"http://tempuri.org/\">%s</string>";
    private final File folder;
    private final List<Map<String, String>> log = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> users = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private ExecutorService executor;

    public StandInServer(File folder) {
        this.folder = folder;
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public List<Map<String, String>> logEntries() {
        return log;
    }

    public List<Map<String, String>> userRecords() {
        return users;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        if (path.equals("/CardService/cards")) {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (File card : cards()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("ID", cards.size() + 1);
                row.put("CatID", 1);
                row.put("Image_Name", card.getName());
                row.put("SaveCount", 0);
                row.put("ShareCount", 0);
                cards.add(row);
            }
            send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(cards).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/thumb/") || path.startsWith("/original/")) {
            String name = path.substring(path.indexOf('/', 1) + 1);
            File card = new File(folder, "cards/" + name);
            if (!cards().contains(card)) {
                send(exchange, 404, "text/plain", "no such card".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/original/")) {
                send(exchange, 200, URLConnection.guessContentTypeFromName(name), Files.readAllBytes(card.toPath()));
            } else {
                send(exchange, 200, URLConnection.guessContentTypeFromName(name), thumbnail(card));
            }
        } else if (path.startsWith("/icons/")) {
            File icon = new File(folder, "icons/" + path.substring("/icons/".length()));
            if (path.indexOf('/', "/icons/".length()) >= 0 || !icon.isFile()) {
                send(exchange, 404, "text/plain", "no such icon".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, URLConnection.guessContentTypeFromName(icon.getName()), Files.readAllBytes(icon.toPath()));
            }
        } else if (path.equals("/user")) {
            users.add(query);
            boolean given = query.get("Ia") != null && !query.get("Ia").isEmpty() && query.get("Ap") != null && !query.get("Ap").isEmpty();
            text(exchange, String.format(WRAP, given ? "Success" : "Failure: Ia and Ap are required"));
        } else if (path.equals("/version")) {
            List<Map<String, String>> rows = new ArrayList<>();
            File file = new File(folder, "version.properties");
            if (file.isFile()) {
                Properties properties = new Properties();
                try (InputStream in = new FileInputStream(file)) {
                    properties.load(in);
                }
                Map<String, String> row = new LinkedHashMap<>();
                for (String key : new String[]{"VersionCode", "VersionDetails", "App_Link"}) {
                    row.put(key, properties.getProperty(key, ""));
                }
                rows.add(row);
            }
            text(exchange, String.format(WRAP, new Gson().toJson(rows)));
        } else if (path.equals("/more")) {
            int offset = Integer.parseInt(query.get("Ot")), limit = Integer.parseInt(query.get("Lt"));
            File file = new File(folder, "apps.tsv");
            List<Map<String, String>> rows = new ArrayList<>();
            List<String> lines = new ArrayList<>();
            if (file.isFile()) {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    if (!line.trim().isEmpty()) lines.add(line);
                }
            }
            for (int i = offset; i < Math.min(lines.size(), offset + limit); i++) {
                String[] fields = lines.get(i).split("\t", -1);
                Map<String, String> row = new LinkedHashMap<>();
                String[] keys = {"Assignapp_ID", "App_Name", "Assignapp_Package", "App_Icon", "Description"};
                for (int k = 0; k < keys.length; k++) {
                    row.put(keys[k], k < fields.length ? fields[k] : "");
                }
                rows.add(row);
            }
            text(exchange, String.format(WRAP, rows.isEmpty() ? "\"no record found\"" : new Gson().toJson(rows)));
        } else if (path.equals("/log")) {
            Map<String, String> entry = new LinkedHashMap<>(query);
            try (InputStream body = exchange.getRequestBody()) {
                entry.putAll(parse(new String(body.readAllBytes(), StandardCharsets.UTF_8)));
            }
            log.add(entry);
            text(exchange, String.format(WRAP, "Success"));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private List<File> cards() {
        File[] files = new File(folder, "cards").listFiles(file -> {
            String name = file.getName();
            return file.isFile() && name.lastIndexOf('.') > 0
                    && ImageIO.getImageReadersBySuffix(name.substring(name.lastIndexOf('.') + 1)).hasNext();
        });
        List<File> cards = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        Collections.sort(cards);
        return cards;
    }

    private static byte[] thumbnail(File card) throws IOException {
        BufferedImage image = ImageIO.read(card);
        BufferedImage thumb = new BufferedImage(Math.max(1, image.getWidth() / 2), Math.max(1, image.getHeight() / 2),
                image.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = thumb.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, thumb.getWidth(), thumb.getHeight(), null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(thumb, card.getName().substring(card.getName().lastIndexOf('.') + 1), out);
        return out.toByteArray();
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> values = new LinkedHashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void text(HttpExchange exchange, String text) throws IOException {
        send(exchange, 200, "text/xml; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
