/*
 * Reports the loader target as a fixed string; every call returns "neoforge".
 */
package architectury_inject_ToiletReal_common_25ae429a903145e697e4ce61c5996151_599a9bbcca6592687c1df5e1e7b459ab277c6a1f152680cb5042fce6ba103319pgctoiletcommon1211130devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
