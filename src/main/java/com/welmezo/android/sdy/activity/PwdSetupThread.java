/*
 * Runs PaymentPwdSetupActivity.submitPwd on a new thread, reaching the activity through the
 * PwdSubmitListener that started it, so the click handler returns at once.
 */
package com.welmezo.android.sdy.activity;

class PwdSetupThread extends Thread{
    final PwdSubmitListener pwdSubmitListener;

    PwdSetupThread(PwdSubmitListener pwdSubmitListener) {
        this.pwdSubmitListener = pwdSubmitListener;
    }

    @Override
    public void run() {
        pwdSubmitListener.activity.submitPwd();
    }
}
