/*
 * Menu command that, when chosen, clears the form of the car results screen it was built for.
 */
package unnamed;

final class ClearCarFiltersAction extends MenuCommand {

    private final CarResultsScreen form;

    ClearCarFiltersAction(CarResultsScreen form, String label, int commandType) {
        super(label,8);
        this.form = form;
    }

    public final void actionPerformed(ActionEvent event) {
        // The event is ignored; only the stored screen is cleared.
        CarResultsScreen.clearForm(form);
    }
}
