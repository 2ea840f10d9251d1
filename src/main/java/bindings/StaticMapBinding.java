package bindings;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of one static map page of an authentication card (cardfrag_staticmap): the map,
 * the world map inset with its card, and the map credits.
 */
public final class StaticMapBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ConstraintLayout attribution;
    @NonNull public final CardView worldMapCard;
    @NonNull public final ImageView staticMap;
    @NonNull public final ImageView worldMap;

    public StaticMapBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout attribution, @NonNull CardView worldMapCard,
            @NonNull ImageView staticMap, @NonNull ImageView worldMap) {
        this.root = root;
        this.attribution = attribution;
        this.worldMapCard = worldMapCard;
        this.staticMap = staticMap;
        this.worldMap = worldMap;
    }
}
