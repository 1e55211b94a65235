package com.welmezo.android.sdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numbers the code uses for resources resolve at run time (res/values/public.xml). */
@RunWith(RobolectricTestRunner.class)
public class ResourcePinsTest {

	/**
	 * The code refers to these resources by bare number, so public.xml must keep each number
	 * pinned to the same resource.
	 */
	@Test
	public void numberedLayoutIdAndColourResolve() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric builds the application class named in the manifest.
		assertTrue(app instanceof SdyApplication);
		// layout and id numbers of ShoppingProductActivity$CategoryAdapter
		View row = LayoutInflater.from(app).inflate(0x7f0300b1, null);
		assertTrue(row.findViewById(0x7f0b037d) instanceof TextView);
		// selected-tab colour of HouseAddressTabClickListener and the category adapters
		assertEquals(0xFFE8382B, app.getResources().getColor(0x7f0a004b));
	}
}
