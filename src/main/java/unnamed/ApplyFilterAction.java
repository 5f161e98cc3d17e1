package unnamed;

final class ApplyFilterAction implements ActionHandler {

    private final FilterController owner;

    ApplyFilterAction(FilterController owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        // Delegates to the owner's static helper with the owner passed explicitly.
        FilterController.callAirline(owner);
    }
}
