/*
 * Holds fully qualified class-name strings for five starter classes in the activities package.
 * Nothing here checks that those classes exist.
 */
package com.syrezo.drilling.controller;

public class AppConst {

	public static final String drillMoreStarter = "com.syrezo.drilling.activities.DrillMoreStarter";
	public static final String drillSettingsStarter = "com.syrezo.drilling.activities.DrillSettingsStarter";
	public static final String tappingStarter = "com.syrezo.drilling.activities.TappingStarter";
	public static final String reamingStarter = "com.syrezo.drilling.activities.ReamingStarter";
	public static final String drillingStarter = "com.syrezo.drilling.activities.DrillingStarter";
}
