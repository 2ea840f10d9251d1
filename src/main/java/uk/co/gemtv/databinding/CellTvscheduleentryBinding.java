package uk.co.gemtv.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of res/layout/cell_tvscheduleentry.xml, looked up by cx.amber.gemporia.appauctions.TvScheduleAdapter.
 */
public final class CellTvscheduleentryBinding {
    public final ConstraintLayout root;
    public final Guideline guideline25;
    public final Guideline guideline36;
    public final CircleImageView tvscheduleentryCivPresenter;
    public final TextView tvscheduleentryTvGuestspecial;
    public final TextView tvscheduleentryTvPresentername;
    public final TextView tvscheduleentryTvShowtitle;
    public final TextView tvscheduleentryTvTime;

    public CellTvscheduleentryBinding(ConstraintLayout root, Guideline guideline25, Guideline guideline36,
            CircleImageView tvscheduleentryCivPresenter, TextView tvscheduleentryTvGuestspecial,
            TextView tvscheduleentryTvPresentername, TextView tvscheduleentryTvShowtitle, TextView tvscheduleentryTvTime) {
        this.root = root;
        this.guideline25 = guideline25;
        this.guideline36 = guideline36;
        this.tvscheduleentryCivPresenter = tvscheduleentryCivPresenter;
        this.tvscheduleentryTvGuestspecial = tvscheduleentryTvGuestspecial;
        this.tvscheduleentryTvPresentername = tvscheduleentryTvPresentername;
        this.tvscheduleentryTvShowtitle = tvscheduleentryTvShowtitle;
        this.tvscheduleentryTvTime = tvscheduleentryTvTime;
    }
}
