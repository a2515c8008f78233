/*
 * Stand-ins, on 127.0.0.1, for the servers the code names (stubs/hosts points their names here):
 * the ad-config server (port 80), which answers stubs/adCommon.json, and 360's user API (HTTPS,
 * port 443, key target/tls.p12 made at build), which answers the user id for an access token.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServers {

	/** How many times the ad config has been served. */
	public static final AtomicInteger adConfigServed = new AtomicInteger();

	private static boolean started = false;

	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		HttpServer ads = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		ads.createContext("/view/adCommon.php", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange, new String(Files.readAllBytes(Paths.get("stubs/adCommon.json")), StandardCharsets.UTF_8));
				adConfigServed.incrementAndGet();
			}
		});
		ads.start();

		KeyStore key = KeyStore.getInstance("PKCS12");
		key.load(new FileInputStream("target/tls.p12"), "changeit".toCharArray());
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(key, "changeit".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		HttpsServer users = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		users.setHttpsConfigurator(new HttpsConfigurator(tls));
		users.createContext("/user/me.json", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String token = "";
				for (String pair : exchange.getRequestURI().getQuery().split("&")) {
					if (pair.startsWith("access_token=")) {
						token = pair.substring("access_token=".length());
					}
				}
				if (token.isEmpty()) {
					answer(exchange, "{\"error_code\":\"4010201\",\"error\":\"invalid access token\"}");
				} else {
					answer(exchange, "{\"id\":\"" + (token.hashCode() & 0xffffffffL) + "\"}");
				}
			}
		});
		users.start();
		started = true;
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
