package answerserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's server (the answer, user and portal hosts that AppUrls names). A small HTTP server on
 * 127.0.0.1: the app reaches it through the JVM proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=port),
 * so each request comes in absolute form and is dispatched by host and path to the handler of its app area.
 * The data lives in {@link Store}, seeded from stubs/answerserver/seed.json.
 */
public class AnswerServer {

	/** One endpoint: returns the reply object (sent as JSON) or a {@link Raw} body. */
	public interface Handler {
		Object handle(Req req) throws Exception;
	}

	/** A reply that is not JSON (images, playlists, segments). */
	public static class Raw {
		final int status;
		final String type;
		final byte[] data;

		public Raw(int status, String type, byte[] data) {
			this.status = status;
			this.type = type;
			this.data = data;
		}
	}

	/** An uploaded file part. */
	public static class Upload {
		public final String name;
		public final byte[] data;

		Upload(String name, byte[] data) {
			this.name = name;
			this.data = data;
		}
	}

	/** A request: host, path and the parameters of its query and body. */
	public static class Req {
		public String method, host, path;
		/** The Range header, or null */
		public String range;
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public final Map<String, Upload> files = new LinkedHashMap<String, Upload>();

		/** The first of the names that is present, else "". */
		public String p(String... names) {
			for (String n : names) {
				String v = params.get(n);
				if (v != null && !v.equals("null"))
					return v;
			}
			return "";
		}

		public int i(String name, int def) {
			try {
				return Integer.parseInt(p(name).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	static final Map<String, Handler> routes = new HashMap<String, Handler>();
	static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	static HttpServer server;
	static ExecutorService pool;
	public static Store store;

	public static void main(String[] args) throws Exception {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("listening on 127.0.0.1:" + port);
	}

	/** Starts the server on the port (0 = a free one) with a fresh store; returns the bound port. */
	public static synchronized int start(int port) throws IOException {
		if (server != null)
			return server.getAddress().getPort();
		routes.clear();
		store = Store.load(new File("stubs/answerserver/seed.json"));
		StartApi.register();
		HeadApi.register();
		ExpertApi.register();
		QuickApi.register();
		FindApi.register();
		MyApi.register();
		CommonApi.register();
		VideoApi.register();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", AnswerServer::serve);
		pool = Executors.newCachedThreadPool();
		server.setExecutor(pool);
		server.start();
		return server.getAddress().getPort();
	}

	/** Back to the seed data (each test starts from it). */
	public static synchronized void reseed() throws IOException {
		store = Store.load(new File("stubs/answerserver/seed.json"));
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			pool.shutdownNow();
			server = null;
		}
	}

	/** Registers a handler under host + path, the path without the app name, e.g. "ask.answerhub.example/getHotGames". */
	public static void route(String hostPath, Handler h) {
		routes.put(hostPath, h);
	}

	// ---- replies in the app's shapes ----

	/** {"error_code":"0","result":result} */
	public static Map<String, Object> ok(Object result) {
		Map<String, Object> m = code("0");
		m.put("result", result);
		return m;
	}

	/** {"error_code":code} */
	public static Map<String, Object> code(String code) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("error_code", code);
		return m;
	}

	/** A page of a list: "200" when the page is empty. */
	public static Map<String, Object> list(java.util.List<?> page) {
		return page.isEmpty() ? code("200") : ok(page);
	}

	/** The ApiUrls shape {"state":"success","msg":msg,"result":result}; error_code too, for the callers that read it. */
	public static Map<String, Object> api(String msg, Object result) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("state", "success");
		m.put("msg", msg);
		m.put("error_code", "0");
		m.put("result", result);
		return m;
	}

	public static Map<String, Object> apiFail(String msg) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("state", "fail");
		m.put("msg", msg);
		m.put("error_code", "200");
		return m;
	}

	// ---- dispatch ----

	/** Requests being answered now. */
	public static final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();

	static void serve(HttpExchange ex) throws IOException {
		busy.incrementAndGet();
		try {
			answer(ex);
		} finally {
			busy.decrementAndGet();
		}
	}

	static void answer(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		try {
			Req req = parse(ex);
			Handler h = routes.get(req.host + strip(req.path));
			if (h == null) {
				int slash = req.path.indexOf('/', 1);
				h = routes.get(req.host + (slash < 0 ? req.path : req.path.substring(0, slash)));
			}
			Object reply;
			if (h == null) {
				reply = new Raw(404, "text/plain", ("no endpoint " + req.host + req.path).getBytes(StandardCharsets.UTF_8));
			} else {
				synchronized (store) {
					reply = h.handle(req);
				}
			}
			if (reply instanceof Raw) {
				Raw r = (Raw) reply;
				status = r.status;
				type = r.type;
				body = r.data;
			} else {
				body = (reply instanceof String ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			type = "text/plain";
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** "/getHotGames/quickask/" -> "/getHotGames" */
	static String strip(String path) {
		while (path.endsWith("/"))
			path = path.substring(0, path.length() - 1);
		if (path.endsWith("/quickask"))
			path = path.substring(0, path.length() - "/quickask".length());
		return path;
	}

	static Req parse(HttpExchange ex) throws IOException {
		Req req = new Req();
		URI uri = ex.getRequestURI();
		req.method = ex.getRequestMethod();
		req.range = ex.getRequestHeaders().getFirst("Range");
		String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
		req.host = host == null ? "" : host.replaceAll(":\\d+$", "");
		req.path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
		form(uri.getRawQuery(), req);
		byte[] body = ex.getRequestBody().readAllBytes();
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		if (ct != null && ct.toLowerCase().startsWith("multipart/form-data")) {
			Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
			if (m.find())
				multipart(body, m.group(1), req);
		} else if (body.length > 0) {
			form(new String(body, StandardCharsets.UTF_8), req);
		}
		return req;
	}

	static void form(String s, Req req) {
		if (s == null || s.isEmpty())
			return;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			if (!k.isEmpty())
				req.params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	static void multipart(byte[] body, String boundary, Req req) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length + 2;
			int next = indexOf(body, delim, start);
			int headEnd = indexOf(body, blank, start);
			if (next < 0 || headEnd < 0 || headEnd > next)
				break;
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
			Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
			Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
			if (name.find()) {
				if (file.find())
					req.files.put(name.group(1), new Upload(file.group(1), data));
				else
					req.params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	static int indexOf(byte[] a, byte[] b, int from) {
		outer: for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++)
				if (a[i + j] != b[j])
					continue outer;
			return i;
		}
		return -1;
	}
}
