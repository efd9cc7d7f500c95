/*
 * Holds one app entry as five String fields: an icon link, a name, an original link, a short link
 * and a version. Each field is read and written through a plain getter and setter with no checks.
 * The SerializedName annotations give Gson the JSON key for each field, and a key absent from the
 * input leaves its field null.
 */
package app.zalsabex.selfiecamera.bothiecamera.FirebaseDatabase;

import com.google.gson.annotations.SerializedName;

public class Apps {
    @SerializedName("IconLink")
    private String IconLink;

    @SerializedName("Name")
    private String Name;

    @SerializedName("OriginalLink")
    private String OriginalLink;

    @SerializedName("ShortLink")
    private String ShortLink;

    @SerializedName("Version")
    private String Version;

    public String getIconLink() {
        return IconLink;
    }

    public void setIconLink(String IconLink) {
        this.IconLink = IconLink;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getOriginalLink() {
        return OriginalLink;
    }

    public void setOriginalLink(String OriginalLink) {
        this.OriginalLink = OriginalLink;
    }

    public String getShortLink() {
        return ShortLink;
    }

    public void setShortLink(String ShortLink) {
        this.ShortLink = ShortLink;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }
}
