// Stand-in for androidx.media3 (not served; plain stand-in): the data source factory handed to the HLS source factory; nothing is read through it.
package androidx.media3.datasource;

import android.content.Context;

public final class DefaultDataSource {
    private DefaultDataSource() {
    }

    public static final class Factory {
        public Factory(Context context) {
        }

        public Factory(Context context, DefaultHttpDataSource.Factory baseDataSourceFactory) {
        }
    }
}
