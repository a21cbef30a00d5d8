/*
 * Static strings; package_name holds the store link that the share item sends as text.
 */
package imaginary.electricscreenprank;

public class Glob {


    public static String DEVICE_ID = "1.0";

    public static  String package_name = "https://play.google.com/store/apps/details?id=imaginary.electricscreenprank";

}
