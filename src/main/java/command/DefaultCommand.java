package command;

import android.os.Bundle;

import app.router.ActivityRoute;

/**
 * Route builder of the novice week's course list (NoviceGuidanceActivity), which the quiz opens
 * while the training mission is still open.
 */
public class DefaultCommand extends ActivityRoute.Builder<DefaultCommand> {

    /** Each call returns a new builder. */
    public static DefaultCommand getInstance() {
        return new DefaultCommand();
    }

    DefaultCommand() {
        super("/com.melranor.train.novice.ui.noviceguidanceactivity");
        // No list in the extras: the page takes the week's courses from the train service.
        putExtras(new Bundle());
    }
}
