// Stand-in for the renamed GSYVideoPlayer's base player (not served): full screen, as far as the
// app's players use it — startWindowFullscreen lays a full-screen copy of the player over the activity and hands the
// playback to it, resolveNormalVideoShow hands it back when the copy's back button closes it.
package com.melranor.videoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public abstract class GSYBaseVideoPlayer extends GSYVideoView {
    /** This is a full-screen copy. */
    protected boolean mIfCurrentIsFullscreen;
    /** Show the lock button in full screen. */
    protected boolean mNeedLockFull;
    /** Flags a subclass carries over to its full-screen copy. */
    public boolean W0;
    public boolean X0;
    /** The player a full-screen copy was made from. */
    protected GSYBaseVideoPlayer fullScreenSource;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
    }

    protected ViewGroup getContentView() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? ((Activity) context).findViewById(android.R.id.content) : null;
    }

    /** Opens the full-screen copy; fullFlag/loadingFlag: the copy is full screen / shows loading. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean fullFlag, boolean loadingFlag) {
        ViewGroup content = getContentView();
        if (content == null) {
            return null;
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            try {
                full = getClass().getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e2) {
                throw new IllegalStateException(e2);
            }
        }
        full.mIfCurrentIsFullscreen = fullFlag;
        full.fullScreenSource = this;
        full.copyFrom(this);
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (ownsPlayer()) {
            getGSYVideoManager().setListener(full);
            full.onPlayerAttached();
        }
        full.setStateAndUi(loadingFlag && mCurrentState == CURRENT_STATE_PREPAREING ? CURRENT_STATE_PREPAREING : mCurrentState);
        return full;
    }

    /** Takes the playback back from the full-screen copy and removes it (oldF) from vp. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (vp != null && oldF != null) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            copyFrom(gsyVideoPlayer);
            if (gsyVideoPlayer.ownsPlayer()) {
                getGSYVideoManager().setListener(this);
                onPlayerAttached();
            }
            setStateAndUi(gsyVideoPlayer.mCurrentState);
        }
    }

    /** Closes a full-screen copy. */
    protected void closeFullScreen() {
        if (fullScreenSource != null) {
            fullScreenSource.resolveNormalVideoShow(this, getContentView(), (GSYVideoPlayer) this);
        }
    }

    private void copyFrom(GSYVideoView other) {
        mUrl = other.mUrl;
        originUrl = other.originUrl;
        mCache = other.mCache;
        mCachePath = other.mCachePath;
        title = other.title;
        overrideExtension = other.overrideExtension;
        cacheName = other.cacheName;
        mapHeadData = other.mapHeadData;
        speed = other.speed;
        looping = other.looping;
        mHadPlay = other.mHadPlay;
        mCurrentPosition = other.mCurrentPosition;
        mCurrentState = other.mCurrentState;
    }
}
