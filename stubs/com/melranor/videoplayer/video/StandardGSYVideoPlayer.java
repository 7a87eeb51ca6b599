// Stand-in for the renamed GSYVideoPlayer's standard player (not served): the player's controls,
// looked up in the layout of getLayoutId() — start button, loading, thumb (last frame), top and
// bottom bars, seek bar, times — shown per play state (a0..g0), a progress timer while playing,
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
    protected View B0;
    /** loading */
    protected View D0;
    /** back (closes full screen) */
    protected View E0;
    /** full-screen button */
    protected View F0;
    /** lock button */
    protected View H0;
    /** current time, total time */
    protected View I0;
    protected View J0;
    /** bottom bar, top bar */
    protected View L0;
    protected View M0;
    /** thumb: shown before and after playing */
    protected View N0;
    /** thin progress line shown while the bars are hidden */
    protected View O0;
    /** title */
    protected View i1;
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
            if (k == CURRENT_STATE_PLAYING || k == CURRENT_STATE_PAUSE || k == CURRENT_STATE_PLAYING_BUFFERING_START) {
                postDelayed(this, 300);
            }
        }
    };

    /** The controls' auto hide; while buffering the buffering UI is cleared instead. */
    private final Runnable dismissTask = () -> {
        if (k == CURRENT_STATE_PLAYING_BUFFERING_START) {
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
    protected void x(Context context) {
        View.inflate(context, getLayoutId(), this);
        surfaceContainer = findViewById(R.id.surface_container);
        B0 = findViewById(R.id.start);
        D0 = findViewById(R.id.loading);
        E0 = findViewById(R.id.back);
        F0 = findViewById(R.id.fullscreen);
        H0 = findViewById(R.id.lock_screen);
        I0 = findViewById(R.id.current);
        J0 = findViewById(R.id.total);
        L0 = findViewById(R.id.layout_bottom);
        M0 = findViewById(R.id.layout_top);
        N0 = findViewById(R.id.thumb);
        O0 = findViewById(R.id.bottom_progressbar);
        i1 = findViewById(R.id.title);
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
        if (B0 != null) {
            B0.setOnClickListener(v -> clickStart());
        }
        if (F0 != null) {
            F0.setOnClickListener(v -> {
                if (this.v) {
                    closeFullScreen();
                } else {
                    l1(getContext(), true, true);
                }
            });
        }
        if (E0 != null) {
            E0.setOnClickListener(v -> closeFullScreen());
        }
    }

    private void clickStart() {
        if (k == CURRENT_STATE_PLAYING || k == CURRENT_STATE_PLAYING_BUFFERING_START) {
            onVideoPause();
        } else if (k == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        } else if (k == CURRENT_STATE_NORMAL || k == CURRENT_STATE_AUTO_COMPLETE || k == CURRENT_STATE_ERROR) {
            startPlayLogic();
        }
    }

    public void setDismissControlTime(int dismissControlTime) {
        this.dismissControlTime = dismissControlTime;
    }

    /** Sets a view's visibility; a view missing from the layout is skipped. */
    protected void A0(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void setStateAndUi(int state) {
        k = state;
        removeCallbacks(progressTask);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                c0();
                break;
            case CURRENT_STATE_PREPAREING:
                g0();
                break;
            case CURRENT_STATE_PLAYING:
                f0();
                post(progressTask);
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                e0();
                post(progressTask);
                break;
            case CURRENT_STATE_PAUSE:
                d0();
                post(progressTask);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                a0();
                if (progressSeekBar != null) {
                    progressSeekBar.setProgress(100);
                }
                break;
            case CURRENT_STATE_ERROR:
                b0();
                break;
            default:
                break;
        }
        v1();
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
        if (I0 instanceof TextView) {
            ((TextView) I0).setText(time(position));
        }
        if (J0 instanceof TextView) {
            ((TextView) J0).setText(time(duration));
        }
    }

    private static String time(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Completed: the thumb (last frame) shows. */
    protected void a0() {
        A0(L0, INVISIBLE);
        A0(M0, INVISIBLE);
        A0(B0, VISIBLE);
        A0(D0, INVISIBLE);
        A0(N0, VISIBLE);
        A0(O0, INVISIBLE);
        resetLoading();
    }

    /** Error. */
    protected void b0() {
        A0(L0, INVISIBLE);
        A0(M0, INVISIBLE);
        A0(B0, VISIBLE);
        A0(D0, INVISIBLE);
        A0(N0, INVISIBLE);
        A0(O0, INVISIBLE);
        resetLoading();
    }

    /** Normal: set up, not playing. */
    protected void c0() {
        A0(L0, INVISIBLE);
        A0(M0, VISIBLE);
        A0(B0, VISIBLE);
        A0(D0, INVISIBLE);
        A0(N0, VISIBLE);
        A0(O0, INVISIBLE);
        A0(H0, v && v0 ? VISIBLE : GONE);
        resetLoading();
    }

    /** Paused. */
    protected void d0() {
        A0(L0, VISIBLE);
        A0(M0, VISIBLE);
        A0(B0, VISIBLE);
        A0(D0, INVISIBLE);
        A0(N0, INVISIBLE);
        A0(O0, INVISIBLE);
        resetLoading();
    }

    /** Buffering while playing. */
    protected void e0() {
        A0(B0, INVISIBLE);
        A0(D0, VISIBLE);
        A0(N0, INVISIBLE);
        startLoading();
    }

    /** Playing: the controls hide after dismissControlTime. */
    protected void f0() {
        A0(B0, INVISIBLE);
        A0(D0, INVISIBLE);
        A0(N0, INVISIBLE);
        resetLoading();
        startDismissTimer();
    }

    /** Preparing. */
    protected void g0() {
        A0(L0, INVISIBLE);
        A0(M0, INVISIBLE);
        A0(B0, INVISIBLE);
        A0(D0, VISIBLE);
        A0(O0, INVISIBLE);
        startLoading();
    }

    /** Hides the bars and the start button. */
    protected void m0() {
        A0(L0, INVISIBLE);
        A0(M0, INVISIBLE);
        A0(B0, INVISIBLE);
        A0(O0, VISIBLE);
    }

    /** The controls hide by themselves after dismissControlTime. */
    protected void hideCommonViews() {
        m0();
    }

    /** The controls hide by themselves while buffering. */
    protected void showPlayingBufferingUi() {
        m0();
    }

    /** Clears the screen of every control. */
    protected void m1() {
        A0(L0, INVISIBLE);
        A0(M0, INVISIBLE);
        A0(B0, INVISIBLE);
        A0(D0, INVISIBLE);
        A0(N0, INVISIBLE);
        A0(O0, INVISIBLE);
        resetLoading();
    }

    /** A tap on the video shows the controls, or hides them when shown. */
    protected void F0() {
        if (k == CURRENT_STATE_NORMAL || k == CURRENT_STATE_PREPAREING) {
            return;
        }
        if (L0 != null && L0.getVisibility() == VISIBLE) {
            removeCallbacks(dismissTask);
            m0();
        } else {
            A0(L0, VISIBLE);
            A0(M0, VISIBLE);
            A0(B0, VISIBLE);
            A0(O0, INVISIBLE);
            startDismissTimer();
        }
    }

    /** The start button shows whether the video plays. */
    protected void v1() {
        if (B0 != null) {
            B0.setSelected(k == CURRENT_STATE_PLAYING);
        }
    }

    /** Removes the thumb's views. */
    protected void h0() {
        if (N0 instanceof ViewGroup) {
            ((ViewGroup) N0).removeAllViews();
        }
    }

    public void setThumbImageView(View view) {
        if (N0 instanceof ViewGroup) {
            h0();
            ((ViewGroup) N0).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void startDismissTimer() {
        removeCallbacks(dismissTask);
        if (k == CURRENT_STATE_PLAYING) {
            postDelayed(dismissTask, dismissControlTime);
        }
    }

    private void startLoading() {
        if (D0 instanceof ENDownloadView && ((ENDownloadView) D0).getCurrentState() == ENDownloadView.STATE_PRE) {
            ((ENDownloadView) D0).start();
        }
    }

    private void resetLoading() {
        if (D0 instanceof ENDownloadView) {
            ((ENDownloadView) D0).reset();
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
            F0();
        }
    }

    /** A drag across the whole width moves the position by the whole duration. */
    protected void onHorizontalScrollStep(float totalOffsetX, float totalOffsetY, float slideSize) {
        long duration = getDuration();
        if (duration <= 0 || slideSize <= 0 || (k != CURRENT_STATE_PLAYING && k != CURRENT_STATE_PAUSE)) {
            return;
        }
        if (!seekGesture) {
            seekGesture = true;
            gestureStartPosition = getCurrentPositionWhenPlaying();
        }
        long position = gestureStartPosition + (long) (duration * totalOffsetX / slideSize);
        gestureSeekPosition = Math.max(0, Math.min(duration, position));
        if (I0 instanceof TextView) {
            ((TextView) I0).setText(time(gestureSeekPosition));
        }
    }

    /** Vertical drags change nothing here. */
    protected void onVerticalScrollStep(float totalOffsetX, float totalOffsetY) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && I0 instanceof TextView) {
            ((TextView) I0).setText(time(getDuration() * progress / 100));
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
