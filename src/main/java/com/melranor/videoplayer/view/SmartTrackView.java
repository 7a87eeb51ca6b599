/*
 * Extends the base player with quality switching, animated control bars and short tips about
 * switches. playVideo takes one of two paths: an HLS stream when the m3u8 URL ends in ".m3u8", or
 * a per-quality URL set otherwise. Each path creates a track-select manager and a source parser,
 * then starts playback. The manager reports back through switchCallback, which drives the
 * switching flag, the tip text and the switch label, while the popup and the fallback send user
 * choices into selectQuality. In HLS mode a video size change closes a pending switch and
 * announces automatic rises or drops in quality.
 */
package com.melranor.videoplayer.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melranor.videoplayer.R;
import com.melranor.videoplayer.model.VideoUrlSet;
import com.melranor.videoplayer.parser.HlsSourceParser;
import com.melranor.videoplayer.parser.SourceParser;
import com.melranor.videoplayer.parser.VideoUrlSourceParser;
import com.melranor.videoplayer.quality.Quality;
import com.melranor.videoplayer.tools.BottomClarifyColorSpan;
import com.melranor.videoplayer.video.StandardGSYVideoPlayer;
import com.melranor.videoplayer.video.base.GSYBaseVideoPlayer;
import com.melranor.videoplayer.video.base.GSYVideoPlayer;
import com.melranor.videoplayer.widget.ViaSegmentSeekBar;

import app.event.EventBus;

import java.io.File;

import app.player.quality.QualityResolution;

import moe.codeest.enviews.ENDownloadView;

import app.player.store.QualityStore;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import app.player.track.HlsTrackSelectManager;
import app.player.track.QualityPopup;
import app.player.track.QualitySelectCallback;
import app.player.track.TrackSelectListener;
import app.player.track.TrackSelectManager;
import app.player.track.BasicTrackSelectManager;

import util.QualityMapper;

public class SmartTrackView extends StandardGSYVideoPlayer {

    /**
     * Each static part is built once in the static block and passed to Factory.makeJP with every
     * event posted to the event bus.
     */
    private static final JoinPoint.StaticPart switchSizeClickPoint;
    private static final JoinPoint.StaticPart changeUiToEndSwitchClarifyShowPoint;
    private static final JoinPoint.StaticPart hlsAutoSwitchPoint;
    private static final JoinPoint.StaticPart videoSizeChangedPoint;
    private static final JoinPoint.StaticPart selectSuccessPoint;
    private static final JoinPoint.StaticPart selectFailedPoint;
    private static final JoinPoint.StaticPart selectingPoint;

    /**
     * showControls and hideControls share these fields. Each cancels the last animator on a bar
     * before replacing it, so a new slide doesn't run against an older one.
     */
    protected ObjectAnimator topAnimator;
    protected ObjectAnimator bottomAnimator;
    protected TextView switchSizeView;
    protected TextView bottomClarifyView;

    protected ImageView playStateIcon;
    protected LinearLayout bottomLayout;
    protected RelativeLayout topLayout;
    protected ViaSegmentSeekBar progressBar;


    /**
     * These hold the inputs of the last playVideo call, and retryPlay reads playUrl, urlSet,
     * quality and cacheName back.
     */
    protected String hlsUrl;
    protected VideoUrlSet urlSet;
    protected String playUrl;
    protected String cacheName;
    /**
     * This is the preferred quality given to playVideo. getCurrentQuality returns it while no
     * switcher exists.
     */
    protected Quality quality;

    /**
     * Both stay null until playVideo takes one of its two paths, and each later call replaces
     * them.
     */
    private SourceParser sourceParser;
    private TrackSelectManager qualitySwitcher;
    /**
     * True only after playVideo took the HLS path. It gates the switch and auto-tip handling in
     * onVideoSizeChanged.
     */
    private boolean hlsMode = false;

    /** True while the hide animation that ends by hiding both bars is running. */
    private boolean controlsHiding = false;

    //是否是切换中
    public boolean switching;

    /**
     * Width seen at the last HLS size change. 0 means none yet, which suppresses the auto tip for
     * the first size.
     */
    private int lastVideoWidth = 0;

