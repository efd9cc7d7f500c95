/*
 * Holds ad placement identifiers as string constants; ShowImage reads the AdMob interstitial one
 * when it builds its ad.
 */
package app.zalsabex.selfiecamera.bothiecamera;

public class AppConstant {
	public static final String INTRESTITIAL_AD_PUB_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
	public static final String FB_INTERSITIAL = "YOUR_FB_PLACEMENT_ID";

}
