package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for Alipay's PayTask, a billing service that can't be reached here. pay() answers in
 * the "key={value};" form utils/AlipayHelper parses: unpaid, which AlipayHelper reports as a
 * failure. Only a test may make it answer paid (status 9000, AlipayHelper's success), through
 * setPaidForTest; the app never calls that. A paid answer first confirms the order to the
 * order string's notify_url, as the payment service confirms a payment to the merchant's server.
 */
public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    public static void setPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    public String pay(String orderInfo, boolean showLoading) {
        if (!paid) {
            return "resultStatus={unpaid};memo={not paid};result={}";
        }
        Uri order = Uri.parse("http://pay/?" + orderInfo);
        try {
            HttpURLConnection notify = (HttpURLConnection) new URL(order.getQueryParameter("notify_url")
                    + "?out_trade_no=" + order.getQueryParameter("out_trade_no")).openConnection();
            notify.setRequestMethod("POST");
            notify.getResponseCode();
            notify.disconnect();
        } catch (IOException e) {
            return "resultStatus={6002};memo={" + e.getMessage() + "};result={}";
        }
        return "resultStatus={9000};memo={};result={}";
    }
}
