package com.payu.payuui;

import android.content.Context;

/**
 * Stand-in for the PayU payment module, which is a billing service that is not rebuilt here.
 * A payment handed to it is never made: str is left holding a failure, as for an unpaid order.
 * The app's review screens read str when they resume.
 */
public class PaymentModule {

    public static String str;

    public static void pay(Context context, String amount, String name, String email, String phone) {
        str = "failure: payment not completed";
    }
}
