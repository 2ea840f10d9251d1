package app.mycollection.ui2;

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
    hb.a_2.l("this$0", host);
    host.finish();
  }

}
