package com.bytedance.msdk.api.v2.ad.custom.bean;

/** Stand-in for the GroMore mediation SDK's request to a custom network: the network and its slot id. */
public class GMCustomServiceConfig {
    private final String networkName;
    private final String slotId;

    public GMCustomServiceConfig(String networkName, String slotId) {
        this.networkName = networkName;
        this.slotId = slotId;
    }

    public String getADNNetworkName() {
        return networkName;
    }

    public String getADNNetworkSlotId() {
        return slotId;
    }
}
