package com.syrezo.drilling.controller;

public class AppConst {

	/**
	 * Each value is a fully qualified activity class name under the drilling activities package,
	 * used as a broadcast identifier.
	 */
	public static final String broadCast = "com.syrezo.drilling.activities.DrillMoreStarter";
	public static final String broadCast1 = "com.syrezo.drilling.activities.DrillSettingsStarter";
	public static final String broadCast2 = "com.syrezo.drilling.activities.TappingStarter";
	public static final String broadCast3 = "com.syrezo.drilling.activities.ReamingStarter";
	public static final String broadCast4 = "com.syrezo.drilling.activities.DrillingStarter";
}
