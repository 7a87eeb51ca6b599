package mirivel.records;

import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType;

/**
 * Callback used by {@link RecordParser} to publish parsed results.
 */
public interface ParseCallback {
    /**
     * Receives parsed output from packet or payload decoding.
     */
    void onResult(Object result, int packetType, FBKResultType resultType, RecordParser parser);
}
