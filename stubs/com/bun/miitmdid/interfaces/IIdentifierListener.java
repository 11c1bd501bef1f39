package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device-id SDK's answer listener (the SDK is not on this machine).
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, String oaid);
}
