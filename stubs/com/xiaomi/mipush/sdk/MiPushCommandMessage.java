// Stand-in for the Xiaomi push SDK's command result message.
package com.xiaomi.mipush.sdk;

public class MiPushCommandMessage {
}
