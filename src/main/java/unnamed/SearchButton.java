package unnamed;

/**
 * Search command of the car search page: runs the page's search.
 */
final class SearchButton extends MenuCommand {

    private final CarSearchPage owner;

    SearchButton(CarSearchPage owner, String label, int commandType) {
        // The command type is always 5; the commandType argument is ignored.
        super(label, 5);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        owner.search();
    }
}
