/*
 * Holds fixed strings for analytics hits: screen names, event categories, event actions and event
 * labels, grouped by the field they fill. AnalyticsUtil.logScreen takes a screen name and
 * logEventWithScreen takes a screen, category, action and label, so callers pass these constants
 * there instead of literal text. Several constants share the same text, so a sent hit cannot show
 * which constant produced it.
 */
package com.syrezo.library.analytics;

/**
 * This class is used to set all the messages which will be tracked by the analytics.
 */
public class TrackerConstants {

    //framework
    public static final String CATEGORY_FRAMEWORK = "Framework";

    //Category for tracking the Calculations
    public static final String CATEGORY_CALCULATION = "Calculation";

    /**
     * Same text as CATEGORY_CALCULATION, so a hit using both carries identical strings and only
     * the field they fill tells them apart.
     */
    public static final String EVENT_Calculation = "Calculation";

    //Machining calculation Events
    public static final String EVENT_Machining_calculation = "Machining calculation";
    /**
     * Same text as ACTION_COMPARE_MACHINING, so either constant yields the same hit value.
     */
    public static final String EVENT_COMPARE_MACHINING = "Compare machining";

    //cost Calculation Events
    public static final String EVENT_Cost_calculation = "Cost calculation";

    public static final String EVENT_Coolant_calculation = "Coolant calculation";

    //Labels for the different tasks of the Events
    public static final String EVENT_LABEL_DRILLING = "Drilling";
    /**
     * The comma and space are part of one label string, which is sent whole as a single label and
     * not split into separate labels.
     */
    public static final String EVENT_LABEL_PC_MC = "PC, MC";
    public static final String EVENT_LABEL_PC_MC_FF = "PC, MC, FF";
    public static final String EVENT_LABEL_COST = "Cost";
    public static final String EVENT_LABEL_COMPARE = "Compare";
    public static final String EVENT_LABEL_REAMING = "Reaming";
    public static final String EVENT_LABEL_TAPPING = "Tapping";
    public static final String EVENT_LABEL_MILLING = "Milling";
    public static final String EVENT_LABEL_PC = "PC";
    public static final String EVENT_LABEL_UPDATED = "Updated";
    public static final String EVENT_LABEL_ISO_TOLERANCES = "ISO Tolerances";
    public static final String EVENT_LABEL_TURNING = "Turning";

    //cost calculation Events
    public static final String EVENT_TOTAL_COST_PER_COMPONENT = "Total Cost Per Component";
    public static final String EVENT_TOOL_COST = "Tool Cost";
    public static final String EVENT_TOOL_HOLDER_COST_PER_COMPONENT = "Toolholder Cost Per Component";
    public static final String EVENT_INDEXING_REPLACE = "Indexing Replacement Cost";
    public static final String EVENT_INSERT_COST_PER_COMPONENT = "Insert Cost Per Component";
    public static final String EVENT_MACHINE_COST_PER_COMPONENT = "Machine Cost Per Component";
    public static final String EVENT_TOTAL_COST_PER_YEAR = "Total Cost Per Year";
    public static final String EVENT_TOTAL_MACHINING_COST = "Total Machining Cost";

    //Screen name
    public static final String SCREEN_HOME = "Home Screen";
    /**
     * Same text as EVENT_Machining_calculation, and SCREEN_Cost_calculation matches
     * EVENT_Cost_calculation, while the other screen names all end in " Screen".
     */
    public static final String SCREEN_Machining_calculation = "Machining calculation";
    public static final String SCREEN_Cost_calculation = "Cost calculation";

    public static final String SCREEN_MENU = "Menu Screen";
    public static final String SCREEN_COMPARE = "Compare Screen";
    public static final String SCREEN_DRILLING = "Drilling Screen";
    public static final String SCREEN_TURNING = "Turning Screen";
    public static final String SCREEN_MORE = "More Screen";
    public static final String SCREEN_MILLING = "Milling Screen";
    public static final String SCREEN_TAPPING = "Tapping Screen";
    public static final String SCREEN_REAMING = "Reaming Screen";
    public static final String SCREEN_ISO_TOLERANCES = "ISO Tolerances Screen";

    //action added for each screen
    public static final String ACTION_MENU_CHOICE = "Menu choice";
    /**
     * Each action value here repeats the matching EVENT_LABEL text, for example "Drilling", so a
     * hit's action and label can read the same.
     */
    public static final String ACTION_DRILLING = "Drilling";
    public static final String ACTION_TURNING = "Turning";
    public static final String ACTION_REAMING = "Reaming";
    public static final String ACTION_TAPPING = "Tapping";
    public static final String ACTION_MILLING = "Milling";
    public static final String ACTION_COMPARE_MACHINING = "Compare machining";
    public static final String ACTION_COMPARE_COST = "Compare cost";
    public static final String ACTION_ISO_TOLERANCES = "ISO Tolerances";

}
