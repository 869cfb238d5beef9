/*
 * Icon font for the Iconics library. The enum maps icon names to characters of a font asset, and
 * the typeface class serves that font, the name-to-character map and lookups by name. Each icon
 * returns one shared SimpleIcomoon instance. The font is loaded on first use and cached in a
 * static field shared by every instance.
 */
package com.velsatec.craigslist.Shared;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.Collection;
import java.util.HashMap;

public class SimpleIcomoon implements ITypeface {

    /**
     * Stays null until a load succeeds, so a failed load is tried again on the next call. Once
     * loaded, the font from the first context's assets serves all later callers.
     */
    private static Typeface cachedTypeface = null;

    @Override
    public IIcon getIcon(String key) {
        // The key must equal a constant name exactly, such as "sio_bell"; any other key makes
        // valueOf throw IllegalArgumentException.
        return Icon.valueOf(key);
    }

    @Override
    public String getMappingPrefix() {
        // Every enum constant name begins with this prefix.
        return "sio";
    }

    @Override
    public Typeface getTypeface(Context ctx) {
        if (cachedTypeface == null) {
            try {
                cachedTypeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/icomoon.ttf");
            } catch (Exception e) {
                // The failure is not cached, so the next call retries the load.
                return null;
            }
        }
        return cachedTypeface;
    }

    @Override
    public HashMap<String, Character> getCharacters() {
        // A new map is built from the enum on every call, and getIcons rebuilds it as well.
        HashMap<String, Character> characters = new HashMap<>();
        for (Icon icon : Icon.values()) {
            characters.put(icon.name(), icon.character);
        }
        return characters;
    }

    @Override
    public String getFontName() {
        return "SimpleIcomoon";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public int getIconCount() {
        return Icon.values().length;
    }

    @Override
    public Collection<String> getIcons() {
        return getCharacters().keySet();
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
        return "";
    }

    @Override
    public String getLicense() {
        return "";
    }

    @Override
    public String getLicenseUrl() {
        return "";
    }

    public enum Icon implements IIcon {
        sio_community('\ue600'),
        sio_saletag('\ue638'),
        sio_dollar('\ue637'),
        sio_house('\ue601'),
        sio_handbag('\ue615'),
        sio_heart('\ue61f'),
        sio_tools('\ue627'),
        sio_resume('\ue608'),
        sio_flag('\ue61c'),
        sio_delete('\ue614'),
        sio_copy('\ue609'),
        sio_refresh('\ue610'),
        sio_add('\ue114'),
        sio_edit('\ue62a'),
        sio_arrow_right('\ue635'),
        sio_arrow_down('\ue633'),
        sio_triangle_down('\ue64c'),
        sio_triangle_right('\ue64d'),
        sio_expand_image('\ue631'),
        sio_star_outline('\ue61d'),
        sio_neighborhood('\ue602'),
        sio_star_filled('\ue61e'),
        sio_search('\ue611'),
        sio_location('\ue62d'),
        sio_arrow_up('\ue634'),
        sio_bell('\ue639');

        /**
         * Read directly by getCharacters as well as through getCharacter.
         */
        char character;

        Icon(char character) {
            this.character = character;
        }

        public String getFormattedName() {
            // For example, sio_bell formats as "{sio_bell}".
            return "{" + name() + "}";
        }

        @Override
        public char getCharacter() {
            return character;
        }

        public String getName() {
            return name();
        }

        /**
         * Created lazily without synchronization, so concurrent first calls may each create an
         * instance. All such instances share the static font cache.
         */
        private static ITypeface typeface;

        @Override
        public ITypeface getTypeface() {
            if (typeface == null) {
                typeface = new SimpleIcomoon();
            }
            return typeface;
        }
    }
}
