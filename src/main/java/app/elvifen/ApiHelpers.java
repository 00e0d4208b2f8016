/*
 * Static wrappers that each make one platform call, covering window insets appearance, SDK
 * extension versions, media route discovery and process exit history.
 */
package app.elvifen;

import android.app.ActivityManager;
import android.media.RouteDiscoveryPreference;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

import java.util.List;

import static android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;

public abstract class ApiHelpers {
    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        // Passing 0 as the value with the light-status-bars mask clears only that bit and leaves
        // the other appearance bits alone.
        windowInsetsController.setSystemBarsAppearance(0, APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static int getExtensionVersion() {
        // Reports the extension level of the R platform SDK.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static RouteDiscoveryPreference.Builder createDiscoveryBuilder(List routes) {
        // The false argument is the active-scan flag, so discovery built from this is passive.
        return new RouteDiscoveryPreference.Builder(routes, false);
    }

    public static List getProcessExitReasons(ActivityManager activityManager) {
        // A null package name, pid 0 and maxNum 0 ask for the calling package's records with no
        // pid filter and no count limit.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void doNothing() {
    }

    public static void buildDiscoveryPreference(RouteDiscoveryPreference.Builder builder) {
        builder.build();
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }
}
