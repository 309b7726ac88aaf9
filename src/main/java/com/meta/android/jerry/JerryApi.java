/*
 * Static accessor returning the single agent instance kept by its holder class.
 */
package com.meta.android.jerry;

import ad.splash.manager.JerryAgent;

import com.meta.android.jerry.manager.IAgentJerry;

public class JerryApi {

    public static IAgentJerry get() {
        return JerryAgent.AgentHolder.INSTANCE;
    }
}
