package com.ss.android.downloadlib.addownload;

import android.content.Context;

import com.ss.android.a.a.b.n;
import com.ss.android.a.a.b.v;
import com.ss.android.a.a.c.a_2;
import com.ss.android.a.a.c.b;
import com.ss.android.a.a.c.c;
import com.ss.android.a.a.c.d;

/**
 * Stand-in for a type of the Pangle download library, which is not on this machine; it keeps the
 * name that com.ss.android.downloadlib.f_2 uses. The download handler that f_2 binds to a model's
 * key; its setters chain.
 */
public interface f {
    f b(Context context);

    /** Keeps listener under id. */
    f b(int id, d listener);

    f b(c model);

    /** Stamps the time that d() returns. */
    void a();

    /** Drops id's listener; true when no listener is left. */
    boolean a(int id);

    void a(boolean keep);

    f a(long downloadId);

    f b(b config);

    f b(a_2 extra);

    f a(v eventConfig);

    f a(n controller);

    f b(int status);

    /** The flag from a(boolean). */
    boolean b();

    long d();

    /** Clears what the handler keeps. */
    void h();
}
