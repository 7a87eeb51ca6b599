package command;

import app.router.ActivityRoute;

/**
 * Route builder of the novice week's completion page (NoviceCompleteActivity), which the quiz opens
 * once both novice missions are done.
 */
public class BleCommand extends ActivityRoute.Builder<BleCommand> {

    /** Each call returns a new builder. */
    public static BleCommand getInstance() {
        return new BleCommand();
    }

    BleCommand() {
        super("/com.melranor.train.novice.ui.novicecompleteactivity");
    }

    /** Whether this visit completed the novice missions for the first time. */
    public BleCommand withFlag(boolean firstCompleteGuide) {
        withBoolean("firstCompleteGuide", firstCompleteGuide);
        return this;
    }

    /** Where the page was opened from. */
    public BleCommand withMode(int from) {
        withInt("from", from);
        return this;
    }
}
