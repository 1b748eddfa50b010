/*
 * Checks how HttpSubscribeImpl turns responses into view status and toasts on a BaseViewModel.
 * Three tests send a real article request through WellnessModel to StubServer and read the outcome
 * from the view-status LiveData. The fourth test feeds the subscriber directly with an HTTP 500
 * response and two exceptions. The test subscriber records each business result and sets done from
 * either terminal callback, and requestArticle polls done before it reads the status.
 */
package me.goldze.mvvmhabit.network;

import static com.norlavio.sweetweather.common.network.NetTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonSyntaxException;
import com.norlavio.sweetweather.wellness.model.WellnessModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import okhttp3.ResponseBody;
import retrofit2.Response;
import stubserver.StubServer;

/**
 * The response rules every page request follows (HttpManager.execute + HttpSubscribeImpl):
 * success, business failure, and the transport errors that show the no-network view.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpSubscribeImplTest {
    /**
     * JUnit makes a new test instance per method, so each test has its own vm, results and done.
     */
    private BaseViewModel vm;
    private final List<String> results = new ArrayList<>();
    private boolean done;

    @Before
    public void setUp() {
        StubServer.start();
        vm = new BaseViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private HttpSubscribeImpl<BaseResponse<String>> subscriber() {
        // Each override calls super first, so the base handling under test (status and toasts)
        // still runs before the test records anything.
        return new HttpSubscribeImpl<BaseResponse<String>>(vm) {
            @Override
            public void onBusinessSuccess(BaseResponse<String> response) {
                results.add(response.getResult());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                done = true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                done = true;
            }
        };
    }

    private Integer requestArticle(String id) throws InterruptedException {
        // safeSubscribe hands the request's outcome to the subscriber; waitUntil then blocks until
        // onComplete or onError has set done.
        WellnessModel.Companion.getArticleContent(null, id).safeSubscribe(subscriber());
        waitUntil(() -> done);
        // The value is null if no status was ever set, as in the business-failure case.
        return vm.getUC().getViewStatusEvent().getValue();
    }

    @Test
    public void okAnswer_givesTheResultAndShowsContent() throws Exception {
        Integer status = requestArticle("8");

        assertEquals(1, results.size());
        assertTrue(results.get(0).startsWith("良好的睡眠"));
        assertEquals(BaseViewModel.VIEW_STATUS_CONTENT, (int) status);
    }

    @Test
    public void businessFailure_toastsServerMessageOnly() throws Exception {
        // The stub server answers id 404 with a business failure; a null status shows that only a
        // toast follows and the view status is left alone.
        Integer status = requestArticle("404");

        assertTrue(results.isEmpty());
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
        assertNull(status);
    }

    @Test
    public void serverDown_endsInNoNetwork() throws Exception {
        // With the server stopped before the request, the transport error must end in
        // VIEW_STATUS_NO_NETWORK.
        StubServer.stop();

        Integer status = requestArticle("8");

        assertTrue(results.isEmpty());
        assertEquals(BaseViewModel.VIEW_STATUS_NO_NETWORK, (int) status);
    }

    @Test
    public void httpErrorAndTimeout_showNoNetwork_parseErrorDoesNot() throws Exception {
        HttpSubscribeImpl<BaseResponse<String>> subscriber = subscriber();
        // An HTTP 500 with an empty body reaches onNext as a response, not as an error, and still
        // maps to VIEW_STATUS_NO_NETWORK.
        subscriber.onNext(Response.error(500, ResponseBody.create(null, "")));
        assertEquals(BaseViewModel.VIEW_STATUS_NO_NETWORK, (int) vm.getUC().getViewStatusEvent().getValue());

        // The status is reset to CONTENT before each step, so each assertion sees only that step's
        // effect.
        vm.viewSwitch(BaseViewModel.VIEW_STATUS_CONTENT);
        subscriber.onError(new SocketTimeoutException());
        assertEquals(BaseViewModel.VIEW_STATUS_NO_NETWORK, (int) vm.getUC().getViewStatusEvent().getValue());

        vm.viewSwitch(BaseViewModel.VIEW_STATUS_CONTENT);
        // A JSON parse error keeps the CONTENT status and shows the 解析错误 toast instead.
        subscriber.onError(new JsonSyntaxException("bad"));
        assertEquals(BaseViewModel.VIEW_STATUS_CONTENT, (int) vm.getUC().getViewStatusEvent().getValue());
        waitUntil(() -> true);
        assertEquals("解析错误", ShadowToast.getTextOfLatestToast());
    }
}
