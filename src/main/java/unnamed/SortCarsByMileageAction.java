package unnamed;

/**
 * Car results command that switches the shared controller to sort mode 3.
 */
final class SortCarsByMileageAction extends MenuCommand
{

    SortCarsByMileageAction(CarResultsScreen form, String title, int id)
    {
        // The id argument is not used; the command is always built with 5.
        super(title, 5);
    }

    public final void actionPerformed(ActionEvent actionEvent)
    {
        // Set before notifying so listeners see the new order.
        CarSearchController.getInstance().setSortMode(3);
        CarSearchController.getInstance().notifyResults();
    }
}
