/*
 * Stand-in for an ad service, which isn't rebuilt: a plain banner placeholder that is
 * shown and hidden, and a dialog that names the ad id for an interstitial or reward ad.
 */
package ads.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdStandIn {
    private static final String BANNER = "ad_banner";

    public static void showBanner(Activity activity) {
        View banner = activity.getWindow().getDecorView().findViewWithTag(BANNER);
        if (banner == null) {
            TextView text = new TextView(activity);
            text.setTag(BANNER);
            text.setText("Ad");
            text.setTextColor(Color.BLACK);
            text.setBackgroundColor(Color.YELLOW);
            activity.addContentView(text, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            banner = text;
        }
        banner.setVisibility(View.VISIBLE);
    }

    public static void closeBanner(Activity activity) {
        View banner = activity.getWindow().getDecorView().findViewWithTag(BANNER);
        if (banner != null)
            banner.setVisibility(View.GONE);
    }

    public static void showAd(Activity activity, String adId) {
        new AlertDialog.Builder(activity).setTitle("Ad").setMessage(adId)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
