/*
 * Adds nothing to its parent, so it sends the same account query and the same handler messages.
 */
package com.welmezo.android.sdy.activity;

/*
 * 小区地址添加后继续登录: 重新查询账号(昵称可能已更新)
 */
class InputPhoneCommunityAddedThread extends InputPhoneLoadUsersThread {

	InputPhoneCommunityAddedThread(InputPhoneActivity activity) {
		super(activity);
	}
}
