package com.ss.android.a.a.c.a;

import com.ss.android.a.a.c.a_2;
import com.ss.android.a.a.c.b;
import com.ss.android.a.a.c.c;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Stand-in for a type of the Pangle download library, which is not on this machine; it keeps the
 * name that com.ss.android.downloadlib.f_2 uses. A listener for the download events that f_2 dispatches.
 */
public interface a {
    void a(c model, a_2 extra, b config);

    void a(DownloadInfo downloadInfo, BaseException exception, String message);

    void a(DownloadInfo downloadInfo, String onEvent);

    void b(DownloadInfo downloadInfo, String onResult);

    void a(DownloadInfo downloadInfo);
}
