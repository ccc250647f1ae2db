// Stand-in for androidx.media3 (not served; plain stand-in): marks API that the library calls unstable; it has no effect.
package androidx.media3.common.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface UnstableApi {
}
