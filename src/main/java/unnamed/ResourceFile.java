package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A resource file of the application jar: a UTF-8 text of sections, each opened by a header line
 * and followed by key=value lines; lines starting with # are comments.
 * <ul>
 * <li>[image]: image name = path of a PNG in the jar;</li>
 * <li>[theme name]: theme attributes (see StyleRegistry); a font is given as words of "small",
 * "medium", "large", "bold" and "italic", a bgImage by an image name of this file;</li>
 * <li>[l10n id locale]: key = localized string.</li>
 * </ul>
 */
public final class ResourceFile {
    private Hashtable images = new Hashtable();
    private Hashtable loadedImages = new Hashtable();
    private Vector themeNames = new Vector();
    private Hashtable themes = new Hashtable();
    private Hashtable bundles = new Hashtable();

    private ResourceFile() {
    }

    /**
     * Reads the resource file at path.
     */
    public static ResourceFile load(String path) throws IOException {
        // A missing resource comes back as null and is turned into an IOException, so callers see
        // one kind of failure.
        InputStream in = ResourceFile.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("Resource not found: " + path);
        }
        ResourceFile config = new ResourceFile();
        try {
            // The stream is closed even when reading fails.
            config.read(new InputStreamReader(in, "UTF-8"));
        } finally {
            in.close();
        }
        return config;
    }

    private void read(Reader reader) throws IOException {
        Hashtable section = null;
        StringBuffer line = new StringBuffer();
        boolean end = false;
        while (!end) {
            int c = reader.read();
            // A newline ends a line. trim removes the carriage return of CRLF files.
            if (c != -1 && c != '\n') {
                line.append((char) c);
                continue;
            }
            // The end of input runs the same handling, so a last line without a newline is kept.
            end = c == -1;
            String text = line.toString().trim();
            line.setLength(0);
            if (text.length() == 0 || text.charAt(0) == '#') {
                continue;
            }
            if (text.charAt(0) == '[') {
                // A header without ']' makes substring throw.
                section = openSection(text.substring(1, text.indexOf(']')).trim());
                continue;
            }
            int eq = text.indexOf('=');
            // Lines before any section, without '=', or with '=' first are dropped. The value
            // keeps any later '='. A repeated key overwrites the earlier one.
            if (section != null && eq > 0) {
                section.put(text.substring(0, eq).trim(), text.substring(eq + 1).trim());
            }
        }
    }

    private Hashtable openSection(String header) {
        int space = header.indexOf(' ');
        String kind = space < 0 ? header : header.substring(0, space);
        // Everything after the first space is the name, e.g. "[l10n app fr]" gives "app fr", the
        // key getLocalized builds.
        String name = space < 0 ? "" : header.substring(space + 1).trim();
        Hashtable table = new Hashtable();
        if (kind.equals("image")) {
            // All [image] sections fill one shared table.
            return images;
        } else if (kind.equals("theme")) {
            themeNames.addElement(name);
            themes.put(name, table);
        } else if (kind.equals("l10n")) {
            bundles.put(name, table);
        }
        // An unknown kind gets a table kept nowhere, so its lines are read and dropped. A repeated
        // theme name replaces the table but is listed twice.
        return table;
    }

    /**
     * The names of the themes, in file order.
     */
    public final String[] getThemeNames() {
        String[] names = new String[themeNames.size()];
        themeNames.copyInto(names);
        return names;
    }

    /**
     * The theme of that name, with fonts and background images resolved; null if there is none.
     */
    public final Hashtable getTheme(String name) {
        Hashtable source = (Hashtable) themes.get(name);
        if (source == null) {
            return null;
        }
        // A new table is built on each call, so fonts are created again each time.
        Hashtable theme = new Hashtable();
        for (Enumeration keys = source.keys(); keys.hasMoreElements();) {
            String key = (String) keys.nextElement();
            String value = (String) source.get(key);
            if (key.endsWith(".font") || key.equals("font")) {
                theme.put(key, parseFont(value));
            } else if (key.endsWith(".bgImage") || key.equals("bgImage")) {
                Bitmap image = getImage(value);
                // An image that cannot be loaded leaves its key out.
                if (image != null) {
                    theme.put(key, image);
                }
            } else {
                theme.put(key, value);
            }
        }
        return theme;
    }

    private static Font parseFont(String value) {
        int style = 0;
        int size = 0;
        // Words are matched as substrings. "small" wins over "large", neither gives size 0, and
        // bold and italic OR together, e.g. "large bold italic" gives 16 and 3.
        if (value.indexOf("small") >= 0) {
            size = 8;
        } else if (value.indexOf("large") >= 0) {
            size = 16;
        }
        if (value.indexOf("bold") >= 0) {
            style |= 1;
        }
        if (value.indexOf("italic") >= 0) {
            style |= 2;
        }
        return Font.createNative(0, style, size);
    }

    /**
     * The image of that name, loaded on first use; null if the file names none or it cannot be read.
     */
    public final Bitmap getImage(String name) {
        // Only loaded images are cached, so a failed path is tried again on the next call.
        Bitmap image = (Bitmap) loadedImages.get(name);
        if (image == null) {
            String path = (String) images.get(name);
            if (path == null) {
                return null;
            }
            try {
                image = Bitmap.fromResource(path);
            } catch (IOException e) {
                return null;
            }
            loadedImages.put(name, image);
        }
        return image;
    }

    /**
     * The strings of bundle id for the locale; null if there are none.
     */
    public final Hashtable getLocalized(String id, String locale) {
        return (Hashtable) bundles.get(id + " " + locale);
    }
}
