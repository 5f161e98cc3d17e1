package unnamed;

/**
 * Not instantiable; the static members are its only use.
 */
public final class AppConstants {
	public static final Layout defaultLogger = new Layout(2);

	static {
		// Runs once at class load; the Layout is built only for its constructor's effects.
		new Layout(1);
	}

	private AppConstants() {
		// Intentionally empty
	}
}
