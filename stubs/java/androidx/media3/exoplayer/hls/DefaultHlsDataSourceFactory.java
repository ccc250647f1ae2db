// Stand-in for androidx.media3 (not served; plain stand-in): the data source factory of the HLS source factory.
package androidx.media3.exoplayer.hls;

import androidx.media3.datasource.DefaultDataSource;

public final class DefaultHlsDataSourceFactory {
    public DefaultHlsDataSourceFactory(DefaultDataSource.Factory dataSourceFactory) {
    }
}
