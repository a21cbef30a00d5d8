/*
 * Process-wide static switches shared by the settings and touch screens; the values here are the
 * defaults.
 */
package imaginary.electricscreenprank;

public class Utils {

    public static boolean isVibrate = true;
    public static boolean isSound = true;
    public static boolean isBorders = false;
    public static boolean isKeepBorder = false;
    public static boolean isRandom = false;
    public static int myColour = 0;



}
