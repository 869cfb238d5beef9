// Stand-in for the classified-ads web site: a small HTTP server on 127.0.0.1 serving search pages, RSS feeds, post pages with
// reply and contact pages, map JSON, account login/postings/forms, flagging, feedback, the app key, FAQ, terms and images,
// all computed from its listings data (stubs/site/data/listings.json, or the file named by -Dsite.data).
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class SiteServer {
	/** Requests per minute the site answers before it blocks the client for the rest of the minute. */
	static final int RATE_LIMIT = Integer.getInteger("site.rateLimit", 3000);
	static final String HTML = "text/html; charset=utf-8", JSON = "application/json; charset=utf-8";

	private record Reply(int status, String type, byte[] body) {
		Reply(int status, String type, String body) {
			this(status, type, body.getBytes(StandardCharsets.UTF_8));
		}
	}

	private final HttpServer server;
	private final ExecutorService executor = Executors.newFixedThreadPool(8);
	private final Listings listings;
	private final Pages pages;
	private final Map<String, String> sessions = new HashMap<>();
	private final Map<String, String> loginTokens = new HashMap<>();
	private final List<Map<String, List<String>>> feedback = new ArrayList<>();
	private final String publicKey;
	private long windowStart;
	private String requestSession;
	private int windowCount;

	public static void main(String[] args) throws IOException {
		SiteServer site = start(Integer.parseInt(args[0]));
		System.out.println("site listening on http://127.0.0.1:" + site.getPort() + "/");
	}

	public static SiteServer start(int port) throws IOException {
		return new SiteServer(port);
	}

	private SiteServer(int port) throws IOException {
		listings = new Listings(new String(Files.readAllBytes(Paths.get(System.getProperty("site.data", "stubs/site/data/listings.json"))),
				StandardCharsets.UTF_8), System.currentTimeMillis());
		pages = new Pages(listings);
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(2048);
			publicKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(executor);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	private void handle(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			reply = answer(ex);
		} catch (RuntimeException e) {
			reply = new Reply(400, HTML, String.format(Pages.HEAD, "bad request") + "<p class=\"error\">" + Pages.esc(String.valueOf(e)) + "</p>\n</body></html>\n");
		}
		ex.getResponseHeaders().set("Content-Type", reply.type());
		ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply.body());
		}
	}

	private synchronized Reply answer(HttpExchange ex) throws IOException {
		long now = System.currentTimeMillis();
		requestSession = null;
		if (now - windowStart >= 60000) {
			windowStart = now;
			windowCount = 0;
		}
		if (++windowCount > RATE_LIMIT) {
			return new Reply(403, HTML, String.format(Pages.HEAD, "blocked") + "<div id=\"blocked\" data-retry=\"" + (60 - (now - windowStart) / 1000)
					+ "\">This IP has been automatically blocked for sending too many requests.</div>\n</body></html>\n");
		}
		String base = "http://" + (ex.getRequestHeaders().getFirst("Host") != null ? ex.getRequestHeaders().getFirst("Host") : "127.0.0.1:" + getPort());
		String path = ex.getRequestURI().getPath();
		Map<String, List<String>> q = params(ex.getRequestURI().getRawQuery());
		boolean post = ex.getRequestMethod().equals("POST");
		if (post) {
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
			if (type.startsWith("multipart/form-data") && boundary.find()) {
				multipart(new String(body, StandardCharsets.ISO_8859_1), boundary.group(1), q);
			} else {
				params(new String(body, StandardCharsets.UTF_8)).forEach((k, v) -> q.computeIfAbsent(k, x -> new ArrayList<>()).addAll(v));
			}
		}
		String[] seg = path.substring(1).split("/");
		switch (seg[0]) {
			case "":
				StringBuilder sb = new StringBuilder(String.format(Pages.HEAD, "classifieds")).append("<ul id=\"cities\">\n");
				for (Map.Entry<String, Map<String, Object>> city : listings.cities.entrySet()) {
					sb.append(" <li><a href=\"").append(base).append("/").append(city.getKey()).append("/search/sss\">").append(Pages.esc((String) city.getValue().get("name"))).append("</a></li>\n");
				}
				return new Reply(200, HTML, sb.append("</ul>\n</body></html>\n").toString());
			case "locations":
				return new Reply(200, JSON, pages.locations(base));
			case "neighborhoods":
				return new Reply(200, JSON, pages.neighborhoods(base));
			case "images":
				return image(seg);
			case "getAppPublicKey":
				return new Reply(200, JSON, Json.write(Map.of("key", publicKey)));
			case "faq.html":
				return new Reply(200, HTML, pages.faq());
			case "about":
				return path.equals("/about/terms.of.use.en") ? new Reply(200, HTML, pages.terms()) : notFound();
			case "api":
				return path.equals("/api/Feedback") && post ? feedback(q) : notFound();
			case "login":
				return post ? login(ex, base, q) : new Reply(200, HTML, loginPage(ex, base, null));
			case "logout":
				sessions.put(session(ex), "");
				return new Reply(200, HTML, String.format(Pages.HEAD, "logged out") + "<p id=\"logged-out\">You are logged out. <a href=\"" + base
						+ "/login\">log in</a></p>\n</body></html>\n");
			case "account":
				return account(ex, base, seg, q, post, now);
			case "flag":
				return flag(listings.post(Listings.first(q, "postingID", "")), null, Listings.first(q, "flagCode", ""), now);
		}
		if (!listings.cities.containsKey(seg[0]) || seg.length < 2) {
			return notFound();
		}
		String city = seg[0];
		Map<String, Object> item = seg.length > 2 ? listings.post(seg[2]) : null;
		boolean active = item != null && item.get("city").equals(city) && Listings.state(item, now).equals("Active");
		switch (seg[1]) {
			case "search":
			case "jsonsearch":
				return search(base, city, seg, q, now);
			case "reply":
				return active ? new Reply(200, HTML, pages.reply(item)) : notFound();
			case "contactinfo":
				return active ? new Reply(200, HTML, pages.contact(item)) : notFound();
			case "flag":
				return flag(listings.post(Listings.first(q, "postingID", "")), city, Listings.first(q, "flagCode", ""), now);
			case "post":
				return posting(ex, base, city, q, post, now);
		}
		Matcher page = Pattern.compile("(\\d+)\\.html").matcher(seg[seg.length - 1]);
		item = page.matches() ? listings.post(page.group(1)) : null;
		return item != null && item.get("city").equals(city) ? new Reply(200, HTML, pages.post(base, item, now, false)) : notFound();
	}

	private Reply notFound() {
		return new Reply(404, HTML, String.format(Pages.HEAD, "not found") + "<p class=\"error\">Page not found.</p>\n</body></html>\n");
	}

	/** /{city}/search[/{sub}][/{category}] (HTML, or RSS with format=rss) and /{city}/jsonsearch[/{category}][/{sub}] (map JSON). */
	private Reply search(String base, String city, String[] seg, Map<String, List<String>> q, long now) {
		String sub = null, category = null, area = (String) listings.cities.get(city).get("name");
		for (int i = 2; i < seg.length; i++) {
			if (listings.categories.containsKey(seg[i])) {
				category = seg[i];
				continue;
			}
			for (Map<String, Object> node : Listings.list(listings.cities.get(city), "children")) {
				if (node.get("code").equals(seg[i])) {
					sub = seg[i];
					area = (String) node.get("name");
				}
			}
			if (sub == null) {
				return notFound();
			}
		}
		List<Map<String, Object>> found = listings.search(city, sub, category, q, now);
		String url = base + "/" + String.join("/", seg);
		if (seg[1].equals("jsonsearch")) {
			return new Reply(200, JSON, pages.map(base, found, city, q, url));
		}
		String title = (category == null ? "all postings" : listings.categoryName(category)) + " - " + area;
		int start = Integer.parseInt(Listings.first(q, "s", "0"));
		if (Listings.first(q, "format", "").equals("rss")) {
			String html = query(q, "format", "bodies", "s");
			return new Reply(200, "application/rss+xml; charset=utf-8",
					pages.rss(base, title, url + (html.isEmpty() ? "" : "?" + html), found, start, Listings.first(q, "bodies", "").equals("1")));
		}
		String rest = query(q, "s");
		String next = start + Pages.HTML_PAGE < found.size() ? url + "?" + (rest.isEmpty() ? "" : rest + "&") + "s=" + (start + Pages.HTML_PAGE) : null;
		return new Reply(200, HTML, pages.results(base, title, found, start, next));
	}

	/** /flag or /{city}/flag ?postingID=&flagCode=: counts the flag; three flags other than "best of" remove the post. */
	private Reply flag(Map<String, Object> post, String city, String code, long now) {
		boolean known = false;
		for (String[] flag : Pages.FLAGS) {
			known |= flag[0].equals(code);
		}
		if (post == null || (city != null && !post.get("city").equals(city)) || !known) {
			return notFound();
		}
		if (!code.equals("9")) {
			post.put("flags", ((Number) post.getOrDefault("flags", 0)).intValue() + 1);
			if (((Number) post.get("flags")).intValue() >= 3 && Listings.state(post, now).equals("Active")) {
				post.put("state", "Flagged");
			}
		}
		return new Reply(200, HTML, String.format(Pages.HEAD, "flagged") + "<p id=\"flagged\" data-pid=\"" + post.get("id") + "\" data-code=\"" + code
				+ "\">Thanks for flagging this posting.</p>\n</body></html>\n");
	}

	private Reply feedback(Map<String, List<String>> q) {
		for (String field : new String[] {"Email", "Subject", "Body"}) {
			if (Listings.first(q, field, "").trim().isEmpty()) {
				return new Reply(400, JSON, Json.write(Map.of("error", field + " is required")));
			}
		}
		feedback.add(q);
		return new Reply(200, JSON, Json.write(Map.of("id", (double) feedback.size())));
	}

	/** The session of the request's cookie, or a new one (sent back as a cookie kept for 30 days); one per request. */
	private String session(HttpExchange ex) {
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		Matcher m = Pattern.compile("(?:^|;\\s*)session=([0-9a-f]+)").matcher(cookie == null ? "" : cookie);
		if (requestSession == null) {
			requestSession = m.find() && sessions.containsKey(m.group(1)) ? m.group(1) : UUID.randomUUID().toString().replace("-", "");
			if (!sessions.containsKey(requestSession)) {
				sessions.put(requestSession, "");
				ex.getResponseHeaders().add("Set-Cookie", "session=" + requestSession + "; Max-Age=2592000; Path=/; HttpOnly");
			}
		}
		return requestSession;
	}

	/** The login form; its token logs in the session it was shown to, whoever posts it. */
	private String loginPage(HttpExchange ex, String base, String error) {
		String token = UUID.randomUUID().toString().replace("-", "");
		loginTokens.put(token, session(ex));
		return pages.login(base, token, error);
	}

	private Reply login(HttpExchange ex, String base, Map<String, List<String>> q) {
		String sid = loginTokens.remove(Listings.first(q, "token", ""));
		String email = Listings.first(q, "email", "").trim().toLowerCase();
		for (Map<String, Object> user : Listings.list(listings.data, "users")) {
			if (user.get("email").equals(email) && user.get("password").equals(Listings.first(q, "password", ""))) {
				sessions.put(sid != null ? sid : session(ex), email);
				return new Reply(200, HTML, String.format(Pages.HEAD, "logged in") + "<p id=\"welcome\" data-user=\"" + Pages.esc(email) + "\">Logged in as "
						+ Pages.esc(email) + ". <a href=\"" + base + "/account\">your postings</a></p>\n</body></html>\n");
			}
		}
		return new Reply(200, HTML, loginPage(ex, base, "Wrong email or password."));
	}

	/** /account (a user's postings) and /account/post/{id} (one posting; POST runs its renew/delete/undelete/repost/edit form). */
	private Reply account(HttpExchange ex, String base, String[] seg, Map<String, List<String>> q, boolean post, long now) {
		String user = sessions.get(session(ex));
		if (user.isEmpty()) {
			return new Reply(200, HTML, loginPage(ex, base, null));
		}
		if (seg.length == 1) {
			return new Reply(200, HTML, pages.account(base, user, q, now));
		}
		Map<String, Object> item = seg.length == 3 && seg[1].equals("post") ? listings.post(seg[2]) : null;
		if (item == null || !item.get("email").equals(user)) {
			return notFound();
		}
		if (post) {
			String action = Listings.first(q, "action", "");
			if (!Pages.forms(item, now).contains(action)) {
				return new Reply(409, HTML, String.format(Pages.HEAD, "not allowed") + "<p class=\"error\">This posting cannot be " + Pages.esc(action)
						+ "d now.</p>\n</body></html>\n");
			}
			switch (action) {
				case "renew":
					item.put("time", now);
					item.put("renewed", now);
					break;
				case "delete":
					item.put("state", "Deleted");
					break;
				case "undelete":
					item.put("state", "Active");
					break;
				case "repost":
					item = new LinkedHashMap<>(item);
					item.put("id", nextId());
					item.put("time", now);
					item.put("state", "Active");
					item.remove("renewed");
					item.remove("flags");
					listings.posts.add(item);
					break;
				case "edit":
					String error = edit(item, q);
					if (error != null) {
						return new Reply(400, HTML, String.format(Pages.HEAD, "error") + "<p class=\"error\">" + Pages.esc(error) + "</p>\n</body></html>\n");
					}
					break;
			}
		}
		return new Reply(200, HTML, pages.post(base, item, now, true));
	}

	private String nextId() {
		long max = 0;
		for (Map<String, Object> post : listings.posts) {
			max = Math.max(max, Long.parseLong((String) post.get("id")));
		}
		return String.valueOf(max + 1);
	}

	/** Sets title, price, phone and body from a posted form; answers what is wrong, or null. */
	private static String edit(Map<String, Object> post, Map<String, List<String>> q) {
		String title = Listings.first(q, "title", "").trim(), price = Listings.first(q, "price", "").trim().replace("$", "");
		String phone = Listings.first(q, "phone", "").trim(), body = Listings.first(q, "body", "").trim();
		if (title.isEmpty() || body.isEmpty()) {
			return "A posting needs a title and a body.";
		}
		if (!price.isEmpty() && !price.matches("\\d+(\\.\\d+)?")) {
			return "The price must be a number.";
		}
		post.put("title", title);
		post.put("body", body);
		post.put("price", price.isEmpty() ? null : Double.valueOf(price));
		post.put("phone", phone.isEmpty() ? null : phone);
		return null;
	}

	/** /{city}/post: the posting form, and (POST) a new posting by the logged-in user. */
	private Reply posting(HttpExchange ex, String base, String city, Map<String, List<String>> q, boolean post, long now) {
		String user = sessions.get(session(ex));
		if (user.isEmpty()) {
			return new Reply(200, HTML, loginPage(ex, base, null));
		}
		if (!post) {
			return new Reply(200, HTML, pages.posting(base, city, null));
		}
		Map<String, Object> node = listings.cities.get(city);
		String category = Listings.first(q, "category", ""), area = Listings.first(q, "area", "");
		boolean knownArea = area.isEmpty();
		for (Map<String, Object> sub : Listings.list(node, "children")) {
			knownArea |= sub.get("code").equals(area);
		}
		Map<String, Object> item = new LinkedHashMap<>();
		String error = !listings.parentCategory.containsKey(category) || !knownArea ? "Choose a category and an area." : edit(item, q);
		if (error != null) {
			return new Reply(400, HTML, pages.posting(base, city, error));
		}
		item.put("id", nextId());
		item.put("city", city);
		item.put("sub", area.isEmpty() ? null : area);
		item.put("cat", category);
		item.put("time", now);
		item.put("lat", node.get("lat"));
		item.put("lon", node.get("lon"));
		item.put("images", 0.0);
		item.put("email", user);
		item.put("state", "Active");
		item.put("attrs", new LinkedHashMap<String, Object>());
		listings.posts.add(item);
		return new Reply(200, HTML, pages.post(base, item, now, true));
	}

	/** /images/{postId}_{n}_{width}x{height}.png: a generated picture, distinct per post and image number. */
	private Reply image(String[] seg) throws IOException {
		Matcher m = Pattern.compile("(\\d+)_(\\d+)_(\\d+)x(\\d+)\\.png").matcher(seg.length == 2 ? seg[1] : "");
		Map<String, Object> post = m.matches() ? listings.post(m.group(1)) : null;
		if (post == null || Integer.parseInt(m.group(2)) < 1 || Integer.parseInt(m.group(2)) > ((Number) post.get("images")).intValue()) {
			return notFound();
		}
		return new Reply(200, "image/png", png(Math.min(1600, Integer.parseInt(m.group(3))), Math.min(1600, Integer.parseInt(m.group(4))),
				(m.group(1) + "_" + m.group(2)).hashCode()));
	}

	static byte[] png(int width, int height, int seed) throws IOException {
		int r = 80 + (seed & 0x7f), g = 80 + ((seed >> 7) & 0x7f), b = 80 + ((seed >> 14) & 0x7f);
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < height; y++) {
			raw.write(0);
			for (int x = 0; x < width; x++) {
				int shade = (x / 25 + y / 25) % 2 == 0 ? 0 : 40;
				raw.write(r + shade);
				raw.write(g + shade);
				raw.write(b + shade);
			}
		}
		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		try (DeflaterOutputStream deflater = new DeflaterOutputStream(packed)) {
			raw.writeTo(deflater);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] {(byte) 137, 80, 78, 71, 13, 10, 26, 10});
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[] {8, 2, 0, 0, 0}).array());
		chunk(out, "IDAT", packed.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(type.getBytes(StandardCharsets.US_ASCII));
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	static Map<String, List<String>> params(String raw) {
		Map<String, List<String>> q = new LinkedHashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			if (!pair.isEmpty()) {
				int eq = pair.indexOf('=');
				q.computeIfAbsent(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8), k -> new ArrayList<>())
						.add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return q;
	}

	static void multipart(String body, String boundary, Map<String, List<String>> q) {
		for (String part : body.split(Pattern.quote("--" + boundary))) {
			int split = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
			if (name.find()) {
				String value = part.substring(split + 4).replaceFirst("\r\n$", "");
				q.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	static String query(Map<String, List<String>> q, String... drop) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, List<String>> e : q.entrySet()) {
			if (!List.of(drop).contains(e.getKey())) {
				for (String value : e.getValue()) {
					sb.append(sb.length() == 0 ? "" : "&").append(Pages.enc(e.getKey())).append("=").append(Pages.enc(value));
				}
			}
		}
		return sb.toString();
	}
}
