/*
 * Root model of the database. Dialogs and both notification classes fill it with
 * dataSnapshot.getValue, then each takes its own section through the getters: the update and rate
 * prompts in Dialogs, and the local reminder in the other two. Each section is its own object, and
 * one absent from the data stays null. Callers guard against that null, either by a test or by a
 * caught exception.
 */
package app.zalsabex.selfiecamera.bothiecamera.FirebaseDatabase;

import com.google.gson.annotations.SerializedName;

public class FirebaseSuccess {

    @SerializedName("LocalReminder")
    private LocalReminder LocalReminder;

    @SerializedName("MoreApps")
    private MoreApps MoreApps;
    @SerializedName("RateUsManager")
    private RateUsManager RateUsManager;
    @SerializedName("UpdateApplication")
    private UpdateApplication UpdateApplication;

    public LocalReminder getLocalReminder() {
        return LocalReminder;
    }


    public void setLocalReminder(LocalReminder LocalReminder) {
        this.LocalReminder = LocalReminder;
    }

    public MoreApps getMoreApps() {
        return MoreApps;
    }

    public void setMoreApps(MoreApps MoreApps) {
        this.MoreApps = MoreApps;
    }

    public RateUsManager getRateUsManager() {
        return RateUsManager;
    }

    public void setRateUsManager(RateUsManager RateUsManager) {
        this.RateUsManager = RateUsManager;
    }

    public UpdateApplication getUpdateApplication() {
        return UpdateApplication;
    }

    public void setUpdateApplication(UpdateApplication UpdateApplication) {
        this.UpdateApplication = UpdateApplication;
    }
}
