package com.brimeto.base.utils.helper;

/**
 * Held as a field by MainModuleInit and never created there; no member of it is called.
 */
public class SensorManagerHelper {
}
