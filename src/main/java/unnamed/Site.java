/*
 * Describes one regional site: its name, the currency display text, the date format, a key, and a
 * cookie domain suffix built from the host. The constructor derives every extra value once, and
 * the getters only return them.
 */
package unnamed;

/**
 * Holds a site entry and the cookie domain attributes derived from its host.
 */
public final class Site {
	private String name;

	private String url;

	private String domain;

	private String pathSuffix = "";

	private String currencySymbol;

	private String currencyCode;

	private String displayText;

	private String datePattern;

	private String dateSeparator;

	private String key;

	/**
	 * True unless the eight-argument constructor is given false.
	 */
	private boolean secure = true;

	public Site(final String name, final String url, final String currencySymbol,
			final String currencyCode, final String datePattern, final String dateSeparator,
			final String key) {
		this(name, url, currencySymbol, currencyCode, datePattern, dateSeparator, key, true);
	}

	public Site(final String name, final String url, final String currencySymbol,
			final String currencyCode, final String datePattern, final String dateSeparator,
			final String key, final boolean secure) {
		this.name = name;
		// A null or empty host leaves url empty, domain null and pathSuffix empty.
		this.url = (url == null) || url.equals("") ? "" : ("http://" + url);
		if (!this.url.equals("")) {
			this.domain = AppUtils.replaceAll(this.url, this.url.startsWith("http://www") ? "http://www" : "http://", "");
			this.pathSuffix = "; Domain=" + this.domain + "; Path=/";
		}

		this.currencySymbol = currencySymbol;
		this.currencyCode = currencyCode;
		this.datePattern = datePattern;
		// currencySymbol and currencyCode must be non-null; when equal the code is not repeated,
		// otherwise "$ (USD)" style text is shown.
		if (currencySymbol.compareTo(currencyCode) == 0) {
			this.displayText = currencySymbol;
		} else {
			this.displayText = currencySymbol + " (" + currencyCode + ")";
		}

		this.dateSeparator = dateSeparator;
		this.key = key;
		this.secure = secure;
	}

	public final boolean isSecure() {
		return this.secure;
	}

	public final String getPathSuffix() {
		return this.pathSuffix;
	}

	public final String getDisplayText() {
		return this.displayText;
	}

	public final String getCurrencyCode() {
		return this.currencyCode;
	}

	public final String getCurrencySymbol() {
		return this.currencySymbol;
	}

	public final String getDatePattern() {
		return this.datePattern;
	}

	public final String getDateSeparator() {
		return this.dateSeparator;
	}

	public final String getName() {
		return this.name;
	}

	/**
	 * The host given to the constructor, without "http://"; "" when there is none.
	 */
	public final String getHost() {
		return this.url.equals("") ? "" : this.url.substring("http://".length());
	}

	public final String getUrl() {
		return this.url;
	}

	public final String getDomain() {
		return this.domain;
	}

	public final String getKey() {
		return this.key;
	}
}
