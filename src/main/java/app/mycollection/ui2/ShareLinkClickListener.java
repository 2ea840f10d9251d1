/*
 * On click, hands the stored share link and the item's share-by-me pending token to the fragment's
 * giftLink. An empty string replaces a missing token. The fragment, link and item are all fixed
 * when the listener is constructed.
 */
package app.mycollection.ui2;

import android.view.View;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall;

public final class ShareLinkClickListener implements View.OnClickListener {
    public final GiftCardPendingFragment fragment;

    public final String shareLink;

    public final MyCollectionItemSmall item;

    public ShareLinkClickListener(GiftCardPendingFragment giftCardPendingFragment, String shareLink, MyCollectionItemSmall myCollectionItemSmall) {
        this.fragment = giftCardPendingFragment;
        this.shareLink = shareLink;
        this.item = myCollectionItemSmall;
    }

    @Override
    public final void onClick(View view) {
        String shareByMePendingToken = item.getShareByMePendingToken();
        fragment.giftLink(shareLink, shareByMePendingToken == null ? "" : shareByMePendingToken);
    }
}
