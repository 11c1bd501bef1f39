/*
 * Holds a process-wide registry that binds f instances to string keys and fans download events out
 * to listeners. a(Context, ...) binds key c.a() by re-initialising the instance already mapped,
 * else by taking one from the idle list c, else by creating a new e_2. a(key, status) may move an
 * instance back to the idle list, and idle entries are pruned at most once per five minutes.
 * Listener events are posted to a main-looper Handler, which walks the list e.
 */
package com.ss.android.downloadlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ss.android.a.a.b.n;
import com.ss.android.a.a.b.v;
import com.ss.android.a.a.c.a.a;
import com.ss.android.a.a.c.a_2;
import com.ss.android.a.a.c.b;
import com.ss.android.a.a.c.c;
import com.ss.android.a.a.c.d;
import com.ss.android.downloadlib.addownload.e_2;
import com.ss.android.downloadlib.addownload.f;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class f_2 {
    /**
     * Idle list: instances enter it when a(status) returns true and leave it from index 0 for
     * reuse.
     */
    private final List<f> c;
    /**
     * Key is the string from c.a(); an instance is in this map or in the idle list, not both.
     */
    private final Map<String, f> d;
    private final Handler b;
    /**
     * Typed Object because it holds either a listeners or SoftReferences to them.
     */
    private final CopyOnWriteArrayList<Object> e;
    /**
     * Time of the last pruning pass; it starts at 0, so the first check always prunes.
     */
    private long f;
    /**
     * volatile so the double-checked locking in a() never hands out a half-built instance.
     */
    private static volatile f_2 a_4;

    private f_2() {
        c = new CopyOnWriteArrayList<>();
        d = new ConcurrentHashMap<>();
        e = new CopyOnWriteArrayList<>();
        // Uses the main looper so listener callbacks run on the UI thread whichever thread posts
        // them.
        b = new Handler(Looper.getMainLooper());
    }

    public static f_2 a() {
        if (a_4 == null) {
            synchronized (f_2.class) {
                if (a_4 == null) {
                    a_4 = new f_2();
                }
            }
        }
        return a_4;
    }

    public void a(Context context, int status, d d, c c) {
        // A null model or an empty key is ignored.
        if (c == null || TextUtils.isEmpty(c.a())) {
            return;
        }

        f task = this.d.get(c.a());
        if (task != null) {
            // An existing binding is re-initialised in place with the same call chain, and no map
            // entry is added.
            task.b(context).b(status, d).b(c).a();
            return;
        }

        // reuse an idle instance when one is available
        if (!this.c.isEmpty()) {
            b(context, status, d, c);
        } else {
            c(context, status, d, c);
        }
    }

    /**
     * Returns the mapped instance only when it is an e_2; otherwise returns null.
     */
    public e_2 a(String key) {
        if (d == null || d.size() == 0) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        final f handler = d.get(key);
        if (handler instanceof e_2) {
            return (e_2) handler;
        }
        return null;
    }

    /**
     * Synchronized and rechecked because the idle list may empty between the caller's isEmpty test
     * and the removal; then it falls back to c().
     */
    private synchronized void b(final Context context, final int status, final d d, final c c) {
        if (this.c.size() <= 0) {
            c(context, status, d, c);
        } else {
            f handler = this.c.remove(0);
            handler.b(context).b(status, d).b(c).a();
            this.d.put(c.a(), handler);
        }
    }

    private void c(final Context context, final int status, final d d, final c c) {
        if (c == null) {
            return;
        }
        // Any newly created instance is an e_2, which is the type a(String) returns.
        f handler = new e_2();
        handler.b(context).b(status, d).b(c).a();
        this.d.put(c.a(), handler);
    }

    public void a(String key, int status) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        final f handler = d.get(key);
        if (handler != null) {
            // When a(status) is true the instance goes back to the idle list and its key is
            // unmapped; pruning is tried whenever the key is found.
            if (handler.a(status)) {
                c.add(handler);
                d.remove(key);
            }
            c();
        }
    }

    public void a(String key, boolean enabled) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        final f handler = d.get(key);
        if (handler != null) {
            handler.a(enabled);
        }
    }

    public void a(String key, long downloadId, int status, b b, a_2 extra) {
        a(key, downloadId, status, b, extra, null, null);
    }

    /**
     * Order matters: the setters run first and b(status) is called last on the updated instance.
     */
    public void a(String key, long downloadId, int status, b b, a_2 extra, v downloadEventConfig, n downloadController) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        final f handler = d.get(key);
        if (handler != null) {
            handler.a(downloadId).b(b).b(extra).a(downloadEventConfig).a(downloadController).b(status);
        }
    }

    public void a(a listener) {
        if (listener != null) {
            // listeners are held through soft references when the fix_listener_oom setting is on
            if (com.ss.android.socialbase.downloader.g.a.c().b("fix_listener_oom", false)) {
                // The collector may clear these, and dispatch then skips them because get()
                // returns null.
                e.add(new SoftReference<>(listener));
            } else {
                e.add(listener);
            }
        }
    }

    // at most every five minutes, drops idle instances unused for over five minutes
    private void c() {
        final long now = System.currentTimeMillis();
        // With f at 10:00:00, a call at 10:04:59 returns; one at 10:05:00 (300000 ms later)
        // prunes.
        if (now - f < 5 * 60 * 1000) {
            return;
        }
        f = now;
        if (!c.isEmpty()) {
            d();
        }
    }

    private void d() {
        final long now = System.currentTimeMillis();
        List<f> removedHandlers = new ArrayList<>();
        for (f handler : c) {
            // Only instances where b() is false and d() is more than 300000 ms old are released
            // with h(); exactly 300000 ms is kept.
            if (!handler.b() && now - handler.d() > 5 * 60 * 1000) {
                handler.h();
                removedHandlers.add(handler);
            }
        }
        if (!removedHandlers.isEmpty()) {
            // Removed after the loop in one call instead of during iteration.
            c.removeAll(removedHandlers);
        }
    }

    public void a(final c c, @Nullable final a_2 extra, @Nullable final b b) {
        // Runs later on the main thread and walks a snapshot of e, so listeners added meanwhile
        // miss this event.
        this.b.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : f_2.this.e) {
                    if (listener instanceof a) {
                        ((a) listener).a(c, extra, b);
                    } else if (listener instanceof SoftReference && ((SoftReference<?>) listener).get() instanceof a) {
                        ((a) ((SoftReference<?>) listener).get()).a(c, extra, b);
                    }
                }
            }
        });
    }

    /**
     * Same dispatch pattern as above, forwarding the download info, exception and message.
     */
    public void a(final DownloadInfo downloadInfo, final BaseException baseException, final String message) {
        b.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : f_2.this.e) {
                    if (listener instanceof a) {
                        ((a) listener).a(downloadInfo, baseException, message);
                    } else if (listener instanceof SoftReference && ((SoftReference<?>) listener).get() instanceof a) {
                        ((a) ((SoftReference<?>) listener).get()).a(downloadInfo, baseException, message);
                    }
                }
            }
        });
    }

    public void a(final DownloadInfo downloadInfo, final String onEvent) {
        b.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : f_2.this.e) {
                    if (listener instanceof a) {
                        ((a) listener).a(downloadInfo, onEvent);
                    } else if (listener instanceof SoftReference && ((SoftReference<?>) listener).get() instanceof a) {
                        ((a) ((SoftReference<?>) listener).get()).a(downloadInfo, onEvent);
                    }
                }
            }
        });
    }

    /**
     * Forwards to the listeners' b method, unlike the two-argument a overload that calls a.
     */
    public void b(final DownloadInfo downloadInfo, final String onResult) {
        b.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : f_2.this.e) {
                    if (listener instanceof a) {
                        ((a) listener).b(downloadInfo, onResult);
                    } else if (listener instanceof SoftReference && ((SoftReference<?>) listener).get() instanceof a) {
                        ((a) ((SoftReference<?>) listener).get()).b(downloadInfo, onResult);
                    }
                }
            }
        });
    }

    public void a(final DownloadInfo downloadInfo) {
        b.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : f_2.this.e) {
                    if (listener instanceof a) {
                        ((a) listener).a(downloadInfo);
                    } else if (listener instanceof SoftReference && ((SoftReference<?>) listener).get() instanceof a) {
                        ((a) ((SoftReference<?>) listener).get()).a(downloadInfo);
                    }
                }
            }
        });
    }

    /**
     * Exposes the main-thread Handler so callers can post onto the same queue as these events.
     */
    public Handler b() {
        return b;
    }
}
