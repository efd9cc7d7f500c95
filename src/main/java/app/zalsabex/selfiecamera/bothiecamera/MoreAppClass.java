/*
 * Mutable holder for one app row, with three strings filled through the setters. Nothing is
 * checked, so any of them stays null until it is set.
 */
package app.zalsabex.selfiecamera.bothiecamera;

/**
 * One row of the MoreApps list.
 */
public class MoreAppClass {
    private String name;
    private String iconLink;
    private String oriLink;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public String getOriLink() {
        return oriLink;
    }

    public void setOriLink(String oriLink) {
        this.oriLink = oriLink;
    }
}
