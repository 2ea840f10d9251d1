package binding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of res/layout/cell_message_log.xml, looked up by app.auctions.ui.StudioMessageAdapter.
 */
public final class CellMessageLogBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout msglogClRoot;
    public final FrameLayout msglogFlBg;
    public final TextView msglogTvFrom;
    public final TextView msglogTvMsg;
    public final TextView msglogTvTimestamp;

    public CellMessageLogBinding(ConstraintLayout root, ConstraintLayout msglogClRoot, FrameLayout msglogFlBg, TextView msglogTvFrom, TextView msglogTvMsg, TextView msglogTvTimestamp) {
        this.root = root;
        this.msglogClRoot = msglogClRoot;
        this.msglogFlBg = msglogFlBg;
        this.msglogTvFrom = msglogTvFrom;
        this.msglogTvMsg = msglogTvMsg;
        this.msglogTvTimestamp = msglogTvTimestamp;
    }
}
