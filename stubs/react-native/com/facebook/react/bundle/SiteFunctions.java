// Stand-in for the app's JavaScript bundle: the functions that read the site's pages (stubs/site) and keep the bundle's
// own state (alerts, query history, IP-block blackout), registered with JsBundle under the names the Java side calls.
package com.facebook.react.bundle;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SiteFunctions {
	private static final Map<String, Map<String, Object>> alerts = new LinkedHashMap<>();
	private static final Map<String, Long> blockedUntil = new HashMap<>();
	private static final List<Object> queryHistory = new ArrayList<>();
	private static final List<Object> pings = new ArrayList<>();

	static String siteUrl() {
		return System.getProperty("site.url", "http://127.0.0.1:8099");
	}

	@SuppressWarnings("unchecked")
	public static void registerAll() {
		JsBundle.register("IHtmlPostItemParser.parse", args -> parseResults((String) args[0], ((Number) args[2]).intValue()));
		JsBundle.register("IRssPostItemParser.parse", args -> parseRss((String) args[0]));
		JsBundle.register("IPostItemDetailsParser.parse", args -> parseDetails((String) args[0], (String) args[1]));
		JsBundle.register("IPostItemDetailsParser.parseReply", args -> parseReply((String) args[0]));
		JsBundle.register("IPostItemDetailsParser.parseShowContact", args -> parseShowContact((String) args[0]));
		JsBundle.register("ILocationProvider.getJson", args -> http(siteUrl() + "/locations", null));
		JsBundle.register("ILocationProvider.getNeighborhoodsJson", args -> http(siteUrl() + "/neighborhoods", null));
		JsBundle.register("ISearchAlertManager.insertSearch", args -> saveAlert((Map<String, Object>) args[0], args[1], System.currentTimeMillis(), false));
		JsBundle.register("ISearchAlertManager.updateSearch", args -> saveAlert((Map<String, Object>) args[0], args[1], System.currentTimeMillis(), true));
		JsBundle.register("ISearchAlertManager.resetBookmark", args -> saveAlert((Map<String, Object>) args[0], args[1], ((Number) args[2]).longValue(), false));
		JsBundle.register("ISearchAlertManager.deleteSearch", args -> {
			synchronized (alerts) {
				return alerts.remove(((Map<String, Object>) args[0]).get("id")) != null;
			}
		});
		JsBundle.register("ISearchAlertManager.getNewAds", args -> newAds((String) args[0]));
		JsBundle.register("ISearchAlertManager.updateTier", args -> {
			synchronized (alerts) {
				for (Map<String, Object> alert : alerts.values()) {
					alert.put("tier", args[0]);
				}
			}
			return true;
		});
		JsBundle.register("AlertPoller", args -> pollAlerts());
		JsBundle.register("ILoginService.loginIfNecessary", args -> loginIfNecessary((String) args[0], (String) args[1], (String) args[2]));
		JsBundle.register("IIpBlockDetector.shouldProtect", args -> {
			synchronized (blockedUntil) {
				Long until = blockedUntil.get(new URL((String) args[0]).getAuthority());
				return until != null && until > System.currentTimeMillis();
			}
		});
		JsBundle.register("IIpBlockDetector.isIpBlocked", args -> isIpBlocked((Map<String, Object>) args[0]));
		JsBundle.register("IImageUrlProvider.getUrls", args -> {
			List<Object> urls = new ArrayList<>();
			for (Object url : (List<Object>) args[0]) {
				urls.add(String.valueOf(args[1]).matches("\\d+x\\d+") ? ((String) url).replaceFirst("_\\d+x\\d+\\.png$", "_" + args[1] + ".png") : url);
			}
			return urls;
		});
		JsBundle.register("IEventLogger.logEvent", args -> {
			Log.i("ReactNativeJS", "event " + Arrays.toString(args));
			return null;
		});
		JsBundle.register("IAppService.appLaunched", args -> ping("launch"));
		JsBundle.register("IAppService.userPing", args -> ping(args[0]));
		JsBundle.register("QueryHistoryRepository.insert", args -> {
			Map<String, Object> entry = new LinkedHashMap<>();
			entry.put("category", args[0]);
			entry.put("filter", args[1]);
			synchronized (queryHistory) {
				queryHistory.remove(entry);
				queryHistory.add(0, entry);
				if (queryHistory.size() > 50) {
					queryHistory.remove(50);
				}
			}
			return true;
		});
		JsBundle.register("QueryHistoryRepository.getAll", args -> {
			synchronized (queryHistory) {
				return new ArrayList<>(queryHistory);
			}
		});
		JsBundle.register("QueryHistoryRepository.clear", args -> {
			synchronized (queryHistory) {
				queryHistory.clear();
			}
			return true;
		});
		JsBundle.register("IManagedPostParser.parse", args -> parseManagedPosts((String) args[0]));
		JsBundle.register("IManagedPostDetailsParser.parse", args -> parseManagedPost((String) args[0], (Map<String, Object>) args[2]));
		JsBundle.register("ITimeZoneResolver.resolveTimeZone", args -> timeZone(new JSONArray(http(siteUrl() + "/locations", null)), (String) args[0]));
	}

	/** A search results page: {items, hasMore, totalItemCount, itemsPerPage, pageNumber}; row dates are the city's local time at tzOffset seconds. */
	static Map<String, Object> parseResults(String html, int tzOffset) {
		List<Object> items = new ArrayList<>();
		Matcher search = Pattern.compile("<div id=\"search\" ([^>]*)>").matcher(html);
		if (!search.find()) {
			return page(items, 0, 0, 0);
		}
		Matcher row = Pattern.compile("<li class=\"result\" ([^>]*)>(.*?)</li>", Pattern.DOTALL).matcher(html);
		while (row.find()) {
			String tag = row.group(1), inner = row.group(2);
			Map<String, Object> item = new LinkedHashMap<>();
			Matcher title = Pattern.compile("<a class=\"result-title\" href=\"([^\"]*)\">(.*?)</a>").matcher(inner);
			title.find();
			item.put("id", attr(tag, "data-pid"));
			item.put("title", unescape(title.group(2)));
			item.put("link", unescape(title.group(1)));
			item.put("price", text(inner, "<span class=\"result-price\">(.*?)</span>"));
			item.put("date", LocalDateTime.parse(attr(inner, "datetime"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
					.toInstant(ZoneOffset.ofTotalSeconds(tzOffset)).toString());
			item.put("location", text(inner, "<span class=\"result-hood\">(.*?)</span>").replaceAll("^\\((.*)\\)$", "$1"));
			item.put("category", attr(tag, "data-cat"));
			item.put("latitude", Double.valueOf(attr(tag, "data-lat")));
			item.put("longitude", Double.valueOf(attr(tag, "data-lon")));
			List<Object> images = new ArrayList<>(Arrays.asList((Object[]) attr(tag, "data-images").split(" ")));
			images.remove("");
			item.put("imageUris", images);
			item.put("hasImage", !images.isEmpty());
			item.put("thumbnail", images.isEmpty() ? "" : attr(text(inner, "(<img class=\"result-thumb\"[^>]*>)"), "src"));
			items.add(item);
		}
		return page(items, Integer.parseInt(attr(search.group(1), "data-total")), Integer.parseInt(attr(search.group(1), "data-start")),
				Integer.parseInt(attr(search.group(1), "data-pagesize")));
	}

	/** A search's RSS feed (format=rss, bodies=1): {items, hasMore, totalItemCount, itemsPerPage, pageNumber}. */
	static Map<String, Object> parseRss(String content) {
		List<Object> items = new ArrayList<>();
		Matcher entry = Pattern.compile("<item>(.*?)</item>", Pattern.DOTALL).matcher(content);
		while (entry.find()) {
			String inner = entry.group(1);
			Map<String, Object> item = new LinkedHashMap<>();
			item.put("id", text(inner, "<guid[^>]*>(.*?)</guid>"));
			item.put("title", text(inner, "<title>(.*?)</title>"));
			item.put("link", text(inner, "<link>(.*?)</link>"));
			item.put("price", text(inner, "<site:price>(.*?)</site:price>"));
			item.put("date", OffsetDateTime.parse(text(inner, "<dc:date>(.*?)</dc:date>")).toInstant().toString());
			item.put("location", text(inner, "<site:hood>(.*?)</site:hood>"));
			item.put("category", text(inner, "<site:category>(.*?)</site:category>"));
			item.put("latitude", Double.valueOf(text(inner, "<site:lat>(.*?)</site:lat>")));
			item.put("longitude", Double.valueOf(text(inner, "<site:lon>(.*?)</site:lon>")));
			if (inner.contains("<description>")) {
				item.put("bodyHtml", text(inner, "<description>(.*?)</description>"));
			}
			List<Object> images = all(inner, "<enclosure url=\"([^\"]*)\"");
			item.put("imageUris", images);
			item.put("hasImage", !images.isEmpty());
			item.put("thumbnail", images.isEmpty() ? "" : ((String) images.get(0)).replaceFirst("_\\d+x\\d+\\.png$", "_300x300.png"));
			items.add(item);
		}
		return page(items, Integer.parseInt(text(content, "<site:totalResults>(.*?)</site:totalResults>")),
				Integer.parseInt(text(content, "<site:startIndex>(.*?)</site:startIndex>")), Integer.parseInt(text(content, "<site:itemsPerPage>(.*?)</site:itemsPerPage>")));
	}

	private static Map<String, Object> page(List<Object> items, int total, int start, int pageSize) {
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("items", items);
		result.put("hasMore", start + items.size() < total);
		result.put("totalItemCount", (double) total);
		result.put("itemsPerPage", (double) pageSize);
		result.put("pageNumber", pageSize == 0 ? 1.0 : (double) (start / pageSize + 1));
		return result;
	}

	/** A post's page: its full details to merge into the post; a removed post gives {expired: true}; not a post page gives null. */
	static Map<String, Object> parseDetails(String body, String baseUrl) {
		Matcher article = Pattern.compile("<article id=\"posting\" ([^>]*)>").matcher(body);
		if (!article.find()) {
			return null;
		}
		String tag = article.group(1);
		Map<String, Object> post = new LinkedHashMap<>();
		post.put("id", attr(tag, "data-pid"));
		post.put("expired", !attr(tag, "data-state").equals("Active"));
		if ((Boolean) post.get("expired")) {
			return post;
		}
		String base = baseUrl + "/";
		post.put("title", text(body, "<span class=\"title\">(.*?)</span>"));
		post.put("price", text(body, "<span class=\"price\">(.*?)</span>"));
		post.put("location", text(body, "<span class=\"hood\">(.*?)</span>").replaceAll("^\\((.*)\\)$", "$1"));
		post.put("date", OffsetDateTime.parse(attr(text(body, "(<time class=\"posted\"[^>]*>)"), "datetime")).toInstant().toString());
		post.put("category", attr(tag, "data-cat"));
		post.put("latitude", Double.valueOf(attr(tag, "data-lat")));
		post.put("longitude", Double.valueOf(attr(tag, "data-lon")));
		List<Object> images = new ArrayList<>();
		for (Object src : all(body, "<img class=\"image\" src=\"([^\"]*)\"")) {
			images.add(URI.create(base).resolve((String) src).toString());
		}
		post.put("imageUris", images);
		post.put("hasImage", !images.isEmpty());
		if (!images.isEmpty()) {
			post.put("thumbnail", ((String) images.get(0)).replaceFirst("_\\d+x\\d+\\.png$", "_300x300.png"));
		}
		post.put("attributes", all(text(body, "<ul class=\"attrs\">(.*?)</ul>"), "<li>(.*?)</li>"));
		post.put("bodyHtml", section(body));
		post.put("replyUri", URI.create(base).resolve(attr(text(body, "(<a class=\"reply\"[^>]*>)"), "href")).toString());
		post.put("otherPostingUri", URI.create(base).resolve(attr(text(body, "(<a class=\"other\"[^>]*>)"), "href")).toString());
		String contact = text(body, "href=\"showcontact:([^\"]*)\"");
		if (!contact.isEmpty()) {
			post.put("showContactUri", URI.create(base).resolve(contact).toString());
		}
		return post;
	}

	/** A post's reply page: {email, phone (when the poster gives one)}. */
	static Map<String, Object> parseReply(String body) {
		if (!body.contains("<div id=\"reply\"")) {
			return null;
		}
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("email", text(body, "<a class=\"reply-email\"[^>]*>(.*?)</a>"));
		if (body.contains("class=\"reply-tel\"")) {
			reply.put("phone", text(body, "<a class=\"reply-tel\"[^>]*>(.*?)</a>"));
		}
		return reply;
	}

	/** A post's contact page: {bodyHtml (with the contact shown), phone}. */
	static Map<String, Object> parseShowContact(String body) {
		if (!body.contains("<section id=\"body\">")) {
			return null;
		}
		Map<String, Object> contact = new LinkedHashMap<>();
		contact.put("bodyHtml", section(body));
		contact.put("phone", text(body, "<a class=\"tel\"[^>]*>(.*?)</a>"));
		return contact;
	}

	private static String section(String body) {
		Matcher section = Pattern.compile("<section id=\"body\">(.*?)</section>", Pattern.DOTALL).matcher(body);
		return section.find() ? section.group(1) : "";
	}

	/** A user's postings page: {items (managed posts), categorySelect, areaSelect (the date select), hasMore, counts}. */
	static Map<String, Object> parseManagedPosts(String html) {
		List<Object> items = new ArrayList<>();
		Matcher table = Pattern.compile("<table id=\"postings\" ([^>]*)>").matcher(html);
		if (!table.find()) {
			return page(items, 0, 0, 0);
		}
		Matcher row = Pattern.compile("<tr class=\"posting\" ([^>]*)>(.*?)</tr>", Pattern.DOTALL).matcher(html);
		while (row.find()) {
			String tag = row.group(1), inner = row.group(2);
			Matcher title = Pattern.compile("<td class=\"title\"><a href=\"([^\"]*)\">(.*?)</a>").matcher(inner);
			title.find();
			Map<String, Object> post = forms(inner);
			post.put("id", attr(tag, "data-pid"));
			post.put("title", unescape(title.group(2)));
			post.put("link", unescape(title.group(1)));
			post.put("subtitle", text(inner, "<td class=\"subtitle\">(.*?)</td>"));
			post.put("category", text(inner, "<td class=\"category\">(.*?)</td>"));
			post.put("area", attr(tag, "data-area"));
			post.put("state", attr(tag, "data-state"));
			post.put("date", attr(tag, "data-date"));
			post.put("renewDate", attr(tag, "data-renewed"));
			items.add(post);
		}
		int pageSize = Integer.parseInt(attr(table.group(1), "data-pagesize"));
		Map<String, Object> result = page(items, Integer.parseInt(attr(table.group(1), "data-total")),
				(Integer.parseInt(attr(table.group(1), "data-page")) - 1) * pageSize, pageSize);
		result.put("categorySelect", select(html, "filter_cat"));
		result.put("areaSelect", select(html, "filter_date"));
		return result;
	}

	/** One posting of the user's: the managed post given, with its details and the forms that change it from the page. */
	static Map<String, Object> parseManagedPost(String html, Map<String, Object> managedPost) {
		Matcher article = Pattern.compile("<article id=\"managed\" ([^>]*)>").matcher(html);
		if (!article.find()) {
			return null;
		}
		Map<String, Object> post = new LinkedHashMap<>(managedPost);
		post.putAll(forms(html));
		post.put("id", attr(article.group(1), "data-pid"));
		post.put("state", attr(article.group(1), "data-state"));
		post.put("title", text(html, "<span class=\"title\">(.*?)</span>"));
		post.put("subtitle", (text(html, "<span class=\"price\">(.*?)</span>") + " " + text(html, "<span class=\"hood\">(.*?)</span>")).trim());
		post.put("category", text(html, "<p class=\"category\"[^>]*>(.*?)</p>"));
		post.put("date", attr(text(html, "(<time class=\"posted\"[^>]*>)"), "datetime"));
		post.put("renewDate", html.contains("<time class=\"renewed\"") ? attr(text(html, "(<time class=\"renewed\"[^>]*>)"), "datetime") : "");
		post.put("imageUris", all(html, "<img class=\"image\" src=\"([^\"]*)\""));
		post.put("attributes", all(text(html, "<ul class=\"attrs\">(.*?)</ul>"), "<li>(.*?)</li>"));
		post.put("bodyHtml", section(html));
		return post;
	}

	/** editForm, deleteForm, undeleteForm, repostForm, renewForm: {actionUrl, method, inputs: [{name, value}]} or null. */
	private static Map<String, Object> forms(String html) {
		Map<String, Object> forms = new LinkedHashMap<>();
		for (String kind : new String[] {"edit", "delete", "undelete", "repost", "renew"}) {
			forms.put(kind + "Form", null);
		}
		Matcher form = Pattern.compile("<form class=\"manage\" ([^>]*)>(.*?)</form>", Pattern.DOTALL).matcher(html);
		while (form.find()) {
			List<Object> inputs = new ArrayList<>();
			Matcher input = Pattern.compile("<input [^>]*>").matcher(form.group(2));
			while (input.find()) {
				Map<String, Object> tag = new LinkedHashMap<>();
				tag.put("name", attr(input.group(), "name"));
				tag.put("value", attr(input.group(), "value"));
				inputs.add(tag);
			}
			Map<String, Object> parsed = new LinkedHashMap<>();
			parsed.put("actionUrl", attr(form.group(1), "action"));
			parsed.put("method", attr(form.group(1), "method"));
			parsed.put("inputs", inputs);
			forms.put(attr(form.group(1), "data-kind") + "Form", parsed);
		}
		return forms;
	}

	/** A select of the page: {namedParameter{name}, options[{value, displayName}], defaultValue, displayName}. */
	private static Map<String, Object> select(String html, String name) {
		Matcher select = Pattern.compile("<select name=\"" + name + "\" data-label=\"([^\"]*)\">(.*?)</select>", Pattern.DOTALL).matcher(html);
		if (!select.find()) {
			return null;
		}
		List<Object> options = new ArrayList<>();
		String selected = "";
		Matcher option = Pattern.compile("<option value=\"([^\"]*)\"( selected)?>(.*?)</option>").matcher(select.group(2));
		while (option.find()) {
			Map<String, Object> entry = new LinkedHashMap<>();
			entry.put("value", unescape(option.group(1)));
			entry.put("displayName", unescape(option.group(3)));
			options.add(entry);
			selected = option.group(2) != null ? unescape(option.group(1)) : selected;
		}
		Map<String, Object> namedParameter = new LinkedHashMap<>();
		namedParameter.put("name", name);
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("namedParameter", namedParameter);
		result.put("options", options);
		result.put("defaultValue", selected);
		result.put("displayName", unescape(select.group(1)));
		return result;
	}

	private static Object saveAlert(Map<String, Object> search, Object tier, long bookmark, boolean keepBookmark) {
		synchronized (alerts) {
			Map<String, Object> alert = new LinkedHashMap<>(search);
			Map<String, Object> old = alerts.get(search.get("id"));
			alert.put("bookmark", keepBookmark && old != null ? old.get("bookmark") : bookmark);
			alert.put("tier", tier);
			alerts.put((String) search.get("id"), alert);
		}
		return true;
	}

	/** The headless alert poller task: keeps each alert's new-post count and the time it was polled. */
	private static Object pollAlerts() {
		List<String> ids;
		synchronized (alerts) {
			ids = new ArrayList<>(alerts.keySet());
		}
		for (String id : ids) {
			List<Object> newAds = newAds(id);
			synchronized (alerts) {
				if (newAds.get(0) == null && alerts.containsKey(id)) {
					alerts.get(id).put("newAds", newAds.get(1));
					alerts.get(id).put("lastPollTime", System.currentTimeMillis());
				}
			}
		}
		return null;
	}

	/** [error, count]: how many posts in the alert's locations are newer than its bookmark, read from the site's RSS. */
	@SuppressWarnings("unchecked")
	static List<Object> newAds(String searchId) {
		Map<String, Object> alert;
		synchronized (alerts) {
			alert = alerts.get(searchId);
		}
		if (alert == null) {
			return Arrays.asList("no alert for search " + searchId, null);
		}
		try {
			JSONArray locations = new JSONArray(http(siteUrl() + "/locations", null));
			double count = 0;
			for (Object locationId : (List<Object>) alert.get("alertLocations")) {
				JSONObject location = findLocation(locations, (String) locationId);
				if (location == null) {
					return Arrays.asList("unknown location " + locationId, null);
				}
				String query = (String) alert.get("query");
				String url = location.getString("site") + "/search" + (location.isNull("sublink") ? "" : "/" + location.getString("sublink")) + "/"
						+ alert.get("category") + "?" + (query.isEmpty() ? "" : query + "&") + "sort=date&format=rss&bodies=1&s=";
				for (int offset = 0; ; ) {
					Map<String, Object> page = parseRss(http(url + offset, null));
					List<Object> items = (List<Object>) page.get("items");
					int newer = 0;
					for (Object item : items) {
						newer += Instant.parse((String) ((Map<String, Object>) item).get("date")).toEpochMilli() > ((Number) alert.get("bookmark")).longValue() ? 1 : 0;
					}
					count += newer;
					if (newer < items.size() || !(Boolean) page.get("hasMore")) {
						break;
					}
					offset += items.size();
				}
			}
			return Arrays.asList(null, count);
		} catch (IOException | JSONException e) {
			return Arrays.asList(e.toString(), null);
		}
	}

	/** The time zone id of the location whose site the url is on, or null. */
	private static String timeZone(JSONArray locations, String url) throws JSONException {
		for (int i = 0; i < locations.length(); i++) {
			JSONObject location = locations.getJSONObject(i);
			if (!location.getString("site").isEmpty() && (url + "/").startsWith(location.getString("site") + "/")) {
				return location.getString("timeZone");
			}
			String child = timeZone(location.getJSONArray("children"), url);
			if (child != null) {
				return child;
			}
		}
		return null;
	}

	private static JSONObject findLocation(JSONArray locations, String id) throws JSONException {
		for (int i = 0; i < locations.length(); i++) {
			JSONObject location = locations.getJSONObject(i);
			if (!location.getString("site").isEmpty() && id.equals(location.getString("site") + (location.isNull("sublink") ? "" : "/" + location.getString("sublink")))) {
				return location;
			}
			JSONObject child = findLocation(location.getJSONArray("children"), id);
			if (child != null) {
				return child;
			}
		}
		return null;
	}

	/** On the site's login form, posts the account's credentials with the form's hidden fields; true when the site took them. */
	static boolean loginIfNecessary(String body, String user, String password) throws IOException {
		Matcher form = Pattern.compile("<form id=\"login\" action=\"([^\"]*)\"[^>]*>(.*?)</form>", Pattern.DOTALL).matcher(body == null ? "" : body);
		if (!form.find() || user == null) {
			return false;
		}
		StringBuilder data = new StringBuilder();
		Matcher hidden = Pattern.compile("<input type=\"hidden\" [^>]*>").matcher(form.group(2));
		while (hidden.find()) {
			data.append(URLEncoder.encode(attr(hidden.group(), "name"), "UTF-8")).append('=').append(URLEncoder.encode(attr(hidden.group(), "value"), "UTF-8")).append('&');
		}
		data.append("email=").append(URLEncoder.encode(user, "UTF-8")).append("&password=").append(URLEncoder.encode(password == null ? "" : password, "UTF-8"));
		return !http(unescape(form.group(1)), data.toString()).contains("<form id=\"login\"");
	}

	/** True for the site's block page; the site's retry time is kept so that shouldProtect holds requests back until then. */
	static boolean isIpBlocked(Map<String, Object> result) throws IOException {
		Matcher blocked = Pattern.compile("<div id=\"blocked\" data-retry=\"(\\d+)\"").matcher(String.valueOf(result.get("responseString")));
		if (((Number) result.get("statusCode")).intValue() != 403 || !blocked.find()) {
			return false;
		}
		synchronized (blockedUntil) {
			blockedUntil.put(new URL((String) result.get("responseUri")).getAuthority(), System.currentTimeMillis() + Long.parseLong(blocked.group(1)) * 1000);
		}
		return true;
	}

	private static boolean ping(Object page) {
		synchronized (pings) {
			pings.add(page);
		}
		return true;
	}

	/** GET (form null) or POST of a url-encoded form; the response body whatever the status. */
	static String http(String url, String form) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(30000);
		if (form != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static String attr(String tag, String name) {
		Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(tag);
		return m.find() ? unescape(m.group(1)) : "";
	}

	private static String text(String html, String regex) {
		Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(html);
		return m.find() ? unescape(m.group(1)) : "";
	}

	private static List<Object> all(String html, String regex) {
		List<Object> found = new ArrayList<>();
		Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(html);
		while (m.find()) {
			found.add(unescape(m.group(1)));
		}
		return found;
	}

	private static String unescape(String text) {
		return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
	}
}
