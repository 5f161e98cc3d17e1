/*
 * Holds one shared vertical BoxLayout; no instances can be made.
 */
package unnamed;

public final class AppConstants {
	public static final BoxLayout verticalLayout = new BoxLayout(BoxLayout.Y_AXIS);

	static {
		new BoxLayout(BoxLayout.X_AXIS);
	}

	private AppConstants() {
		// Intentionally empty
	}
}
