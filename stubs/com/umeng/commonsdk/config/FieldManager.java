// Stand-in for the Umeng common SDK's field switch (the served aar's classes do not pass the JVM's
// bytecode verifier). Every device field may be collected.
package com.umeng.commonsdk.config;

public class FieldManager {

    public static boolean allow(String field) {
        return true;
    }
}
