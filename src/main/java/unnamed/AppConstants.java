package unnamed;

/**
 * Not instantiable; the static members are its only use.
 */
public final class AppConstants {
	public static final BoxLayout defaultLogger = new BoxLayout(2);

	static {
		// Runs once at class load; the Layout is built only for its constructor's effects.
		new BoxLayout(1);
	}

	private AppConstants() {
		// Intentionally empty
	}
}
