/*
 * Persists flags, counters and strings for the app in one private SharedPreferences file named
 * "MyPrefs". Each value has a static setter that opens the file, puts one key and commits, and a
 * matching getter that reads the same key with a fixed default: false for booleans, 0 for ints,
 * null for strings. The class holds no state, and every call goes back to the file, so a value
 * written through any setter is seen by every later getter in the process. A key must always be
 * written and read with the same type, or the getter fails with a ClassCastException.
 */
package app.zalsabex.selfiecamera.bothiecamera.Uti;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Used only through its static methods. Each method takes a Context only to reach the "MyPrefs"
 * file, so any Context of the app gives the same values.
 */
public class Preferences {

    /* Set Like show case is shown */
    public static void setLikeShowCase( Context context,boolean value) {
        // Every method repeats this lookup instead of keeping the object in a field. The file name
        // must match in all of them, or a value lands in a separate file that the other getters
        // never read.
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("likeshowcase", value);
        // commit() writes synchronously on the calling thread, so the value is stored by the time
        // the method returns and any getter called afterwards sees it.
        editor.commit();
    }

    /* Check Like show case is shown */
    public static boolean isLikeShowCaseShown(Context context) {
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Returns false until the setter has stored a value, so a fresh install reports the show
        // case as not yet shown.
        return  pref.getBoolean("likeshowcase", false);

    }

    /* Set Video link show case is shown */
    public static void setVideoLinkShowCase( Context context,boolean value) {
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("videolinkshowcase", value);
        editor.commit();
    }

    /* Check Video link show case is shown */
    public static boolean isVideoLinkShowCaseShown(Context context) {
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return  pref.getBoolean("videolinkshowcase", false);

    }

    /* Set WhatsApp show case is shown */
    public static void setWhatsAppShowCase( Context context,boolean value) {
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("whatsappshowcase", value);
        editor.commit();
    }

    /* Check WhatsApp show case is shown */
    public static boolean isWhatsAppShowCaseShown(Context context) {
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return  pref.getBoolean("whatsappshowcase", false);

    }

    /**
     * Stores the count exactly as given and never increments it. A caller that counts must read,
     * add and write back: a stored 2 becomes 3 only after setShareRateCount(context,
     * getShareRateCount(context) + 1).
     */
    public static void setShareRateCount( Context context,int value) {
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("ShareRateCount", value);
        editor.commit();
    }
    public static int getShareRateCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Reads as 0 until a count has been stored.
        return  pref.getInt("ShareRateCount", 0);

    }

    /**
     * Stored under "InterstitialIsAdmob" and read back by isInterstitialIsAdmob, which returns
     * false until this has been called.
     */
    public static void setInterstitialAdmob(Context context, boolean status){
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("InterstitialIsAdmob", status);
        editor.commit();
    }
    //inter
    public static boolean isInterstitialIsAdmob(Context context){
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return pref.getBoolean("InterstitialIsAdmob", false);
    }

    /**
     * Works like the interstitial flag but uses the separate "BannerIsAdmob" key, which also
     * defaults to false.
     */
    public static void setBannerAdmob(Context context, boolean status){
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("BannerIsAdmob", status);
        editor.commit();
    }
    //Bannermob
    public static boolean isBannerIsAdmob(Context context){
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return pref.getBoolean("BannerIsAdmob", false);
    }


    /**
     * Stores the string under "VideoeRes". Passing null removes the key, after which getVideoeRes
     * again returns null.
     */
    public static void setVideoeRes( Context context, String strVideoRes){
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("VideoeRes", strVideoRes);
        editor.commit();
    }
    public static String getVideoeRes(Context context){
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // A null result means nothing has been stored, so callers must check for null before using
        // it.
        return pref.getString("VideoeRes", null);
    }
    public static void setVideoeWebService( Context context, String strVideoeWebService){
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("VideoeWebService", strVideoeWebService);
        editor.commit();
    }
    public static String getVideoeWebService(Context context){
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return pref.getString("VideoeWebService", null);
    }

    /**
     * Writes under "ADRes" even though the parameter is named strVideoRes. The value is kept apart
     * from the one that setVideoeRes stores.
     */
    public static void setADRes( Context context, String strVideoRes){
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("ADRes", strVideoRes);
        editor.commit();
    }
    public static String getADRes(Context context){
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return pref.getString("ADRes", null);
    }

    /**
     * Uses the "ADWebService" key, which is distinct from "VideoeWebService", so the two stored
     * strings never overwrite each other.
     */
    public static void setADWebService( Context context, String strVideoeWebService){
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("ADWebService", strVideoeWebService);
        editor.commit();
    }
    public static String getADWebService(Context context){
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return pref.getString("ADWebService", null);
    }

    /**
     * Stored under the short key "IntCount". Like the share count, it is only replaced here and
     * never incremented, and it reads as 0 until set.
     */
    public static void setInterstitialCount( Context context,int value) {
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("IntCount", value);
        editor.commit();
    }
    public static int getInterstitialCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return  pref.getInt("IntCount", 0);
    }

    /* Handle Payload */

    public static void setPayload( Context context, String payload){
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("PayLoad", payload);
        editor.commit();
    }
    /**
     * Returns the last string passed to setPayload, or null if none was stored.
     */
    public static String getPayload(Context context){
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return pref.getString("PayLoad", null);
    }

    /* Handle Video Id*/

    public static void setVideoID( Context context, String strId){
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("VideoID", strId);
        editor.commit();
    }
    /**
     * Returns null until setVideoID has stored an id.
     */
    public static String getVideoID(Context context){
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return pref.getString("VideoID", null);
    }


    /* Handle Tocken */

    public static void setTocken( Context context, String key){
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("Tocken", key);
        editor.commit();
    }

    /**
     * The key keeps the spelling "Tocken". Changing that string would leave values saved under the
     * old key unread, and getTocken would then return null.
     */
    public static String getTocken(Context context){
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return pref.getString("Tocken", null);
    }


    /**
     * Stores an int under "gplus". The getter yields 0 until this has been called at least once.
     */
    public static void setGPlusDialog( Context context,int c) {
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("gplus", c);
        editor.commit();
    }
    public static int getGPlusDialog(Context context) {
        SharedPreferences pref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return  pref.getInt("gplus", 0);
    }


}
