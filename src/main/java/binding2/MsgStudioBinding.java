package binding2;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import cx.amber.gemporia.appauctions.ui.MessageStudioEditText;

/**
 * Views of res/layout/fragment_auctions_message_studio2.xml (FragmentAuctionsMessageStudio), looked up by app.auctions.ui.BindingFactory.
 */
public final class MsgStudioBinding {
    public final ConstraintLayout rootView;
    public final MessageStudioEditText messageInput;
    public final FrameLayout videoBlanker;
    public final ImageView sendButton;
    public final ProgressBar sendingProgress;
    public final RecyclerView messagesList;

    public MsgStudioBinding(ConstraintLayout rootView, MessageStudioEditText messageInput, FrameLayout videoBlanker, ImageView sendButton, ProgressBar sendingProgress, RecyclerView messagesList) {
        this.rootView = rootView;
        this.messageInput = messageInput;
        this.videoBlanker = videoBlanker;
        this.sendButton = sendButton;
        this.sendingProgress = sendingProgress;
        this.messagesList = messagesList;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
