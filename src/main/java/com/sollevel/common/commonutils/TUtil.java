package com.sollevel.common.commonutils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the screen's presenter and model from its generic type arguments.
 */
public class TUtil {

    /**
     * A new instance of type argument i of the nearest parameterized superclass of o (e.g. for
     * LoginActivity extends BaseActivity&lt;LoginPresenter, LoginModel&gt;, i=0 gives a new
     * LoginPresenter). Null when the class is raw, the argument is not a concrete class, or it
     * cannot be created with a no-argument constructor.
     */
    public static <T> T getT(Object o, int i) {
        Class<?> cls = o.getClass();
        while (cls != null && cls != Object.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (i >= args.length || !(args[i] instanceof Class)) {
                    return null;
                }
                try {
                    return (T) ((Class<?>) args[i]).newInstance();
                } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
                    return null;
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
