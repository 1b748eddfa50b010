package com.brimeto.base.func;

/**
 * A callback taking one value.
 */
public interface Func1<T> {
    void run(T t);
}
