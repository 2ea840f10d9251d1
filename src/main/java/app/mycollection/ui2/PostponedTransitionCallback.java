/*
 * Picasso load callback that resumes the auth card's postponed enter transition after the image
 * request ends. It does this on success and on error alike, so a failed load still lets the
 * transition run. kind does not change the behaviour.
 */
package app.mycollection.ui2;

import cx.amber.mycollection2.ActivityMyCollectionAuthCard;

/*
ActivityMyCollectionAuthCard
 */
public final class PostponedTransitionCallback implements com.squareup.picasso.Callback {

  public final int kind;
  public final ActivityMyCollectionAuthCard card;

  public PostponedTransitionCallback(ActivityMyCollectionAuthCard card, int kind) {
    this.kind = kind;
    this.card = card;
  }

  @Override public void onSuccess() {
    switch(kind) {
      case 0:
        card.startPostponedEnterTransition();
        break;
      default:
        card.startPostponedEnterTransition();
    }
  }

  @Override public void onError(Exception exp) {
    switch(kind) {
      case 0:
        card.startPostponedEnterTransition();
        break;
      default:
        card.startPostponedEnterTransition();
    }
  }

}
