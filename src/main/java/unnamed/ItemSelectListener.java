package unnamed;

/**
 * Callback for a change of the selected item of a list, given the old and the new index.
 */
public interface ItemSelectListener {
	void onItemSelected(int oldIndex, int newIndex);
}
