package unnamed;

final class ResetAction3 extends MenuCommand
{

    ResetAction3(FlightForm form, String title, int id)
    {
        // The id argument is not used; the command is always built with 5.
        super(title, 5);
    }

    public final void actionPerformed(ActionEvent actionEvent)
    {
        // Set before notifying so listeners see the new size.
        SearchController.getInstance().setPageSize(3);
        SearchController.getInstance().notifyResults();
    }
}
