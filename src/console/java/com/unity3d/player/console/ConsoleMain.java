// The console: the Unity engine's part of the game, driven from standard input. It starts the
// server stand-in, then runs ConsoleSession under Robolectric.
package com.unity3d.player.console;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class ConsoleMain {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(ConsoleSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("ERROR " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
