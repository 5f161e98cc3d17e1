package unnamed;

public final class CarMakeFilter extends TextFilter
{
	public CarMakeFilter(String key, String label, boolean active, boolean start)
	{
		// active and start are ignored; true and false are always passed up.
		super(key, label, true, false);
	}

	/**
	 * Case-sensitive exact match of key against the car's make.
	 */
	public final boolean matches(CarRecord car) {
		return this.key.equals(car.make);
	}
}
