/*
 * Holds a single integer constant, PREV_VERSION, set to six.
 */
package com.syrezo.drilling.controller;

public class AppConstants {

    public static final int PREV_VERSION = 6;

}
