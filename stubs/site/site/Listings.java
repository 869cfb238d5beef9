// Stand-in for the classified-ads web site: its listings data (loaded from data/listings.json) and the search over it.
package site;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Listings {
	static final long MINUTE = 60000L, DAY = 1440 * MINUTE;
	static final long EXPIRE_AFTER = 45 * DAY;
	/** Parameters matched against a post's attributes (besides query, sort, paging and the ones handled apart). */
	static final Set<String> ATTRIBUTE_FILTERS = new HashSet<>(Arrays.asList("bedrooms", "bathrooms", "pets_cat", "pets_dog",
			"is_furnished", "no_smoking", "wheelchaccess", "housing_type", "laundry", "parking", "availabilityMode", "private_room",
			"private_bath", "auto_make_model", "auto_cylinders", "auto_drivetrain", "auto_fuel_type", "auto_paint", "auto_size",
			"auto_title_status", "auto_transmission", "auto_bodytype", "condition", "boat_propulsion_type", "sale_date", "is_paid",
			"is_internship", "is_nonprofit", "is_telecommuting", "employment_type", "media_type", "mobile_os"));

	final Map<String, Object> data;
	final List<Map<String, Object>> posts;
	final Map<String, Map<String, Object>> cities = new LinkedHashMap<>();
	final Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
	final Map<String, String> parentCategory = new HashMap<>();
	final Map<String, String> hoods = new HashMap<>();

	@SuppressWarnings("unchecked")
	Listings(String json, long now) {
		data = (Map<String, Object>) Json.parse(json);
		posts = (List<Map<String, Object>>) data.get("posts");
		for (Map<String, Object> post : posts) {
			post.put("time", now - ((Number) post.remove("age")).longValue() * MINUTE);
		}
		for (Map<String, Object> region : list(data, "locations")) {
			for (Map<String, Object> city : list(region, "children")) {
				cities.put((String) city.get("code"), city);
				collectHoods(city);
				for (Map<String, Object> sub : list(city, "children")) {
					collectHoods(sub);
				}
			}
		}
		for (Map<String, Object> parent : list(data, "categories")) {
			categories.put((String) parent.get("code"), parent);
			for (Map<String, Object> child : list(parent, "children")) {
				categories.put((String) child.get("code"), child);
				parentCategory.put((String) child.get("code"), (String) parent.get("code"));
			}
		}
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> list(Map<String, Object> map, String key) {
		Object value = map.get(key);
		return value == null ? new ArrayList<>() : (List<Map<String, Object>>) value;
	}

	@SuppressWarnings("unchecked")
	private void collectHoods(Map<String, Object> area) {
		if (area.get("hoods") != null) {
			for (Map.Entry<String, Object> e : ((Map<String, Object>) area.get("hoods")).entrySet()) {
				hoods.put(e.getKey(), (String) e.getValue());
			}
		}
	}

	static String str(Object value) {
		if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
			return String.valueOf(((Double) value).longValue());
		}
		return value == null ? null : value.toString();
	}

	static long time(Map<String, Object> post) {
		return ((Number) post.get("time")).longValue();
	}

	static String state(Map<String, Object> post, long now) {
		String state = (String) post.get("state");
		return state.equals("Active") && now - time(post) > EXPIRE_AFTER ? "Expired" : state;
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> attrs(Map<String, Object> post) {
		Object attrs = post.get("attrs");
		return attrs == null ? new LinkedHashMap<>() : (Map<String, Object>) attrs;
	}

	Map<String, Object> post(String id) {
		for (Map<String, Object> post : posts) {
			if (post.get("id").equals(id)) {
				return post;
			}
		}
		return null;
	}

	String hood(Map<String, Object> post) {
		return post.get("nh") != null ? hoods.get(post.get("nh")) : (String) post.get("hood");
	}

	String categoryName(String code) {
		Map<String, Object> category = categories.get(code);
		return category == null ? code : (String) category.get("name");
	}

	static String posterId(Map<String, Object> post) {
		return Integer.toHexString(((String) post.get("email")).toLowerCase().hashCode());
	}

	/** The post's attributes as the site shows them: "name: value" (value by its label when coded), or a bare label for unnamed coded attributes. */
	@SuppressWarnings("unchecked")
	List<String> attributeLines(Map<String, Object> post) {
		Map<String, Object> names = (Map<String, Object>) data.get("attributeNames");
		Map<String, Map<String, Object>> values = (Map<String, Map<String, Object>>) data.get("attributeValues");
		List<String> lines = new ArrayList<>();
		for (Map.Entry<String, Object> e : attrs(post).entrySet()) {
			String value = str(e.getValue());
			Map<String, Object> labels = values.get(e.getKey());
			if (labels != null && labels.get(value) != null) {
				lines.add(names.containsKey(e.getKey()) ? names.get(e.getKey()) + ": " + labels.get(value) : (String) labels.get(value));
			} else {
				lines.add(names.getOrDefault(e.getKey(), e.getKey().replace('_', ' ')) + ": " + value);
			}
		}
		return lines;
	}

	/** Active posts of a city (and sub-area) in a category (or its children) that pass every filter of the query, sorted as asked. */
	@SuppressWarnings("unchecked")
	List<Map<String, Object>> search(String city, String sub, String category, Map<String, List<String>> q, long now) {
		String[] words = first(q, "query", "").toLowerCase().trim().split("\\s+");
		boolean titleOnly = "T".equals(first(q, "srchType", ""));
		List<Map<String, Object>> found = new ArrayList<>();
		Map<Map<String, Object>, Integer> score = new HashMap<>();
		Set<String> titles = new HashSet<>();
		for (Map<String, Object> post : posts) {
			if (!state(post, now).equals("Active") || !post.get("city").equals(city) || (sub != null && !sub.equals(post.get("sub")))
					|| (category != null && !category.equals(post.get("cat")) && !category.equals(parentCategory.get(post.get("cat"))))) {
				continue;
			}
			String title = ((String) post.get("title")).toLowerCase();
			String text = titleOnly ? title : title + " " + ((String) post.get("body")).toLowerCase();
			int points = 0;
			boolean match = true;
			for (String word : words) {
				if (word.startsWith("-") && word.length() > 1) {
					match &= !text.contains(word.substring(1));
				} else if (!word.isEmpty()) {
					match &= text.contains(word);
					points += (title.contains(word) ? 3 : 0) + (text.split(java.util.regex.Pattern.quote(word), -1).length - 1);
				}
			}
			if (match && passes(post, q, now) && (!"1".equals(first(q, "bundleDuplicates", "")) || titles.add(title))) {
				found.add(post);
				score.put(post, points);
			}
		}
		Comparator<Map<String, Object>> newest = Comparator.comparingLong(p -> -time(p));
		switch (first(q, "sort", "date")) {
			case "rel":
				found.sort(Comparator.<Map<String, Object>>comparingInt(p -> -score.get(p)).thenComparing(newest));
				break;
			case "priceasc":
				found.sort(Comparator.<Map<String, Object>>comparingDouble(p -> price(p, Double.MAX_VALUE)).thenComparing(newest));
				break;
			case "pricedsc":
				found.sort(Comparator.<Map<String, Object>>comparingDouble(p -> -price(p, -1)).thenComparing(newest));
				break;
			default:
				found.sort(newest);
		}
		return found;
	}

	private static double price(Map<String, Object> post, double none) {
		return post.get("price") == null ? none : ((Number) post.get("price")).doubleValue();
	}

	@SuppressWarnings("unchecked")
	private boolean passes(Map<String, Object> post, Map<String, List<String>> q, long now) {
		Map<String, Object> attrs = attrs(post);
		for (Map.Entry<String, List<String>> e : q.entrySet()) {
			String name = e.getKey();
			List<String> values = new ArrayList<>(e.getValue());
			values.removeIf(String::isEmpty);
			if (values.isEmpty()) {
				continue;
			}
			String value = values.get(0);
			if (name.equals("hasPic")) {
				if (((Number) post.get("images")).intValue() == 0) return false;
			} else if (name.equals("postedToday")) {
				if (now - time(post) > DAY) return false;
			} else if (name.equals("nh")) {
				if (!values.contains(post.get("nh"))) return false;
			} else if (name.equals("poster")) {
				if (!value.equals(posterId(post))) return false;
			} else if (name.equals("search_distance") && q.containsKey("postal")) {
				List<Object> at = (List<Object>) ((Map<String, Object>) data.get("postals")).get(first(q, "postal", ""));
				if (at != null && miles(post, ((Number) at.get(0)).doubleValue(), ((Number) at.get(1)).doubleValue()) > Double.parseDouble(value)) return false;
			} else if (name.matches("(min|max)_?[A-Za-z]\\w*")) {
				String key = name.substring(3).replaceFirst("^_", "");
				key = Character.toLowerCase(key.charAt(0)) + key.substring(1);
				Object have = key.equals("price") || key.equals("ask") ? post.get("price") : attrs.get(key);
				double limit = Double.parseDouble(value);
				if (!(have instanceof Number) || (name.startsWith("min") ? ((Number) have).doubleValue() < limit : ((Number) have).doubleValue() > limit)) return false;
			} else if (name.equals("bedrooms") || name.equals("bathrooms")) {
				if (!(attrs.get(name) instanceof Number) || ((Number) attrs.get(name)).doubleValue() < Double.parseDouble(value)) return false;
			} else if (name.equals("auto_make_model")) {
				if (attrs.get(name) == null || !((String) attrs.get(name)).contains(value.toLowerCase())) return false;
			} else if (ATTRIBUTE_FILTERS.contains(name)) {
				if (!values.contains(str(attrs.get(name)))) return false;
			}
		}
		return true;
	}

	static double miles(Map<String, Object> post, double lat, double lon) {
		double la1 = Math.toRadians(((Number) post.get("lat")).doubleValue()), la2 = Math.toRadians(lat);
		double dLat = la2 - la1, dLon = Math.toRadians(lon - ((Number) post.get("lon")).doubleValue());
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * 3958.8 * Math.asin(Math.sqrt(h));
	}

	static String first(Map<String, List<String>> q, String name, String otherwise) {
		List<String> values = q.get(name);
		return values == null || values.isEmpty() ? otherwise : values.get(0);
	}
}
