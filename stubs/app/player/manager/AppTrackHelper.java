// Stand-in for the renamed GSYVideoPlayer's video manager (not served): the player the video views
// show. instance() is the one on screen; create() makes a second one (a quality switch loads the new
// stream there) that attachPlayer() puts on screen. Playback hands on to ExoPlayer 2.19.1 (served)
// through IjkExo2MediaPlayer; events go to the view showing it and to the creator's PlayerCallback.
package app.player.manager;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.video.VideoSize;
import com.melranor.videoplayer.media.exo2.IjkExo2MediaPlayer;
import com.melranor.videoplayer.quality.Quality;
import com.melranor.videoplayer.video.base.GSYVideoView;

import java.io.File;
import java.util.Map;

import app.player.callback.PlayerCallback;
import app.player.quality.QualityResolution;
import app.player.store.QualityStore;
import lk.ExoSourceManager;

public class AppTrackHelper implements Player.Listener {
    /** onInfo codes: buffering starts / ends, the video's rotation changed (extra = degrees). */
    public static final int INFO_BUFFERING_START = 701;
    public static final int INFO_BUFFERING_END = 702;
    private static final int INFO_ROTATION_CHANGED = 10001;

    private static AppTrackHelper current;

    private final PlayerCallback callback;
    private GSYVideoView listener;
    private Context context;
    private IjkExo2MediaPlayer mediaPlayer;
    private Surface surface;
    private float speed = 1f;
    private long position;
    private boolean needMute;
    private boolean prepared;
    private boolean buffering;
    private boolean restoring;
    private int videoWidth;
    private int videoHeight;
    private Quality quality = Quality.QualityAuto;

    private AppTrackHelper(PlayerCallback callback) {
        this.callback = callback;
    }

    public static AppTrackHelper instance() {
        if (current == null) {
            current = new AppTrackHelper(null);
        }
        return current;
    }

    public static AppTrackHelper create(PlayerCallback callback) {
        return new AppTrackHelper(callback);
    }

    /** Puts the given player on screen in place of the current one. */
    public static void attachPlayer(AppTrackHelper helper) {
        current = helper;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The view that shows this player; a view that loses it is told that its playback ended. */
    public void setListener(GSYVideoView view) {
        GSYVideoView old = listener;
        listener = view;
        if (old != null && old != view) {
            old.onCompletion();
        }
    }

    public GSYVideoView getListener() {
        return listener;
    }

    public void play(String url, Map<String, String> headers, boolean cache, float speed, boolean looping,
                     File cachePath, String overrideExtension) {
        releasePlayer();
        mediaPlayer = new IjkExo2MediaPlayer(context);
        ExoPlayer player = mediaPlayer.getInternalPlayer();
        player.addListener(this);
        player.setAudioAttributes(AudioAttributes.DEFAULT, true);
        MediaItem.Builder item = new MediaItem.Builder().setUri(Uri.parse(url));
        if ("m3u8".equals(overrideExtension)) {
            item.setMimeType(MimeTypes.APPLICATION_M3U8);
        }
        // the cache sits in the app's cache folder (cachePath is that folder or below it)
        boolean useCache = cache && (url.startsWith("http://") || url.startsWith("https://"));
        player.setMediaSource(new DefaultMediaSourceFactory(ExoSourceManager.newInstance(context, headers).getDataSourceFactory(context, useCache, null))
                .createMediaSource(item.build()));
        player.setRepeatMode(looping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        setSpeed(speed);
        player.setVolume(needMute ? 0f : 1f);
        if (surface != null) {
            player.setVideoSurface(surface);
        }
        mediaPlayer.setVideoHeight(QualityResolution.heightOf(quality));
        player.prepare();
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.getInternalPlayer().setPlayWhenReady(true);
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.getInternalPlayer().setPlayWhenReady(false);
        }
    }

    public void seekTo(long positionMs) {
        if (mediaPlayer == null || !prepared) {
            position = positionMs;
            return;
        }
        // a player that is to take the screen over does so once it stands at the new position
        restoring = callback != null;
        mediaPlayer.getInternalPlayer().seekTo(positionMs);
    }

    public long getPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getInternalPlayer().getCurrentPosition() : position;
    }

