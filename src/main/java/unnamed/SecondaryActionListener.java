package unnamed;

final class SecondaryActionListener implements ActionHandler {
    
    private final ProviderDetailScreen instance;
    SecondaryActionListener(ProviderDetailScreen g) {
        instance = g;
    }

    /**
     * Delegates the action to the screen
     * @param g the action event
     */
    public final void actionPerformed(ActionEvent g) {
        // The event is ignored; every action opens the website on the screen given at
        // construction.
        ProviderDetailScreen.openWebsite(instance);
    }
}
