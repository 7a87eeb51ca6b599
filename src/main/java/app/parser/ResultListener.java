/*
 * Receives each decoded value from ResponseParser with its result type.
 */
package app.parser;

import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType;

public interface ResultListener {
    void onResult(Object value, FBKResultType fbkResultType, ResponseParser parser);
}
