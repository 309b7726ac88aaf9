package com.bytedance.msdk.adapter.pangle;

/** Stand-in for the GroMore mediation SDK's fallback network request of a splash (not used by the stand-in). */
public class PangleNetworkRequestInfo {
    private final String appId;
    private final String slotId;

    public PangleNetworkRequestInfo(String appId, String slotId) {
        this.appId = appId;
        this.slotId = slotId;
    }
}
