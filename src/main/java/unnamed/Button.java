package unnamed;

/**
 * Search command of the hotel search page: runs the page's search.
 */
final class Button extends MenuCommand {

    private final HotelSearchPage owner;

    Button(HotelSearchPage owner, String label, int commandType) {
        super(label, 5);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        HotelSearchPage.runSearch(owner);
    }
}
