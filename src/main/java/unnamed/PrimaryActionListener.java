package unnamed;

final class PrimaryActionListener implements ActionHandler {
    
    private final ProviderDetailScreen instance;
    PrimaryActionListener(ProviderDetailScreen g) {
        instance = g;
    }

    /**
     * Delegates the action to the screen
     * @param g the action event
     */
    public final void actionPerformed(ActionEvent g) {
        // The event is ignored; every action calls the provider on the screen given at
        // construction.
        ProviderDetailScreen.callProvider(instance);
    }
}
