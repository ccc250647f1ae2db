// Stand-in for androidx.media3 (not served; plain stand-in): the HTTP data source factory, holding the request headers the player is to send.
package androidx.media3.datasource;

import java.util.HashMap;
import java.util.Map;

public final class DefaultHttpDataSource {
    private DefaultHttpDataSource() {
    }

    public static final class Factory {
        final Map<String, String> requestProperties = new HashMap<>();

        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            requestProperties.clear();
            requestProperties.putAll(defaultRequestProperties);
            return this;
        }
    }
}
