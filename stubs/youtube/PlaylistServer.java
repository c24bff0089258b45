/*
 * Stand-in for the video list's server (the YouTube Data API v3), which can't be had here. On
 * 127.0.0.1 it answers GET /youtube/v3/playlistItems?playlistId=ID with
 * {"items":[{"snippet":{"title":...,"resourceId":{"videoId":...}}}]}, built from the plain text file
 * ID.txt in its folder (one video a line: its id, a tab, its title), and 404 for an unknown id.
 * Run: java stubs/youtube/PlaylistServer.java PORT [FOLDER]   (port 0 picks a free one; the folder
 * defaults to stubs/youtube)
 */
package youtube;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlaylistServer {

	private static final Pattern PLAYLIST_ID = Pattern.compile("(?:^|&)playlistId=([\\w-]+)");

	public static HttpServer start(int port, Path folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/youtube/v3/playlistItems", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			Matcher id = PLAYLIST_ID.matcher(query == null ? "" : query);
			Path playlist = id.find() ? folder.resolve(id.group(1) + ".txt") : null;
			if (playlist == null || !Files.isRegularFile(playlist)) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			StringJoiner items = new StringJoiner(",", "{\"items\":[", "]}");
			for (String line : Files.readAllLines(playlist, StandardCharsets.UTF_8)) {
				String[] video = line.split("\t", 2);
				if (video.length == 2) {
					items.add("{\"snippet\":{\"title\":" + quote(video[1]) + ",\"resourceId\":{\"videoId\":" + quote(video[0]) + "}}}");
				}
			}
			byte[] body = items.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/youtube"));
		System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/youtube/v3/playlistItems?playlistId=cooking");
	}
}
