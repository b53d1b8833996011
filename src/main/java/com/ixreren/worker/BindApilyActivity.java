package com.ixreren.worker;

/**
 * Alipay binding screen. The account screens (AccountSaveActivity, AccountCapitalActivity and its
 * fragment) copy the reply's closeBingingBankFlag here after every account load.
 */
public class BindApilyActivity extends BaseActivity {
    /**
     * Last closeBingingBankFlag from workerAccount/getBindingAccount.do; null until the first load.
     */
    public static String closeBingingBankFlag;
}
