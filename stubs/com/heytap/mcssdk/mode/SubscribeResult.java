// Stand-in for the OPPO (HeyTap) push SDK's subscribe result.
package com.heytap.mcssdk.mode;

public class SubscribeResult {
}
