package unnamed;

/**
 * Bound to one ProviderDetailScreen; every action calls that screen's provider.
 */
final class ProviderCallListener implements ActionHandler {
    
    private final ProviderDetailScreen screen;
    ProviderCallListener(ProviderDetailScreen screen) {
        this.screen = screen;
    }

    /**
     * Delegates the action to the screen
     * @param evt the action event
     */
    public final void actionPerformed(ActionEvent evt) {
        // The event is ignored; every action calls the provider on the screen given at
        // construction.
        ProviderDetailScreen.callProvider(screen);
    }
}
