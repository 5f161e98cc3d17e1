package unnamed;

/**
 * Menu command that opens the provider screen of its HotelDetailScreen for one Provider: name,
 * price text, phone and booking link.
 */
final class BookCommand extends MenuCommand
{
    /**
     * Must not be null, because actionPerformed reads its fields without a check.
     */
    private final Provider provider;

    private final HotelDetailScreen owner;

    /**
     * Command id 2 is passed on, whatever cmdId is.
     */
    BookCommand(HotelDetailScreen owner, String name, int cmdId, Provider provider)
    {
        // The name becomes the menu label. The owner is kept so the command can show its provider
        // screen.
        super(name, 2);
        this.owner = owner;
        this.provider = provider;
    }

    /**
     * The values are read from the Provider when the command fires.
     */
    public final void actionPerformed(ActionEvent e)
    {
        this.owner.showProvider(this.provider.getName(), this.provider.getLabel(),
                               this.provider.getPhone(),
                               this.provider.getUrl());
    }
}
