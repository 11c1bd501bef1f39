package com.ss.android.a.a.c;

/**
 * Stand-in for a type of the Pangle download library, which is not on this machine; it keeps the
 * name that com.ss.android.downloadlib.f_2 uses. Extra event data, only handed on.
 */
public interface a_2 {}
