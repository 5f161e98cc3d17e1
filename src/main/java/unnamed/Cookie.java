package unnamed;

/**
 * Holds a site entry and the cookie domain attributes derived from its host.
 */
public final class Cookie {
	private String name;

	private String url;

	private String domain;

	private String pathSuffix = "";

	private String code;

	private String label;

	private String displayText;

	private String note;

	private String extra;

	private String key;

	private boolean secure = true;

	public Cookie(final String name, final String url, final String code,
			final String label, final String note, final String extra,
			final String key) {
		this(name, url, code, label, note, extra, key, true);
	}

	public Cookie(final String name, final String url, final String code,
			final String label, final String note, final String extra,
			final String key, final boolean secure) {
		this.name = name;
		this.url = (url == null) || url.equals("") ? "" : ("http://" + url);
		// With no url, domain stays null and pathSuffix stays empty.
		if (!this.url.equals("")) {
			this.domain = AppUtils.replaceAll(this.url, this.url.startsWith("http://www") ? "http://www" : "http://", "");
			this.pathSuffix = "; Domain=" + this.domain + "; Path=/";
		}

		this.code = code;
		this.label = label;
		this.note = note;
		// code and label must be non-null; when equal the label is not repeated, otherwise "USD
		// (Dollar)" style text is shown.
		if (code.compareTo(label) == 0) {
			this.displayText = code;
		} else {
			this.displayText = code + " (" + label + ")";
		}

		this.extra = extra;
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

	public final String getLabel() {
		return this.label;
	}

	public final String getCode() {
		return this.code;
	}

	public final String getNote() {
		return this.note;
	}

	public final String getExtra() {
		return this.extra;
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
