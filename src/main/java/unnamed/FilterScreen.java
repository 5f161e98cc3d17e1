/*
 * Builds a hotel filter dialog whose content depends on the static filterType chosen in create.
 * The three forms are check boxes for star-rating filters (group 0), sorted check boxes for
 * hotel-chain filters (group 2), or minimum and maximum price fields plus a no-price check box for
 * the amount filters (group 1). Check boxes are kept in items in display order. The static helpers
 * called from action classes copy their state back into the matching HotelFilterSet filters before
 * HotelSearch is refreshed. Edited price text arrives through onText, and applyFilters validates
 * and stores it. create must run before attachForm, since both rely on the shared filterType.
 */
package unnamed;

import com.pelratra.ui.DialogScreen;
import com.pelratra.ui.KayakTravelApp;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class FilterScreen extends DialogScreen implements ActionHandler, FocusListener, TextInputListener {

    /**
     * Shared by every instance. create overwrites it, so building a second screen changes which
     * branch the first screen's helpers take.
     */
    private static String filterType = "Filter stars";

    private static FilterScreen instance = null;

    private Label minPriceLabel = null;

    private TextInputField minPriceField = null;

    /**
     * True while this class itself rewrites the price field text; reported to other code by
     * isUpdatingMin and isUpdatingMax.
     */
    private boolean updatingMin = false;

    private boolean updatingMax = false;

    private Label maxPriceLabel = null;

    private TextInputField maxPriceField = null;

    private CheckBox noPriceOption = null;

    /**
     * Check boxes in the order they were added to the dialog; setAllSelected and refreshAll walk
     * this list.
     */
    private Vector items = new Vector();

    private int SELECT_ALL_COMMAND = 12;

    private int UNSELECT_ALL_COMMAND = 11;

    private int APPLY_FILTER_COMMAND = 10;

    private FilterScreen self = null;

    static {
        new MenuCommand("Back", 0);
    }

    /**
     * Creates the filter screen for the given filter type.
     */
    public static FilterScreen create(String filter) {
        // The type is stored before construction so that attachForm, which reads it, builds the
        // matching form.
        filterType = filter;
        instance = new FilterScreen();
        return instance;
    }

    /**
     * Private constructor.
     */
    private FilterScreen() {
        self = this;
    }

    /**
     * Finds filters in the selected group whose label equals the check box text and sets their
     * enabled state to match the box. A box with no matching label changes nothing.
     */
    private static void applyFilterItem(CheckBox filterItem) {
        if (filterType.equals("Filter stars")) {
            Hashtable filterMap = ((HotelFilter)HotelFilterSet.getGroups().elementAt(0)).getFilterMap();
            Enumeration enumeration = filterMap.keys();
            while (enumeration.hasMoreElements()) {
                StarRatingFilter currFilter = (StarRatingFilter)filterMap.get(enumeration.nextElement());
                if (currFilter.getLabel().equals(filterItem.getText())) {
                    currFilter.setEnabled(filterItem.isChecked());
                }
            }
        }
        if (filterType.equals("Filter Brand")) {
            Hashtable filterMap = ((HotelFilter)HotelFilterSet.getGroups().elementAt(2)).getFilterMap();
            Enumeration enumeration = filterMap.keys();
            while (enumeration.hasMoreElements()) {
                HotelChainFilter currFilter = (HotelChainFilter)filterMap.get(enumeration.nextElement());
                if (currFilter.getLabel().equals(filterItem.getText())) {
                    currFilter.setEnabled(filterItem.isChecked());
                }
            }
        }
    }

    public final String getTitle() {
        return "Filter";
    }

    protected final void attachForm(Container dialog) {
        dialog.setLayout(new BoxLayout(2));
        if (filterType.equals("Filter stars")) {
            Hashtable filterMap = ((HotelFilter)HotelFilterSet.getGroups().elementAt(0)).getFilterMap();
            Enumeration enumeration = filterMap.keys();
            while (enumeration.hasMoreElements()) {
                StarRatingFilter currFilter = (StarRatingFilter)filterMap.get(enumeration.nextElement());
                CheckBox option = new CheckBox(currFilter.getLabel());
                option.setChecked(currFilter.isEnabled());
                items.addElement(option);
                dialog.add(option);
            }
        }
        if (filterType.equals("Filter Brand")) {
            Hashtable filterMap = ((HotelFilter)HotelFilterSet.getGroups().elementAt(2)).getFilterMap();
            // Brands are sorted with FilterLabelComparator so the check boxes appear in a stable order
            // rather than in hash order.
            SortedList sortedList = new SortedList();
            sortedList.setComparator(new FilterLabelComparator());
            Enumeration enumeration = filterMap.keys();
            while (enumeration.hasMoreElements()) {
                sortedList.addElement(filterMap.get(enumeration.nextElement()));
            }
            sortedList.sort();
            for(int i = 0; i < sortedList.size(); i++) {
                HotelChainFilter currFilter = (HotelChainFilter)sortedList.elementAt(i);
                CheckBox option = new CheckBox(currFilter.getLabel());
                option.setChecked(currFilter.isEnabled());
                items.addElement(option);
                dialog.add(option);
            }
        }
        if (filterType.equals(HotelFilterSet.PRICES_PREFIX)) {
            int min = 0;
            int max = 0;
            Hashtable filterMap = ((HotelFilter)HotelFilterSet.getGroups().elementAt(1)).getFilterMap();
            AmountFilter currFilter = (AmountFilter)filterMap.get(HotelFilterSet.priceLowKey);
            // Both bounds are stored as label strings, such as "50" and "300", and parsed back
            // here. A non-numeric label makes parseInt throw NumberFormatException.
            min = Integer.parseInt(currFilter.getLabel());

            currFilter = (AmountFilter)filterMap.get(HotelFilterSet.priceHighKey);
            max = Integer.parseInt(currFilter.getLabel());

            minPriceLabel = new Label();
            // The label shows the lowest known price after the currency symbol, as a hint to the
            // allowed range.
            minPriceLabel.setText("Price from(" + AppConfig.currentSite.getCurrencySymbol() + "" + HotelFilterSet.lowestPrice + ") ");
            dialog.add(minPriceLabel);

            minPriceField = new TextInputField(getDialog(), self, 2);
            minPriceField.setText(min + "");
            minPriceField.setAllowEmpty(false);
            minPriceField.setListener(new MinPriceChangeListener(this));
            minPriceField.addFocusListener(this);
            dialog.add(minPriceField);

            maxPriceLabel = new Label();
            maxPriceLabel.setText("Price from(" + AppConfig.currentSite.getCurrencySymbol() + "" + HotelFilterSet.highestPrice + ") ");
            dialog.add(maxPriceLabel);

            maxPriceField = new TextInputField(getDialog(), self, 2);
            maxPriceField.setText(max + "");
            maxPriceField.setAllowEmpty(false);
            maxPriceField.setListener(new MaxPriceChangeListener(this));
            maxPriceField.addFocusListener(this);
            dialog.add(maxPriceField);

            // Its state is written to the no-price filter only when applyFilters runs.
            noPriceOption = new CheckBox("Hotels with no price");
            currFilter = (AmountFilter)filterMap.get(HotelFilterSet.priceNoPriceKey);
            noPriceOption.setChecked(currFilter.isEnabled());
            dialog.add(noPriceOption);

            // Price forms get only an apply command; check-box forms get unselect all, select all
            // and apply.
            getDialog().addCommand(new ApplyPriceFilterAction(this, "Apply filter", SELECT_ALL_COMMAND));
        } else {
            getDialog().addCommand(new UnselectAllFiltersAction(this, "Unselect All", UNSELECT_ALL_COMMAND));
            getDialog().addCommand(new SelectAllFiltersAction(this, "Select All", SELECT_ALL_COMMAND));
            getDialog().addCommand(new ApplyCheckedFiltersAction(this, "Apply Filter", APPLY_FILTER_COMMAND));
        }
    }

    /**
     * Only command type 0, the type given to the Back command in the static block, is handled; it
     * shows this screen's dialog again.
     */
    public final void actionPerformed(ActionEvent event) {
        MenuCommand command = event.getCommand();

        switch (command.getCommandType()) {
            case 0:
                getDialog().show();
                break;
        }
    }

    private static void refreshResults() {
        SearchResultsScreen.getInstance().getDialog().show();
        SearchResultsScreen.getInstance().resetViews();
    }

    /**
     * {@inheritDoc}
     */
    public final void onText(String text) {
        // Writes the edited text into whichever price field has focus. The matching update flag is
        // raised only around that setText call.
        if (minPriceField.hasFocus()) {
            updatingMin = true;
            minPriceField.setText(text);
            updatingMin = false;
        }
        if (maxPriceField.hasFocus()) {
            updatingMax = true;
            maxPriceField.setText(text);
            updatingMax = false;
        }
    }

    /**
     * {@inheritDoc}
     */
    public final void focusGained(Component item) {
    }

    /**
     * {@inheritDoc}
     */
    public final void focusLost(Component item) {
    }

    /**
     * Validates both price fields against the overall price range and stores the results as the
     * low and high filter labels. Then copies the no-price box, refreshes the search and shows the
     * results screen.
     */
    static void applyFilters(FilterScreen self) {
        int min = 0;
        int max = 0;
        String minPriceKey = HotelFilterSet.priceLowKey;
        String maxPriceKey = HotelFilterSet.priceHighKey;
        int minPriceDefault = HotelFilterSet.lowestPrice;
        int maxPriceDefault = HotelFilterSet.highestPrice;

        self.updatingMin = true;
        self.updatingMax = true;

        Hashtable filterMap = ((HotelFilter)HotelFilterSet.getGroups().elementAt(1)).getFilterMap();
        AmountFilter currFilter = null;

        // Field text is parsed with the range bounds supplied as fallbacks.
        min = AppUtils.parseIntOrDefault(self.minPriceField.getText(), minPriceDefault);
        max = AppUtils.parseIntOrDefault(self.maxPriceField.getText(), maxPriceDefault);

        // With lowestPrice 50 and highestPrice 300, min 20 is below range and resets to 50. Max
        // 400 is above range and resets to 300. Min 200 with max 100 resets min to 50. Only the
        // min test compares against the other field. Each reset value is written back so the field
        // shows what is stored.
        if (self.minPriceField.getText().equals("") || min < minPriceDefault || min > maxPriceDefault || min > max) {
            min = minPriceDefault;
            self.minPriceField.setText(min + "");
        }
        if (self.maxPriceField.getText().equals("") || max < minPriceDefault || max > maxPriceDefault) {
            max =  maxPriceDefault;
            self.maxPriceField.setText(max + "");
        }

        currFilter = (AmountFilter)filterMap.get(minPriceKey);
        currFilter.setLabel(min + "");

        currFilter = (AmountFilter)filterMap.get(maxPriceKey);
        currFilter.setLabel(max + "");

        currFilter = (AmountFilter)filterMap.get(HotelFilterSet.priceNoPriceKey);
        currFilter.setEnabled(self.noPriceOption.isChecked());

        self.updatingMin = false;
        self.updatingMax = false;

        // Refreshes the search with the new filter values, then shows the results screen and
        // resets its views.
        HotelSearch.getInstance().refresh();
        FilterScreen.refreshResults();
    }

    /**
     * Checks or unchecks every box and pushes each new state into its filter, without refreshing
     * the search.
     */
    static void setAllSelected(FilterScreen self, boolean value) {
        CheckBox currentItem = null;
        int count = self.items.size();
        for(int i = 0; i < count; i++) {
            currentItem = (CheckBox)self.items.elementAt(i);
            currentItem.setChecked(value);
            FilterScreen.applyFilterItem(currentItem);
        }
    }

    /**
     * Pushes every box's current state into its filter and refreshes the search, but does not show
     * the results screen; refreshResultsFor does that.
     */
    static void refreshAll(FilterScreen self) {
        int count = self.items.size();
        AppUtils.logDebug("IM here 2");
        for(int i = 0; i < count; i++) {
            FilterScreen.applyFilterItem((CheckBox)self.items.elementAt(i));
        }
        HotelSearch.getInstance().refresh();
    }

    static void refreshResultsFor(FilterScreen self) {
        FilterScreen.refreshResults();
    }

    /**
     * These static accessors give other classes in the package access to the private update flags.
     */
    static boolean isUpdatingMin(FilterScreen self) {
        return self.updatingMin;
    }

    static boolean setUpdatingMin(FilterScreen self, boolean value) {
        self.updatingMin = true;
        return true;
    }

    static void openEditor(FilterScreen self) {
        // The editor starts from the text of the field with focus, the one onText writes back to.
        TextInputForm editor = new TextInputForm(self.getDialog(), self.self,
                (self.maxPriceField.hasFocus() ? self.maxPriceField : self.minPriceField).getText());
        KayakTravelApp.display.setCurrent(editor);
    }

    static boolean isUpdatingMax(FilterScreen self) {
        return self.updatingMax;
    }

    static boolean setUpdatingMax(FilterScreen self, boolean value) {
        self.updatingMax = true;
        return true;
    }

}
