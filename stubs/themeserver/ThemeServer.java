package themeserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/**
 * Stand-in for the theme store's server (theme-server.example:6790): a small HTTP server on
 * 127.0.0.1 that serves files from a directory it is given. GET /api/theme/?...recommend=1...
 * answers with featured.json, any other /api/theme/ request with hot.json, and every other path
 * with the file of that name (thumbnails, preview images). A missing file is a 404. The app is
 * pointed at it with the system property theme.server=127.0.0.1:PORT.
 * Run: java themeserver.ThemeServer DIR [PORT]
 */
public final class ThemeServer implements Runnable {
	private final File root;
	private final ServerSocket socket;

	/** Binds 127.0.0.1 on the given port; 0 takes a free one. */
	public ThemeServer(File root, int port) throws IOException {
		this.root = root;
		this.socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
	}

	/** host:port, the value for the theme.server setting. */
	public String getAddress() {
		return "127.0.0.1:" + socket.getLocalPort();
	}

	public ThemeServer start() {
		Thread thread = new Thread(this, "theme-server");
		thread.setDaemon(true);
		thread.start();
		return this;
	}

	public void stop() throws IOException {
		socket.close();
	}

	@Override
	public void run() {
		while (!socket.isClosed()) {
			try (Socket client = socket.accept()) {
				answer(client);
			} catch (IOException e) {
				// closed, or the client went away: wait for the next one
			}
		}
	}

	private void answer(Socket client) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
		String line = in.readLine();
		while (true) {
			String header = in.readLine();
			if (header == null || header.isEmpty()) {
				break;
			}
		}
		String[] parts = line == null ? new String[0] : line.split(" ");
		File file = null;
		if (parts.length >= 2 && parts[0].equals("GET")) {
			String path = parts[1];
			int query = path.indexOf('?');
			String name = query < 0 ? path : path.substring(0, query);
			if (name.startsWith("/api/theme")) {
				name = path.contains("recommend=1") ? "featured.json" : "hot.json";
			}
			file = new File(root, new File(name).getName());
		}
		OutputStream out = client.getOutputStream();
		if (file == null || !file.isFile()) {
			out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("UTF-8"));
		} else {
			byte[] body = Files.readAllBytes(file.toPath());
			String type = file.getName().endsWith(".json") ? "application/json; charset=utf-8"
					: file.getName().endsWith(".png") ? "image/png" : "application/octet-stream";
			out.write(("HTTP/1.0 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
					+ "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
			out.write(body);
		}
		out.flush();
	}

	public static void main(String[] args) throws Exception {
		ThemeServer server = new ThemeServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 6790);
		System.out.println("theme server on " + server.getAddress() + ", serving " + args[0]);
		server.run();
	}
}
