package com.lanrelor.publisher.account.service;

import com.lanrelor.publisher.utils.PublishLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of the login flow in progress: each moves from one scene to another by an action.
 */
public class LoginFlowManager {
    private static final List<int[]> steps = new ArrayList<>();

    public static void record(int fromScene, int toScene, int action) {
        steps.add(new int[]{fromScene, toScene, action});
        PublishLog.debug(String.format("login flow %d -> %d by %d", fromScene, toScene, action));
    }

    public static void reset() {
        steps.clear();
    }
}
