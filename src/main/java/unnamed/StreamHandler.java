package unnamed;

/**
 * Receives text delivered as a String through onText.
 */
public interface StreamHandler
{
	void onText(String text);
}
