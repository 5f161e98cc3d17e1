package unnamed;

/**
 * Menu command that opens the detail screen for the airline selected in
 * the focused list of its AirlinesScreen.
 *
 */
final class SwitchButton extends MenuCommand
{
    private final AirlinesScreen owner;

    /**
     * Constructor for SwitchButton; the command id passed on is always 2.
     *
     */
    SwitchButton(final AirlinesScreen owner, String name, int cmdId)
    {
        super(name, 2);
        this.owner = owner;
    }

    /**
     * Method actionPerformed opens the detail screen for the selected airline
     *
     */
    public final void actionPerformed(ActionEvent e)
    {
        // If focus is on the most-searched list, its selection is used. Focus anywhere else falls
        // back to the all-airlines list.
        ItemList selection = (ItemList) this.owner.getDialog().getFocused();

        if (selection == AirlinesScreen.getMostSearchedList(this.owner))
        {
            // A new detail screen replaces the previous one on every press. The selected object
            // must be an Airline, and the back command returns to owner.
            AirlinesScreen.setDetailScreen(this.owner, new AirlineDetailScreen((Airline) AirlinesScreen.getMostSearchedList(this.owner)
                                                                       .getSelectedItem()));
            AirlinesScreen.getDetailScreen(this.owner)
                      .showDialog(AirlinesScreen.getBackCommand(),this.owner);

        }
        else
        {
            AirlinesScreen.setDetailScreen(this.owner, new AirlineDetailScreen((Airline) AirlinesScreen.getAllList(this.owner)
                                                                       .getSelectedItem()));
            AirlinesScreen.getDetailScreen(this.owner)
                      .showDialog(AirlinesScreen.getBackCommand(),this.owner);
        }
    }
}
