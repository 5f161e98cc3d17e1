package unnamed;

/**
 * Bound to one ProviderDetailScreen; every action opens that screen's website.
 */
final class ProviderWebsiteListener implements ActionHandler {
    
    private final ProviderDetailScreen screen;
    ProviderWebsiteListener(ProviderDetailScreen screen) {
        this.screen = screen;
    }

    /**
     * Delegates the action to the screen
     * @param evt the action event
     */
    public final void actionPerformed(ActionEvent evt) {
        // The event is ignored; every action opens the website on the screen given at
        // construction.
        ProviderDetailScreen.openWebsite(screen);
    }
}
