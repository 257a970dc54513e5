/*
 * Process-wide static state: a shared, mutable list of activities and an int set to 9.
 */
package com.PriraTix.priratix_Utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {

	public static List<Activity> activityList = new ArrayList<>();
	
	public static int num = 9;
}