    /**
     * The Runnable is kept in one field so removeCallbacks matches the exact object that
     * postDelayed queued. A new method reference at each call would never be removed.
     */
    private Runnable hideClarifyTask = this::hideClarifyTip;

    /**
     * Milliseconds a posted tip or result stays up before hideClarifyTask hides it.
     */
    protected static final Long clarifyDelay = 3000L;

    /**
     * Maps the manager's three events onto this view's handlers: onTrackSwitched goes to
     * onSelecting, onQualitySwitched to onSelectFailed, and onQualityRestored to onSelectSuccess.
     */
    private final TrackSelectListener switchCallback = new TrackSelectListener() {
        @Override
        public void onTrackSwitched() {
            onSelecting();
        }

        @Override
        public void onQualitySwitched(@NonNull Quality failedQuality) {
            onSelectFailed(failedQuality);
        }

        @Override
        public void onQualityRestored(@NonNull Quality targetQuality) {
            onSelectSuccess(targetQuality);
        }
    };


    /**
     * QualityPopup gets this, so a choice there goes straight to selectQuality.
     */
    private final QualitySelectCallback qualitySelector = this::selectQuality;

    protected void showSwitchingTip(String toShow, String varResult) {
        // Removing the pending hide first restarts the 3000 ms timer, so an older tip's hide can't
        // cut this one short.
        removeCallbacks(hideClarifyTask);
        bottomClarifyView.setVisibility(VISIBLE);
        String result = String.format(toShow, varResult);
        SpannableStringBuilder ssb = new SpannableStringBuilder(result);
        // The color span covers the last varResult.length() characters, which assumes the format
        // puts varResult at the very end. For example, "Now %s" with "720P" gives "Now 720P", and
        // its last four characters are colored.
        ssb.setSpan(new BottomClarifyColorSpan(Color.parseColor("#8F88F6")), ssb.length() - varResult.length(), ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        bottomClarifyView.setText(ssb);
        postDelayed(hideClarifyTask, clarifyDelay);

    }

    protected void showSwitchResult(boolean success, String quality) {
        // The old hide is dropped here as well. On failure the quality text is not used and a
        // fixed error string shows, and both outcomes reschedule the hide.
        removeCallbacks(hideClarifyTask);
        if (success) {
            String resultTip = getContext().getString(R.string.video_clarify_switch_success);
            String result = String.format(resultTip, quality);
            SpannableStringBuilder ssb = new SpannableStringBuilder(result);
            ssb.setSpan(new BottomClarifyColorSpan(Color.parseColor("#8F88F6")), ssb.length() - quality.length(), ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            bottomClarifyView.setText(ssb);
            bottomClarifyView.setVisibility(VISIBLE);
        } else {
            bottomClarifyView.setText(R.string.video_clarify_switch_error);
            bottomClarifyView.setVisibility(VISIBLE);
        }
        postDelayed(hideClarifyTask, clarifyDelay);

    }

    protected boolean isHlsMode() {
        return hlsMode;
    }

    protected boolean isSwitchEnabled() {
        return x0;
    }

    /** The quality now shown: the switcher's, or the preferred one before any. */
    public Quality getCurrentQuality() {
        // Before playVideo has run, both are unset and this returns null.
        return qualitySwitcher != null ? qualitySwitcher.getQuality() : quality;
    }

    /** A lower quality than the current one has a URL in the URL set. */
    protected boolean hasFallbackQuality() {
        return fallbackQuality() != null;
    }

    protected void switchToFallbackQuality() {
        Quality fallback = fallbackQuality();
        if (fallback != null) {
            selectQuality(fallback);
        }
    }

    /**
     * Scans 1080, 720 and 480 in that order. It returns the first candidate whose priority is
     * greater than the current quality's and whose URL in the set is non-empty. If the current
     * priority were 2, 1080 at 1 would be skipped and 720 at 3 returned, provided it has a URL.
     * With no URL set, as in pure HLS playback, there is no fallback.
     */
    private Quality fallbackQuality() {
        if (urlSet == null) {
            return null;
        }
        int current = getCurrentQuality().getPriority();
        for (Quality candidate : new Quality[]{Quality.Quality1080, Quality.Quality720, Quality.Quality480}) {
            String url = urlSet.getUrlByQuality(candidate);
            if (candidate.getPriority() > current && url != null && !url.isEmpty()) {
                return candidate;
            }
        }
        return null;
    }

    private void initViews(Context context) {
        switchSizeView = findViewById(R.id.switchSize);
        bottomClarifyView = findViewById(R.id.bottom_clarify_switch);

        playStateIcon = findViewById(R.id.play_state_iv);
        bottomLayout = findViewById(R.id.layout_bottom);
        topLayout = findViewById(R.id.layout_top);
        switchSizeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens only when mHadPlay is set, no switch is running and the parser
                // has finished loading. In every other case the tap does nothing.
                if (mHadPlay && !switching) {
                    // The parser must be ready because the popup lists its available qualities,
                    // and the switcher supplies the quality to mark as current.
                    if (sourceParser != null && qualitySwitcher != null && sourceParser.isReady()) {
                        new QualityPopup(getRootView(), sourceParser.getAvailableQualities(), qualitySwitcher.getQuality(), qualitySelector).showAtLocation(getRootView(), Gravity.END, 0, 0);
                    }
                }
            }
        });
        progressBar = findViewById(R.id.progress);
        // Segment bar events go through the onSeek hooks so subclasses can override them. The
        // defaults call the base SeekBar handlers.
        progressBar.setOnProgressChangeListener(new ViaSegmentSeekBar.SegmentProgressListener() {
            @Override
            public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
                onSeekProgress(seekBar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(@Nullable SeekBar seekBar) {
                onSeekStart(seekBar);
            }

            @Override
            public void onStopTrackingTouch(@Nullable SeekBar seekBar) {
                onSeekStop(seekBar);
            }
        });
    }

