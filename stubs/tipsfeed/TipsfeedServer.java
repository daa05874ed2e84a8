// Stand-in for the app's backend (https://app.tipsfeed.example/api/, which can't be had here):
// serves the ad settings, the tickets and each ticket's matches from stubs/tipsfeed.json on 127.0.0.1.
package tipsfeed;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;

public class TipsfeedServer {

    // Starts the server on a free port and returns the base URL to give HttpAsyncTask.host.
    public static String start() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/tipsfeed.json")), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", exchange -> {
            String path = exchange.getRequestURI().getPath(), query = exchange.getRequestURI().getQuery();
            Object body = null;
            if (path.equals("/api/com.solletec.bettingtips.json")) {
                body = data.opt("settings");
            } else if (path.equals("/api/tickets.php") && query == null) {
                body = data.opt("tickets");
            } else if (path.equals("/api/tickets.php") && query.startsWith("idTicket=")) {
                body = data.optJSONObject("matches").optJSONArray(query.substring(9));
                if (body == null) body = new JSONArray();
            }
            byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
