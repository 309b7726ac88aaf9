/* Stand-in for the MelreRia native edge engine: keeps what it is told and ranks nothing. */
package com.zxzl.edge.melreria;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MelreRiaNative {
    private static String dir;
    private static String userId;
    private static final Map<String, String> behaviors = new HashMap<>();
    private static final List<String> requests = new ArrayList<>();

    public static synchronized void init(EdgeLogCli logCli, String workDir, boolean enabled) {
        dir = workDir;
    }

    public static synchronized String getKind() {
        return "[]";
    }

    public static synchronized void pushBehavior(String name, String behaviorJson) {
        behaviors.put(name, behaviorJson);
    }

    public static synchronized void pushReq(int reqType, String reqId, String paramsJson, int level, String source, int flags) {
        requests.add(reqId);
    }

    public static synchronized void setUserId(String id) {
        userId = id;
    }

    public static synchronized String updateCheckId(int senseCode) {
        return "";
    }
}
