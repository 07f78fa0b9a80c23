/*
 * Holds integer constants for the application: one version number and a nested set of numbered
 * PLIST codes.
 */
package com.syrezo.library.controller;

/**
 * This class is used to set all the constants and this constants is used by application.
 */

public class AppConstants {

    public static final int PREV_VERSION = 1;

    /**
     * Codes run from 1 to 12 with no gaps or repeats, so each name has its own number; a new entry
     * needs an unused value to stay distinct.
     */
    public interface PLIST {

        public static final int DRILLCOOLANTDATA = 1;
        public static final int DRILLCOSTDATA = 2;
        public static final int DRILLINGDATA = 3;
        public static final int REAMINGCOSTDATA = 4;
        public static final int REAMINGDATA = 5;
        public static final int TAPPINGCALCULATORDATA = 6;
        public static final int TAPPINGCOSTDATA = 7;
        public static final int TAPPINGHOLESIZEDATA = 8;
        public static final int MILLINGCOSTDATA = 9;
        public static final int MILLINGMACHININGDATA = 10;
        public static final int TURNINGCOSTDATA = 11;
        public static final int TURNINGMACHININGDATA = 12;
    }


}