    /** Position to start from once prepared. */
    public void setPosition(long positionMs) {
        position = positionMs;
    }

    public long getDuration() {
        if (mediaPlayer == null || !prepared) {
            return 0;
        }
        long duration = mediaPlayer.getInternalPlayer().getDuration();
        return duration < 0 ? 0 : duration;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (mediaPlayer != null) {
            mediaPlayer.getInternalPlayer().setPlaybackSpeed(speed);
        }
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (mediaPlayer != null) {
            mediaPlayer.getInternalPlayer().setVolume(needMute ? 0f : 1f);
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.getInternalPlayer().setVideoSurface(surface);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.getInternalPlayer().isPlaying();
    }

    public int getCurrentVideoWidth() {
        return videoWidth;
    }

    public int getCurrentVideoHeight() {
        return videoHeight;
    }

    /** The onInfo code that reports a rotation of the video. */
    public int getRotateInfoFlag() {
        return INFO_ROTATION_CHANGED;
    }

    public long getBandwidth() {
        return mediaPlayer == null ? 0 : mediaPlayer.getBandwidth();
    }

    /** Holds an adaptive (HLS) stream to the quality's variant; QualityAuto lets it adapt. */
    public void changeQuality(Quality quality) {
        this.quality = quality;
        QualityStore.saveQuality(quality);
        if (mediaPlayer != null) {
            mediaPlayer.setVideoHeight(QualityResolution.heightOf(quality));
        }
    }

    public AppTrackHelper getPlayerManager() {
        return this;
    }

    public IjkExo2MediaPlayer getCurrentPlayer() {
        return mediaPlayer;
    }

    public void release() {
        releasePlayer();
        listener = null;
        if (current == this) {
            current = null;
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.getInternalPlayer().removeListener(this);
            mediaPlayer.getInternalPlayer().release();
            mediaPlayer = null;
        }
        prepared = false;
        buffering = false;
        restoring = false;
        videoWidth = 0;
        videoHeight = 0;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY) {
            if (!prepared) {
                prepared = true;
                if (position > 0) {
                    mediaPlayer.getInternalPlayer().seekTo(position);
                    position = 0;
                }
                if (listener != null) {
                    listener.onPrepared();
                }
                if (callback != null) {
                    callback.onPrepared();
                    callback.onResume();
                }
            } else if (buffering) {
                buffering = false;
                info(INFO_BUFFERING_END, 0);
            }
            if (restoring) {
                restoring = false;
                callback.onSeekComplete();
                callback.onRestore();
            }
        } else if (state == Player.STATE_BUFFERING && prepared && !buffering) {
            buffering = true;
            info(INFO_BUFFERING_START, 0);
            if (callback != null) {
                callback.onBuffering();
            }
        } else if (state == Player.STATE_ENDED) {
            if (listener != null) {
                listener.onAutoCompletion();
            }
            if (callback != null) {
                callback.onCompletion();
            }
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        if (!playWhenReady && reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS && listener != null) {
            listener.onLossAudio();
        }
        if (!playWhenReady && callback != null) {
            callback.onPause();
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        if (listener != null) {
            listener.onError(error.errorCode, 0);
        }
        if (callback != null) {
            callback.onError(error.errorCode, 0);
        }
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize size) {
        videoWidth = size.width;
        videoHeight = size.height;
        if (size.unappliedRotationDegrees != 0) {
            info(INFO_ROTATION_CHANGED, size.unappliedRotationDegrees);
        }
        if (listener != null) {
            listener.onVideoSizeChanged();
        }
    }

    private void info(int what, int extra) {
        if (listener != null) {
            listener.onInfo(what, extra);
        }
        if (callback != null) {
            callback.onInfo(what, extra);
        }
    }
}
