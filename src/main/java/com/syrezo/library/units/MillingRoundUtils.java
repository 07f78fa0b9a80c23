/*
 * Rounds calculator quantities to a configured number of decimals and a fixed rounding direction,
 * returning either a double or display text. keyMap links string resource ids to key names. Each
 * key selects a MillingMachinePListModel in ApplicationEx.millingRoundingModel, and
 * SyrezoConstants.inch_mode picks that model's inch or metric decimal count on every call. The
 * double-returning helpers build a US-symbol DecimalFormat from getFormatString, set a rounding
 * mode, format the value and parse the text back, so the double carries only the rounded digits.
 * The String helpers keep the formatted text and take their rounding mode from setFormat's per-key
 * table, which also reads RawActivity.isUnitChange, or from their own rules; because these flags
 * and the settings map are read rather than passed in, the same value can round differently once
 * the unit mode or settings change.
 */
package com.syrezo.library.units;

import com.syrezo.library.ApplicationEx;
import com.syrezo.library.R;
import com.syrezo.library.activities.RawActivity;
import com.syrezo.library.db.MillingMachinePListModel;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

public class MillingRoundUtils {
    /**
     * Lookup from string resource id to the key name used with the settings map. Several ids share
     * one key, for example cutter_speed and cutting_speed both give CuttingSpeed, so those fields
     * round with the same decimals.
     */
    public static HashMap<Integer, String> keyMap = null;

