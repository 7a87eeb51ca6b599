/*
 * Wraps the base player as a small preview view that reports preparation, completion, errors and
 * tap-driven pause and resume to one optional PreviewListenerBase. Every report checks the
 * listener for null, so the view also plays without one. A tap switches between playing and
 * paused, and auto-completion sets the auto-complete state itself instead of running the base
 * completion path.
 */
package com.melranor.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melranor.videoplayer.R;
import com.melranor.videoplayer.video.StandardGSYVideoPlayer;

import app.player.manager.AppTrackHelper;

import java.io.File;

import listener.PreviewListenerBase;

import util.VideoTypeHelper;

public class PreviewVideoView extends StandardGSYVideoPlayer {

    /**
     * Optional. It stays null until setPreviewUpdate is called, and each report is skipped while
     * it is null.
     */
    private PreviewListenerBase previewUpdate;


    private void initViews() {
    }

    private void initListeners(Context context) {
    }

    public PreviewVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewVideoView(Context context) {
        super(context);
    }

    public PreviewVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String overrideCacheFile) {
        return super.setUp(url, cacheWithPlay, cachePath, overrideCacheFile);
    }

    @Override
    public void onPrepared() {
        // The base handler runs first, so the listener hears of preparation only after the base
        // class has handled it.
        super.onPrepared();
        if (null != previewUpdate) {
            previewUpdate.onPrepared();
        }
    }


    /**
     * Does not call super. It sets CURRENT_STATE_AUTO_COMPLETE and then reports onComplete.
     */
    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (null != previewUpdate) {
            previewUpdate.onComplete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_preview_video_view;
    }

    @Override
    protected void init(Context context) {
        // initViews and initListeners have empty bodies, so init adds nothing beyond the base
        // setup.
        super.init(context);
        initViews();
        initListeners(context);
    }

    /**
     * The body is empty, so a call here changes no views.
     */
    @Override
    protected void changeUiToCompleteShow() {
    }

    @Override
    public void onError(int what, int extra) {
        // The base class handles the error first. The listener gets onError without the what and
        // extra codes.
        super.onError(what, extra);
        if (null != previewUpdate) {
            previewUpdate.onError();
        }
    }

    /**
     * Only ACTION_UP toggles playback, and states other than playing and paused are ignored. It always
     * returns true, so every touch is consumed here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                onVideoPause();
                if (null != previewUpdate) {
                    previewUpdate.onPause();
                }
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                onVideoResume(false);
                if (null != previewUpdate) {
                    previewUpdate.onResume();
                }
            }
        }
        return true;
    }

    public void setNeedMute(boolean needMute) {
        // Mute goes to the AppTrackHelper instance, not to a field of this view.
        AppTrackHelper.instance().setNeedMute(needMute);
    }

    public void setPreviewUpdate(PreviewListenerBase previewUpdate) {
        this.previewUpdate = previewUpdate;
    }

    public void setScreenType(int type) {
        // The screen type goes through a static helper, not into this view's fields.
        VideoTypeHelper.setScreenType(type);
    }

}
