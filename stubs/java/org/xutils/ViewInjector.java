// Stand-in for xUtils3 (org.xutils, not served by Maven Central):
// x.view(): sets the @ViewInject fields of an object to the views with those ids under a root view,
// and makes its @Event methods the listeners (click by default) of the views with those ids.
package org.xutils;

import android.view.View;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

public final class ViewInjector {
    ViewInjector() {
    }

    public void inject(Object handler, View view) {
        inject(handler, handler.getClass(), view);
    }

    /** The superclass first, so a class's own @Event listener replaces its superclass's on the same view. */
    private void inject(Object handler, Class<?> c, View view) {
        if (c == null || isFrameworkClass(c)) return;
        inject(handler, c.getSuperclass(), view);
        injectFields(handler, c, view);
        injectEvents(handler, c, view);
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.") || name.startsWith("kotlin.");
    }

    private static void injectFields(Object handler, Class<?> c, View root) {
        for (Field field : c.getDeclaredFields()) {
            ViewInject inject = field.getAnnotation(ViewInject.class);
            if (inject == null || Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            View view = root.findViewById(inject.value());
            if (view == null) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(handler, view);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                throw new RuntimeException("cannot inject " + field, e);
            }
        }
    }

    private static void injectEvents(Object handler, Class<?> c, View root) {
        for (Method method : c.getDeclaredMethods()) {
            Event event = method.getAnnotation(Event.class);
            if (event == null || Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            method.setAccessible(true);
            Class<?> listenerType = event.type();
            Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType},
                    new ListenerHandler(handler, method));
            // xUtils' @Event can name the setter and the listener method. Here the setter is
            // always "set" plus the listener's simple name, and every listener method calls the
            // target.
            String setterName = "set" + listenerType.getSimpleName();
            for (int id : event.value()) {
                View view = root.findViewById(id);
                if (view == null) {
                    continue;
                }
                try {
                    view.getClass().getMethod(setterName, listenerType).invoke(view, listener);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("cannot set " + setterName + " for " + method, e);
                }
            }
        }
    }

    /** Hands the listener's callback on to the @Event method (with the callback's arguments if it takes them). */
    private static final class ListenerHandler implements InvocationHandler {
        private final Object handler;
        private final Method target;

        ListenerHandler(Object handler, Method target) {
            this.handler = handler;
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "Event listener for " + target;
                }
            }
            Object result;
            try {
                result = target.getParameterTypes().length == 0 ? target.invoke(handler)
                        : target.invoke(handler, args);
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw e.getCause();
            }
            if (method.getReturnType() == boolean.class) {
                return result instanceof Boolean ? result : Boolean.FALSE;
            }
            return null;
        }
    }
}
