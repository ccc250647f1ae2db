// Stand-in for xUtils3 (org.xutils, not served by Maven Central):
// the body a RequestParams sends (its content type).
package org.xutils.http.body;

public interface RequestBody {
    String getContentType();
}
