package cx.amber.mycollection2.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of bottom_sheet_fragment_claim_card: the gifted card with accept and reject. */
public final class BottomSheetFragmentClaimCardBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final Button claimcardBtnAccept;
    @NonNull public final Button claimcardBtnReject;
    /** The card: shown once the gift's details are in. */
    @NonNull public final CardView home;
    @NonNull public final ImageView image;
    /** The progress shown while the details load. */
    @NonNull public final ProgressBar status;
    /** The card's description. */
    @NonNull public final TextView statusText;

    public BottomSheetFragmentClaimCardBinding(@NonNull ConstraintLayout root, @NonNull Button accept, @NonNull Button reject,
            @NonNull CardView card, @NonNull ImageView image, @NonNull ProgressBar progress, @NonNull TextView name) {
        this.root = root;
        this.claimcardBtnAccept = accept;
        this.claimcardBtnReject = reject;
        this.home = card;
        this.image = image;
        this.status = progress;
        this.statusText = name;
    }
}
