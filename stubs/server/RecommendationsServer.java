// Stand-in for the recommendations server, which can't be had here. From the project root:
//   java stubs/server/RecommendationsServer.java PORT [apps.json]
// It listens on 127.0.0.1:PORT. GET /apps_v2.php?package=NAME answers with the JSON array of the
// data file (apps.json beside this file, one app a line), leaving out the app whose url names
// NAME; GET /images/RRGGBB.png answers with a solid placeholder of that colour.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class RecommendationsServer {
    private static final Pattern URL = Pattern.compile("\"url\"\\s*:\\s*\"([^\"]*)\"");

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/apps.json");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apps_v2.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String requester = query != null && query.startsWith("package=") ? query.substring(8) : "";
            String images = "\"http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
            List<String> apps = new ArrayList<>();
            for (String line : Files.readAllLines(data)) {
                line = line.strip().replaceAll(",$", "");
                Matcher url = URL.matcher(line);
                if (!line.startsWith("{") || url.find() && url.group(1).endsWith("id=" + requester)) continue;
                apps.add(line.replace("\"/images/", images));
            }
            send(exchange, "application/json", ("[" + String.join(",\n", apps) + "]").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/images/", exchange -> {
            String name = exchange.getRequestURI().getPath().replaceAll(".*/|\\.png$", "");
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            var graphics = image.createGraphics();
            graphics.setColor(new Color(Integer.parseInt(name, 16)));
            graphics.fillRect(0, 0, 48, 48);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, "image/png", png.toByteArray());
        });
        server.start();
        System.out.println("recommendations on http://127.0.0.1:" + port + "/apps_v2.php?package=");
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
