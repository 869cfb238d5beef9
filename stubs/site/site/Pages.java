// Stand-in for the classified-ads web site: the site's pages (HTML, RSS, JSON), rendered from the listings.
package site;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Pages {
	static final int HTML_PAGE = 120, RSS_PAGE = 25, ACCOUNT_PAGE = 25;
	static final String THUMB = "300x300", LARGE = "600x450";
	static final String HEAD = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>%s</title></head><body>\n";
	static final String[][] FLAGS = {{"16", "miscategorized"}, {"28", "prohibited"}, {"15", "spam/overpost"}, {"9", "best of"}};

	private final Listings listings;

	Pages(Listings listings) {
		this.listings = listings;
	}

	static String esc(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	static String enc(String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}

	int tz(Map<String, Object> post) {
		return ((Number) listings.cities.get(post.get("city")).get("tz")).intValue();
	}

	static String iso(long time, int tz) {
		return Instant.ofEpochMilli(time).atOffset(ZoneOffset.ofHours(tz)).withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
	}

	static String local(long time, int tz) {
		return Instant.ofEpochMilli(time).atOffset(ZoneOffset.ofHours(tz)).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
	}

	static String price(Map<String, Object> post) {
		return post.get("price") == null ? "" : "$" + Listings.str(post.get("price"));
	}

	static String link(String base, Map<String, Object> post) {
		return base + "/" + post.get("city") + (post.get("sub") != null ? "/" + post.get("sub") : "") + "/" + post.get("cat") + "/" + post.get("id") + ".html";
	}

	static String image(String base, Map<String, Object> post, int n, String size) {
		return base + "/images/" + post.get("id") + "_" + n + "_" + size + ".png";
	}

	static List<String> images(String base, Map<String, Object> post, String size) {
		List<String> urls = new ArrayList<>();
		for (int n = 1; n <= ((Number) post.get("images")).intValue(); n++) {
			urls.add(image(base, post, n, size));
		}
		return urls;
	}

	/** Search results as HTML: HTML_PAGE rows from start, dates in the city's local time. */
	String results(String base, String title, List<Map<String, Object>> found, int start, String nextUrl) {
		StringBuilder sb = new StringBuilder(String.format(HEAD, esc(title)));
		sb.append("<h1>").append(esc(title)).append("</h1>\n<div id=\"search\" data-total=\"").append(found.size()).append("\" data-start=\"")
				.append(start).append("\" data-pagesize=\"").append(HTML_PAGE).append("\">\n<ul id=\"results\">\n");
		for (Map<String, Object> post : found.subList(Math.min(start, found.size()), Math.min(start + HTML_PAGE, found.size()))) {
			List<String> images = images(base, post, LARGE);
			sb.append("<li class=\"result\" data-pid=\"").append(post.get("id")).append("\" data-cat=\"").append(post.get("cat"))
					.append("\" data-lat=\"").append(post.get("lat")).append("\" data-lon=\"").append(post.get("lon"))
					.append("\" data-images=\"").append(String.join(" ", images)).append("\">\n <time class=\"result-date\" datetime=\"")
					.append(local(Listings.time(post), tz(post))).append("\">").append(local(Listings.time(post), tz(post)).substring(5, 10))
					.append("</time>\n <a class=\"result-title\" href=\"").append(link(base, post)).append("\">").append(esc((String) post.get("title")))
					.append("</a>\n <span class=\"result-price\">").append(price(post)).append("</span>\n <span class=\"result-hood\">")
					.append(esc(listings.hood(post) == null ? "" : "(" + listings.hood(post) + ")")).append("</span>\n");
			if (!images.isEmpty()) {
				sb.append(" <img class=\"result-thumb\" src=\"").append(image(base, post, 1, THUMB)).append("\">\n");
			}
			sb.append("</li>\n");
		}
		sb.append("</ul>\n");
		if (nextUrl != null) {
			sb.append("<a class=\"next\" href=\"").append(esc(nextUrl)).append("\">next ").append(HTML_PAGE).append("</a>\n");
		}
		return sb.append("</div>\n</body></html>\n").toString();
	}

	/** Search results as an RSS 2.0 feed: RSS_PAGE items from start, with bodies when asked. */
	String rss(String base, String title, String htmlUrl, List<Map<String, Object>> found, int start, boolean bodies) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<rss version=\"2.0\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:site=\"urn:x-site:listings\">\n<channel>\n");
		sb.append("<title>").append(esc(title)).append("</title>\n<link>").append(esc(htmlUrl)).append("</link>\n<description>").append(esc(title))
				.append("</description>\n<site:totalResults>").append(found.size()).append("</site:totalResults>\n<site:startIndex>").append(start)
				.append("</site:startIndex>\n<site:itemsPerPage>").append(RSS_PAGE).append("</site:itemsPerPage>\n");
		for (Map<String, Object> post : found.subList(Math.min(start, found.size()), Math.min(start + RSS_PAGE, found.size()))) {
			sb.append("<item>\n<title>").append(esc((String) post.get("title"))).append("</title>\n<link>").append(link(base, post))
					.append("</link>\n<guid isPermaLink=\"false\">").append(post.get("id")).append("</guid>\n<dc:date>")
					.append(iso(Listings.time(post), tz(post))).append("</dc:date>\n<site:price>").append(price(post))
					.append("</site:price>\n<site:hood>").append(esc(listings.hood(post))).append("</site:hood>\n<site:category>").append(post.get("cat"))
					.append("</site:category>\n<site:lat>").append(post.get("lat")).append("</site:lat>\n<site:lon>").append(post.get("lon")).append("</site:lon>\n");
			if (bodies) {
				sb.append("<description>").append(esc((String) post.get("body"))).append("</description>\n");
			}
			for (String url : images(base, post, LARGE)) {
				sb.append("<enclosure url=\"").append(url).append("\" type=\"image/png\" length=\"0\"/>\n");
			}
			sb.append("</item>\n");
		}
		return sb.append("</channel>\n</rss>\n").toString();
	}

	/** A post's page; for its owner (manage) with the forms that change it, otherwise with reply, contact, other-posts and flag links. */
	String post(String base, Map<String, Object> post, long now, boolean manage) {
		String state = Listings.state(post, now), id = (String) post.get("id"), city = (String) post.get("city");
		StringBuilder sb = new StringBuilder(String.format(HEAD, esc((String) post.get("title"))));
		sb.append("<article id=\"").append(manage ? "managed" : "posting").append("\" data-pid=\"").append(id).append("\" data-cat=\"").append(post.get("cat"))
				.append("\" data-city=\"").append(city).append("\" data-state=\"").append(state).append("\" data-lat=\"").append(post.get("lat"))
				.append("\" data-lon=\"").append(post.get("lon")).append("\">\n");
		if (!manage && !state.equals("Active")) {
			return sb.append("<p class=\"removed\">").append(state.equals("Deleted") ? "This posting has been deleted by its author."
					: state.equals("Expired") ? "This posting has expired." : "This posting has been flagged for removal.").append("</p>\n</article>\n</body></html>\n").toString();
		}
		sb.append("<h1><span class=\"title\">").append(esc((String) post.get("title"))).append("</span> <span class=\"price\">").append(price(post))
				.append("</span> <span class=\"hood\">").append(esc(listings.hood(post) == null ? "" : "(" + listings.hood(post) + ")"))
				.append("</span></h1>\n<p class=\"category\" data-code=\"").append(post.get("cat")).append("\">").append(esc(listings.categoryName((String) post.get("cat"))))
				.append("</p>\n<time class=\"posted\" datetime=\"").append(iso(Listings.time(post), tz(post))).append("\">").append(local(Listings.time(post), tz(post))).append("</time>\n");
		if (post.get("renewed") != null) {
			sb.append("<time class=\"renewed\" datetime=\"").append(iso(((Number) post.get("renewed")).longValue(), tz(post))).append("\">renewed</time>\n");
		}
		sb.append("<div class=\"gallery\">\n");
		for (String url : images(base, post, LARGE)) {
			sb.append(" <img class=\"image\" src=\"").append(url).append("\">\n");
		}
		sb.append("</div>\n<ul class=\"attrs\">\n");
		for (String line : listings.attributeLines(post)) {
			sb.append(" <li>").append(esc(line)).append("</li>\n");
		}
		sb.append("</ul>\n<section id=\"body\">").append(post.get("body"));
		if (!manage && post.get("phone") != null) {
			sb.append("\n<p class=\"contact\">contact: <a class=\"showcontact\" href=\"showcontact:").append(base).append("/").append(city).append("/contactinfo/")
					.append(id).append("\">show contact info</a></p>");
		}
		sb.append("</section>\n");
		if (manage) {
			for (String kind : forms(post, now)) {
				sb.append(form(base, post, kind));
			}
		} else {
			sb.append("<p class=\"actions\"><a class=\"reply\" href=\"").append(base).append("/").append(city).append("/reply/").append(id)
					.append("\">reply</a> <a class=\"other\" href=\"").append(base).append("/").append(city).append("/search?poster=").append(Listings.posterId(post))
					.append("\">more ads by this user</a></p>\n<ul class=\"flags\">\n");
			for (String[] flag : FLAGS) {
				sb.append(" <li><a class=\"flag\" data-code=\"").append(flag[0]).append("\" href=\"").append(base).append("/").append(city)
						.append("/flag?postingID=").append(id).append("&amp;flagCode=").append(flag[0]).append("\">").append(flag[1]).append("</a></li>\n");
			}
			sb.append("</ul>\n");
		}
		return sb.append("</article>\n</body></html>\n").toString();
	}

	String reply(Map<String, Object> post) {
		StringBuilder sb = new StringBuilder(String.format(HEAD, "reply to " + esc((String) post.get("title"))));
		sb.append("<div id=\"reply\" data-pid=\"").append(post.get("id")).append("\">\n<p>reply by email: <a class=\"reply-email\" href=\"mailto:")
				.append(esc((String) post.get("email"))).append("?subject=").append(enc((String) post.get("title")).replace("+", "%20")).append("\">")
				.append(esc((String) post.get("email"))).append("</a></p>\n");
		if (post.get("phone") != null) {
			sb.append("<p>call or text: <a class=\"reply-tel\" href=\"tel:").append(post.get("phone")).append("\">").append(post.get("phone")).append("</a></p>\n");
		}
		return sb.append("</div>\n</body></html>\n").toString();
	}

	String contact(Map<String, Object> post) {
		StringBuilder sb = new StringBuilder(String.format(HEAD, esc((String) post.get("title"))));
		sb.append("<section id=\"body\">").append(post.get("body"));
		if (post.get("phone") != null) {
			sb.append("\n<p class=\"contact\">contact: <a class=\"tel\" href=\"tel:").append(post.get("phone")).append("\">").append(post.get("phone")).append("</a></p>");
		}
		return sb.append("</section>\n</body></html>\n").toString();
	}

	/** The kinds of form a post's owner may submit in its state. */
	static List<String> forms(Map<String, Object> post, long now) {
		List<String> kinds = new ArrayList<>();
		switch (Listings.state(post, now)) {
			case "Active":
				kinds.add("edit");
				kinds.add("delete");
				if (now - Listings.time(post) >= 2 * Listings.DAY) {
					kinds.add("renew");
				}
				break;
			case "Deleted":
				kinds.add("undelete");
				kinds.add("repost");
				break;
			case "Expired":
				kinds.add("repost");
				break;
		}
		return kinds;
	}

	static String form(String base, Map<String, Object> post, String kind) {
		StringBuilder sb = new StringBuilder("<form class=\"manage\" data-kind=\"").append(kind).append("\" action=\"").append(base).append("/account/post/")
				.append(post.get("id")).append("\" method=\"post\">\n <input type=\"hidden\" name=\"action\" value=\"").append(kind).append("\">\n");
		if (kind.equals("edit")) {
			for (String field : new String[] {"title", "price", "phone", "body"}) {
				sb.append(" <input type=\"text\" name=\"").append(field).append("\" value=\"")
						.append(esc(post.get(field) == null ? "" : Listings.str(post.get(field)))).append("\">\n");
			}
		}
		return sb.append(" <button type=\"submit\">").append(kind).append("</button>\n</form>\n").toString();
	}

	String login(String base, String token, String error) {
		StringBuilder sb = new StringBuilder(String.format(HEAD, "log in"));
		if (error != null) {
			sb.append("<p class=\"error\">").append(esc(error)).append("</p>\n");
		}
		return sb.append("<form id=\"login\" action=\"").append(base).append("/login\" method=\"post\">\n <input type=\"hidden\" name=\"token\" value=\"").append(token)
				.append("\">\n <label>email <input type=\"text\" name=\"email\" value=\"\"></label>\n <label>password <input type=\"password\" name=\"password\" value=\"\"></label>\n")
				.append(" <button type=\"submit\">log in</button>\n</form>\n</body></html>\n").toString();
	}

	/** A user's postings, filtered and paged as the account page's form asks. */
	String account(String base, String user, Map<String, List<String>> q, long now) {
		String category = Listings.first(q, "filter_cat", "0"), date = Listings.first(q, "filter_date", ""), active = Listings.first(q, "filter_active", "0");
		String terms = Listings.first(q, "terms", "").toLowerCase();
		int page = Math.max(1, Integer.parseInt(Listings.first(q, "page", "1")));
		Map<String, String> categories = new LinkedHashMap<>(), months = new LinkedHashMap<>();
		categories.put("0", "any");
		months.put("", "all dates");
		List<Map<String, Object>> mine = new ArrayList<>();
		for (Map<String, Object> post : listings.posts) {
			if (post.get("email").equals(user)) {
				mine.add(post);
			}
		}
		mine.sort((a, b) -> Long.compare(Listings.time(b), Listings.time(a)));
		List<Map<String, Object>> shown = new ArrayList<>();
		for (Map<String, Object> post : mine) {
			Map<String, Object> cat = listings.categories.get(post.get("cat"));
			String acct = cat.get("acct") == null ? "0" : (String) cat.get("acct"), month = iso(Listings.time(post), tz(post)).substring(0, 7);
			if (!acct.equals("0")) {
				categories.put(acct, (String) cat.get("name"));
			}
			months.put(month, month);
			String state = Listings.state(post, now);
			if ((category.equals("0") || category.equals(acct)) && (date.isEmpty() || date.equals(month))
					&& (active.equals("all") || (active.equals("active") ? state.equals("Active") : active.equals("inactive") ? !state.equals("Active")
					: state.equals("Active") || now - Listings.time(post) < 30 * Listings.DAY))
					&& (terms.isEmpty() || (post.get("title") + " " + post.get("body")).toLowerCase().contains(terms))) {
				shown.add(post);
			}
		}
		StringBuilder sb = new StringBuilder(String.format(HEAD, "postings of " + esc(user)));
		sb.append("<div id=\"account\" data-user=\"").append(esc(user)).append("\">\n<p><a class=\"logout\" href=\"").append(base).append("/logout\">log out</a></p>\n")
				.append("<form id=\"filters\" action=\"").append(base).append("/account\" method=\"get\">\n")
				.append(select("filter_cat", "category", categories, category)).append(select("filter_date", "date", months, date));
		Map<String, String> activeTypes = new LinkedHashMap<>();
		activeTypes.put("0", "most recent");
		activeTypes.put("active", "active");
		activeTypes.put("inactive", "inactive");
		activeTypes.put("all", "all");
		sb.append(select("filter_active", "show", activeTypes, active)).append(" <input type=\"text\" name=\"terms\" value=\"").append(esc(terms)).append("\">\n</form>\n")
				.append("<table id=\"postings\" data-total=\"").append(shown.size()).append("\" data-page=\"").append(page).append("\" data-pagesize=\"").append(ACCOUNT_PAGE).append("\">\n");
		for (Map<String, Object> post : shown.subList(Math.min((page - 1) * ACCOUNT_PAGE, shown.size()), Math.min(page * ACCOUNT_PAGE, shown.size()))) {
			sb.append("<tr class=\"posting\" data-pid=\"").append(post.get("id")).append("\" data-state=\"").append(Listings.state(post, now))
					.append("\" data-area=\"").append(post.get("city")).append("\" data-date=\"").append(iso(Listings.time(post), tz(post)))
					.append("\" data-renewed=\"").append(post.get("renewed") == null ? "" : iso(((Number) post.get("renewed")).longValue(), tz(post)))
					.append("\">\n <td class=\"title\"><a href=\"").append(base).append("/account/post/").append(post.get("id")).append("\">")
					.append(esc((String) post.get("title"))).append("</a></td>\n <td class=\"subtitle\">").append(esc((price(post) + " "
					+ (listings.hood(post) == null ? "" : "(" + listings.hood(post) + ")")).trim())).append("</td>\n <td class=\"category\">")
					.append(esc(listings.categoryName((String) post.get("cat")))).append("</td>\n <td class=\"actions\">\n");
			for (String kind : forms(post, now)) {
				sb.append(form(base, post, kind));
			}
			sb.append(" </td>\n</tr>\n");
		}
		return sb.append("</table>\n</div>\n</body></html>\n").toString();
	}

	static String select(String name, String label, Map<String, String> options, String selected) {
		StringBuilder sb = new StringBuilder(" <select name=\"").append(name).append("\" data-label=\"").append(label).append("\">\n");
		for (Map.Entry<String, String> option : options.entrySet()) {
			sb.append("  <option value=\"").append(esc(option.getKey())).append(option.getKey().equals(selected) ? "\" selected>" : "\">")
					.append(esc(option.getValue())).append("</option>\n");
		}
		return sb.append(" </select>\n").toString();
	}

	String posting(String base, String city, String error) {
		Map<String, Object> node = listings.cities.get(city);
		Map<String, String> categories = new LinkedHashMap<>(), areas = new LinkedHashMap<>();
		for (Map.Entry<String, String> e : listings.parentCategory.entrySet()) {
			categories.put(e.getKey(), listings.categoryName(e.getKey()));
		}
		areas.put("", (String) node.get("name"));
		for (Map<String, Object> sub : Listings.list(node, "children")) {
			areas.put((String) sub.get("code"), (String) sub.get("name"));
		}
		StringBuilder sb = new StringBuilder(String.format(HEAD, "create a posting"));
		if (error != null) {
			sb.append("<p class=\"error\">").append(esc(error)).append("</p>\n");
		}
		return sb.append("<form id=\"posting\" action=\"").append(base).append("/").append(city).append("/post\" method=\"post\">\n")
				.append(select("category", "category", categories, "")).append(select("area", "area", areas, ""))
				.append(" <input type=\"text\" name=\"title\" value=\"\">\n <input type=\"text\" name=\"price\" value=\"\">\n <input type=\"text\" name=\"phone\" value=\"\">\n")
				.append(" <input type=\"text\" name=\"body\" value=\"\">\n <button type=\"submit\">publish</button>\n</form>\n</body></html>\n").toString();
	}

	/** Map items of found posts: single posts, or clusters of the posts sharing a grid cell (their url lists their posts, each as a single item). */
	String map(String base, List<Map<String, Object>> found, String city, Map<String, List<String>> q, String pathUrl) {
		double[] box = null;
		if (q.containsKey("bbox")) {
			String[] parts = Listings.first(q, "bbox", "").split(",");
			box = new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3])};
		}
		List<Map<String, Object>> located = new ArrayList<>();
		double lat = 0, lon = 0, minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
		for (Map<String, Object> post : found) {
			double la = ((Number) post.get("lat")).doubleValue(), lo = ((Number) post.get("lon")).doubleValue();
			if (box == null || (la >= box[0] && lo >= box[1] && la < box[2] && lo < box[3])) {
				located.add(post);
				lat += la;
				lon += lo;
				minLat = Math.min(minLat, la);
				maxLat = Math.max(maxLat, la);
				minLon = Math.min(minLon, lo);
				maxLon = Math.max(maxLon, lo);
			}
		}
		Map<String, Object> center = coordinate(located.isEmpty() ? ((Number) listings.cities.get(city).get("lat")).doubleValue() : lat / located.size(),
				located.isEmpty() ? ((Number) listings.cities.get(city).get("lon")).doubleValue() : lon / located.size());
		int zoom = q.containsKey("zoom") ? Integer.parseInt(Listings.first(q, "zoom", "10"))
				: (int) Math.max(1, Math.min(16, Math.floor(Math.log(360 / Math.max(0.01, Math.max(maxLat - minLat, maxLon - minLon))) / Math.log(2))));
		double cell = 360 / Math.pow(2, zoom + 3);
		Map<String, List<Map<String, Object>>> cells = new LinkedHashMap<>();
		for (Map<String, Object> post : located) {
			String key = zoom >= 18 || box != null ? (String) post.get("id") : zoom + ":" + (long) Math.floor(((Number) post.get("lat")).doubleValue() / cell) + ":"
					+ (long) Math.floor(((Number) post.get("lon")).doubleValue() / cell);
			cells.computeIfAbsent(key, k -> new ArrayList<>()).add(post);
		}
		List<Object> items = new ArrayList<>();
		boolean clustered = false;
		for (Map.Entry<String, List<Map<String, Object>>> e : cells.entrySet()) {
			List<Map<String, Object>> members = e.getValue();
			Map<String, Object> item = new LinkedHashMap<>();
			Map<String, Object> first = members.get(0);
			if (members.size() == 1) {
				item.put("coordinate", coordinate(((Number) first.get("lat")).doubleValue(), ((Number) first.get("lon")).doubleValue()));
				item.put("postedDate", iso(Listings.time(first), tz(first)));
				item.put("postingId", first.get("id"));
				item.put("categoryId", first.get("cat"));
				item.put("title", first.get("title"));
				item.put("url", link(base, first));
				item.put("ask", first.get("price") == null ? "" : Listings.str(first.get("price")));
				item.put("bedrooms", Listings.attrs(first).get("bedrooms") == null ? "" : Listings.str(Listings.attrs(first).get("bedrooms")));
				item.put("imageThumbs", images(base, first, THUMB));
			} else {
				clustered = true;
				double la = 0, lo = 0;
				long newest = 0;
				List<Object> ids = new ArrayList<>();
				for (Map<String, Object> post : members) {
					la += ((Number) post.get("lat")).doubleValue() / members.size();
					lo += ((Number) post.get("lon")).doubleValue() / members.size();
					newest = Math.max(newest, Listings.time(post));
					ids.add(post.get("id"));
				}
				String[] key = e.getKey().split(":");
				double south = Long.parseLong(key[1]) * cell, west = Long.parseLong(key[2]) * cell;
				StringBuilder url = new StringBuilder(pathUrl).append("?");
				for (Map.Entry<String, List<String>> p : q.entrySet()) {
					if (!p.getKey().equals("bbox") && !p.getKey().equals("zoom")) {
						for (String value : p.getValue()) {
							url.append(enc(p.getKey())).append("=").append(enc(value)).append("&");
						}
					}
				}
				url.append("bbox=").append(south).append(",").append(west).append(",").append(south + cell).append(",").append(west + cell).append("&zoom=").append(zoom + 2);
				item.put("coordinate", coordinate(la, lo));
				item.put("postedDate", iso(newest, tz(first)));
				item.put("geoCluster", e.getKey());
				item.put("numPosts", (double) members.size());
				item.put("postingIds", ids);
				item.put("url", url.toString());
			}
			items.add(item);
		}
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("zoom", (double) zoom);
		result.put("coordinate", center);
		result.put("clustered", clustered ? 1.0 : 0.0);
		result.put("items", items);
		return Json.write(result);
	}

	static Map<String, Object> coordinate(double lat, double lon) {
		Map<String, Object> coordinate = new LinkedHashMap<>();
		coordinate.put("latitude", lat);
		coordinate.put("longitude", lon);
		return coordinate;
	}

	/** The location list the app reads: regions (no site) holding cities, cities holding sub-areas; site values absolute on this server, timeZone the city's. */
	String locations(String base) {
		List<Object> regions = new ArrayList<>();
		for (Map<String, Object> region : Listings.list(listings.data, "locations")) {
			List<Object> cities = new ArrayList<>();
			for (Map<String, Object> city : Listings.list(region, "children")) {
				List<Object> subs = new ArrayList<>();
				for (Map<String, Object> sub : Listings.list(city, "children")) {
					subs.add(location((String) sub.get("name"), (String) city.get("areaID"), base + "/" + city.get("code"), (String) sub.get("code"),
							base + "/" + city.get("code") + "/post", zone(city), new ArrayList<>()));
				}
				cities.add(location((String) city.get("name"), (String) city.get("areaID"), base + "/" + city.get("code"), null,
						base + "/" + city.get("code") + "/post", zone(city), subs));
			}
			regions.add(location((String) region.get("name"), "", "", null, "", null, cities));
		}
		return Json.write(regions);
	}

	private static String zone(Map<String, Object> city) {
		return String.format("GMT%+03d:00", ((Number) city.get("tz")).intValue());
	}

	private static Map<String, Object> location(String name, String areaID, String site, String sublink, String postUri, String timeZone, List<Object> children) {
		Map<String, Object> location = new LinkedHashMap<>();
		location.put("name", name);
		location.put("areaID", areaID);
		location.put("site", site);
		location.put("sublink", sublink);
		location.put("postUri", postUri);
		location.put("timeZone", timeZone);
		location.put("children", children);
		return location;
	}

	/** Neighborhood options per location id (site + "/" + sublink). */
	@SuppressWarnings("unchecked")
	String neighborhoods(String base) {
		List<Object> result = new ArrayList<>();
		for (Map<String, Object> city : listings.cities.values()) {
			List<Map<String, Object>> areas = new ArrayList<>(Listings.list(city, "children"));
			areas.add(0, city);
			for (Map<String, Object> area : areas) {
				if (area.get("hoods") != null) {
					List<Object> options = new ArrayList<>();
					for (Map.Entry<String, Object> hood : ((Map<String, Object>) area.get("hoods")).entrySet()) {
						Map<String, Object> option = new LinkedHashMap<>();
						option.put("name", hood.getValue());
						option.put("value", hood.getKey());
						options.add(option);
					}
					Map<String, Object> entry = new LinkedHashMap<>();
					entry.put("uri", base + "/" + city.get("code") + (area == city ? "" : "/" + area.get("code")));
					entry.put("options", options);
					result.add(entry);
				}
			}
		}
		return Json.write(result);
	}

	@SuppressWarnings("unchecked")
	String faq() {
		StringBuilder sb = new StringBuilder(String.format(HEAD, "FAQ")).append("<h1>Frequently asked questions</h1>\n<dl id=\"faq\">\n");
		for (Map<String, Object> entry : Listings.list(listings.data, "faq")) {
			sb.append(" <dt>").append(esc((String) entry.get("q"))).append("</dt>\n <dd>").append(esc((String) entry.get("a"))).append("</dd>\n");
		}
		return sb.append("</dl>\n</body></html>\n").toString();
	}

	@SuppressWarnings("unchecked")
	String terms() {
		StringBuilder sb = new StringBuilder(String.format(HEAD, "terms of use")).append("<h1>Terms of use</h1>\n<ol id=\"terms\">\n");
		for (Object paragraph : (List<Object>) listings.data.get("terms")) {
			sb.append(" <li>").append(esc((String) paragraph)).append("</li>\n");
		}
		return sb.append("</ol>\n</body></html>\n").toString();
	}
}
