package unnamed;

final class RetryAction2 extends MenuCommand {

    private final PollingView owner;

    RetryAction2(PollingView owner, String label, int commandType) {
        super(label, commandType);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        // Consumed again in case 2; the second call repeats the first.
        event.consume();
        switch (getCommandType()) {
        // Type 1 restarts polling: start time reset and complete and cancelled flags cleared
        // before startPolling.
        case 1:
            PollingView.setStartTime(owner, System.currentTimeMillis());
            PollingView.setComplete(owner, false);
            PollingView.setCancelled(owner, false);
            owner.startPolling();
            break;
        case 2:
            event.consume();
            owner.goBack();
            break;
        default:
            break;
        }
    }
}
