/*
 * Two global static switches, both false until some code sets them.
 */
package app.media.internal;

public abstract class FeatureFlags {
    public static boolean enabledFlag;
    public static boolean debugFlag;
}
