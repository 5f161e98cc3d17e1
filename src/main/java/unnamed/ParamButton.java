package unnamed;

/**
 * Class ParamButton is a menu command that starts a search on its CarDetailScreen with the stored
 * CarInfo parameters
 *
 */
final class ParamButton extends MenuCommand
{

    /**
     * Field params
     */
    private final CarInfo params;

    /**
     * Field handler
     */
    private final CarDetailScreen handler;

    /**
     * Constructor ParamButton creates ParamButton for the given CarDetailScreen and CarInfo; the command
     * id passed on is always 2
     *
     *
     * @param controller
     * @param name
     * @param cmdId
     * @param info
     *
     */
    ParamButton(CarDetailScreen controller, String name, int cmdId, CarInfo info)
    {
        // Command id 2 is passed on, whatever cmdId is.
        super(name, 2);
        this.handler = controller;
        this.params = info;
    }

    /**
     * Method actionPerformed is starting new search with CarInfo parameters
     *
     *
     * @param e
     *
     */
    public final void actionPerformed(ActionEvent e)
    {
        // All four values are read from the stored CarInfo when the command fires, not when it is
        // built.
        this.handler.startSearch(this.params.getKey(), this.params.getName(),
                                 this.params.getUrl(),
                                 this.params.getType());
    }
}
