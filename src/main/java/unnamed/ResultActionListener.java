package unnamed;

/**
 * Menu command that opens the provider screen of its TripDetailScreen for one provider record:
 * name, price text, phone and booking link.
 */
final class ResultActionListener extends MenuCommand
{
    private final FlightProvider provider;

    private final TripDetailScreen owner;

    /**
     * Command id 2 is passed on, whatever cmdId is.
     */
    ResultActionListener(TripDetailScreen owner, String name, int cmdId, FlightProvider provider)
    {
        // cmdId does not reach the superclass.
        super(name, 2);
        this.owner = owner;
        this.provider = provider;
    }

    /**
     * The values are read from the record when the command fires.
     */
    public final void actionPerformed(ActionEvent e)
    {
        // The record's getters run on each firing, so later changes to it show.
        this.owner.showProvider(this.provider.getName(), this.provider.getPriceText(),
                                this.provider.getPhone(),
                                this.provider.getUrl());
    }
}
