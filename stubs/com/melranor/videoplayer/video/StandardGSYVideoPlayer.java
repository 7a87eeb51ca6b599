// Stand-in for the renamed GSYVideoPlayer's standard player (not served): the player's controls,
// looked up in the layout of getLayoutId() — start button, loading, thumb (last frame), top and
// bottom bars, seek bar, times — shown per play state (changeUiTo*), a progress timer while playing,
// and the controls' auto hide. Member names are the ones the app's players call.
package com.melranor.videoplayer.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melranor.videoplayer.R;
import com.melranor.videoplayer.video.base.GSYVideoPlayer;

import java.util.Locale;

import moe.codeest.enviews.ENDownloadView;

public class StandardGSYVideoPlayer extends GSYVideoPlayer implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    /** start button */
    protected View mStartButton;
    /** loading */
    protected View mLoadingProgressBar;
    /** back (closes full screen) */
    protected View mBackButton;
    /** full-screen button */
    protected View mFullscreenButton;
    /** lock button */
    protected View mLockScreen;
    /** current time, total time */
    protected View mCurrentTimeTextView;
    protected View mTotalTimeTextView;
    /** bottom bar, top bar */
    protected View mBottomContainer;
    protected View mTopContainer;
    /** thumb: shown before and after playing */
    protected View mThumbImageViewLayout;
    /** thin progress line shown while the bars are hidden */
    protected View mBottomProgressBar;
    /** title */
    protected View mTitleTextView;
    /** overlay shown while a gesture runs (none in the stand-in's layouts) */
    protected View mGestureView;
    protected SeekBar progressSeekBar;
    protected ViewGroup surfaceContainer;
    /** Quality switching is on. */
    protected boolean x0;
    protected int dismissControlTime = 2500;
    private boolean touchingProgress;
    private float downX;
    private float downY;
    private boolean seekGesture;
    private long gestureStartPosition;
    private long gestureSeekPosition;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                postDelayed(this, 300);
            }
        }
    };

    /** The controls' auto hide; while buffering the buffering UI is cleared instead. */
    private final Runnable dismissTask = () -> {
        if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            showPlayingBufferingUi();
        } else {
            hideCommonViews();
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard_player;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        surfaceContainer = findViewById(R.id.surface_container);
        mStartButton = findViewById(R.id.start);
        mLoadingProgressBar = findViewById(R.id.loading);
        mBackButton = findViewById(R.id.back);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mLockScreen = findViewById(R.id.lock_screen);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mTopContainer = findViewById(R.id.layout_top);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mBottomProgressBar = findViewById(R.id.bottom_progressbar);
        mTitleTextView = findViewById(R.id.title);
        mGestureView = findViewById(R.id.gesture);
        View progress = findViewById(R.id.progress);
        if (progress instanceof SeekBar) {
            progressSeekBar = (SeekBar) progress;
            progressSeekBar.setMax(100);
            progressSeekBar.setOnSeekBarChangeListener(this);
        }
        addTextureView(surfaceContainer);
        if (surfaceContainer != null) {
            surfaceContainer.setOnTouchListener(this);
        }
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStart());
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(v -> {
                if (this.mIfCurrentIsFullscreen) {
                    closeFullScreen();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            });
        }
        if (mBackButton != null) {
            mBackButton.setOnClickListener(v -> closeFullScreen());
        }
    }

    private void clickStart() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        } else if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == CURRENT_STATE_ERROR) {
            startPlayLogic();
        }
    }

    public void setDismissControlTime(int dismissControlTime) {
        this.dismissControlTime = dismissControlTime;
    }

    /** Sets a view's visibility; a view missing from the layout is skipped. */
    protected void setViewShowState(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void setStateAndUi(int state) {
        mCurrentState = state;
        removeCallbacks(progressTask);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                post(progressTask);
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                post(progressTask);
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                post(progressTask);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                if (progressSeekBar != null) {
                    progressSeekBar.setProgress(100);
                }
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
        updateStartImage();
    }

    private void updateProgress() {
        long duration = getDuration();
        long position = getCurrentPositionWhenPlaying();
        if (duration <= 0) {
            return;
        }
        if (progressSeekBar != null && !touchingProgress) {
            progressSeekBar.setProgress((int) (position * 100 / duration));
        }
        if (mCurrentTimeTextView instanceof TextView) {
            ((TextView) mCurrentTimeTextView).setText(time(position));
        }
        if (mTotalTimeTextView instanceof TextView) {
            ((TextView) mTotalTimeTextView).setText(time(duration));
        }
    }

    private static String time(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Completed: the thumb (last frame) shows. */
    protected void changeUiToCompleteShow() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        resetLoading();
    }

    /** Error. */
    protected void changeUiToError() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        resetLoading();
    }

    /** Normal: set up, not playing. */
    protected void changeUiToNormal() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        resetLoading();
    }

    /** Paused. */
    protected void changeUiToPauseShow() {
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        resetLoading();
    }

    /** Buffering while playing. */
    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        startLoading();
    }

    /** Playing: the controls hide after dismissControlTime. */
    protected void changeUiToPlayingShow() {
        // Unlike the library's standard player, which shows the top and bottom bars and the start
        // button when playback starts, this stub hides the start button and leaves the bars as
        // they were.
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        resetLoading();
        startDismissTimer();
    }

    /** Preparing. */
    protected void changeUiToPreparingShow() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        startLoading();
    }

    /** Hides the bars and the start button. */
    protected void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /** The controls hide by themselves after dismissControlTime. */
    protected void hideCommonViews() {
        hideAllWidget();
    }

    /** The controls hide by themselves while buffering. */
    protected void showPlayingBufferingUi() {
        hideAllWidget();
    }

    /** Clears the screen of every control. */
    protected void changeUiToClear() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        resetLoading();
    }

    /** A tap on the video shows the controls, or hides them when shown. */
    protected void onClickUiToggle() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_PREPAREING) {
            return;
        }
        if (mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE) {
            removeCallbacks(dismissTask);
            hideAllWidget();
        } else {
            setViewShowState(mBottomContainer, VISIBLE);
            setViewShowState(mTopContainer, VISIBLE);
            setViewShowState(mStartButton, VISIBLE);
            setViewShowState(mBottomProgressBar, INVISIBLE);
            startDismissTimer();
        }
    }

    /** The start button shows whether the video plays. */
    protected void updateStartImage() {
        if (mStartButton != null) {
            mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
        }
    }

    /** Removes the thumb's views. */
    protected void clearThumbImageView() {
        if (mThumbImageViewLayout instanceof ViewGroup) {
            ((ViewGroup) mThumbImageViewLayout).removeAllViews();
        }
    }

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout instanceof ViewGroup) {
            clearThumbImageView();
            ((ViewGroup) mThumbImageViewLayout).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void startDismissTimer() {
        removeCallbacks(dismissTask);
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            postDelayed(dismissTask, dismissControlTime);
        }
    }

    private void startLoading() {
        if (mLoadingProgressBar instanceof ENDownloadView && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == ENDownloadView.STATE_PRE) {
            ((ENDownloadView) mLoadingProgressBar).start();
        }
    }

    private void resetLoading() {
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
    }

    /** A tap toggles the controls; a horizontal drag seeks; the hooks below may change that. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                onTouchDownEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                int slop = 40;
                if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy)) {
                    onHorizontalScrollStep(dx, dy, v.getWidth());
                } else if (Math.abs(dy) > slop) {
                    // In this stub a vertical drag does nothing, while the library's standard
                    // player uses it to change the volume or the screen brightness.
                    onVerticalScrollStep(dx, dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                onTouchUpEvent(event);
                break;
            default:
                break;
        }
        return true;
    }

    protected void onTouchDownEvent(MotionEvent event) {
        seekGesture = false;
    }

    /** Ends a drag seek at its position, or toggles the controls after a tap. */
    protected void onTouchUpEvent(MotionEvent event) {
        if (seekGesture) {
            seekGesture = false;
            seekTo(gestureSeekPosition);
        } else {
            onClickUiToggle();
        }
    }

    /** A drag across the whole width moves the position by the whole duration. */
    protected void onHorizontalScrollStep(float totalOffsetX, float totalOffsetY, float slideSize) {
        long duration = getDuration();
        if (duration <= 0 || slideSize <= 0 || (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE)) {
            return;
        }
        if (!seekGesture) {
            seekGesture = true;
            gestureStartPosition = getCurrentPositionWhenPlaying();
        }
        long position = gestureStartPosition + (long) (duration * totalOffsetX / slideSize);
        gestureSeekPosition = Math.max(0, Math.min(duration, position));
        if (mCurrentTimeTextView instanceof TextView) {
            ((TextView) mCurrentTimeTextView).setText(time(gestureSeekPosition));
        }
    }

    /** Vertical drags change nothing here. */
    protected void onVerticalScrollStep(float totalOffsetX, float totalOffsetY) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mCurrentTimeTextView instanceof TextView) {
            ((TextView) mCurrentTimeTextView).setText(time(getDuration() * progress / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        touchingProgress = true;
        removeCallbacks(dismissTask);
    }

    /** Seeks to where the bar was let go. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        touchingProgress = false;
        long duration = getDuration();
        if (seekBar != null && duration > 0) {
            seekTo(duration * seekBar.getProgress() / 100);
        }
        startDismissTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressTask);
        removeCallbacks(dismissTask);
        super.onDetachedFromWindow();
    }
}
