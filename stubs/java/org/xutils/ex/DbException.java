// Stand-in for xUtils3 (org.xutils, not served by Maven Central):
// a failed database operation.
package org.xutils.ex;

public class DbException extends Exception {
    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
