package hybrid.event;

import com.melranor.hybrid.entity.JSEvent;

/**
 * Receives the events a page sends through the bridge (wkEvent, HybridManager.dispatchEvent).
 */
public interface JsEventHandler {

    void handle(JSEvent event);
}
