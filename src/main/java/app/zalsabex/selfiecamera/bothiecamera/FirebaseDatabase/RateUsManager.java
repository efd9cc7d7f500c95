/*
 * Carries the rate prompt's settings as Strings: a title, a message, button labels, a feedback
 * email address and an enable flag. Dialogs.dialogRateUsManager copies the title, message and yes
 * and no labels into the shared dialog views. It puts the email into the feedback intent's
 * recipient list. The enable flag counts only as the exact text "true"; a missing flag makes the
 * caller's equals call throw, which its try block catches, so no prompt appears.
 */
package app.zalsabex.selfiecamera.bothiecamera.FirebaseDatabase;

import com.google.gson.annotations.SerializedName;

public class RateUsManager {
    @SerializedName("Email")
    private String Email;
    @SerializedName("LaterButton")
    private String LaterButton;
    @SerializedName("Message")
    private String Message;
    @SerializedName("NoButton")
    private String NoButton;
    @SerializedName("Title")
    private String Title;
    @SerializedName("YesButton")
    private String YesButton;
    @SerializedName("isEnable")
    private String isEnable;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getLaterButton() {
        return LaterButton;
    }

    public void setLaterButton(String LaterButton) {
        this.LaterButton = LaterButton;
    }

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
}
