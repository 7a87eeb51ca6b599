/*
 * Wraps a response stream and reads it fully into a String in 1024-byte chunks. The stream is
 * closed after one read, so readBody is meant to be called once.
 */
package app.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamResponse implements HttpResponse {

    private InputStream stream;

    public StreamResponse(int code, InputStream stream) {
        this.stream = stream;
    }

    @Override
    public final String readBody() {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len = 0;
        // Try-with-resources closes the stream even if reading fails, so a second readBody call
        // reads from an already-closed stream.
        try (InputStream in = stream) {
            while ((len = in.read(buf)) != -1) {
                bao.write(buf, 0, len);
            }
            String bodyText = bao.toString();
            bao.close();
            return bodyText;
        } catch (IOException e) {
            // An IOException leaves this method undeclared and unwrapped, so callers catching
            // IOException still receive it.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
