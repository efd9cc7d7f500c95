/*
 * Holds three static String key names for first-time, second-time and rate-condition flags.
 */
package app.zalsabex.selfiecamera.bothiecamera.Uti;

class APIConstants {
    public static String
            KEY_FIRST_TIME = "firstTime",
            KEY_SECOND_TIME = "secondTime",
            KEY_Rate_CONDITION = "rateCondition";

}
