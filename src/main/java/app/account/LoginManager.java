/*
 * Signs a user in through SignInService and, only when that succeeds, saves the user id under
 * "user" in the app's shared preferences; logout removes that entry.
 */
package app.account;

import android.content.Context;

import account.sdk.SignInService;
import app.notification.core.config.AppConfig;

public class LoginManager {
    public void login(Context context, String userID, String userPwd, String appID) {
        if (SignInService.signIn(appID, userID, userPwd))
            context.getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE).edit().putString("user", userID).apply();
    }

    public void logout(Context context) {
        context.getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE).edit().remove("user").apply();
    }
}
