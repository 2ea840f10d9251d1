/*
 * Lets the back key on the login dialog step its view flipper back one page. The key is consumed
 * only when an earlier page exists; otherwise it falls through to the dialog's usual handling.
 * onKey hands every key event to the static helper, which reads the fragment's view binding afresh
 * on each call.
 */
package app.auth.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import databinding.LoginBinding;

import uk.co.gemtv.R;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
	public final LoginDialogFragment fragment;

	public BackKeyListener(LoginDialogFragment fragment) {
		this.fragment = fragment;
	}

	// On a back key press, flips the login views back one page while there is one to go back to.
	public static boolean handleBackKey(LoginDialogFragment fragment, DialogInterface dialog, int keyCode, KeyEvent event) {
		// 4 is KeyEvent.KEYCODE_BACK and 0 is ACTION_DOWN. Key-up events and all other keys return
		// false, so one press moves back only one page.
		if (keyCode != 4 || event.getAction() != 0) {
			return false;
		}

		LoginBinding htmlUtils = fragment.viewBinding;
		// On the first page (index 0) nothing is consumed, so back goes on to close the dialog.
		if (htmlUtils.viewFlipper.getDisplayedChild() <= 0) {
			return false;
		}

		LoginBinding htmlUtils2 = fragment.viewBinding;
		Context context2 = fragment.getContext();
		// Both animations are set before showPrevious, so the step back slides the current page
		// out to the right and the earlier one in from the left.
		htmlUtils2.viewFlipper.setOutAnimation(context2, R.anim.f_exit_right);
		LoginBinding htmlUtils4 = fragment.viewBinding;
		Context context3 = fragment.getContext();
		htmlUtils4.viewFlipper.setInAnimation(context3, R.anim.f_enter_left);
		LoginBinding htmlUtils5 = fragment.viewBinding;
		htmlUtils5.viewFlipper.showPrevious();

		return true;
	}

	@Override // android.content.DialogInterface.OnKeyListener
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return BackKeyListener.handleBackKey(this.fragment, dialog, keyCode, event);
	}
}
