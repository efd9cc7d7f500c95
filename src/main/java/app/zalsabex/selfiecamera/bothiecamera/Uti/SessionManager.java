/*
 * Wraps a private SharedPreferences file named "Instagram" in an object that holds the file and
 * one editor, both opened in the constructor. Each setter puts one value through that shared
 * editor and commits at once, and each getter reads the file with its own default. Some keys are
 * defined here and others come from APIConstants.
 */
package app.zalsabex.selfiecamera.bothiecamera.Uti;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    // Shared Preferences
    public SharedPreferences pref;

    // Editor for Shared preferences
    public SharedPreferences.Editor editor;

    // Context
    public Context _context;

    // Shared pref mode
    private int PRIVATE_MODE = Context.MODE_PRIVATE;

    public static final String PREF_NAME = "Instagram";

    public static final String IS_LOGIN = "isLogin";

    /**
     * Every setter reuses the editor opened here. Because each setter commits right away, no
     * pending change is carried over to a later call.
     */
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public String getLanguageString() {
        // Defaults to "en" when no language has been saved.
        return pref.getString("languageString", "en");
    }

    public void setLanguageString(String languageString) {
        editor.putString("languageString", languageString);
        editor.commit();
    }


    public Long getAppTime() {
        // With no stored value this returns the current time, so the result moves forward on each
        // call until setAppTime has run.
        return pref.getLong("firtInstallTime", System.currentTimeMillis());
    }

    public void setAppTime(Long appTime) {
        // Stores the current time plus the given offset rather than the offset itself. For
        // example, an appTime of 60000 saves a moment one minute from now.
        editor.putLong("firtInstallTime", System.currentTimeMillis() + appTime);
        editor.commit();
    }

    public void setFirstTimeOpen() {
        // Only ever writes true, and nothing in this class clears the flag.
        editor.putBoolean(APIConstants.KEY_FIRST_TIME, true);
        editor.commit();
    }

    public boolean getFirstTimeOpen() {
        return pref.getBoolean(APIConstants.KEY_FIRST_TIME, false);
    }

    public void setSecondtTimeOpen(boolean issetter) {
        editor.putBoolean(APIConstants.KEY_SECOND_TIME, issetter);
        editor.commit();
    }

    public boolean getSecondtTimeOpen() {
        return pref.getBoolean(APIConstants.KEY_SECOND_TIME, false);
    }

    public void setCheckRateCondition() {
        editor.putBoolean(APIConstants.KEY_Rate_CONDITION, true);
        editor.commit();
    }

    public boolean getCheckRateCondition() {
        return pref.getBoolean(APIConstants.KEY_Rate_CONDITION, false);
    }

    public boolean getLogin() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    public void setLogin(boolean isLogin) {
        editor.putBoolean(IS_LOGIN, isLogin);
        editor.commit();
    }
}
