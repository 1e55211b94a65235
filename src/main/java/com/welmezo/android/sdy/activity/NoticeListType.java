package com.welmezo.android.sdy.activity;

import com.b.a.c.a_2;
import com.welmezo.android.sdy.common.Notice;

import java.util.ArrayList;

class NoticeListType extends a_2<ArrayList<Notice>> {

	final PropertyManagementActivity activity;
	
	NoticeListType(PropertyManagementActivity propertymanagementactivity)
	{
		activity = propertymanagementactivity;
	}
}
