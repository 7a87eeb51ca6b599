/*
 * Receiver for each decoded result, its result kind, and the parser that produced it.
 */
package device.bbq;

import com.belnolix.fitblekit.Protocol.KTBBQ.Analytical.FBKKTBBQResultEnum;

public interface ResultCallback {

    void onResult(Object result, FBKKTBBQResultEnum mode, BbqDataParser instance);
}
