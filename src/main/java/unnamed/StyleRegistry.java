package unnamed;

import java.util.Hashtable;

/**
 * Holds the theme, the look and feel and the translations. A theme maps "uiid.attribute" (or a
 * bare attribute for every uiid) to a value: fgColor and bgColor as hex RGB, transparency 0-255,
 * padding and margin as "top,bottom,left,right", font and bgImage as the Font and Bitmap
 * objects. A style type such as "press" prefixes the key with "press#".
 */
public final class StyleRegistry {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final StyleRegistry instance = new StyleRegistry();
    private Hashtable theme = new Hashtable();
    private Renderer renderer = new ElementRenderer();
    private Hashtable translations;

    private StyleRegistry() {
    }

    public static StyleRegistry getInstance() {
        return instance;
    }

    /**
     * Makes the theme current; styles created afterwards follow it.
     */
    public final void setTheme(Hashtable themeProps) {
        // A null table keeps the current theme rather than clearing it.
        if (themeProps != null) {
            this.theme = themeProps;
        }
    }

    /**
     * A new style for the uiid.
     */
    public final CellStyle getStyle(String uiid) {
        return createStyle(uiid, "");
    }

    /**
     * A new style of the given type ("press", "sel") for the uiid; attributes the type does not
     * set come from the plain style.
     */
    public final CellStyle getCellStyle(String uiid, String type) {
        return createStyle(uiid, type + "#");
    }

    private CellStyle createStyle(String uiid, String prefix) {
        CellStyle style = new CellStyle();
        Object value;
        if ((value = lookup(uiid, prefix, "fgColor")) != null) {
            // Hex with no prefix: "ff0000" parses to 0xFF0000. A "#" or "0x" prefix throws
            // NumberFormatException.
            style.setFgColor(Integer.parseInt((String) value, 16));
        }
        if ((value = lookup(uiid, prefix, "bgColor")) != null) {
            style.setBgColor(Integer.parseInt((String) value, 16));
        }
        if ((value = lookup(uiid, prefix, "transparency")) != null) {
            // Transparency is decimal, unlike the colors.
            style.setTransparency(Integer.parseInt((String) value));
        }
        if ((value = lookup(uiid, prefix, "padding")) != null) {
            // The string order is top, bottom, left, right, handed to the setter in that order.
            int[] p = parseSides((String) value);
            style.setPadding(p[0], p[1], p[2], p[3]);
        }
        if ((value = lookup(uiid, prefix, "margin")) != null) {
            int[] m = parseSides((String) value);
            style.setMargin(m[0], m[1], m[2], m[3]);
        }
        if ((value = lookup(uiid, prefix, "font")) != null) {
            // Font and bgImage must be stored as objects; a String here throws ClassCastException.
            style.setFont((Font) value);
        }
        if ((value = lookup(uiid, prefix, "bgImage")) != null) {
            style.setBgImage((Bitmap) value);
        }
        return style;
    }

    /**
     * Order: prefixed uiid key, then plain uiid key (only with a prefix), then the bare attribute.
     * For example, "press#Button.fgColor", then "Button.fgColor", then "fgColor". A prefixed bare
     * key like "press#fgColor" is never read.
     */
    private Object lookup(String uiid, String prefix, String attribute) {
        Object value = null;
        if (uiid != null) {
            value = theme.get(prefix + uiid + "." + attribute);
            if (value == null && prefix.length() > 0) {
                value = theme.get(uiid + "." + attribute);
            }
        }
        if (value == null) {
            value = theme.get(attribute);
        }
        return value;
    }

    /**
     * Needs at least four comma-separated ints, with spaces trimmed. "1,2" throws once the pieces
     * run out, and pieces after the fourth are ignored.
     */
    private static int[] parseSides(String value) {
        int[] sides = new int[4];
        int start = 0;
        for (int i = 0; i < 4; i++) {
            int end = value.indexOf(',', start);
            if (end < 0) {
                end = value.length();
            }
            sides[i] = Integer.parseInt(value.substring(start, end).trim());
            start = end + 1;
        }
        return sides;
    }

    public final Renderer getRenderer() {
        return renderer;
    }

    /**
     * Whether the look and feel lays out right to left.
     */
    public final boolean isRTL() {
        return renderer.isRTL();
    }

    /**
     * Sets the translation table: text or key to localized string.
     */
    public final void setLocale(Hashtable bundle) {
        this.translations = bundle;
    }

    /**
     * The translation table, or null when none was set.
     */
    public final Hashtable getTranslations() {
        return translations;
    }

    /**
     * With no table or no entry, defaultValue is returned. A non-String entry throws
     * ClassCastException.
     */
    public final String getLocalized(String key, String defaultValue) {
        if (translations != null) {
            Object value = translations.get(key);
            if (value != null) {
                return (String) value;
            }
        }
        return defaultValue;
    }
}
