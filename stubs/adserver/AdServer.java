// Stand-in for the GameADzone ad server, a game's ad server that is not rebuilt: it answers every
// GET under /apis/applicationcall/ with one settings file, 404 elsewhere, and prints each path.
// Alone: java stubs/adserver/AdServer.java PORT FILE
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdServer {
	/** Serves FILE on loopback at PORT (0 takes a free one); read the port from getAddress(). */
	public static HttpServer start(int port, final Path settings) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			System.out.println("AdServer: " + exchange.getRequestMethod() + " " + path);
			boolean found = exchange.getRequestMethod().equals("GET") && path.startsWith("/apis/applicationcall/");
			byte[] body = found ? Files.readAllBytes(settings) : "Not found".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", found ? "application/json" : "text/plain");
			exchange.sendResponseHeaders(found ? 200 : 404, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("AdServer: serving " + args[1] + " on " + server.getAddress());
	}
}
