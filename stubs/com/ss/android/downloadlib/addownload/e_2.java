/*
 * Keeps what its chained setters are given in public fields and returns itself from each; null
 * listeners are skipped, and h() leaves downloadId, status and time untouched.
 */
package com.ss.android.downloadlib.addownload;

import android.content.Context;

import com.ss.android.a.a.b.n;
import com.ss.android.a.a.b.v;
import com.ss.android.a.a.c.a_2;
import com.ss.android.a.a.c.b;
import com.ss.android.a.a.c.c;
import com.ss.android.a.a.c.d;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a type of the Pangle download library, which is not on this machine; it keeps the
 * name that com.ss.android.downloadlib.f_2 uses. A plain f: it keeps what it is given.
 */
public class e_2 implements f {
    public Context context;
    public final Map<Integer, d> listeners = new ConcurrentHashMap<>();
    public c model;
    public long downloadId;
    public b config;
    public a_2 extra;
    public v eventConfig;
    public n controller;
    public int status;
    private boolean keep;
    private long time;

    @Override
    public f b(Context context) {
        this.context = context;
        return this;
    }

    @Override
    public f b(int id, d listener) {
        if (listener != null) {
            listeners.put(id, listener);
        }
        return this;
    }

    @Override
    public f b(c model) {
        this.model = model;
        return this;
    }

    @Override
    public void a() {
        time = System.currentTimeMillis();
    }

    @Override
    public boolean a(int id) {
        listeners.remove(id);
        return listeners.isEmpty();
    }

    @Override
    public void a(boolean keep) {
        this.keep = keep;
    }

    @Override
    public f a(long downloadId) {
        this.downloadId = downloadId;
        return this;
    }

    @Override
    public f b(b config) {
        this.config = config;
        return this;
    }

    @Override
    public f b(a_2 extra) {
        this.extra = extra;
        return this;
    }

    @Override
    public f a(v eventConfig) {
        this.eventConfig = eventConfig;
        return this;
    }

    @Override
    public f a(n controller) {
        this.controller = controller;
        return this;
    }

    @Override
    public f b(int status) {
        this.status = status;
        return this;
    }

    @Override
    public boolean b() {
        return keep;
    }

    @Override
    public long d() {
        return time;
    }

    @Override
    public void h() {
        context = null;
        listeners.clear();
        model = null;
        config = null;
        extra = null;
        eventConfig = null;
        controller = null;
        keep = false;
    }
}
