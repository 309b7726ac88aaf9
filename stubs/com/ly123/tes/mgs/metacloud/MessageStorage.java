/* Stand-in for the MetaCloud IM SDK's local store of the users it has seen on messages. */
package com.ly123.tes.mgs.metacloud;

import com.ly123.tes.mgs.metacloud.model.UserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageStorage {
    private final Map<String, UserInfo> users = new LinkedHashMap<>();

    public synchronized List<UserInfo> getUserListById(List<Integer> ids) {
        List<UserInfo> found = new ArrayList<>();
        for (Integer id : ids) {
            UserInfo user = users.get(String.valueOf(id));
            if (user != null) {
                found.add(user);
            }
        }
        return found;
    }

    synchronized void remember(UserInfo user) {
        if (user != null && user.getUserId() != null) {
            users.put(user.getUserId(), user);
        }
    }
}
