package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for Alipay's PayTask, a billing service that can't be reached here. pay() answers in
 * the "key={value};" form utils/AlipayHelper parses: unpaid, which AlipayHelper reports as a
 * failure. Only a test may make it answer paid (status 9000, AlipayHelper's success), through
 * setPaidForTest; the app never calls that.
 */
public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    public static void setPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return paid ? "resultStatus={9000};memo={};result={}"
                : "resultStatus={unpaid};memo={not paid};result={}";
    }
}
