package unnamed;

public final class MakeEntry extends TextFilter
{
	public MakeEntry(String car, String airline, boolean isMakeFilter, boolean isFromCode)
	{
		super(car, airline, true, false);
	}

	/**
	 * Case-sensitive exact match of key against the record's destinationCode.
	 */
	public final boolean matches(CarRecord record) {
		return this.key.equals(record.destinationCode);
	}
}
