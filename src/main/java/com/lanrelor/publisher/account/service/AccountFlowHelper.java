package com.lanrelor.publisher.account.service;

/**
 * The account flow in progress (e.g. 55 = delete account), read when its pages answer.
 */
public class AccountFlowHelper {
    private static int currentFlow;

    public static void setCurrentFlow(int flow) {
        currentFlow = flow;
    }
}
