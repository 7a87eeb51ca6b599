// Stand-in for the renamed GSYVideoPlayer's video view core (not served), written from the app's
// player views: the URL set up to play, the play state and its UI hook, and the events of the
// player on screen (AppTrackHelper, on the served ExoPlayer). Member names are the ones the app's
// views call, the library's where their use shows it.
package com.melranor.videoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.PlaybackException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.player.manager.AppTrackHelper;

public abstract class GSYVideoView extends FrameLayout {
    /** Play states (mCurrentState): 0 normal, 1 preparing, 2 playing, 3 buffering, 5 paused, 6 completed, 7 error. */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** Context the view was made with. */
    protected Context mContext;
    /** Play state. */
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    /** State kept while buffering (-1: none). */
    protected int mBackUpPlayingBufferState = -1;
    /** Position to start from, and the last known one. */
    protected long mCurrentPosition;
    /** Playback has started once. */
    protected boolean mHadPlay;
    /** Play through the video cache. */
    protected boolean mCache;
    protected File mCachePath;
    /** URL to play. */
    protected String mUrl;
    protected String originUrl;
    protected String title;
    protected String overrideExtension;
    protected String cacheName;
    protected Map<String, String> mapHeadData = new HashMap<>();
    protected float speed = 1f;
    protected boolean looping;
    protected boolean releaseWhenLossAudio = true;

    public GSYVideoView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mContext = context;
        init(context);
    }

    /** Builds the view; subclasses inflate their layout here. */
    protected void init(Context context) {
    }

    public abstract int getLayoutId();

    /** Shows the UI of the state. */
    public abstract void setStateAndUi(int state);

    public AppTrackHelper getGSYVideoManager() {
        return AppTrackHelper.instance();
    }

    /** Sets the URL up, cached into cachePath under overrideCacheFile when cacheWithPlay. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String overrideCacheFile) {
        mCachePath = cachePath;
        cacheName = overrideCacheFile;
        return setUpUrl(url, cacheWithPlay, null);
    }

    /** Sets the URL up with a title. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUpUrl(url, cacheWithPlay, title);
    }

    private boolean setUpUrl(String url, boolean cacheWithPlay, String title) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        mUrl = url;
        originUrl = url;
        mCache = cacheWithPlay;
        this.title = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setOverrideExtension(String overrideExtension) {
        this.overrideExtension = overrideExtension;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setOriginUrl(String url) {
        originUrl = url;
    }

    public Map<String, String> getMapHeadData() {
        return mapHeadData;
    }

    public boolean isCacheEnabled() {
        return mCache;
    }

    public File getCachePath() {
        return mCachePath;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        this.releaseWhenLossAudio = releaseWhenLossAudio;
    }

    /** Position to start the next playback from. */
    public void setSeekOnStart(long seekOnStart) {
        mCurrentPosition = seekOnStart;
    }

    public long getSeekOnStart() {
        return mCurrentPosition;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Starts playing the URL set up. */
    public void startPlayLogic() {
        if (mUrl == null) {
            return;
        }
        AppTrackHelper manager = getGSYVideoManager();
        manager.setListener(this);
        manager.initialize(mContext);
        manager.play(mUrl, mapHeadData, mCache, speed, looping, mCachePath, overrideExtension);
        onPlayerAttached();
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    /** Shows the player now on screen (a quality switch put it there), which already plays. */
    public void restartPlay() {
        getGSYVideoManager().setListener(this);
        onPlayerAttached();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** The player now belongs to this view: it gets the view's surface. */
    protected void onPlayerAttached() {
    }

    protected boolean ownsPlayer() {
        return getGSYVideoManager().getListener() == this;
    }

    /** Prepared: playback starts. */
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        AppTrackHelper manager = getGSYVideoManager();
        if (mCurrentPosition > 0) {
            manager.seekTo(mCurrentPosition);
        }
        manager.start();
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** Played to the end. */
    public void onAutoCompletion() {
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
    }

    /** The playback of this view ended: released, or another view took the player. */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** what: ExoPlayer's PlaybackException error code. A lost connection goes to netWorkErrorLogic(). */
    public void onError(int what, int extra) {
        if (what == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED
                || what == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT) {
            netWorkErrorLogic();
            return;
        }
        setStateAndUi(CURRENT_STATE_ERROR);
        w();
    }

    /** Network lost while playing: keeps the position and shows the error. */
    protected void netWorkErrorLogic() {
        mCurrentPosition = getCurrentPositionWhenPlaying();
        setStateAndUi(CURRENT_STATE_ERROR);
        w();
    }

    /** Releases the player of this view. */
    protected void w() {
        if (ownsPlayer()) {
            getGSYVideoManager().release();
        }
    }

    /** 701/702: buffering starts/ends; the state before it comes back at the end. */
    public void onInfo(int what, int extra) {
        if (what == AppTrackHelper.INFO_BUFFERING_START) {
            mBackUpPlayingBufferState = mCurrentState;
            if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == AppTrackHelper.INFO_BUFFERING_END && mBackUpPlayingBufferState != -1) {
            if (mBackUpPlayingBufferState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                mBackUpPlayingBufferState = CURRENT_STATE_PLAYING;
            }
            if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
                setStateAndUi(mBackUpPlayingBufferState);
            }
            mBackUpPlayingBufferState = -1;
        }
    }

    /** The video's size changed. */
    public void onVideoSizeChanged() {
        requestLayout();
    }

    /** Audio focus lost: ExoPlayer paused; released instead when asked to. */
    public void onLossAudio() {
        if (releaseWhenLossAudio) {
            release();
        } else {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            getGSYVideoManager().pause();
            mCurrentPosition = getCurrentPositionWhenPlaying();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(false);
    }

    /** Resumes a paused video; fromStart plays it again from the beginning. */
    public void onVideoResume(boolean fromStart) {
        if (mCurrentState == CURRENT_STATE_PAUSE && ownsPlayer()) {
            if (fromStart) {
                getGSYVideoManager().seekTo(0);
            }
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void seekTo(long position) {
        if (ownsPlayer() && mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_PREPAREING) {
            getGSYVideoManager().seekTo(position);
        } else {
            mCurrentPosition = position;
        }
    }

    public long getDuration() {
        return ownsPlayer() ? getGSYVideoManager().getDuration() : 0;
    }

    public long getCurrentPositionWhenPlaying() {
        if (ownsPlayer() && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START)) {
            return getGSYVideoManager().getPosition();
        }
        return mCurrentPosition;
    }

    /** Stops and releases the player of this view. */
    public void release() {
        if (ownsPlayer()) {
            getGSYVideoManager().release();
        }
        onCompletion();
    }
}
