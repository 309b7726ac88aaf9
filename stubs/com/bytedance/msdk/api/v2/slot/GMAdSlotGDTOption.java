package com.bytedance.msdk.api.v2.slot;

/** Stand-in for the GroMore mediation SDK's GDT options of a request. */
public class GMAdSlotGDTOption {
    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
