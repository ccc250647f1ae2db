// Stand-in for androidx.media3 (not served; plain stand-in): a loader setting of the HLS source factory; it changes nothing here.
package androidx.media3.exoplayer.source;

public final class DefaultCompositeSequenceableLoaderFactory {
}
