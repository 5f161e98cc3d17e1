package unnamed;

/**
 * Callback for a choice from a grouped list, given group and child positions.
 */
public interface ItemSelectListener {
	void onItemSelected(int groupPosition, int childPosition);
}
