package com.brimeto.base.function;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of functions that screens publish for each other, by name. A later registration under
 * the same name replaces the earlier one.
 */
public class FunctionManager {

    private static final FunctionManager INSTANCE = new FunctionManager();

    private final Map<String, FunctionWithResultOnly<?>> functions = new ConcurrentHashMap<>();

    public static FunctionManager getInstance() {
        return INSTANCE;
    }

    public void addFunction(FunctionWithResultOnly<?> function) {
        functions.put(function.getName(), function);
    }

    /**
     * Calls the function registered under name; null when none is registered.
     */
    public <T> T invokeFunc(String name, Class<T> type) {
        FunctionWithResultOnly<?> function = functions.get(name);
        if (function == null) {
            return null;
        }
        return type.cast(function.function());
    }
}
