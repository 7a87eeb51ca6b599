/*
 * Receives each decoded power map, its result type and the parser that produced it.
 */
package app.ble.protocol;

import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType;

public interface PowerDataListener {
    void onResult(Object data, FBKResultType type, PowerDataParser parser);
}
