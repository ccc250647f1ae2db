// Stands in for Qiniu's android-netdiag (com.qiniu:android-netdiag): the sink each probe writes its
// log lines to, as NetTestStep1Fragment and BugActivity pass it (a lambda).
package com.qiniu.android.netdiag;

public interface Output {
    void write(String line);
}
