// Stand-in for the renamed GSYVideoPlayer's ExoPlayer media player (not served): one ExoPlayer 2.19.1
// (served) with the track selector and bandwidth meter that quality switching and the bandwidth
// display read. getInternalPlayer() hands the ExoPlayer out.
package com.melranor.videoplayer.media.exo2;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class IjkExo2MediaPlayer {
    private final DefaultTrackSelector trackSelector;
    private final DefaultBandwidthMeter bandwidthMeter;
    private final ExoPlayer player;

    public IjkExo2MediaPlayer(Context context) {
        trackSelector = new DefaultTrackSelector(context);
        bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        player = new ExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .setBandwidthMeter(bandwidthMeter)
                .build();
    }

    public ExoPlayer getInternalPlayer() {
        return player;
    }

    /** Estimated bandwidth in bits per second. */
    public long getBandwidth() {
        return bandwidthMeter.getBitrateEstimate();
    }

    /**
     * Holds the video to the variant of the given height; 0 lifts the hold, so an adaptive stream
     * picks its variant from the bandwidth again.
     */
    public void setVideoHeight(int height) {
        DefaultTrackSelector.Parameters.Builder parameters = trackSelector.buildUponParameters();
        if (height > 0) {
            parameters.setMaxVideoSize(Integer.MAX_VALUE, height).setMinVideoSize(0, height);
        } else {
            parameters.clearVideoSizeConstraints().setMinVideoSize(0, 0);
        }
        trackSelector.setParameters(parameters);
    }
}
