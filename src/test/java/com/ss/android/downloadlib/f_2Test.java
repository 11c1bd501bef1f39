/*
 * Tests the f_2 registry of e_2 handlers, which are found by the string that their model's a()
 * returns. The tests cover binding, lookup, field updates, status-driven release to a reuse pool,
 * event fan-out to listeners on the main looper, and dropping pooled handlers that sit idle too
 * long. bind registers through the application context, with an id, one shared empty d and a model
 * whose a() returns the given key. Instrumenting the package lets ShadowSystemClock move the time
 * the registry sees.
 */
package com.ss.android.downloadlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.ss.android.a.a.b.n;
import com.ss.android.a.a.c.a.a;
import com.ss.android.a.a.c.d;
import com.ss.android.downloadlib.addownload.e_2;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** Instrumenting f_2 and e_2 lets their System.currentTimeMillis() follow Robolectric's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ss.android.downloadlib")
public class f_2Test {
    private final f_2 r = f_2.a();
    private final d l = new d() {};

    private void bind(int id, String key) {
        r.a(RuntimeEnvironment.getApplication(), id, l, () -> key);
    }

    /** One registry; bind, rebind, find, update, release to the pool and reuse. */
    @Test
    public void bindsFindsUpdatesAndReusesReleasedHandlers() {
        // f_2.a() returns the same instance on each call, so r is that instance.
        assertSame(r, f_2.a());
        bind(1, "j27");
        e_2 h = r.a("j27");
        assertEquals("j27", h.model.a());
        bind(2, "j27");
        // Binding an existing key again, even with another id, keeps the same handler instead of
        // making a new one.
        assertSame(h, r.a("j27"));
        n ctl = new n() {};
        // The positional arguments set downloadId to 7, status to 3 and controller to ctl on the
        // handler bound to the key.
        r.a("j27", 7L, 3, null, null, null, ctl);
        assertEquals(7L, h.downloadId);
        assertEquals(3, h.status);
        assertSame(ctl, h.controller);
        // Status 1 leaves the handler findable; status 2 on the next call removes it from lookup
        // and pools it, and the following bind reuses it under "j27b".
        r.a("j27", 1);
        assertSame(h, r.a("j27"));
        r.a("j27", 2);
        assertNull(r.a("j27"));
        bind(1, "j27b");
        assertSame(h, r.a("j27b"));
        assertEquals("j27b", h.model.a());
    }

    private List<Object> listen(boolean soft) {
        List<Object> got = new ArrayList<>();
        // The flag is set before registering, so the second listener is registered in
        // soft-reference mode.
        com.ss.android.socialbase.downloader.g.a.c().a("fix_listener_oom", soft);
        // The proxy records each method name followed by its arguments, which gives one flat list
        // per listener.
        r.a((a) Proxy.newProxyInstance(a.class.getClassLoader(), new Class<?>[] {a.class}, (p, m, args) -> {
            got.add(m.getName());
            got.addAll(Arrays.asList(args));
            return null;
        }));
        return got;
    }

    /** Plain and soft-referenced listeners get all five events, on the main looper. */
    @Test
    public void plainAndSoftListenersGetEachEventOnTheMainLooper() {
        List<Object> plain = listen(false), soft = listen(true);
        // Reset so that later tests in the run register plain listeners.
        com.ss.android.socialbase.downloader.g.a.c().a("fix_listener_oom", false);
        com.ss.android.a.a.c.c m = () -> "ev";
        DownloadInfo i = new DownloadInfo();
        BaseException x = new BaseException();
        r.a(m, null, null);
        r.a(i, x, "msg");
        r.a(i, "on");
        r.b(i, "res");
        r.a(i);
        // Nothing has been delivered yet, because events are posted to the main looper rather than
        // called inline.
        assertTrue(plain.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Each event adds its method name and then its arguments, in the order the five calls
        // above were made.
        List<Object> all = Arrays.asList("a", m, null, null, "a", i, x, "msg", "a", i, "on", "b", i, "res", "a", i);
        assertEquals(all, plain);
        assertEquals(all, soft);
    }

    /** A pooled handler idle over five minutes is dropped unless kept. */
    @Test
    public void dropsPooledHandlersIdleOverFiveMinutesUnlessKept() {
        bind(1, "old");
        bind(1, "kept");
        bind(1, "tick");
        e_2 old = r.a("old"), kept = r.a("kept");
        // Marks "kept" so that the idle sweep does not drop it.
        r.a("kept", true);
        r.a("old", 1);
        r.a("kept", 1);
        // One millisecond past five minutes, so both pooled handlers are over the limit.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5).plusMillis(1));
        r.a("tick", 2);
        bind(1, "new1");
        bind(1, "new2");
        // Once "tick" is released after the advance, "kept" is still reused by the next bind,
        // while "old" is gone from the pool and its model has been cleared.
        assertSame(kept, r.a("new1"));
        assertNotSame(old, r.a("new2"));
        assertNull(old.model);
    }
}
