/*
 * Gets the device's OAID from the MSA SDK for the app. getDeviceIds starts the request with this
 * object as the listener, and OnSupport receives the answer.
 */
package com.cyvora.android.Tools;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Asks the MSA device-id SDK for the OAID and passes its answer to both AppIdsUpdater methods.
 */
public class MiitHelper implements IIdentifierListener {
    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    public void getDeviceIds(Context cxt) {
        MdidSdkHelper.InitSdk(cxt, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, String oaid) {
        Log.d("MiitHelper", "OnSupport: " + isSupport + " oaid: " + oaid);
        // With a null callback the answer is only logged.
        if (_listener != null) {
            _listener.OnIdsAvalid(oaid);
            // Both updater methods run for every answer, including an unsupported one; only the
            // second also gets the support flag.
            _listener.onIdsAvaliad(isSupport, oaid);
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);

        void onIdsAvaliad(boolean supportOaid, String oaid);
    }
}
