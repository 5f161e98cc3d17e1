package unnamed;

final class ClearBrandFilterAction implements ActionHandler {

    private final FilterController owner;

    ClearBrandFilterAction(FilterController owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        // Delegates to the owner's static helper with the owner passed explicitly.
        FilterController.openWebsite(owner);
    }
}
