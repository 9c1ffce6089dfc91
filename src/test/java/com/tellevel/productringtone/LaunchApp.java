/*
 * Runs the app outside a device or emulator and prints each screen it reaches, for a person to
 * watch rather than to check. It starts the splash screen, then for a fixed time alternates short
 * real sleeps with advancing the main looper, so both background threads and posted UI work make
 * progress. Whenever the app starts another activity, that intent is taken from the application's
 * shadow and the named activity is built and set up with it. Each screen is printed as its simple
 * class name followed by every visible text or hint in its view tree.
 */
package com.tellevel.productringtone;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellevel.productringtone.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the launcher. It does the host's part under Robolectric — creates MyApplication and
 * the launcher activity, runs the main looper, starts each activity the app starts — and prints
 * which screen shows and its texts. Run with: mvn -q test -Dtest=LaunchApp
 * (the app's server replacement should be running: java stubs/server/AppServer.java).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so its first layout and any
        // posted work exist before the first print.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(activity);
        // The run length in seconds comes from the launch.seconds system property and defaults to
        // 10. For example, -Dlaunch.seconds=30 gives 30 000 ms of wall-clock time.
        long end = System.currentTimeMillis() + Long.getLong("launch.seconds", 10) * 1000;
        while (System.currentTimeMillis() < end) {
            // The real sleep gives network and other background threads time to answer. The looper
            // idle then runs the main-thread work they posted, with the virtual clock advanced by
            // the same 100 ms.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // built only once. Earlier screens are left as they are, not finished or destroyed.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // The started intent is passed to the new activity so its extras reach it, as they
                // would on a device.
                activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
                print(activity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Needs an explicit intent: the activity class is loaded from the component's class
            // name.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        // Runs pending main-thread work first, so texts set in posted callbacks are already in the
        // views when they are read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getSimpleName() + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is INVISIBLE or GONE stops the walk, so none of its children are printed
        // either.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty text falls back to the hint. If both are empty, nothing is appended for
            // that view.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) texts.append("\n  ").append(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
