// Stand-in for the renamed GSYVideoPlayer's player callback (not served): what a player made by
// AppTrackHelper.create reports while it plays, e.g. the second player of a quality switch.
package app.player.callback;

public interface PlayerCallback {
    void onPrepared();

    /** The player is prepared and asks its owner to start it where the shown video stands. */
    void onResume();

    /** The player, started by onResume, has reached its position and can take the screen over. */
    void onRestore();

    void onPause();

    void onStop();

    void onCompletion();

    void onBuffering();

    void onSeekComplete();

    void onProgress(int progress);

    void onInfo(int what, int extra);

    void onError(int what, int extra);
}
