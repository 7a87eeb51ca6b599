/*
 * Describes a highlight area for a target view: its rectangle, its shape from a fixed set of four,
 * a round value and a radius, and options that may be null.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.Nullable;

public interface HighLight {


    /**
     * 获取目标视图的高亮区域
     */
    RectF getRectF(View targetView);

    int getRound();

    /**
     * 获取高亮的配置信息
     *
     * @return 配置信息，可能为空
     */
    @Nullable
    HighlightOptions getOptions();

    /**
     * 获取半径
     *
     * @return 半径
     */
    float getRadius();

    /**
     * 获取高亮范围的形状
     *
     * @return 形状
     */
    Shape getShape();

    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

}
