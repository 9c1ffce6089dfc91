package com.tellevel.productringtone;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.tellevel.productringtone.bean.event.ApplicationInitEvent;
import com.tellevel.productringtone.utils.ToastUtils;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app's server is a MockWebServer that the "server_url" and
 * "wechat_token_url" settings point at, answering per path; the app is initialised the way the
 * splash screen does it (ApplicationInitEvent).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected MyApplication app;
    protected MockWebServer server;
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    protected final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /** Errors thrown in Rx callbacks: on a device they reach the thread's handler and crash the app. */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // ToastUtils keeps its Toast in a static, made for the previous test's application
        Field toast = ToastUtils.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        // ButterKnife's click guard is a static flag, turned on again through view.post
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.setBoolean(null, true);
        RxJavaPlugins.setErrorHandler(crashes::add);
        app = (MyApplication) RuntimeEnvironment.getApplication();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                MockResponse answer = answers.get(request.getRequestUrl().encodedPath());
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        app.getConfigSP().put("server_url", server.url("/").toString());
        app.getConfigSP().put("wechat_token_url", server.url("/sns/oauth2/access_token").toString());
        EventBus.getDefault().post(new ApplicationInitEvent());
    }

    /**
     * The bus outlives a test under Robolectric: a fresh one keeps subscribers of this test's
     * screens out of the next test.
     */
    @After
    public void stopServer() throws Exception {
        server.shutdown();
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
        RxJavaPlugins.reset();
        assertTrue("crashed: " + crashes, crashes.isEmpty());
    }

    /** Answers the path with a successful HttpResult carrying the given JSON data. */
    protected void answer(String path, String dataJson) {
        answerRaw(path, ok(dataJson));
    }

    /** Like answer, but the body comes 200 ms late: time to close the screen that asked. */
    protected void answerLate(String path, String dataJson) {
        answer(path, new MockResponse().setBody(ok(dataJson)).setBodyDelay(200, TimeUnit.MILLISECONDS));
    }

    private static String ok(String dataJson) {
        return "{\"responseCode\":0,\"responseMessage\":\"ok\",\"responseData\":" + dataJson + "}";
    }

    /** Answers the path with an HttpResult error. */
    protected void answerError(String path, String message) {
        answerRaw(path, "{\"responseCode\":1,\"responseMessage\":\"" + message + "\",\"responseData\":null}");
    }

    protected void answerRaw(String path, String body) {
        answers.put(path, new MockResponse().setBody(body));
    }

    protected void answer(String path, MockResponse response) {
        answers.put(path, response);
    }

    /** Runs the main looper until the condition holds; Rx and Glide finish on their own threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets both clocks move: the app measures some waits with System.currentTimeMillis and posts
     * the rest on the main looper, whose clock only moves when told.
     */
    protected static void passTime(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The form fields of the first request to the path, waiting for it. */
    protected Map<String, String> form(String path) {
        waitUntil(() -> find(path) != null);
        Map<String, String> fields = new HashMap<>();
        for (String pair : find(path).getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) fields.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return fields;
    }

    protected RecordedRequest find(String path) {
        for (RecordedRequest request : requests) {
            if (request.getRequestUrl().encodedPath().equals(path)) return request;
        }
        return null;
    }

    protected static <T extends Activity> T launch(Class<T> activityClass) {
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** The next activity the app asked to start, waiting for it. */
    protected Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void login(String userId) {
        app.getUserSP().put("user_id", userId);
    }
}
