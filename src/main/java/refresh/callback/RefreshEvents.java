/*
 * Combines the initialization, layout and state-change callbacks with per-frame notifications for
 * the header and footer.
 */
package refresh.callback;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

public interface RefreshEvents extends InitListener, LayoutListener, StateChangeListener {

    /**
     * Reports drag progress as a fraction and an offset, along with the header's height and
     * maximum drag distance, so visuals can follow the pull.
     */
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight);

    void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight);

    void onHeaderFinish(RefreshHeader header, boolean success);

    /**
     * The footer methods share the header methods' shape; the height parameters keep the name
     * headerHeight even though they concern the footer.
     */
    void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int maxDragHeight);

    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onFooterFinish(RefreshFooter footer, boolean success);

    void onFooterReleased(RefreshFooter footer, int headerHeight, int maxDragHeight);
}
