package com.evrifen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evrifen.stubs.StubServer;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests do as a user: start the app at its home screen, tap a card, type, wait for the
 * stub servers' answers.
 */
final class Screens {

    static HomeActivity home() {
        try {
            StubServer.startAll();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps a card of the home screen and starts the screen that it asks for. */
    static <T extends Activity> T open(int card, Class<T> screen) {
        HomeActivity home = home();
        home.findViewById(card).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void type(Activity activity, int box, String text) {
        ((EditText) activity.findViewById(box)).setText(text);
    }

    static String text(Activity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    /** Runs the main looper until the condition holds: the stub servers answer on other threads. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        settle();
    }

    /** Lets animations and posted clicks run to their end. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
