package com.brimeto.base.func;

/**
 * A callback taking two values; a class, so Kotlin creates it as {@code object : Func4<A, B>()}.
 */
public abstract class Func4<T, R> {
    public abstract void run(T t, R r);
}
