package unnamed;

/**
 * Class CarBookCommand is a menu command that opens the provider screen of its CarDetailScreen for the
 * stored CarProvider
 *
 */
final class CarBookCommand extends MenuCommand
{

    /**
     * Field provider
     */
    private final CarProvider provider;

    /**
     * Field owner
     */
    private final CarDetailScreen owner;

    /**
     * Constructor CarBookCommand creates CarBookCommand for the given CarDetailScreen and CarProvider; the command
     * id passed on is always 2
     *
     *
     * @param owner
     * @param name
     * @param cmdId
     * @param provider
     *
     */
    CarBookCommand(CarDetailScreen owner, String name, int cmdId, CarProvider provider)
    {
        // Command id 2 is passed on, whatever cmdId is.
        super(name, 2);
        // owner receives the provider's name, price text, phone and website when the command
        // fires; name is only the menu label. The provider must be non-null by then.
        this.owner = owner;
        this.provider = provider;
    }

    /**
     * Method actionPerformed opens the provider screen with the CarProvider values
     *
     *
     * @param e
     *
     */
    public final void actionPerformed(ActionEvent e)
    {
        // All four values are read from the stored CarProvider when the command fires, not when it is
        // built.
        this.owner.startSearch(this.provider.getName(), this.provider.getPriceText(),
                               this.provider.getPhone(),
                               this.provider.getWebsiteUrl());
    }
}
