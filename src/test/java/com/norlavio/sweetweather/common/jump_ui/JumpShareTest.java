/*
 * share builds a JumpShare through its setters, hands it a callback that appends to the caller's
 * list, and calls jump. Because both calls share one list, the test sees the order of outcomes
 * across them. Share data with no shareType fails at once. A webPage share opens the rv_share
 * sheet inside the activity and reports success only when the sheet closes.
 */
package com.norlavio.sweetweather.common.jump_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norlavio.sweetweather.common.R;
import com.norlavio.sweetweather.main.ui.ContractWeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * JumpShare (no JumpEnum entry reaches it) rejects share data without a type and shows the
 * share sheet for a web page, reporting success when the sheet closes.
 */
@RunWith(RobolectricTestRunner.class)
public class JumpShareTest {

    private static void share(android.content.Context context, String beanJson, List<String> seen) {
        JumpShare share = new JumpShare();
        share.setContext(context);
        share.setJumpBean(new Gson().fromJson(beanJson, JumpBean.class));
        share.setJumpEnum(JumpEnum.MainPage);
        share.setResultCallback(new JumpResultCallback() {
            @Override
            public void success(JumpEnum jumpEnum, Object data) {
                seen.add("success");
            }

            @Override
            public void failure(JumpEnum jumpEnum, String msg) {
                seen.add("failure " + msg);
            }

            @Override
            public void cancel(JumpEnum jumpEnum) {
                seen.add("cancel");
            }
        });
        share.jump();
    }

    @Test
    public void noShareTypeFailsAndAWebPageSharesThroughTheSheet() {
        // The sheet's views are looked up in this activity, so it must be fully set up before
        // sharing.
        ContractWeActivity activity = Robolectric.buildActivity(ContractWeActivity.class).setup().get();
        List<String> seen = new ArrayList<>();
        share(activity, "{\"jumpType\":0,\"parameter\":{}}", seen);
        // The failure is recorded without idling the looper, so it is reported synchronously.
        assertEquals(List.of("failure 分享数据异常"), seen);

        share(activity, "{\"jumpType\":0,\"parameter\":{\"shareType\":\"webPage\",\"shareData\":"
                + "{\"share_url\":\"https://static.example/a.html\",\"activity_name\":\"冰甜天气\"}}}", seen);
        RecyclerView targets = activity.findViewById(R.id.rv_share);
        assertEquals(2, targets.getAdapter().getItemCount()); // WeChat Moments and Friends
        // Still one entry: opening the sheet reports nothing until it closes.
        assertEquals(1, seen.size());

        activity.findViewById(R.id.tv_cancel).performClick();
        // Tapping cancel removes the sheet's list from the view hierarchy.
        assertNull(activity.findViewById(R.id.rv_share));
        // Closing the sheet with cancel is reported as success, not cancel.
        assertEquals(List.of("failure 分享数据异常", "success"), seen);
    }
}
