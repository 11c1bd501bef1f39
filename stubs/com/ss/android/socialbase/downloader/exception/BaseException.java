package com.ss.android.socialbase.downloader.exception;

/**
 * Stand-in for a type of the Pangle download library, which is not on this machine; it keeps the
 * name that com.ss.android.downloadlib.f_2 uses. A download failure.
 */
public class BaseException extends Exception {}
