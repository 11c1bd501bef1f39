package com.ss.android.a.a.c;

/**
 * Stand-in for a type of the Pangle download library, which is not on this machine; it keeps the
 * name that com.ss.android.downloadlib.f_2 uses. The download model.
 */
public interface c {
    /** The model's key. */
    String a();
}
