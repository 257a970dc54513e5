package com.PriraTix.priratix;

import android.os.Looper;

import com.PriraTix.backend.Backend;
import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: Robolectric (sdk 35, paused looper, native graphics as the start command uses, so all
 * share one sandbox and one backend) with the backend stand-in on 127.0.0.1:80.
 * After an action that sends a request, call {@link #answer()} before reading the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    private long seen;

    @Before
    public void startBackend() {
        Backend.start();
        seen = Backend.answered();
        // LocalActivityManager (embedded screens) asks the system context whether an intent is an SDK-sandbox one
        // when this flag is on; Robolectric has no system context, so the flag is turned off.
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
    }

    /** Waits (up to 10 s) for the server to answer a request sent since the last wait, then {@link #settle()}s. */
    protected void answer() {
        for (int i = 0; i < 200 && Backend.answered() == seen; i++) {
            idle();
            sleep();
        }
        settle();
    }

    /** Idles the main looper until the server has been quiet for a while (answers that lead to more requests included). */
    protected void settle() {
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 6; i++) {
            long before = Backend.answered();
            idle();
            sleep();
            quiet = Backend.busy() == 0 && Backend.answered() == before ? quiet + 1 : 0;
        }
        idle();
        seen = Backend.answered();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
