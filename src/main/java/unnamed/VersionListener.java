package unnamed;

/**
 * Told whether the version listing announces a newer version than the running one.
 */
public interface VersionListener {
    /**
     * A false value means no newer version was announced.
     */
    void isNewVersionAvailable(boolean isNewVersion);
}
