/* Stand-in for the app's config server (stubs/, see README): a small HTTP server on this machine that
 * answers GET at the URL native-lib's BaseUrl() gives with the ad config it is set to serve. */
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public class ConfigServer {
    /** What it answers: status and body. */
    public static volatile int status = 200;
    public static volatile String body = adConfig(1);
    private static HttpServer server;

    public static String adConfig(int videoAdType) {
        return "{\"video_ad_type\": " + videoAdType + "}";
    }

    /** Serves at url (http://host:port/path); once started it keeps serving. */
    public static synchronized void start(String url) throws IOException {
        if (server != null) {
            return;
        }
        URI uri = URI.create(url);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath(), exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }
}
