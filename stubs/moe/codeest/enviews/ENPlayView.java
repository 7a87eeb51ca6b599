// Stand-in for enviews' ENPlayView (moe.codeest:enviews, shipped inside GSYVideoPlayer, not served): the
// video's play button, a ring around a play triangle.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * Draws a fixed ring and play triangle; enviews' ENPlayView animates between play and pause,
     * which this stub does not.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, size / 2f - paint.getStrokeWidth(), paint);
        triangle.reset();
        triangle.moveTo(cx - size / 8f, cy - size / 5f);
        triangle.lineTo(cx + size / 5f, cy);
        triangle.lineTo(cx - size / 8f, cy + size / 5f);
        triangle.close();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(triangle, paint);
    }
}
