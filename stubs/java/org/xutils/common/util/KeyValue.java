// Stand-in for xUtils3 (org.xutils, not served by Maven Central):
// a name with a value (column values of DbManager.update, request headers).
package org.xutils.common.util;

public class KeyValue {
    public final String key;
    public final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** The value as text; "" when there is none. */
    public String getValueStrOrEmpty() {
        return value == null ? "" : value.toString();
    }

    @Override
    public String toString() {
        return "KeyValue{key='" + key + "', value=" + value + "}";
    }
}
