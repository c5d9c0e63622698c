// Stand-in for the app's backend server (not available here): a small in-memory HTTP server on
// 127.0.0.1 that answers the app's form posts (`/phone/*.action` ...) in the JSON shape each caller
// parses. Routes live in the *Routes classes beside this one; reference data comes from the *.json seed files beside it.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Pattern;

public class Backend {

	public interface Route {
		Object handle(Req r) throws Exception;
	}

	/** One request: its path and its form fields (query, url-encoded or multipart body). */
	public static class Req {
		public final String path;
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

		Req(String path) {
			this.path = path;
		}

		public String get(String key) {
			return params.get(key);
		}

		public String get(String key, String def) {
			String v = params.get(key);
			return v == null || v.isEmpty() ? def : v;
		}

		public long getLong(String key) {
			String v = params.get(key);
			return v == null || v.isEmpty() || v.equals("null") ? 0 : (long) Double.parseDouble(v);
		}
	}

	private static Backend instance;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
	private final List<String> calls = new ArrayList<String>();
	private HttpServer server;
	private long nextId = 1000;
	private final AtomicInteger serving = new AtomicInteger();

	/** The one server of this JVM, started on first use; sys.url.root points the app at it. */
	public static synchronized Backend get() {
		if (instance == null) {
			instance = new Backend();
			instance.start(0);
			System.setProperty("sys.url.root", instance.url());
			System.setProperty("phone.area.url", instance.url() + "apistore/mobilenumber/mobilenumber");
		}
		return instance;
	}

	public Backend() {
		reset();
		AreaRoutes.register(this);
		UserRoutes.register(this);
		AppRoutes.register(this);
		HomeRoutes.register(this);
		MoneyRoutes.register(this);
		MeRoutes.register(this);
		CommunityRoutes.register(this);
	}

	public void route(String path, Route r) {
		routes.put(path, r);
	}

