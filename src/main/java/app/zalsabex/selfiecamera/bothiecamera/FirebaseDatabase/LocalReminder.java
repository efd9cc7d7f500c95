/*
 * Gson model of the LocalReminder section of the database tree. Each field is filled from the JSON
 * key in its annotation and keeps its default when that key is absent.
 */
package app.zalsabex.selfiecamera.bothiecamera.FirebaseDatabase;

import com.google.gson.annotations.SerializedName;

/**
 * Texts and switch for the local reminder. isEnable is text; Duration is in whole seconds.
 */
public class LocalReminder {
    @SerializedName("Title")
    private String Title;
    @SerializedName("Message")
    private String Message;
    @SerializedName("isEnable")
    private String isEnable;
    @SerializedName("Duration")
    private int Duration;

    public String getTitle() {
        return Title;
    }

    public String getMessage() {
        return Message;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public int getDuration() {
        return Duration;
    }
}
