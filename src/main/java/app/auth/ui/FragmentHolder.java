package app.auth.ui;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import app.account.AppViewModel;
import app.account.SocialLoginCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import timber.log.Timber;

/**
 * Fragment holder; the Facebook login result of its login dialog comes here, and the access token
 * goes to the social login.
 */
public final class FragmentHolder implements FacebookCallback<LoginResult> {
	/**
	 * Only holds the reference; nothing here checks it for null.
	 */
	public final LoginDialogFragment fragment;

	public FragmentHolder(LoginDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(LoginResult result) {
		BaseLoginActivity host = fragment.getLoginListener().activity;
		// Like the Google token: one login at a time, its result handled by the host.
		if (!host.getLoginRequested()) {
			host.setLoginRequested(true);
			fragment.setLoading(true);
			AppViewModel model = host.getAuthViewModel();
			if (!Boolean.TRUE.equals(model.pending.getValue())) {
				model.pending.setValue(true);
				String token = result.getAccessToken().getToken();
				BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(model.scope)), EmptyCoroutineContext.INSTANCE,
						CoroutineStart.DEFAULT, (s, continuation) -> new SocialLoginCoroutine(model, token).run(continuation));
			}
		}
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(FacebookException error) {
		Timber.w("Facebook login failed: " + error);
	}
}
