package com.welmezo.android.sdy.activity;

import com.b.a.c.a_2;
import com.welmezo.android.sdy.common.AddrInfo;

import java.util.ArrayList;

class AddrInfoListType5 extends a_2<ArrayList<AddrInfo>> {

	final PropertyManagementActivity activity;

	AddrInfoListType5(PropertyManagementActivity propertymanagementactivity) {
		activity = propertymanagementactivity;
	}
}
