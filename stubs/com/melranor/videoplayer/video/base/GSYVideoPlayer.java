// Stand-in for the renamed GSYVideoPlayer's player with its render surface (not served): a
// TextureView in the layout's surface container whose Surface the player on screen draws into.
package com.melranor.videoplayer.video.base;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import util.VideoTypeHelper;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer implements TextureView.SurfaceTextureListener {
    /** The render view; setRotation(degrees) turns it. */
    protected TextureRender mTextureView;
    /** Rotation of the video in degrees. */
    protected int mRotate;
    protected Surface surface;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    /** Puts a new render view into the container. */
    protected void addTextureView(ViewGroup container) {
        if (container == null) {
            return;
        }
        mTextureView = new TextureRender(getContext());
        mTextureView.setSurfaceTextureListener(this);
        container.addView(mTextureView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public Surface getSurface() {
        return surface;
    }

    /** Draws the player on screen into the surface (null: nowhere). */
    public void setDisplay(Surface surface) {
        if (ownsPlayer()) {
            getGSYVideoManager().setSurface(surface);
        }
    }

    @Override
    protected void onPlayerAttached() {
        getGSYVideoManager().setSurface(surface);
    }

    @Override
    public void onVideoSizeChanged() {
        super.onVideoSizeChanged();
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    /** The surface is going away; true when it may be released. */
    public boolean onSurfaceDestroyed(Surface surface) {
        setDisplay(null);
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        setDisplay(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        boolean release = onSurfaceDestroyed(surface);
        if (release && surface != null) {
            surface.release();
            surface = null;
        }
        return release;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }

    /** TextureView sized to the video by the screen type (VideoTypeHelper). */
    protected class TextureRender extends TextureView {
        TextureRender(Context context) {
            super(context);
        }

        public void setRotation(int degrees) {
            setRotation((float) degrees);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int videoWidth = ownsPlayer() ? getGSYVideoManager().getCurrentVideoWidth() : 0;
            int videoHeight = ownsPlayer() ? getGSYVideoManager().getCurrentVideoHeight() : 0;
            if (mRotate == 90 || mRotate == 270) {
                int swap = videoWidth;
                videoWidth = videoHeight;
                videoHeight = swap;
            }
            if (videoWidth > 0 && videoHeight > 0 && width > 0) {
                int type = VideoTypeHelper.getScreenType();
                if (type == VideoTypeHelper.SCREEN_TYPE_FULL_WIDTH) {
                    height = width * videoHeight / videoWidth;
                } else if (type == VideoTypeHelper.SCREEN_TYPE_DEFAULT && height > 0) {
                    if (width * videoHeight > height * videoWidth) {
                        width = height * videoWidth / videoHeight;
                    } else {
                        height = width * videoHeight / videoWidth;
                    }
                }
            }
            setMeasuredDimension(width, height);
        }
    }
}
