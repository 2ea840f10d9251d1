package uk.co.gemtv.appauctions.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import uk.co.gemtv.appauctions.R;

/**
 * Views of res/layout/dialog_select_variation2.xml (app.auctions.ui.SelectVariationDialog).
 */
public final class DialogSelectVariation2Binding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView selectvariationTvTitle;
    public final ViewPager2 selectvariationVp2Variationpicker;
    public final Button selectvariationBtnSelect;
    public final Button selectvariationBtnCancel;

    private DialogSelectVariation2Binding(ConstraintLayout rootView, TextView title, ViewPager2 picker, Button select, Button cancel) {
        this.rootView = rootView;
        this.selectvariationTvTitle = title;
        this.selectvariationVp2Variationpicker = picker;
        this.selectvariationBtnSelect = select;
        this.selectvariationBtnCancel = cancel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogSelectVariation2Binding bind(View rootView) {
        int id = R.id.selectvariation_tv_title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.selectvariation_vp2_variationpicker;
            ViewPager2 picker = ViewBindings.findChildViewById(rootView, id);
            if (picker != null) {
                id = R.id.selectvariation_btn_select;
                Button select = ViewBindings.findChildViewById(rootView, id);
                if (select != null) {
                    id = R.id.selectvariation_btn_cancel;
                    Button cancel = ViewBindings.findChildViewById(rootView, id);
                    if (cancel != null) {
                        return new DialogSelectVariation2Binding((ConstraintLayout) rootView, title, picker, select, cancel);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
