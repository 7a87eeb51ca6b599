/*
 * Contract for a view that draws video frames: it takes a GL renderer, matrix, effect filter and
 * render mode, and offers bitmap capture and release.
 */
package com.melranor.videoplayer.render.view;

import android.graphics.Bitmap;
import android.view.View;

import glrender.GLVideoRenderer;

public interface VideoRenderView {

    void setGLRenderer(GLVideoRenderer renderer);

    void setGLMVPMatrix(float[] MVPMatrix);

    void setGLEffectFilter(GSYVideoGLView.EffectFilter effectFilter);

    void setRenderMode(int mode);

    void release();

    Bitmap captureBitmap();

    View getRenderView();

}
