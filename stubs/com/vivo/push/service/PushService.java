// Stand-in for the phone's push service, which is not on this machine: it keeps each app's
// profile ids, and answers each request with a result code from what it holds.
package com.vivo.push.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PushService {
    public static final int CODE_ADD = 1;
    public static final int CODE_DELETE = 2;
    public static final int CODE_DELETE_ALL = 3;
    public static final int RESULT_SUCCESS = 0;
    /** Nothing changed: the id to add is held already, the one to delete is not, or the code is unknown. */
    public static final int RESULT_NO_CHANGE = 1;

    private static final PushService INSTANCE = new PushService();
    private final Map<String, Set<String>> mProfileIds = new HashMap<>();

    public static PushService getInstance() {
        return INSTANCE;
    }

    public synchronized int request(String packageName, int code, String profileId) {
        Set<String> ids = mProfileIds.computeIfAbsent(packageName, k -> new LinkedHashSet<>());
        switch (code) {
            case CODE_ADD:
                return ids.add(profileId) ? RESULT_SUCCESS : RESULT_NO_CHANGE;
            case CODE_DELETE:
                return ids.remove(profileId) ? RESULT_SUCCESS : RESULT_NO_CHANGE;
            case CODE_DELETE_ALL:
                ids.clear();
                return RESULT_SUCCESS;
            default:
                return RESULT_NO_CHANGE;
        }
    }

    public synchronized List<String> getProfileIds(String packageName) {
        return new ArrayList<>(mProfileIds.getOrDefault(packageName, new LinkedHashSet<>()));
    }
}
