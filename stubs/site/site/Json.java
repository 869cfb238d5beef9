// Stand-in for the classified-ads web site: a small JSON reader and writer (plain JDK has none).
package site;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Json {
	private final String text;
	private int pos;

	private Json(String text) {
		this.text = text;
	}

	/** Parses JSON text into Map, List, String, Double, Boolean or null. */
	public static Object parse(String text) {
		Json json = new Json(text);
		Object value = json.value();
		json.space();
		if (json.pos != text.length()) {
			throw json.error();
		}
		return value;
	}

	private Object value() {
		space();
		char c = text.charAt(pos);
		if (c == '{') {
			Map<String, Object> map = new LinkedHashMap<>();
			pos++;
			space();
			if (text.charAt(pos) == '}') {
				pos++;
				return map;
			}
			do {
				space();
				String key = string();
				space();
				expect(':');
				map.put(key, value());
				space();
			} while (text.charAt(pos++) == ',');
			if (text.charAt(pos - 1) != '}') {
				throw error();
			}
			return map;
		}
		if (c == '[') {
			List<Object> list = new ArrayList<>();
			pos++;
			space();
			if (text.charAt(pos) == ']') {
				pos++;
				return list;
			}
			do {
				list.add(value());
				space();
			} while (text.charAt(pos++) == ',');
			if (text.charAt(pos - 1) != ']') {
				throw error();
			}
			return list;
		}
		if (c == '"') {
			return string();
		}
		for (String word : new String[] {"true", "false", "null"}) {
			if (text.startsWith(word, pos)) {
				pos += word.length();
				return word.equals("null") ? null : Boolean.valueOf(word);
			}
		}
		int start = pos;
		while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
			pos++;
		}
		if (start == pos) {
			throw error();
		}
		return Double.valueOf(text.substring(start, pos));
	}

	private String string() {
		expect('"');
		StringBuilder sb = new StringBuilder();
		for (char c; (c = text.charAt(pos++)) != '"'; ) {
			if (c == '\\') {
				c = text.charAt(pos++);
				switch (c) {
					case 'n': sb.append('\n'); break;
					case 't': sb.append('\t'); break;
					case 'r': sb.append('\r'); break;
					case 'b': sb.append('\b'); break;
					case 'f': sb.append('\f'); break;
					case 'u': sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16)); pos += 4; break;
					default: sb.append(c);
				}
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private void expect(char c) {
		if (text.charAt(pos++) != c) {
			throw error();
		}
	}

	private void space() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
	}

	private IllegalArgumentException error() {
		return new IllegalArgumentException("bad JSON at " + pos);
	}

	/** Writes Map, List, String, Number, Boolean or null as JSON text. */
	public static String write(Object value) {
		StringBuilder sb = new StringBuilder();
		write(value, sb);
		return sb.toString();
	}

	private static void write(Object value, StringBuilder sb) {
		if (value instanceof Map) {
			sb.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				sb.append(sep);
				write(String.valueOf(e.getKey()), sb);
				sb.append(':');
				write(e.getValue(), sb);
				sep = ",";
			}
			sb.append('}');
		} else if (value instanceof List) {
			sb.append('[');
			String sep = "";
			for (Object item : (List<?>) value) {
				sb.append(sep);
				write(item, sb);
				sep = ",";
			}
			sb.append(']');
		} else if (value instanceof String) {
			sb.append('"');
			for (char c : ((String) value).toCharArray()) {
				if (c == '"' || c == '\\') {
					sb.append('\\').append(c);
				} else if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
			sb.append('"');
		} else if (value instanceof Double && ((Double) value) == Math.rint((Double) value) && !((Double) value).isInfinite()) {
			sb.append(((Double) value).longValue());
		} else {
			sb.append(value);
		}
	}
}
