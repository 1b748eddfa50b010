package com.brimeto.base.function;

/**
 * A function that takes nothing and returns a result, registered in FunctionManager under its
 * name so another screen can call it.
 */
public abstract class FunctionWithResultOnly<R> {

    private final String name;

    public FunctionWithResultOnly(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract R function();
}
