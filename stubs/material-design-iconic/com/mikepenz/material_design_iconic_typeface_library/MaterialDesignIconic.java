// Stand-in for the Material Design Iconic typeface of Iconics (com.mikepenz:material-design-iconic-typeface): an
// ITypeface (prefix "gmi") for the icons the app names, drawn with symbols of the app's font asset fonts/icomoon.ttf.
// Iconics 3.0.4 registers it from the string resource define_font_MaterialDesignIconic naming this class.
package com.mikepenz.material_design_iconic_typeface_library;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class MaterialDesignIconic implements ITypeface {

	private static final String TTF_FILE = "fonts/icomoon.ttf";
	private static Typeface typeface = null;

	@Override
	public IIcon getIcon(String key) {
		return Icon.valueOf(key);
	}

	@Override
	public HashMap<String, Character> getCharacters() {
		HashMap<String, Character> characters = new HashMap<>();
		for (Icon icon : Icon.values()) {
			characters.put(icon.name(), icon.character);
		}
		return characters;
	}

	@Override
	public String getMappingPrefix() {
		return "gmi";
	}

	@Override
	public String getFontName() {
		return "Material Design Iconic Font";
	}

	@Override
	public String getVersion() {
		return "2.2.0";
	}

	@Override
	public int getIconCount() {
		return Icon.values().length;
	}

	@Override
	public Collection<String> getIcons() {
		Collection<String> icons = new ArrayList<>();
		for (Icon icon : Icon.values()) {
			icons.add(icon.name());
		}
		return icons;
	}

	@Override
	public String getAuthor() {
		return "";
	}

	@Override
	public String getUrl() {
		return "";
	}

	@Override
	public String getDescription() {
		return "The Material Design Iconic icons the app names, drawn with symbols of its own font";
	}

	@Override
	public String getLicense() {
		return "";
	}

	@Override
	public String getLicenseUrl() {
		return "";
	}

	@Override
	public Typeface getTypeface(Context context) {
		if (typeface == null) {
			try {
				typeface = Typeface.createFromAsset(context.getAssets(), TTF_FILE);
			} catch (Exception e) {
				return null;
			}
		}
		return typeface;
	}

	public enum Icon implements IIcon {
		gmi_home('\u2302'),
		gmi_bookmark('\u2691'),
		gmi_account_box('\u263a'),
		gmi_edit('\u270e'),
		gmi_pin('\u25c9'),
		gmi_settings('\u2699'),
		gmi_comment_sign('\u275e'),
		gmi_info('\u2139'),
		gmi_shopping_cart('\u2605');

		private static ITypeface typeface;

		final char character;

		Icon(char character) {
			this.character = character;
		}

		@Override
		public String getFormattedName() {
			return "{" + name() + "}";
		}

		@Override
		public char getCharacter() {
			return character;
		}

		@Override
		public String getName() {
			return name();
		}

		@Override
		public ITypeface getTypeface() {
			if (typeface == null) {
				typeface = new MaterialDesignIconic();
			}
			return typeface;
		}
	}
}
