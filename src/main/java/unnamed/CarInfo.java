package unnamed;

/**
 * Plain value holder; every field except maxDistance stays null until its setter is called.
 */
public final class CarInfo {
	private String key;
	private String url;
	private String name;
	private String type;
	/**
	 * Stays 5000000 until setMaxDistance is called.
	 */
	float maxDistance = 5000000.f;

    public final String getUrl() {
        return url;
    }

	public final void setUrl(String url) {
        this.url = url;
    }

	public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

	public final float getMaxDistance() {
        return maxDistance;
    }

    public final void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
