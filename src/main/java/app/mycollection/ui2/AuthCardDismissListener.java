/*
 * Ends the auth card activity when a dialog it is attached to is dismissed, by calling finish on
 * the stored activity.
 */
package app.mycollection.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import cx.amber.mycollection2.ActivityMyCollectionAuthCard;

// ActivityMyCollectionAuthCard
public final class AuthCardDismissListener implements DialogInterface.OnDismissListener {

  public final ActivityMyCollectionAuthCard card;

  public AuthCardDismissListener(ActivityMyCollectionAuthCard card) {
    this.card = card;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    ActivityMyCollectionAuthCard host = this.card;
    // This is the Kotlin null check on the captured activity. A null card throws here, before
    // finish is reached.
    Intrinsics.checkNotNullParameter(host, "this$0");
    host.finish();
  }

}