    static {
        // Filled once when the class loads. A later put with the same resource id replaces the
        // earlier value, and get returns null for any id not listed here.
        keyMap = new HashMap<Integer, String>();
        keyMap.put(R.string.cutter_diameter, "CutterDiameter");
        keyMap.put(R.string.cutter_speed, "CuttingSpeed");
        keyMap.put(R.string.spindle_speed, "SpindleSpeed");
        keyMap.put(R.string.axial_depth_of_cut, "AxialDepthOfCut");
        keyMap.put(R.string.radial_width_of_cut, "RadialWidthOfCut");
        keyMap.put(R.string.feed_per_tooth, "FeedPerTooth");
        keyMap.put(R.string.max_chip_thickness, "MaxChipThickness");
        keyMap.put(R.string.number_of_inserts, "NumberOfInserts");
        keyMap.put(R.string.length_of_cut, "LengthOfCut");
        keyMap.put(R.string.number_of_passes, "NumberOfPasses");
        keyMap.put(R.string.specific_cutting_force, "SpecificCuttingForce");
        keyMap.put(R.string.machine_cost_per_hour, "MachineCostPerHour");
        keyMap.put(R.string.number_of_parts_per_year, "NumOfPartsPerYear");
        keyMap.put(R.string.total_cycle_time_sec, "TotalCycleTime");
        keyMap.put(R.string.insert_cost, "InsertCost");
        keyMap.put(R.string.insert_tool_life, "InsertToolLife");
        keyMap.put(R.string.edges_per_insert, "EdgesPerInsert");
        keyMap.put(R.string.insert_per_tool, "InsertsPerTool");
        keyMap.put(R.string.toolholder_cost, "ToolholderCost");
        keyMap.put(R.string.max_insert_indexes, "MaxInsertIndexes");
        // diameter, drill_diameter and reamer_diameter all map to DrillDiameter, so they share one
        // set of decimal settings.
        keyMap.put(R.string.diameter, "DrillDiameter");
        keyMap.put(R.string.cutting_speed, "CuttingSpeed");
        keyMap.put(R.string.feed_per_revolution, "FeedPerRevolution");
        keyMap.put(R.string.depth_of_cut, "DepthOfCut");
        keyMap.put(R.string.finished_diameter, "FinishedDiameter");
        keyMap.put(R.string.insert_diameter, "InsertDiameter");
        keyMap.put(R.string.drill_diameter, "DrillDiameter");
        keyMap.put(R.string.double_depth_of_hole, "DepthOfHole");
        keyMap.put(R.string.holes_per_component, "HolesPerComponent");
        keyMap.put(R.string.time_in_cut_tc, "TimeInCut");
        keyMap.put(R.string.machine_cost_per_h, "MachineCostPerHour");
        keyMap.put(R.string.drill_cost, "DrillCost");
        keyMap.put(R.string.tool_life, "ToolLife");
        keyMap.put(R.string.max_inserts_indexes_per_tool, "MaxInsertIndexes");
        keyMap.put(R.string.reconditioning_cost, "ReconditioningCost");
        keyMap.put(R.string.no_of_recondition, "ReconditioningQuantity");
        keyMap.put(R.string.performance_of_reconditioning, "ReconditioningPerformance");
        keyMap.put(R.string.inserts_per_tool, "InsertsPerTool");
        keyMap.put(R.string.indexing_replacement_time, "IndexingReplacementTime");
        keyMap.put(R.string.user_defined_phd, "UserDefinedPhd");
        keyMap.put(R.string.tap_diameter,"TapDiameter");
        keyMap.put(R.string.pitch,"Pitch");
        // tap_cost and reamer_cost reuse the DrillCost key and so take its decimal counts.
        keyMap.put(R.string.tap_cost,"DrillCost");
        keyMap.put(R.string.reamer_diameter,"DrillDiameter");
        keyMap.put(R.string.reamer_cost,"DrillCost");
        keyMap.put(R.string.feed_speed_vf,"FeedSpeed");
        keyMap.put(R.string.metal_removal_rate_q,"MetalRemovalRate");
        keyMap.put(R.string.total_cycle_time,"TotalCycleTime");
        keyMap.put(R.string.power_requirement_pc,"PowerRequirement");
        keyMap.put(R.string.torque_mc,"Torque");
        keyMap.put(R.string.machine_cost_per_part,"MachineCostPerComponent");
        keyMap.put(R.string.insert_cost_per_part,"InsertCostPerComponent");
        keyMap.put(R.string.toolholder_cost_per_part,"ToolholderCostPerComponent");
        keyMap.put(R.string.total_cost_per_part,"TotalCostPerComponent");
        keyMap.put(R.string.total_cost_per_year,"TotalCostPerYear");
        keyMap.put(R.string.result_number_of_passes,"NumberOfPasses");
        keyMap.put(R.string.penetration_rate_vf,"PenetrationRate");
        keyMap.put(R.string.phd_inch,"PHDInch");
        keyMap.put(R.string.phd_min_max_inch,"PHDMinMaxInch");
        keyMap.put(R.string.phd_metric,"PHDMetric");
        keyMap.put(R.string.phd_min_max_metric,"PHDMinMaxMetric");
        keyMap.put(R.string.percent_of_thread,"ThreadPercentage");
        keyMap.put(R.string.machine_cost_per_component,"MachineCostPerComponent");
        keyMap.put(R.string.tool_cost,"ToolCost");
        keyMap.put(R.string.indexing_replacement_cost,"IndexingReplacementCost");
        keyMap.put(R.string.total_machining_cost,"TotalMachiningCost");
        keyMap.put(R.string.feed_force,"FeedForce");
        keyMap.put(R.string.insert_cost_per_component,"InsertCostPerComponent");
        // Coolant flow has one key per unit system, but each key's model still holds both an inch
        // and a metric decimal count, and inch_mode chooses between them.
        keyMap.put(R.string.recommended_coolant_flow_metric,"CoolantFlowMetric");
        keyMap.put(R.string.recommended_coolant_flow_uk,"CoolantFlowUK");
        keyMap.put(R.string.recommended_coolant_flow_us,"CoolantFlowUS");
    }

