/*
 * Gson model of the MoreApps section: one list read from the key Apps, which stays null when that
 * key is absent.
 */
package app.zalsabex.selfiecamera.bothiecamera.FirebaseDatabase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoreApps {
    @SerializedName("Apps")
    private List<Apps> Apps;

    public List<Apps> getApps() {
        return Apps;
    }
}