	public void start(int port) {
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", this::serve);
			server.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Back to the seed data only. */
	public synchronized void reset() {
		tables.clear();
		calls.clear();
		try {
			File[] files = new File("stubs/server").listFiles();
			Arrays.sort(files);
			for (File f : files) {
				if (!f.getName().endsWith(".json")) {
					continue;
				}
				JSONObject seed = new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
				for (Iterator<String> it = seed.keys(); it.hasNext();) {
					String t = it.next();
					JSONArray rows = seed.getJSONArray(t);
					for (int i = 0; i < rows.length(); i++) {
						table(t).add(rows.getJSONObject(i));
					}
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Paths asked so far, in order. */
	public synchronized List<String> calls() {
		return new ArrayList<String>(calls);
	}

	public synchronized List<JSONObject> table(String name) {
		List<JSONObject> t = tables.get(name);
		if (t == null) {
			t = new ArrayList<JSONObject>();
			tables.put(name, t);
		}
		return t;
	}

	public synchronized List<JSONObject> find(String table, Predicate<JSONObject> p) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : table(table)) {
			if (p.test(o)) {
				out.add(o);
			}
		}
		return out;
	}

	public synchronized JSONObject first(String table, String key, Object value) {
		for (JSONObject o : table(table)) {
			if (String.valueOf(value).equals(o.opt(key) == null ? null : String.valueOf(o.opt(key)))) {
				return o;
			}
		}
		return null;
	}

	/** Stores a row under a new id (kept in `idKey`) and returns it. */
	public synchronized JSONObject insert(String table, String idKey, JSONObject row) throws Exception {
		row.put(idKey, nextId++);
		table(table).add(row);
		return row;
	}

	/** For tests, whose JSON classes are the sandbox's own: a stored row as JSON text, or null. */
	public synchronized String row(String table, String key, Object value) {
		JSONObject o = first(table, key, value);
		return o == null ? null : o.toString();
	}

	/** For tests: the rows of a table as JSON texts. */
	public synchronized List<String> rows(String table) {
		List<String> out = new ArrayList<String>();
		for (JSONObject o : table(table)) {
			out.add(o.toString());
		}
		return out;
	}

	/** For tests: stores a row given as JSON text, as the other side (operators, administrators) would. */
	public synchronized void add(String table, String json) throws Exception {
		table(table).add(new JSONObject(json));
	}

	public static JSONObject ok(Object... keyValues) throws Exception {
		JSONObject o = new JSONObject();
		for (int i = 0; i < keyValues.length; i += 2) {
			o.put((String) keyValues[i], keyValues[i + 1] == null ? JSONObject.NULL : keyValues[i + 1]);
		}
		return o;
	}

	/** A Struts-style refusal: the message lands in actionErrors. */
	public static JSONObject error(String message) throws Exception {
		return ok("actionErrors", new JSONArray().put(message));
	}

	/** A success that carries an actionMessages entry, which some callers require. */
	public static JSONObject message(String message, Object... keyValues) throws Exception {
		return ok(keyValues).put("actionMessages", new JSONArray().put(message));
	}

	/**
	 * rows of a page, as list callers read them (they post page and rows), in the order they post:
	 * sort names a column (score_date is the rows' scoreDate), order is asc or desc.
	 */
	public static JSONObject page(List<JSONObject> all, Req r) throws Exception {
		if (!r.get("sort", "").isEmpty()) {
			String key = Pattern.compile("_(.)").matcher(r.get("sort")).replaceAll(m -> m.group(1).toUpperCase());
			Comparator<JSONObject> by = (x, y) -> Double.isNaN(x.optDouble(key)) || Double.isNaN(y.optDouble(key))
					? x.optString(key).compareTo(y.optString(key)) : Double.compare(x.optDouble(key), y.optDouble(key));
			all = new ArrayList<JSONObject>(all);
			all.sort("desc".equals(r.get("order")) ? by.reversed() : by);
		}
		int size = (int) Math.max(1, r.getLong("rows") == 0 ? 10 : r.getLong("rows"));
		int no = (int) Math.max(1, r.getLong("page") == 0 ? 1 : r.getLong("page"));
		JSONArray rows = new JSONArray();
		for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) {
			rows.put(all.get(i));
		}
		return ok("rows", rows, "total", all.size());
	}

	/** For tests: whether a request is being answered. */
	public boolean serving() {
		return serving.get() > 0;
	}

	private void serve(HttpExchange ex) {
		serving.incrementAndGet();
		try {
			// the root ends in "/" and most paths start with one: "//phone/x" reads as a host
			java.net.URI uri = ex.getRequestURI();
			String path = ((uri.getRawAuthority() == null ? "" : "/" + uri.getRawAuthority()) + uri.getPath()).replaceAll("/+", "/");
			Req r = new Req(path);
			parseForm(ex.getRequestURI().getRawQuery(), r);
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), r);
			} else {
				parseForm(new String(body, StandardCharsets.ISO_8859_1), r);
			}
			Route route;
			synchronized (this) {
				calls.add(path);
				route = routes.get(path);
			}
			int status = 200;
			Object answer;
			if (route == null) {
				status = 404;
				answer = error("no such action: " + path);
			} else {
				synchronized (this) {
					answer = route.handle(r);
				}
			}
			byte[] out = answer instanceof byte[] ? (byte[]) answer : String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream" : "application/json;charset=UTF-8");
			ex.sendResponseHeaders(status, out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
			serving.decrementAndGet();
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			bo.write(buf, 0, n);
		}
		return bo.toByteArray();
	}

	private static void parseForm(String s, Req r) throws Exception {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				r.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	private static void parseMultipart(byte[] body, String boundary, Req r) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + boundary)) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) {
				continue;
			}
			String headers = part.substring(0, head);
			String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
			String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
			if (headers.contains("filename=")) {
				r.files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
				r.params.put(name, headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
			} else {
				r.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}
}
