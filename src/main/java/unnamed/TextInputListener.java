/*
 * Receives the text entered on a TextInputForm through onText.
 */
package unnamed;

public interface TextInputListener
{
	void onText(String text);
}