    protected void onSeekProgress(SeekBar seekBar, int progress, boolean fromUser) {
        // This calls the base handler directly, bypassing this class's onProgressChanged override.
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    protected void onSeekStart(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
    }

    protected void onSeekStop(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
    }

    private void initHlsViews() {

    }


    public void changeUiToEndSwitchClarifyShow() {
        // Posts a join point to the event bus, then hides the widgets. The loading animation
        // starts only while it is in its pre state, so one already running isn't restarted.
        EventBus.getDefault().postInfo(
                Factory.makeJP(changeUiToEndSwitchClarifyShowPoint, this, null, "SmartTrackView", "changeUiToEndSwitchClarifyShow"));
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        if (mLoadingProgressBar instanceof ENDownloadView &&
                ((ENDownloadView) mLoadingProgressBar).getCurrentState() == ENDownloadView.STATE_PRE) {
            ((ENDownloadView) mLoadingProgressBar).start();
        }

    }

    public void changeUiToStartSwitchClarifyShow() {
        // Hides the same widgets as the end-of-switch method but leaves the loading view alone.
        EventBus.getDefault().postInfo(
                Factory.makeJP(switchSizeClickPoint, this, null, "SmartTrackView", "changeUiToStartSwitchClarifyShow"));
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }



    protected void showControls() {
        // During a hide animation both bars stay VISIBLE until it ends, so the visibility test
        // alone would skip them. wasHiding forces the show, which cancels that hide.
        boolean wasHiding = controlsHiding;
        controlsHiding = false;
        if (bottomLayout.getVisibility() != VISIBLE || wasHiding) {
            bottomLayout.setVisibility(VISIBLE);
            // only animates when an earlier animator exists
            if (bottomAnimator != null) {
                bottomAnimator.removeAllListeners();
                bottomAnimator.removeAllUpdateListeners();
                if (bottomAnimator.isRunning()) {
                    bottomAnimator.cancel();
                }
                bottomAnimator = null;
                // Slides the bar in from 300 pixels below over 300 ms.
                bottomAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", 300, 0);
                bottomAnimator.setDuration(300);
                bottomAnimator.start();
            }
        }
        if (topLayout.getVisibility() != VISIBLE || wasHiding) {
            topLayout.setVisibility(VISIBLE);
            if (topAnimator != null) {
                // Listeners are removed before cancel because cancelling an animator also fires
                // onAnimationEnd. On a hide animator that would make both bars invisible again
                // right after this show.
                topAnimator.removeAllListeners();
                topAnimator.removeAllUpdateListeners();
                if (topAnimator.isRunning()) {
                    topAnimator.cancel();
                }
                topAnimator = null;
                topAnimator = ObjectAnimator.ofFloat(topLayout, "translationY", -300, 0);
                topAnimator.setDuration(300);
                topAnimator.start();
            }
        }

    }

    protected void hideClarifyTip() {
        // hideClarifyTask runs this once the delay after a tip or result has passed.
        bottomClarifyView.setVisibility(View.INVISIBLE);
    }

    public Boolean isCurrentQuality(Quality quality) {
        // Only heights are compared: this is true when the current video height equals the height
        // mapped from quality.
        return getGSYVideoManager().getCurrentVideoHeight() == QualityResolution.heightOf(quality);
    }

    protected void onSelectFailed(Quality failedQuality) {
        changeUiToEndSwitchClarifyShow();
        showSwitchResult(false, "");
        switching = false;
        EventBus.getDefault().postInfo(
                Factory.makeJP(selectFailedPoint, this, null, "SmartTrackView", "onSelectFailed -- " + failedQuality.getLabel()));
    }

    protected void onSelectSuccess(Quality targetQuality) {
        changeUiToEndSwitchClarifyShow();
        setSwitchText(targetQuality.getLabel());
        // Auto updates the label but shows no success tip.
        if (!(targetQuality == Quality.QualityAuto)) {
            showSwitchResult(true, targetQuality.getLabel());
        }
        switching = false;
        EventBus.getDefault().postInfo(
                Factory.makeJP(selectSuccessPoint, this, null, "SmartTrackView", "onSelectSuccess -- " + targetQuality.getLabel()));
    }

    protected void onSelecting() {
        changeUiToStartSwitchClarifyShow();
        showSwitchingTipRes(R.string.video_clarify_start_switch);
        // While this flag is true, taps on the switch label open no popup.
        switching = true;
        EventBus.getDefault().postInfo(
                Factory.makeJP(selectingPoint, this, null, "SmartTrackView", "onSelecting..."));
    }


    public boolean playVideo(@Nullable String normalUrl, @Nullable VideoUrlSet video_url_set, @Nullable String m3u8Url, Quality preferQuality, String cacheName) {


        // The fields are stored and the label is set before any check, so they change even when
        // the method returns false. normalUrl is only kept in playUrl for retryPlay, and neither
        // branch below plays it.
        this.playUrl = normalUrl;
        this.urlSet = video_url_set;
        this.hlsUrl = m3u8Url;
        this.cacheName = cacheName;
        this.quality = preferQuality;

        setSwitchText(preferQuality.getLabel());

        // The HLS path needs a non-null URL ending in ".m3u8", and any URL set is then ignored.
        // "x.m3u8" takes this path. "x.mp4" with a URL set takes the next one, and with a null set
        // the method returns false.
        if (null != this.hlsUrl && this.hlsUrl.endsWith(".m3u8")) {
            setOverrideExtension("m3u8");
            hlsMode = true;
            // The manager gets the preferred quality and switchCallback before the parser loads
            // and before setUp starts playback.
            qualitySwitcher = new HlsTrackSelectManager(this);
            qualitySwitcher.setup(preferQuality);
            qualitySwitcher.setListener(switchCallback);
            sourceParser = new HlsSourceParser(mContext, hlsUrl);
            sourceParser.load();
            // If setUp fails here, the URL set is not tried and the method returns false.
            if (setUp(hlsUrl, true, getContext().getCacheDir(), this.cacheName)) {
                startPlayLogic();
                return true;
            }
        } else if (video_url_set != null) {
            hlsMode = false;
            qualitySwitcher = new BasicTrackSelectManager(this, urlSet);
            qualitySwitcher.setup(preferQuality);
            qualitySwitcher.setListener(switchCallback);
            sourceParser = new VideoUrlSourceParser(mContext, urlSet);
            sourceParser.load();
            // Plays the preferred quality's URL through the three-argument setUp, without the
            // cache directory that the HLS path passes.
            if (setUp(video_url_set.getUrlByQuality(preferQuality), true, this.cacheName)) {
                startPlayLogic();
                return true;
            }
        }
        return false;
    }

    protected void retryPlay() {
        // A null m3u8 URL forces the URL-set path, so retrying HLS-only playback returns false.
        playVideo(playUrl, urlSet, null, quality, cacheName);
    }

    protected void showAutoAscendTip(int width) {
        // The label for the new width fills the tip's slot and is colored by showSwitchingTip.
        String quality = QualityMapper.INSTANCE.qualityForWidth(width).getLabel();
        String basicTip = getContext().getString(R.string.video_hls_auto_ascend);
        showSwitchingTip(basicTip, quality);
    }

    protected void showAutoDescendTip(int width) {
        String quality = QualityMapper.INSTANCE.qualityForWidth(width).getLabel();
        String basicTip = getContext().getString(R.string.video_hls_auto_descend);
        showSwitchingTip(basicTip, quality);
    }

    public SmartTrackView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SmartTrackView(Context context) {
        super(context);
    }

    public SmartTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void changeUiToClear() {
        // The bars slide out through hideControls, and the loading view is reset instead of being
        // left running.
        hideControls();
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
    }

    /**
     * The switcher is released on both onAutoCompletion() and onCompletion(). The null check covers playback that
     * was never started through playVideo.
     */
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (qualitySwitcher != null) {
            qualitySwitcher.release();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    protected void changeUiToPlayingShow() {
        // The bars come back through showControls, with its animation, rather than through the
        // base containers.
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        showControls();
    }

    public int getCurResolutionHeight() {
        return getGSYVideoManager().getCurrentVideoHeight();
    }

    public int getCurResolutionWidth() {
        return getGSYVideoManager().getCurrentVideoWidth();
    }

    public Long getCurrentBandwidth() {
        return getGSYVideoManager().getBandwidth();
    }

    /**
     * The manager is only queried while playing, paused or buffering. If that call throws, the method returns 0
     * without falling back to mCurrentPosition.
     */
    @Override
    public long getCurrentPositionWhenPlaying() {
        long position = 0;
        if (mCurrentState == CURRENT_STATE_PLAYING ||
                mCurrentState == CURRENT_STATE_PAUSE ||
                mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            try {
                position = getGSYVideoManager().getPosition();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        // A zero reading falls back to mCurrentPosition when mCurrentPosition is positive.
        if (position == 0 && mCurrentPosition > 0) {
            position = mCurrentPosition;
        }
        return position;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_smart_track;
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        // Only detaches the display and reports true.
        setDisplay(null);
        return true;
    }

    /**
     * Restarts from the other player's mUrl with this view's mCache, mCachePath and cacheName. The cast
     * requires that player to be a SmartTrackView.
     */
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            SmartTrackView smartTrackView = (SmartTrackView) gsyVideoPlayer;
            String normal = smartTrackView.mUrl;
            setUp(normal, mCache, mCachePath, cacheName);
        }
    }

    @Override
    public void onVideoSizeChanged() {
        super.onVideoSizeChanged();
        int mVideoWidth = getGSYVideoManager().getCurrentVideoWidth();
        int mVideoHeight = getGSYVideoManager().getCurrentVideoHeight();
        if (isHlsMode()) {
            if (switching) {
                // A size change during a switch counts as success at the quality mapped from the
                // new width. onSelectSuccess already clears switching.
                switchCallback.onQualityRestored(QualityMapper.INSTANCE.qualityForWidth(mVideoWidth));
                switching = false;
                EventBus.getDefault().postInfo(
                        Factory.makeJP(hlsAutoSwitchPoint, this, null, "SmartTrackView", "hls video switch manually --- width == " + mVideoWidth));
            }
            // Reads the stored global choice, not getCurrentQuality, and tips only in Auto. A
            // change from 1280 to 1920 shows the ascend tip for 1920, 1920 to 1280 shows the
            // descend tip, and an equal width shows nothing.
            if (QualityStore.getQuality() == Quality.QualityAuto) {
                if (lastVideoWidth != 0) {
                    if (mVideoWidth > lastVideoWidth) {
                        showAutoAscendTip(mVideoWidth);
                    } else if (mVideoWidth < lastVideoWidth) {
                        showAutoDescendTip(mVideoWidth);
                    }
                }
            }

            // The width is recorded on every HLS size change, in Auto or not, so a later Auto
            // comparison starts from the latest width.
            lastVideoWidth = mVideoWidth;

        }
        // This event is posted for every size change, in either mode.
        EventBus.getDefault().postInfo(
                Factory.makeJP(videoSizeChangedPoint, this, null, "SmartTrackView", "onVideoSizeChanged -- width == " + mVideoWidth + "  height == " + mVideoHeight));
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean fullFlag, boolean loadingFlag) {
        // The cast needs super to return a SmartTrackView. Two fields are then copied onto the new
        // player.
        SmartTrackView gsyBaseVideoPlayer = (SmartTrackView) super.startWindowFullscreen(context, fullFlag, loadingFlag);
        gsyBaseVideoPlayer.W0 = W0;
        gsyBaseVideoPlayer.X0 = X0;
        return gsyBaseVideoPlayer;
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String overrideCacheFile) {
        return super.setUp(url, cacheWithPlay, cachePath, overrideCacheFile);
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // Adds the animated bar hide to the base widget hide.
        hideControls();
    }

    protected void hideControls() {
        // The test is != INVISIBLE, so while a hide runs the bars still count as visible, and a
        // second call restarts the slide from 0.
        if (bottomLayout.getVisibility() != INVISIBLE) {
            if (bottomAnimator != null) {
                bottomAnimator.removeAllListeners();
                bottomAnimator.removeAllUpdateListeners();
                if (bottomAnimator.isRunning()) {
                    bottomAnimator.cancel();
                }
                bottomAnimator = null;
            }
            // The bottom animator has no listener. Only the top animator's end makes both bars
            // invisible.
            bottomAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", 0, 300);
            bottomAnimator.setDuration(500);
            bottomAnimator.start();
        }

        if (topLayout.getVisibility() != INVISIBLE) {
            if (topAnimator != null) {
                topAnimator.removeAllListeners();
                topAnimator.removeAllUpdateListeners();
                if (topAnimator.isRunning()) {
                    topAnimator.cancel();
                }
                topAnimator = null;
            }
            // Slides the bar 300 pixels up over 500 ms, slower than the 300 ms show.
            topAnimator = ObjectAnimator.ofFloat(topLayout, "translationY", 0, -300);
            topAnimator.setDuration(500);
            topAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    controlsHiding = false;
                    bottomLayout.setVisibility(INVISIBLE);
                    topLayout.setVisibility(INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            // Set just before start. It is cleared when the animation ends or when showControls
            // takes over.
            controlsHiding = true;
            topAnimator.start();
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (qualitySwitcher != null) {
            qualitySwitcher.release();
        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }

    public void setFloatArray(float[] array) {
        // The array goes straight to the segment bar.
        progressBar.setSegmentArray(array);
    }

    public void setSwitchText(String text) {
        switchSizeView.setText(text);
    }

    public void showSwitchingTipRes(int textRes) {
        // Unlike showSwitchingTip, this only drops the pending hide and posts none. The tip stays
        // until a later tip or result reschedules the hide.
        bottomClarifyView.setText(textRes);
        bottomClarifyView.setVisibility(VISIBLE);
        removeCallbacks(hideClarifyTask);
    }

    public void selectQuality(Quality targetQuality) {
        // Needs the switcher that playVideo creates. Before that, qualitySwitcher is null.
        qualitySwitcher.switchQuality(targetQuality);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // initHlsViews has an empty body, so only initViews adds anything after the base init.
        initHlsViews();
        initViews(context);
    }

    static {
        // All seven static parts use the same method signature and differ only in the final
        // number. They are created once when the class loads, and every postInfo call reuses them.
        Factory factory = new Factory("SmartTrackView.java", SmartTrackView.class);
        switchSizeClickPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 331);
        changeUiToEndSwitchClarifyShowPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 340);
        hlsAutoSwitchPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 411);
        videoSizeChangedPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 424);
        selectSuccessPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 500);
        selectFailedPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 508);
        selectingPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 516);
    }

}
