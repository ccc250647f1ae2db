// Stand-in for xUtils3 (org.xutils, not served by Maven Central):
// marks a method as the listener (of the given listener type, click by default) of the views
// with those ids, wired by x.view().inject.
package org.xutils.view.annotation;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Event {
    int[] value();

    Class<?> type() default View.OnClickListener.class;
}
