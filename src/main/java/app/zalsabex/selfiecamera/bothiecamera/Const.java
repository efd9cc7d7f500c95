/*
 * Holds mutable static flash, camera, download and timer values shared across screens; ShowImage's
 * discard path resets the download and camera fields to these starting values.
 */
package app.zalsabex.selfiecamera.bothiecamera;

public class Const {
    public static boolean flashIsOne = false;
    public static int cameraOpenOne = 1;
    public static int cameraOpenTwo = 0;
    public static int image1Download = 0;
    public static int image2Download = 0;
    public static int timerSecond = 0;
}
