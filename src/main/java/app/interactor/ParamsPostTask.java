/*
 * Runnable that, when run, sends a SetBehaviorTask holding the kind and a HashMap copy of params
 * to native code through the target's bridge. The copy is taken at run time, so changes made to
 * params before then are included.
 */
package app.interactor;

import app.melreria.SetBehaviorTask;

import java.util.HashMap;
import java.util.Map;

public final class ParamsPostTask implements Runnable {
    
        public final MelreRiaManager target;
        public final String kind;
        public final Map params;
    
        public ParamsPostTask(MelreRiaManager target, String kind, Map params) { this.target = target; this.kind = kind; this.params = params; }
    
        @Override public final void run() { target.getBridge().callNative(new SetBehaviorTask(kind, new HashMap(params))); }
    }
