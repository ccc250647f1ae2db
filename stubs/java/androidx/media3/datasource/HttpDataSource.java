// Stand-in for androidx.media3 (not served; plain stand-in): the HTTP failures a player error can carry as its cause.
package androidx.media3.datasource;

import androidx.annotation.Nullable;

import java.io.IOException;

public interface HttpDataSource {

    class HttpDataSourceException extends IOException {
        public HttpDataSourceException(String message, @Nullable Throwable cause) {
            super(message, cause);
        }
    }

    /** The server answered with a status other than 2xx. */
    final class InvalidResponseCodeException extends HttpDataSourceException {
        public final int responseCode;
        @Nullable
        public final String responseMessage;

        public InvalidResponseCodeException(int responseCode, @Nullable String responseMessage) {
            super("Response code: " + responseCode, null);
            this.responseCode = responseCode;
            this.responseMessage = responseMessage;
        }
    }
}