    /**
     * round off the cutter diameter value based on setting value.
     */
    public static double roundCutterDiameter(double value) {
        // The key must already be in the settings map, because the model is dereferenced below
        // without a null check and a missing entry fails at the first getter call.
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("CutterDiameter");
        NumberFormat format;
        // inch_mode is read at call time, so two calls with the same value can return different
        // results if the mode is switched between them.
        if (SyrezoConstants.inch_mode) {
            // Locale.US symbols fix the decimal separator to '.', which Double.parseDouble
            // requires. A locale such as German would emit ',' as the decimal separator instead.
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        // FLOOR rounds toward negative infinity: with 2 decimals, 12.349 becomes "12.34" and
        // -1.231 becomes "-1.24".
        format.setRoundingMode(RoundingMode.FLOOR);
        String result = format.format(value);
        // Removes any grouping comma, since Double.parseDouble does not accept one.
        if (result.contains(",")) result = result.replace(",", "");
        // Parsing yields the nearest double to the rounded text, so padding zeros are lost:
        // "12.30" comes back as 12.3.
        return Double.parseDouble(result);
    }

    /**
     * round off the cutting speed value based on setting value.
     */
    public static double roundCuttingSpeed(double value) {
        // Same steps as roundCutterDiameter, but with the CuttingSpeed decimals and the opposite
        // direction.
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("CuttingSpeed");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        // UP rounds away from zero: with 0 decimals, 150.01 becomes 151 and -150.01 becomes -151.
        format.setRoundingMode(RoundingMode.UP);
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * round off the spindle speed value based on setting value.
     */
    public static double roundSpindleSpeed(double value) {
        // The SpindleSpeed settings are shared with roundSpindleSpeedDown, so both use the same
        // decimal count in a given mode and differ only in direction.
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("SpindleSpeed");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        // With 0 decimals, 1200.2 becomes 1201 here but 1200 in roundSpindleSpeedDown.
        format.setRoundingMode(RoundingMode.UP);
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * round down the spindle speed value based on setting value.
     */
    public static double roundSpindleSpeedDown(double value) {
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("SpindleSpeed");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        // With 0 decimals, 1200.9 becomes 1200.
        format.setRoundingMode(RoundingMode.FLOOR);
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * round off the axial depth of cut value based on setting value.
     */
    public static double roundAxialDepthOfCut(double value) {
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("AxialDepthOfCut");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        // With 2 decimals, 3.001 rounds up to 3.01.
        format.setRoundingMode(RoundingMode.UP);
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * round off the radial width of cut value based on setting value.
     */
    public static double roundRadialWidthOfCut(double value) {
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("RadialWidthOfCut");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        // With 1 decimal, 7.99 rounds down to 7.9.
        format.setRoundingMode(RoundingMode.FLOOR);
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * round off the cutter positions value based on setting value.
     */
    public static double roundCutterPositions(double value) {
        // CutterPositions does not appear in keyMap, but the settings map still needs an entry
        // under this exact name.
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("CutterPositions");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        // With 0 decimals, 44.7 becomes 44.
        format.setRoundingMode(RoundingMode.FLOOR);
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * round off the entering angles value based on setting value.
     */
    public static double roundEnteringAngles(double value) {
        // EnteringAngles is not in keyMap, so its settings entry has to exist under this literal
        // name.
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("EnteringAngles");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        // FLOOR also moves negative angles downward: with 0 decimals, -5.5 becomes -6 rather than
        // -5.
        format.setRoundingMode(RoundingMode.FLOOR);
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * round off the lead angles value based on setting value.
     */
    public static double roundLeadAngles(double value) {
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("LeadAngles");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        // With 1 decimal, 15.06 becomes "15.0", which parses to 15.0.
        format.setRoundingMode(RoundingMode.FLOOR);
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * round off the rake angle value based on setting value.
     */
    public static double roundRakeAngle(double value) {
        // RakeAngle, like the angle keys above, is looked up by this literal name only.
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("RakeAngle");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        // With 1 decimal, -7.25 becomes -7.3 because FLOOR goes toward negative infinity.
        format.setRoundingMode(RoundingMode.FLOOR);
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * round off the insert diameter value based on setting value.
     */
    public static double roundInsertDiameter(double value) {
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("InsertDiameter");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        // With 3 decimals, 9.5259 becomes 9.525.
        format.setRoundingMode(RoundingMode.FLOOR);
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * round off the max chip thickness value based on setting value.
     */
    public static double roundMaxChipThickness(double value) {
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("MaxChipThickness");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        // Chip thickness rounds upward: with 3 decimals, 0.1201 becomes 0.121.
        format.setRoundingMode(RoundingMode.UP);
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * round off the feed per tooth value based on setting value.
     */
    public static double roundFeedPerTooth(double value) {
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("FeedPerTooth");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        // Unlike max chip thickness, feed per tooth rounds downward: with 3 decimals, 0.1239
        // becomes 0.123.
        format.setRoundingMode(RoundingMode.FLOOR);
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * round off the number of inserts value based on setting value.
     */
    public static double roundNumberOfInserts(double value) {
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("NumberOfInserts");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        // With 0 decimals, 5.99 inserts becomes 5.
        format.setRoundingMode(RoundingMode.FLOOR);
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * round off the length of cut value based on setting value.
     */
    public static double roundLengthOfCut(double value) {
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("LengthOfCut");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        // With 2 decimals, 100.129 becomes 100.12.
        format.setRoundingMode(RoundingMode.FLOOR);
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * round off the number of passes value based on setting value.
     */
    public static double roundNumberOfPasses(double value) {
        // The same key is also reached from result_number_of_passes in keyMap, so both fields use
        // these decimals.
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("NumberOfPasses");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        // With 0 configured decimals, 3.76 passes gives 3.
        format.setRoundingMode(RoundingMode.FLOOR);
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * round off the kc value based on setting value.
     */
    public static double roundSpecificCuttingForce(double value) {
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("SpecificCuttingForce");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        // With 0 decimals, 1800.1 becomes 1801.
        format.setRoundingMode(RoundingMode.UP);
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * Rounds toward negative infinity using the FeedSpeed decimals. Double.valueOf returns a boxed
     * Double that is unboxed to the double result, giving the same value as parseDouble.
     */
    public static double roundFeedSpeed(double value) {
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("FeedSpeed");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        format.setRoundingMode(RoundingMode.FLOOR);
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.valueOf(result);
    }

    public static double roundMetalRemovalRate(double value) {
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("MetalRemovalRate");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        // With 1 decimal, 25.68 becomes 25.6.
        format.setRoundingMode(RoundingMode.FLOOR);
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * Rounds away from zero using the TimeInCut decimals. setFormat uses CEILING for this key,
     * which agrees for positive values; for negatives they differ: with 1 decimal, -0.11 gives
     * -0.2 here and -0.1 with CEILING.
     */
    public static double roundTimeInCut(double value) {
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("TimeInCut");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        format.setRoundingMode(RoundingMode.UP);
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * The direction depends on the unit mode. With 1 decimal, 12.31 gives 12.4 in inch mode and
     * 12.3 in metric mode, matching setFormat outside a unit change.
     */
    public static double roundTotalCycleTime(double value) {
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("TotalCycleTime");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
            format.setRoundingMode(RoundingMode.UP);
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
            format.setRoundingMode(RoundingMode.FLOOR);
        }

        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * Rounds toward negative infinity: with 2 decimals, 5.678 becomes 5.67.
     */
    public static double roundPowerRequirement(double value) {
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("PowerRequirement");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        format.setRoundingMode(RoundingMode.FLOOR);

        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * Rounds toward negative infinity with the Torque decimals; the steps are the same as
     * roundPowerRequirement.
     */
    public static double roundTorque(double value) {
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get("Torque");
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        format.setRoundingMode(RoundingMode.FLOOR);

        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * Generic form for any key, always using FLOOR whatever setFormat would pick for that key. For
     * example, a CuttingSpeed of 150.01 with 0 decimals gives 150 here but 151 from
     * roundCuttingSpeed.
     */
    public static double roundValues(double value, String keyName) {
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get(keyName);
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        format.setRoundingMode(RoundingMode.FLOOR);

        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return Double.parseDouble(result);
    }

    /**
     * Returns text rather than a double. With isEdit, the value keeps its own digits, without
     * padding or grouping. Otherwise it is padded to the configured decimals. In both cases
     * setFormat supplies the per-key rounding mode.
     */
    public static String roundTextValues(double value, String keyName, boolean isEdit) {
        String result = "";
        //in edittext
        if (isEdit) {
            MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get(keyName);
            // The US instance uses grouping and no minimum fraction digits, so 12345.5 formats as
            // "12,345.5" before the comma is stripped, and no trailing zeros are added.
            NumberFormat format = NumberFormat.getInstance(Locale.US);
            // The limit comes from the value's own text: String.valueOf(2.5) is "2.5", which
            // counts as 2, so no shown digit is cut. For exponent text such as "1.0E-5", the count
            // of 5 includes the exponent characters.
            format.setMaximumFractionDigits(getDecimalDigitCount(String.valueOf(value)));

            // setFormat changes and returns the same object. The rounding mode matters only when
            // the value has more fraction digits than the limit.
            format = setFormat(keyName, format);
            result = format.format(value);
            if (result.contains(",")) result = result.replace(",", "");
        }
        //in textview
        else {
            MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get(keyName);
            NumberFormat format;
            if (SyrezoConstants.inch_mode) {
                // The pattern forces trailing zeros, so with 3 inch decimals, 1.5 prints as
                // "1.500". For counts above 9, the pattern pads one digit while up to that many
                // digits are allowed.
                format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
                // Capping the maximum fraction digits at the configured count keeps it equal to
                // the pattern's padded digits.
                format.setMaximumFractionDigits(model.getInchDecimals());
            } else {
                format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
                format.setMaximumFractionDigits(model.getMetricDecimals());
            }
            // Unlike roundTextValuesCalculated, SpindleSpeed rounds UP here in both unit modes.
            format = setFormat(keyName, format);
            result = format.format(value);
            if (result.contains(",")) result = result.replace(",", "");
        }
        return result;
    }

    /**
     * Returns the number of characters from the first '.' to the end, the dot included. "12.25"
     * gives 5 - 2 = 3, and "7" with no dot gives 0. Any character after the dot counts, including
     * exponent letters.
     */
    public static int getDecimalDigitCount(String value) {
        int length = value.length();
        int numofdigits = 0;
        int i = value.indexOf(".");
        if (i != -1) numofdigits = length - i;
        else numofdigits = 0;
        return numofdigits;
    }


    /**
     * Formats with a grouping-enabled US NumberFormat, chooses its own rounding direction instead
     * of calling setFormat, and does not pad to the configured decimals.
     */
    public static String roundTextValuesCalculated(double value, String keyName) {
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get(keyName);

        NumberFormat format = NumberFormat.getInstance(Locale.US);

        // Only SpindleSpeed has a unit-dependent direction here. With 0 decimals, 1234.2 gives
        // "1234" in inch mode (toward zero) and "1235" in metric mode (away from zero).
        if (keyName.equals("SpindleSpeed")) {
            if (SyrezoConstants.inch_mode) {
                format.setRoundingMode(RoundingMode.DOWN);
            } else {
                format.setRoundingMode(RoundingMode.UP);
            }
        } else {
            // Every other key rounds away from zero, including keys that setFormat rounds with
            // FLOOR, such as FeedPerTooth.
            format.setRoundingMode(RoundingMode.UP);
        }

        // The fraction digit limit comes from the unit mode that is current at call time.
        // Switching SyrezoConstants.inch_mode between calls changes the result for the same
        // value.
        if (SyrezoConstants.inch_mode) {
            format.setMaximumFractionDigits(model.getInchDecimals());
        } else {
            format.setMaximumFractionDigits(model.getMetricDecimals());
        }
        // Because there is no minimum fraction digit, 12345.0 with 2 decimals formats as "12,345"
        // and is returned as "12345", without trailing zeros.
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");

        return result;
    }

    /**
     * No rounding mode is set, so DecimalFormat's default HALF_EVEN applies: with 0 decimals, 2.5
     * gives "2" and 3.5 gives "4". The pattern padding is kept, so 3.1 with 2 decimals gives
     * "3.10".
     */
    public static String roundTextValuesFromKey(double value, String keyName) {
        MillingMachinePListModel model = ApplicationEx.millingRoundingModel.get(keyName);
        NumberFormat format;
        if (SyrezoConstants.inch_mode) {
            format = new DecimalFormat(getFormatString(model.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            format = new DecimalFormat(getFormatString(model.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        String result = format.format(value);
        if (result.contains(",")) result = result.replace(",", "");
        return result;
    }

    /**
     * Sets the rounding mode for keyName on the given format and returns that same instance.
     * Matching uses exact, case-sensitive equals, keyName must not be null, and any key not named
     * below falls through to FLOOR.
     */
    public static NumberFormat setFormat(String keyName, NumberFormat format) {
        if (keyName.equals("CutterDiameter")) {
            format.setRoundingMode(RoundingMode.FLOOR);
        } else if (keyName.equals("CuttingSpeed")) {
            format.setRoundingMode(RoundingMode.UP);
        } else if (keyName.equals("SpindleSpeed")) {
            // Both unit modes choose UP for SpindleSpeed.
            if (SyrezoConstants.inch_mode) {
                format.setRoundingMode(RoundingMode.UP);
            } else {
                format.setRoundingMode(RoundingMode.UP);
            }
        } else if (keyName.equals("AxialDepthOfCut")) {
            format.setRoundingMode(RoundingMode.UP);
        } else if (keyName.equals("RadialWidthOfCut")) {
            format.setRoundingMode(RoundingMode.FLOOR);
        } else if (keyName.equals("CutterPositions")) {
            format.setRoundingMode(RoundingMode.FLOOR);
        } else if (keyName.equals("EnteringAngles")) {
            format.setRoundingMode(RoundingMode.FLOOR);
        } else if (keyName.equals("LeadAngles")) {
            format.setRoundingMode(RoundingMode.FLOOR);
        } else if (keyName.equals("RakeAngle")) {
            format.setRoundingMode(RoundingMode.FLOOR);
        } else if (keyName.equals("InsertDiameter")) {
            format.setRoundingMode(RoundingMode.FLOOR);
        } else if (keyName.equals("MaxChipThickness")) {
            format.setRoundingMode(RoundingMode.UP);
        } else if (keyName.equals("FeedPerTooth")) {
            format.setRoundingMode(RoundingMode.FLOOR);
        } else if (keyName.equals("NumberOfInserts")) {
            format.setRoundingMode(RoundingMode.FLOOR);
        } else if (keyName.equals("LengthOfCut")) {
            format.setRoundingMode(RoundingMode.FLOOR);
        } else if (keyName.equals("NumberOfPasses")) {
            format.setRoundingMode(RoundingMode.FLOOR);
        } else if (keyName.equals("SpecificCuttingForce")) {
            format.setRoundingMode(RoundingMode.UP);
        } else if (keyName.equals("FeedSpeed")) {
            format.setRoundingMode(RoundingMode.FLOOR);
        } else if (keyName.equals("MetalRemovalRate")) {
            format.setRoundingMode(RoundingMode.FLOOR);
        } else if (keyName.equals("TimeInCut")) {
            // TimeInCut uses CEILING whether or not RawActivity.isUnitChange is set. For positive
            // values this equals UP.
            if(!RawActivity.isUnitChange){
                format.setRoundingMode(RoundingMode.CEILING);
            }else {
                format.setRoundingMode(RoundingMode.CEILING);
            }
        } else if (keyName.equals("TotalCycleTime")) {

            // During a unit change (RawActivity.isUnitChange true), both modes use CEILING.
            // Otherwise inch rounds away from zero and metric rounds down. With 1 decimal, 12.31
            // gives "12.4" in inch mode and "12.3" in metric mode outside a unit change, and
            // "12.4" during one.
            if (SyrezoConstants.inch_mode) {
                if(!RawActivity.isUnitChange){
                    format.setRoundingMode(RoundingMode.UP);
                }else {
                    format.setRoundingMode(RoundingMode.CEILING);
                }
            } else {
                if(!RawActivity.isUnitChange){
                    format.setRoundingMode(RoundingMode.FLOOR);
                }else {
                    format.setRoundingMode(RoundingMode.CEILING);
                }
            }
        } else if (keyName.equals("PowerRequirement")) {
            format.setRoundingMode(RoundingMode.FLOOR);
        } else if (keyName.equals("Torque")) {
            format.setRoundingMode(RoundingMode.FLOOR);
        } else if (keyName.equals("InsertCostPerComponent")) {
            format.setRoundingMode(RoundingMode.UP);
        } else if (keyName.equals("TotalCostPerComponent")) {
            format.setRoundingMode(RoundingMode.HALF_UP);
        } else if (keyName.equals("TotalCostPerYear")) {
            format.setRoundingMode(RoundingMode.HALF_UP);
        } else {
            // The fallback covers every key not matched above, including keyMap entries such as
            // MachineCostPerComponent and ToolCost.
            format.setRoundingMode(RoundingMode.FLOOR);
        }
        return format;
    }

    /**
     * return format string by given decimal values
     */
    private static String getFormatString(int value) {
        // Builds a pattern with exactly value forced fraction digits. "#0" keeps one integer
        // digit, so 0.5 prints as "0.5", not ".5". Counts outside 0..9, negatives included, fall
        // back to one decimal; for example, 12 gives "#0.0".
        String result = "#0.0";
        switch (value) {
            case 0:
                result = "#0";
                break;
            case 1:
                result = "#0.0";
                break;
            case 2:
                result = "#0.00";
                break;
            case 3:
                result = "#0.000";
                break;
            case 4:
                result = "#0.0000";
                break;
            case 5:
                result = "#0.00000";
                break;
            case 6:
                result = "#0.000000";
                break;
            case 7:
                result = "#0.0000000";
                break;
            case 8:
                result = "#0.00000000";
                break;
            case 9:
                result = "#0.000000000";
                break;
            default:
                result = "#0.0";
                break;
        }
        return result;
    }
}
