/*
 * Checks the three password fields of PaymentPwdSetupActivity and starts PwdSetupThread when they
 * pass. The rules depend on pwdAlreadySet. For a first password, oldPwdInput holds the password
 * and newPwdInput its repetition. When one exists, oldPwd is the current password and newPwd and
 * confirmPwd are the replacement.
 */
package com.welmezo.android.sdy.activity;

import android.view.View;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

class PwdSubmitListener implements View.OnClickListener{
    final PaymentPwdSetupActivity activity;

    PwdSubmitListener(PaymentPwdSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        // All three texts are stored on the activity before any check, so they are set even when
        // validation returns early.
        activity.oldPwd = activity.oldPwdInput.getEditableText().toString();
        activity.newPwd = activity.newPwdInput.getEditableText().toString();
        activity.confirmPwd = activity.confirmPwdInput.getEditableText().toString();
        if(StringUtils.isEmpty(activity.oldPwd)) {
            if(!activity.pwdAlreadySet) {
                Toast.makeText(activity, "输入的支付密码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "输入的原支付密码不能为空", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if(StringUtils.isEmpty(activity.newPwd) && !activity.pwdAlreadySet) {
            Toast.makeText(activity, "请再次输入您的支付密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // With a password already set and both new fields empty, submission goes ahead with only
        // oldPwd, skipping the match and length checks.
        if(activity.pwdAlreadySet) {
            if(StringUtils.isEmpty(activity.newPwd) && StringUtils.isEmpty(activity.confirmPwd)) {
                new PwdSetupThread(this).start();
                return;
            }
            if (!StringUtils.equals(activity.newPwd, activity.confirmPwd)) {
                Toast.makeText(activity, "两次输入的新支付密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
                return;
            }
            // Example: "12345" fails at 5 characters and "123456" passes; since the two strings
            // already match, both tests check the same length.
            if (activity.newPwd.length() < 6 || activity.confirmPwd.length() < 6) {
                Toast.makeText(activity, "密码长度最少为6位", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // First-time rule: the entry and its repetition must be equal and at least 6
            // characters long.
            if(!StringUtils.equals(activity.oldPwd, activity.newPwd)) {
                Toast.makeText(activity, "两次输入的密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
                return;
            }
            if (activity.oldPwd.length() < 6 || activity.newPwd.length() < 6) {
                Toast.makeText(activity, "密码长度最少为6位", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        new PwdSetupThread(this).start();
    }
}
