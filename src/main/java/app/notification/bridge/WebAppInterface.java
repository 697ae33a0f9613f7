/*
 * Exposes native app features to JavaScript in the host activity's WebView through methods
 * annotated @JavascriptInterface. No method returns a value to the page directly. Instead, each
 * builds a JSON string and posts a script to the main WebView that calls the page's
 * callBackInterfaceByApp function with the method name and that JSON, or inapp.buyCallBack for
 * purchases. Most methods act only when the stored context is a WebActivity and otherwise do
 * nothing. The first buy or subscribe lazily builds one shared BillingHelper and BillingClient,
 * and purchase outcomes come back through sendPurchaseResult. Ad and banner calls are forwarded by
 * reflection to same-named methods on the context.
 */
package app.notification.bridge;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import app.account.LoginManager;
import app.notification.R;
import app.notification.core.config.AppConfig;
import app.notification.core.config.AppState;
import app.payment.billing.BillingHelper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.swing2app.webapp.activity.WebActivity;

import push.sdk.PushSdk;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the purchase listener of the BillingHelper it creates, so every billing outcome is
 * routed back into sendPurchaseResult and on to the page.
 */
public class WebAppInterface implements BillingHelper.PurchaseListener
{
    /**
     * Host context given at construction; every bridge call checks its runtime type before
     * casting, and the reflective ad calls look up methods on this object's class.
     */
    public Context context;
    /**
     * Stays null until the first buy or subscribe; later purchase calls skip all setup because it
     * is non-null and purchase on it at once.
     */
    public BillingHelper billingHelper;
    /**
     * Created once in the constructor and shared by doLogin and doLogout.
     */
    public LoginManager accountManager;
    /**
     * Reports a billing outcome to the page as buyCallBack(code, json). With a null purchase list
     * the second argument is empty. Otherwise it is a JSON array of each purchase's original JSON,
     * so response code 0 with one purchase gives buyCallBack('0','[{...}]'). Nothing is sent
     * unless the context is a WebActivity.
     */
    public void sendPurchaseResult(BillingResult purchaseResult, List<Purchase> purchases)
    {
        int resultCode = purchaseResult.getResponseCode();

        if(purchases == null)
        {
            if(context instanceof WebActivity) {
                WebActivity webViewActivity = (WebActivity)context;

                WebView wv = webViewActivity.getSwingWebViewControl().getMainWebView();
                String callback = "swingWebViewPlugin.app.inapp.buyCallBack('"+String.valueOf(resultCode)+"','')";
                // Posted so the script runs on the WebView's own thread, whatever thread delivered
                // the billing result.
                wv.post(new Runnable() {
                    @Override
                    public void run() {
                        wv.evaluateJavascript(callback,null);
                    }
                });
            }
        }
        else {
            JSONArray jsonArray = new JSONArray();
            for (Purchase pur : purchases) {
                try {
                    // A purchase whose JSON fails to parse is logged and left out, so the array
                    // can hold fewer entries than the purchase list.
                    jsonArray.put(new JSONObject(pur.getOriginalJson()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String jsonStr = jsonArray.toString();
            if(context instanceof WebActivity) {
                WebActivity webViewActivity = (WebActivity)context;
                WebView wv = webViewActivity.getSwingWebViewControl().getMainWebView();

                String callback = new StringBuilder().append("swingWebViewPlugin.app.inapp.buyCallBack('")
                        .append(String.valueOf(resultCode))
                        .append("'")
                        .append(",'")
                        .append(jsonStr)
                        .append("')").toString();
                wv.post(new Runnable() {
                    @Override
                    public void run() {
                        wv.evaluateJavascript(callback,null);
                    }
                });
            }
        }
    }

    /**
     * Built together with billingHelper in the first purchase call; the client is given the helper
     * and the helper is given the client, so each can reach the other.
     */
    public BillingClient billingClient;
    public WebAppInterface(Context c) {
        context = c;
        accountManager = new LoginManager();
    }

    /**
     * Sends the token from PushSdk to the page as {"result": token}. JavascriptInterface methods
     * are called off the UI thread, so the script is posted to the WebView instead of being
     * evaluated here.
     */
    @JavascriptInterface
    public void getDeviceToken()
    {
        if(context instanceof WebActivity) {
            WebActivity webViewActivity = (WebActivity)context;
            WebView wv = webViewActivity.getSwingWebViewControl().getMainWebView();
            JSONObject jsonResult = new JSONObject();
            try {
                jsonResult.put("result", PushSdk.getToken(context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String callback = "swingWebViewPlugin.callBackInterfaceByApp('getDeviceToken','"+jsonResult+"')";
            wv.post(new Runnable() {
                @Override
                public void run() {
                    wv.evaluateJavascript(callback,null);
                }
            });
        }
        return;
    }



    /**
     * Opens the url in a custom tab with a white toolbar, limited by setPackage to one browser
     * package. Any failure, such as no activity matching that package, is caught and only a line
     * is printed.
     */
    @JavascriptInterface
    public void openBrowser(String url)
    {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            int iColor = ContextCompat.getColor(this.context, R.color.white);
            builder.setToolbarColor(iColor);
            CustomTabsIntent tabIntent = builder.build();
            Uri uri = Uri.parse(url);
            tabIntent.intent.setPackage("com.android.chrome");

            tabIntent.intent.setData(uri);
            ContextCompat.startActivity(this.context, tabIntent.intent, tabIntent.startAnimationBundle);
        } catch (Exception ex) {
            System.out.print("test");
        }

        return;
    }



    /**
     * Calls a public showInitAd(String) on the context's runtime class by reflection. If the class
     * has no such method, NoSuchMethodException is caught and logged and no ad is shown.
     */
    @JavascriptInterface
    public void showInitAd(String strAdID)
    {
        try {
            Class<?> c = context.getClass();
            Method dynMethod =
                    c.getMethod("showInitAd", String.class);
            dynMethod.invoke(context, strAdID);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same reflective dispatch, to a no-argument showBanner on the context's class.
     */
    @JavascriptInterface
    public void showBanner()
    {
        try {
            Class<?> c = context.getClass();
            Method dynMethod =
                    c.getMethod("showBanner");
            dynMethod.invoke(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Reflective call to a no-argument closeBanner; a missing method is only logged.
     */
    @JavascriptInterface
    public void closeBanner()
    {
        try {
            Class<?> c = context.getClass();
            Method dynMethod =
                    c.getMethod("closeBanner");
            dynMethod.invoke(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reflective call to showRewardAd(String) with the ad id, as in showInitAd.
     */
    @JavascriptInterface
    public void showRewardAd(String strAdID)
    {
        try {
            Class<?> c = context.getClass();
            Method dynMethod =
                    c.getMethod("showRewardAd", String.class);
            dynMethod.invoke(context, strAdID);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hands the url to an app outside the WebView through ACTION_VIEW. With the BROWSABLE category
     * and with component and selector cleared, the intent resolves only to activities that accept
     * browsable links. Any failure, such as no matching app, is swallowed.
     */
    @JavascriptInterface
    public void doExternalOpen(String url)
    {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            browserIntent.setComponent(null);
            browserIntent.setSelector(null);
            context.startActivity(browserIntent);

        } catch (Exception ex) {
            System.out.print("test");
        }

        return;
    }

    /**
     * Reports {"result": true} only on the first call while the preferences still hold no
     * "firstrun" flag. That call stores false, so every later call reports false.
     */
    @JavascriptInterface
    public void isFirstRun()
    {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE);
        boolean isFirstStart = sharedPreferences.getBoolean("firstrun", true);

        if (isFirstStart) {
            // commit writes synchronously, so the flag is stored before the result is sent and a
            // second quick call already sees false.
            sharedPreferences.edit().putBoolean("firstrun", false).commit();
        }

        WebView wv = null;
        if(context instanceof WebActivity) {
            WebActivity webViewActivity = (WebActivity)context;
            wv = webViewActivity.getSwingWebViewControl().getMainWebView();
        }
        JSONObject jsonResult = new JSONObject();
        try {
            jsonResult.put("result", isFirstStart);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebView mwv = wv;
        String result = jsonResult.toString();
        String callback = new StringBuilder().append("swingWebViewPlugin.callBackInterfaceByApp('isFirstRun'")
                .append(",'")
                .append(result)
                .append("')").toString();
        mwv.post(new Runnable() {
            @Override
            public void run() {
                mwv.evaluateJavascript(callback,null);
            }
        });

        return;
    }



    /**
     * Buys productID with purchase type "subscribe". The first purchase call, from here or from
     * buy, sets up the helper and client and defers the purchase until the connection is ready.
     * Every later call purchases at once on the existing helper.
     */
    @JavascriptInterface
    public void subscribe(final String productID)
    {
        WebActivity act = null;
        if(context instanceof WebActivity) {
            act = (WebActivity)context;
        }

        if(billingHelper == null) {
            billingHelper = new BillingHelper(act);
            if (act == null)
                throw new IllegalArgumentException("Please provide a valid Context.");
            if (billingHelper == null)
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");

            billingClient = new BillingClientImpl(true, act, billingHelper);
            // The listener must be this object for results to reach sendPurchaseResult and then
            // the page.
            billingHelper.listener = this;
            billingClient.a("fff");
            billingHelper.billingClient = billingClient;
            // The purchase runs only in onReady because the client has to be connected first; the
            // callback captures productID from this call.
            billingHelper.startConnection(new BillingHelper.ReadyCallback() {
                @Override
                public void onReady() {
                    WebAppInterface.this.billingHelper.purchase(productID, "subscribe");
                }
            });
        }
        else
            billingHelper.purchase(productID, "subscribe");
        return;
    }

    /**
     * Same setup and flow as subscribe, but passes "consume" as the purchase type.
     */
    @JavascriptInterface
    public void buy(final String productID) {
        WebActivity act = null;
        if (context instanceof WebActivity) {
            act = (WebActivity) context;
        }

        if(billingHelper == null) {
            billingHelper = new BillingHelper(act);
            if (act == null)
                throw new IllegalArgumentException("Please provide a valid Context.");
            if (billingHelper == null)
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            billingClient = new BillingClientImpl(true, act, billingHelper);
            billingHelper.listener = this;
            billingClient.a("fff");
            billingHelper.billingClient = billingClient;
            billingHelper.startConnection(new BillingHelper.ReadyCallback() {
                @Override
                public void onReady() {
                    WebAppInterface.this.billingHelper.purchase(productID, "consume");
                }
            });
        }
        else
            billingHelper.purchase(productID, "consume");

        return;
    }
    /**
     * Passes the credentials and a fixed app id string to LoginManager.login. Any exception is
     * swallowed, and no result is reported back to the page.
     */
    @JavascriptInterface
    public void doLogin(String userID, String userPwd)
    {
        try {
            if(accountManager != null) {
                accountManager.login(context, userID, userPwd, "YOUR_APP_ID");
            }

        } catch (Exception ex) {
        }
        return;
    }

    /**
     * Logs out through LoginManager; errors are swallowed and no callback is sent.
     */
    @JavascriptInterface
    public void doLogout()
    {
        try {
            if(accountManager != null) {
                accountManager.logout(context);
            }
        } catch (Exception ex) {
        }
        return;
    }

    /**
     * Calls the activity directly on the bridge thread, unlike back, forward and goHome, which
     * post their work to the WebView.
     */
    @JavascriptInterface
    public void showMenu()
    {
        if(context instanceof WebActivity) {
            WebActivity webViewActivity = (WebActivity)context;
            webViewActivity.showMenu();
        }
        return;
    }
    /**
     * Finishes this activity and the activities below it in its task, then ends the process with
     * exit code 0. When the context is not a WebActivity nothing happens.
     */
    @JavascriptInterface
    public void doExitApp()
    {
        try {
            Activity act = null;
            if(context instanceof WebActivity) {
                act = (WebActivity)context;
                ActivityCompat.finishAffinity(act);
                System.runFinalizersOnExit(true);
                System.exit(0);
            }
        } catch (Exception ex) {
        }
        return;
    }
    /**
     * The navigation is posted to the WebView's thread, and the context type is checked again
     * inside the runnable before the cast.
     */
    @JavascriptInterface
    public void back()
    {
        if(context instanceof WebActivity) {
            WebActivity webViewActivity = (WebActivity)context;
            WebView wv = webViewActivity.getSwingWebViewControl().getMainWebView();
            wv.post(new Runnable() {
                @Override
                public void run() {
                    if(context instanceof WebActivity) {
                        WebActivity webViewActivity = (WebActivity)context;
                        webViewActivity.goBack();
                    }
                }
            });
        }
        return;
    }

    /**
     * Unlike back, which calls goBack, this runs the activity's onBackPressed handling on the UI
     * thread.
     */
    @JavascriptInterface
    public void navigateBack()
    {
        if(context instanceof WebActivity) {
            WebActivity webViewActivity = (WebActivity)context;
            webViewActivity.runOnUiThread(webViewActivity::onBackPressed);
        }
    }

    @JavascriptInterface
    public void forward()
    {
        if(context instanceof WebActivity) {
            WebActivity webViewActivity = (WebActivity)context;
            WebView wv = webViewActivity.getSwingWebViewControl().getMainWebView();
            wv.post(new Runnable() {
                @Override
                public void run() {
                    if(context instanceof WebActivity) {
                        WebActivity webViewActivity = (WebActivity)context;
                        webViewActivity.goForward();
                    }
                }
            });
        }
        return;
    }

    /**
     * Reads canGoForward inside the posted runnable so the WebView is queried on its own thread.
     * The value is sent as a string, not a JSON boolean, for example {"result":"true"}.
     */
    @JavascriptInterface
    public void isCanForward()
    {
        if(context instanceof WebActivity) {
            WebActivity webViewActivity = (WebActivity)context;
            WebView wv = webViewActivity.getSwingWebViewControl().getMainWebView();

            wv.post(new Runnable() {
                @Override
                public void run() {
                    String result = String.valueOf(wv.canGoForward());
                    JSONObject jsonResult = new JSONObject();
                    try {
                        jsonResult.put("result", result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String callback = new StringBuilder().append("swingWebViewPlugin.callBackInterfaceByApp('isCanForward'")
                            .append(",'")
                            .append(jsonResult.toString())
                            .append("')").toString();
                    wv.evaluateJavascript(callback,null);
                }
            });
        }
        return;
    }

    /**
     * Same as isCanForward but with canGoBack, so the result is also "true" or "false" as a
     * string.
     */
    @JavascriptInterface
    public void isCanBack()
    {
        if(context instanceof WebActivity) {
            WebActivity webViewActivity = (WebActivity)context;
            WebView wv = webViewActivity.getSwingWebViewControl().getMainWebView();

            wv.post(new Runnable() {
                @Override
                public void run() {
                    String result = String.valueOf(wv.canGoBack());
                    JSONObject jsonResult = new JSONObject();
                    try {
                        jsonResult.put("result", result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String callback = new StringBuilder().append("swingWebViewPlugin.callBackInterfaceByApp('isCanBack'")
                            .append(",'")
                            .append(jsonResult.toString())
                            .append("')").toString();
                    wv.evaluateJavascript(callback,null);
                }
            });
        }
        return;
    }

    @JavascriptInterface
    public void doShareWithUrl(String url)
    {
        if(context instanceof WebActivity) {
            WebActivity webViewActivity = (WebActivity)context;
            webViewActivity.doShareWithUrl(url);

        }
        return;
    }

    @JavascriptInterface
    public void doShare()
    {
        if(context instanceof WebActivity) {
            WebActivity webViewActivity = (WebActivity)context;
            webViewActivity.doShare();

        }
        return;
    }



    @JavascriptInterface
    public void doBookmark()
    {
        if(context instanceof WebActivity) {
            WebActivity webViewActivity = (WebActivity)context;
            webViewActivity.doBookmark();
        }
        return;
    }

    /**
     * Posted like back and forward, with the type check repeated inside the runnable.
     */
    @JavascriptInterface
    public void goHome()
    {
        if(context instanceof WebActivity) {
            WebActivity webViewActivity = (WebActivity)context;
            WebView wv = webViewActivity.getSwingWebViewControl().getMainWebView();
            wv.post(new Runnable() {
                @Override
                public void run() {
                    if(context instanceof WebActivity) {
                        WebActivity webViewActivity = (WebActivity)context;
                        webViewActivity.goHome();
                    }
                }
            });
        }
        return;
    }

    @JavascriptInterface
    public void goToBookmarkList()
    {
        if(context instanceof WebActivity) {
            WebActivity webViewActivity = (WebActivity)context;
            webViewActivity.goToBookmarkList();
        }
        return;
    }


    @JavascriptInterface
    public void goToNotificationList()
    {
        if(context instanceof WebActivity) {
            WebActivity webViewActivity = (WebActivity)context;
            webViewActivity.goToNotificationList();
        }
        return;
    }


    @JavascriptInterface
    public void goToSetting()
    {
        if(context instanceof WebActivity) {
            WebActivity webViewActivity = (WebActivity)context;
            webViewActivity.goToSetting();
        }
        return;
    }


    /**
     * Sends device and app details: model, manufacturer, SDK level as an int, release string,
     * radio version and this package's versionName. If the package lookup throws
     * NameNotFoundException, it is logged and no callback is sent.
     */
    @JavascriptInterface
    public void getAppVersion()
    {
        try {
            String manufacturer = android.os.Build.MANUFACTURER;
            String model = android.os.Build.MODEL;
            int version = Build.VERSION.SDK_INT;
            String version_release = Build.VERSION.RELEASE;
            // May be null when the radio version is unknown; org.json's put with a null value
            // removes the key, so the page then gets no radioVersion field.
            String radioVersion = Build.getRadioVersion();
            String app_version = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;

            JSONObject jsonResult = new JSONObject();
            try {
                jsonResult.put("model", model);
                jsonResult.put("sdk_version", version);
                jsonResult.put("version_release", version_release);
                jsonResult.put("manufacturer", manufacturer);
                jsonResult.put("app_version", app_version);
                jsonResult.put("radioVersion", radioVersion);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebView wv = null;
            if(context instanceof WebActivity) {
                WebActivity webViewActivity = (WebActivity)context;
                wv = webViewActivity.getSwingWebViewControl().getMainWebView();
            }
            WebView mwv = wv;
            String result = jsonResult.toString();
            String callback = "swingWebViewPlugin.callBackInterfaceByApp('getAppVersion','"+result+"')";
            mwv.post(new Runnable() {
                @Override
                public void run() {
                    mwv.evaluateJavascript(callback,null);
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return;
    }


    /**
     * Reports one of three states. "off_on_system" means notifications are off for the app at
     * system level, or on Android 8 and above the channel named Miscellaneous has importance none.
     * "off_on_app" means the app's own switch preference is "disabled", and "1" means neither. The
     * system check comes first, so when both are off the result is "off_on_system".
     */
    @JavascriptInterface
    public void isNotificationEnabled()
    {
        String ret = "off_on_system";
        boolean notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if(notificationsEnabled)
        {
            // A missing preference counts as "enabled"; only the exact string "disabled", as
            // written by inactivePush, turns the app switch off.
            if ("disabled".equals(PreferenceManager.getDefaultSharedPreferences(context).getString("Notification_switch_data", "enabled")))
            {
                ret = "off_on_app";
            }
            else
            {
                ret = "1";
                NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Android 8 and above, check channel importance
                    for (NotificationChannel channel : mNM.getNotificationChannels()) {
                        // Only the channel with this display name is checked, so another blocked
                        // channel leaves the result at "1".
                        if (channel != null && channel.getName().equals("Miscellaneous")) {
                            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE)
                            {
                                ret = "off_on_system";
                                break;
                            }
                        }
                    }
                }
            }
        }

        if(context instanceof WebActivity) {
            WebActivity webViewActivity = (WebActivity)context;
            WebView mwv = webViewActivity.getSwingWebViewControl().getMainWebView();
            JSONObject jsonResult = new JSONObject();
            try {
                jsonResult.put("result", ret);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String callback = new StringBuilder().append("swingWebViewPlugin.callBackInterfaceByApp('isNotificationEnabled'")
                    .append(",'")
                    .append(jsonResult.toString())
                    .append("')").toString();
            mwv.post(new Runnable() {
                @Override
                public void run() {
                    mwv.evaluateJavascript(callback,null);
                }
            });
        }

        return;
    }

    /**
     * "system" opens the OS notification settings for this package, pointed at channel id
     * Miscellaneous. "app" opens the in-app notification list through the activity held in
     * AppState. Any other value does nothing.
     */
    @JavascriptInterface
    public void goToNotificationSetting(String type)
    {
        if ("system".equals(type)) {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when context is not an
            // Activity.
            Intent i = new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                    .putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, "Miscellaneous");

            context.startActivity(i);
        } else if ("app".equals(type)) {
            AppState.instance.activity.goToNotificationList();
        }

        return;
    }


    /**
     * Turns push off in three places that must agree: the preference read by
     * isNotificationEnabled, the static AppConfig flag, and the push SDK.
     */
    @JavascriptInterface
    public void inactivePush()
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("Notification_switch_data", "disabled").apply();
        AppConfig.pushEnabled = false;
        PushSdk.disablePush(true);
    }

    /**
     * Reverses inactivePush by updating the same three places, so isNotificationEnabled reports
     * "1" again unless the system blocks notifications.
     */
    @JavascriptInterface
    public void activePush()
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("Notification_switch_data", "enabled").apply();
        AppConfig.pushEnabled = true;
        PushSdk.disablePush(false);
    }

    /**
     * reload is posted because WebView methods must be called on its own thread, not on the bridge
     * thread.
     */
    @JavascriptInterface
    public void refresh()
    {
        if(context instanceof WebActivity) {
            WebActivity webViewActivity = (WebActivity)context;
            WebView wv = webViewActivity.getSwingWebViewControl().getMainWebView();
            wv.post(wv::reload);
        }
        return;
    }
}
