package com.ss.android.socialbase.downloader.model;

/**
 * Stand-in for a type of the Pangle download library, which is not on this machine; it keeps the
 * name that com.ss.android.downloadlib.f_2 uses. One download's record, only handed on.
 */
public class DownloadInfo {}
