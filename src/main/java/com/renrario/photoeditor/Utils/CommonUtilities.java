/*
 * Keeps a banner ad unit ID and opens the app store's search for one publisher's apps.
 */
package com.renrario.photoeditor.Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CommonUtilities {
    public static final String AM_BANNER_ON_HOME = "YOUR_BANNER_ID";

    /** Opens the store's list of the publisher's apps. */
    public static void moreApps(Activity activity) {
        // The market: URI is handled by whichever installed store app claims that scheme.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:YOUR_PUBLISHER_NAME")));
    }
}
