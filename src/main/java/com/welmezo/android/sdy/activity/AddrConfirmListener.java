/*
 * Handles the confirm button of the default-address dialog. When an item was chosen, it reloads
 * user info and calls fetchNotices with that address's codes, unless the house code is unchanged.
 */
package com.welmezo.android.sdy.activity;

import android.content.DialogInterface;

import com.welmezo.android.sdy.common.AddrInfo;

import org.apache.commons.lang3.StringUtils;

class AddrConfirmListener
	implements android.content.DialogInterface.OnClickListener
{

	final AddrDefaultClickListener clickListener;

	AddrConfirmListener(AddrDefaultClickListener adddefaultclicklistener)
	{
		clickListener = adddefaultclicklistener;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		// selectedIndex is still -1 when the user confirms without tapping an item, because
		// AddrDefaultClickListener resets it before the dialog opens.
		if (clickListener.activity.selectedIndex != -1)
		{
			clickListener.activity.loadUserInfo();
			AddrInfo addrinfo = (AddrInfo)clickListener.activity.addrInfoList.get(clickListener.activity.selectedIndex);
			// Equal house codes skip the call; under StringUtils.equals, two nulls also count as
			// equal.
			if (!StringUtils.equals(clickListener.activity.houseCode, addrinfo.houseCode))
				clickListener.activity.fetchNotices(addrinfo.houseCode, addrinfo.towerNo, addrinfo.houseNo, addrinfo.commCode);
		}
	}
}
