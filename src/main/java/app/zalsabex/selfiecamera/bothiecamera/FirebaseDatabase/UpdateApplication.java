/*
 * Carries the update prompt's settings, which Dialogs reads on each database change. Version is
 * compared with the installed version name as plain text, so any difference counts, newer or
 * older. The prompt also needs isEnable to be exactly "true"; a missing isEnable leaves it null.
 */
package app.zalsabex.selfiecamera.bothiecamera.FirebaseDatabase;

import com.google.gson.annotations.SerializedName;

public class UpdateApplication {
    @SerializedName("Message")
    private String Message;
    @SerializedName("NoButton")
    private String NoButton;
    @SerializedName("Title")
    private String Title;
    @SerializedName("Version")
    private String Version;
    @SerializedName("YesButton")
    private String YesButton;
    @SerializedName("isEnable")
    private String isEnable;
    /**
     * Unlike the other fields, this is a primitive boolean, so an absent key leaves it false. When
     * it is true and the versions differ, the cancel button is hidden and no button is left that
     * closes the prompt.
     */
    @SerializedName("isForceUpdate")
    private boolean isForceUpdate;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getNoButton() {
        return NoButton;
    }

    public void setNoButton(String NoButton) {
        this.NoButton = NoButton;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getYesButton() {
        return YesButton;
    }

    public void setYesButton(String YesButton) {
        this.YesButton = YesButton;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public boolean getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }
}
