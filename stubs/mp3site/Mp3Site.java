/* Replacement for the mp3 site: a local server searching a small catalog. */
package mp3site;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class Mp3Site {
    static final String[][] CATALOG = { // title, author, time, file
            {"Summer Rain", "The Lanterns", "3:41", "summer_rain.mp3"},
            {"Summer Nights", "Blue Harbor", "4:02", "summer_nights.mp3"},
            {"Rain/Shine", "The Lanterns", "2:58", "rain_shine.mp3"},
    };
    static final String ITEM = "<div class=\"cplayer-sound-item\" data-download-url=\"http://%s/download/%5$s\">"
            + "<b class=\"cplayer-data-sound-title\">%s</b><b class=\"cplayer-data-sound-author\">%s</b>"
            + "<b class=\"cplayer-data-sound-time\">%s</b></div>";
    static final String SEARCH = "/search/s/f/";

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(SEARCH, exchange -> {
            String query = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(SEARCH.length()).replaceAll("/.*", ""),
                    StandardCharsets.UTF_8).toLowerCase();
            StringBuilder page = new StringBuilder("<div class=\"mp3list\">");
            for (String[] song : CATALOG) {
                if ((song[0] + " " + song[1]).toLowerCase().contains(query)) {
                    page.append(String.format(ITEM, exchange.getRequestHeaders().getFirst("Host"), song[0], song[1], song[2], song[3]));
                }
            }
            byte[] body = page.append("</div>").toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
