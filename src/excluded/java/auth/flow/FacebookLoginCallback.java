/*
 * An empty FacebookCallback that FacebookSignInHandler registers with LoginManager.
 */
package auth.flow;

import com.facebook.FacebookCallback;

public final class FacebookLoginCallback implements FacebookCallback {
}
