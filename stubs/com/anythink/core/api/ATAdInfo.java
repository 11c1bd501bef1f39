package com.anythink.core.api;

/**
 * Stand-in for the TopOn SDK's ad info: which placement an event belongs to.
 */
public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + "}";
    }
}
