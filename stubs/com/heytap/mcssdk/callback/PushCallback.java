// Stand-in for the OPPO (HeyTap) push SDK's callback interface.
package com.heytap.mcssdk.callback;

import com.heytap.mcssdk.mode.SubscribeResult;

import java.util.List;

public interface PushCallback {

    void onRegister(int responseCode, String registerId);

    void onSetPushTime(int responseCode, String message);

    void onUnRegister(int responseCode);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onGetAliases(int responseCode, List<? extends SubscribeResult> results);

    void onSetAliases(int responseCode, List<? extends SubscribeResult> results);

    void onUnsetAliases(int responseCode, List<? extends SubscribeResult> results);

    void onGetUserAccounts(int responseCode, List<? extends SubscribeResult> results);

    void onSetUserAccounts(int responseCode, List<? extends SubscribeResult> results);

    void onUnsetUserAccounts(int responseCode, List<? extends SubscribeResult> results);

    void onGetTags(int responseCode, List<? extends SubscribeResult> results);

    void onSetTags(int responseCode, List<? extends SubscribeResult> results);

    void onUnsetTags(int responseCode, List<? extends SubscribeResult> results);
}
