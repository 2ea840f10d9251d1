package app.ui.binding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one basket row (res/layout/cell_basketitem.xml), as the row adapter looked
 * them up.
 */
public final class BasketItemBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final Button bitemBtnClosemore;

    @NonNull
    public final CheckBox bitemCbSplitpay;

    @NonNull
    public final ConstraintLayout bitemClMore;

    @NonNull
    public final ImageView bitemIvFavs;

    @NonNull
    public final ImageView bitemIvProdimage;

    @NonNull
    public final ImageView bitemIvRemove;

    @NonNull
    public final RadioButton bitemRbOneTime;

    @NonNull
    public final RadioButton bitemRbSubscribe;

    @NonNull
    public final RadioGroup bitemRgSubscription;

    @NonNull
    public final ConstraintLayout bitemRlBg2;

    @NonNull
    public final TextView bitemTvCompletethelook;

    @NonNull
    public final TextView bitemTvItemtotal;

    @NonNull
    public final TextView bitemTvPpu;

    @NonNull
    public final TextView bitemTvProdtitle;

    @NonNull
    public final TextView bitemTvProductcode;

    @NonNull
    public final TextView bitemTvRbSizer;

    @NonNull
    public final TextView bitemTvSoldout;

    @NonNull
    public final ConstraintLayout wlitemClRoot;

    public BasketItemBinding(@NonNull FrameLayout root,
            @NonNull Button bitemBtnClosemore,
            @NonNull CheckBox bitemCbSplitpay,
            @NonNull ConstraintLayout bitemClMore,
            @NonNull ImageView bitemIvFavs,
            @NonNull ImageView bitemIvProdimage,
            @NonNull ImageView bitemIvRemove,
            @NonNull RadioButton bitemRbOneTime,
            @NonNull RadioButton bitemRbSubscribe,
            @NonNull RadioGroup bitemRgSubscription,
            @NonNull ConstraintLayout bitemRlBg2,
            @NonNull TextView bitemTvCompletethelook,
            @NonNull TextView bitemTvItemtotal,
            @NonNull TextView bitemTvPpu,
            @NonNull TextView bitemTvProdtitle,
            @NonNull TextView bitemTvProductcode,
            @NonNull TextView bitemTvRbSizer,
            @NonNull TextView bitemTvSoldout,
            @NonNull ConstraintLayout wlitemClRoot) {
        this.root = root;
        this.bitemBtnClosemore = bitemBtnClosemore;
        this.bitemCbSplitpay = bitemCbSplitpay;
        this.bitemClMore = bitemClMore;
        this.bitemIvFavs = bitemIvFavs;
        this.bitemIvProdimage = bitemIvProdimage;
        this.bitemIvRemove = bitemIvRemove;
        this.bitemRbOneTime = bitemRbOneTime;
        this.bitemRbSubscribe = bitemRbSubscribe;
        this.bitemRgSubscription = bitemRgSubscription;
        this.bitemRlBg2 = bitemRlBg2;
        this.bitemTvCompletethelook = bitemTvCompletethelook;
        this.bitemTvItemtotal = bitemTvItemtotal;
        this.bitemTvPpu = bitemTvPpu;
        this.bitemTvProdtitle = bitemTvProdtitle;
        this.bitemTvProductcode = bitemTvProductcode;
        this.bitemTvRbSizer = bitemTvRbSizer;
        this.bitemTvSoldout = bitemTvSoldout;
        this.wlitemClRoot = wlitemClRoot;
    }
}
