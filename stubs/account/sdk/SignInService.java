/*
 * Stand-in for the member sign-in service, which isn't rebuilt: it accepts any
 * non-empty user id and password.
 */
package account.sdk;

public class SignInService {
    public static boolean signIn(String appId, String userId, String password) {
        return userId != null && !userId.isEmpty() && password != null && !password.isEmpty();
    }
}
