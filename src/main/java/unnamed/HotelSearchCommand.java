package unnamed;

/**
 * Search command of the hotel search page: runs the page's search.
 */
final class HotelSearchCommand extends MenuCommand {

    private final HotelSearchPage owner;

    HotelSearchCommand(HotelSearchPage owner, String label, int commandType) {
        // commandType is ignored, and the type passed to super is always 5.
        super(label, 5);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        HotelSearchPage.runSearch(owner);
    }
}
