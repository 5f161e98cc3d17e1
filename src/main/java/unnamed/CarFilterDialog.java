package unnamed;

import com.pelratra.ui.DialogScreen;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Car filter dialog for one filter group of the car results ("Car Class", "Car Agency" or "Car
 * Make"): one check box per filter, with Unselect All, Select All and Apply Filter commands.
 */
public final class CarFilterDialog extends DialogScreen {

    /**
     * The group names in the order CarFilterModel.getRows() holds the groups.
     */
    private static final String[] GROUP_NAMES = {"Car Class", "Car Agency", "Car Make"};

    private static final int UNSELECT_ALL_COMMAND = 11;

    private static final int SELECT_ALL_COMMAND = 12;

    private static final int APPLY_FILTER_COMMAND = 10;

    private final String groupName;

    private final Vector items = new Vector();

    /**
     * groupName is both the title and the key looked up in GROUP_NAMES.
     */
    private CarFilterDialog(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Creates the filter dialog for the group with the given name.
     */
    public static CarFilterDialog get(String groupName) {
        return new CarFilterDialog(groupName);
    }

    public final String getTitle() {
        return groupName;
    }

    /**
     * The filters of this dialog's group, keyed by filter key.
     */
    private Hashtable getFilters() {
        // A name not in GROUP_NAMES falls back to index 0, the "Car Class" group.
        int index = 0;
        for (int i = 0; i < GROUP_NAMES.length; i++) {
            if (GROUP_NAMES[i].equals(groupName)) {
                index = i;
            }
        }
        // CarFilterModel.getRows() must hold at least three groups, in GROUP_NAMES order.
        return ((FilterGroup) CarFilterModel.getRows().elementAt(index)).getFilters();
    }

    protected final void attachForm(Container dialog) {
        dialog.setLayout(new BoxLayout(2));
        Hashtable filters = getFilters();
        Enumeration keys = filters.keys();
        // Boxes follow Hashtable key order, which need not match the order the filters were added
        // in.
        while (keys.hasMoreElements()) {
            TextFilter filter = (TextFilter) filters.get(keys.nextElement());
            // The label is the only link back to the filter in applyItem, so labels must differ
            // within a group.
            CheckBox option = new CheckBox(filter.getLabel());
            option.setChecked(filter.isActive());
            items.addElement(option);
            dialog.add(option);
        }
        getDialog().addCommand(new CarUnselectAllAction(this, "Unselect All", UNSELECT_ALL_COMMAND));
        getDialog().addCommand(new CarSelectAllAction(this, "Select All", SELECT_ALL_COMMAND));
        getDialog().addCommand(new CarApplyFilterAction(this, "Apply Filter", APPLY_FILTER_COMMAND));
    }

    /**
     * Turns the filter whose label matches the box's text on or off with the box.
     */
    private static void applyItem(CarFilterDialog self, CheckBox item) {
        Hashtable filters = self.getFilters();
        Enumeration keys = filters.keys();
        while (keys.hasMoreElements()) {
            TextFilter filter = (TextFilter) filters.get(keys.nextElement());
            // Every filter with the box's label is set, not just the first.
            if (filter.getLabel().equals(item.getText())) {
                filter.setActive(item.isChecked());
            }
        }
    }

    /**
     * Checks or unchecks every box and applies each one at once.
     */
    static void setVisible(CarFilterDialog self, boolean value) {
        // Filters change at once, but the results are refreshed only by Apply Filter.
        for (int i = 0; i < self.items.size(); i++) {
            CheckBox item = (CheckBox) self.items.elementAt(i);
            item.setChecked(value);
            applyItem(self, item);
        }
    }

    /**
     * Applies every box to its filter.
     */
    static void resetState(CarFilterDialog self) {
        for (int i = 0; i < self.items.size(); i++) {
            applyItem(self, (CheckBox) self.items.elementAt(i));
        }
    }

    /**
     * Sends the filtered results to the car results screen and shows it again.
     */
    static void refreshState(CarFilterDialog self) {
        // Results are rebuilt before the results dialog is shown, so it opens with the filtered
        // list. The listener must be a DialogScreen.
        CarSearchController.getInstance().notifyResults();
        ((DialogScreen) CarSearchController.getInstance().getListener()).getDialog().show();
    }
}
