/*
 * Groups small stateless helpers in one class: a status whitelist filter, an identity mapping, a
 * binder-to-service converter, a card padding updater and a response-body copier. The class has no
 * instance fields and its constructor ignores its arguments, so the five static instances behave
 * identically and can be shared freely.
 */
package app.update;

import android.animation.ValueAnimator;
import android.os.IBinder;
import android.os.IInterface;

import androidx.cardview.widget.CardView;

import assetpack.DismissListener;

import ci.c1_2;
import ci.d1_2;
import ci.m0_2;

import com.google.android.gms.internal.measurement.h3_2;

import convert.ResultConverter;

import java.util.ArrayList;

import mapping.Mapper;

import play.core.protocol.AppUpdateServiceBase;
import play.core.protocol.AppUpdateServiceInterface;
import play.core.protocol.AppUpdateServiceProxy;
import play.core.protocol.BinderConverter;

import transform.Transformer;

public final class UpdateUtils implements BinderConverter, DismissListener, Transformer,
        ResultConverter, Mapper {
    public static final int[] VALID_STATUSES;
    public static final UpdateUtils BINDER_INSTANCE;
    public static final UpdateUtils RESULT_INSTANCE;
    public static final UpdateUtils VIEW_INSTANCE;
    public static final UpdateUtils LIST_INSTANCE;
    public static final UpdateUtils SIZE_INSTANCE;

    static {
        // The statuses addIfValid accepts; order is irrelevant because the lookup is a linear
        // search.
        VALID_STATUSES = new int[]{8, 13, 11, 2, 0, 1, 7};
        BINDER_INSTANCE = new UpdateUtils(null, null);
        RESULT_INSTANCE = new UpdateUtils(null, null);
        SIZE_INSTANCE = new UpdateUtils(null, null);
        VIEW_INSTANCE = new UpdateUtils(null, null);
        LIST_INSTANCE = new UpdateUtils(null, null);
    }

    /**
     * Both arguments are ignored.
     */
    public UpdateUtils(int[] array, ValueAnimator animator) {
    }

    public static void addIfValid(int status, ArrayList<Integer> list) {
        int[] statusArray = VALID_STATUSES;
        int length = statusArray.length;
        boolean isValid = false;
        for (int i = 0; i < length; i++) {
            if (statusArray[i] == status) {
                isValid = true;
                break;
            }
        }
        // contains and add receive the int boxed as an Integer, so the check compares by value and
        // the add appends rather than treating status as an index. Example: 2 added to [] gives
        // [2]; adding 2 again leaves [2]; 3 is not listed and is skipped.
        if (isValid && !list.contains(status)) {
            list.add(status);
        }
    }

    @Override
    public final int identity(int i) {
        return i;
    }

    @Override
    public final Object asInterface(IBinder iBinder) {
        AppUpdateServiceInterface appUpdateServiceInterface;
        int flags = AppUpdateServiceBase.DEFAULT_FLAGS;
        // A null binder maps to null.
        if (iBinder == null) {
            appUpdateServiceInterface = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
            // In the same process the local implementation is returned directly; otherwise the
            // binder is wrapped in AppUpdateServiceProxy so calls go through transact.
            appUpdateServiceInterface = queryLocalInterface instanceof AppUpdateServiceInterface ? (AppUpdateServiceInterface) queryLocalInterface : new AppUpdateServiceProxy(iBinder);
        }
        return appUpdateServiceInterface;
    }

    // Applies the new value to the card background and recomputes the card's content padding.
    public void updateCardPadding(h3_2 cardDelegate, float radius) {
        r.a_2 drawable = (r.a_2) cardDelegate.w;
        boolean useCompatPadding = ((CardView) cardDelegate.x).getUseCompatPadding();
        boolean preventCornerOverlap = ((CardView) cardDelegate.x).getPreventCornerOverlap();
        // The drawable is changed and redrawn only when at least one of the three values differs,
        // which avoids needless invalidation.
        if (radius != drawable.e || drawable.f != useCompatPadding || drawable.g != preventCornerOverlap) {
            drawable.e = radius;
            drawable.f = useCompatPadding;
            drawable.g = preventCornerOverlap;
            drawable.c(null);
            drawable.invalidateSelf();
        }
        // Without compat padding the card gets zero padding on every side.
        if (!((CardView) cardDelegate.x).getUseCompatPadding()) {
            cardDelegate.w(0, 0, 0, 0);
        } else {
            r.a_2 current = (r.a_2) cardDelegate.w;
            float padding = current.e;
            float cornerRadius = current.a;
            float horizontal;
            if (((CardView) cardDelegate.x).getPreventCornerOverlap()) {
                horizontal = (float) ((1.0 - r.b_2.a) * cornerRadius + padding);
            } else {
                int ignored = r.b_2.b;
                horizontal = padding;
            }
            // Rounded up so the padding is never smaller than the computed value; for example, 4.2
            // becomes 5.
            int horizontalPadding = (int) Math.ceil(horizontal);
            int verticalPadding = (int) Math.ceil(r.b_2.a(padding, cornerRadius, ((CardView) cardDelegate.x).getPreventCornerOverlap()));
            // Passed as horizontal, vertical, horizontal, vertical, so opposite sides always
            // match.
            cardDelegate.w(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }

    // Reads the whole body into memory and returns a copy detached from the source.
    @Override
    public final Object apply(Object obj) {
        d1_2 source = (d1_2) obj;
        try {
            qi.h_2 buffer = new qi.h_2();
            source.I().S(buffer);
            // Content type and length are read before the source is closed, so the returned object
            // stays usable afterward.
            m0_2 contentType = source.F();
            long contentLength = source.x();
            return new c1_2(contentType, contentLength, buffer);
        } finally {
            // Runs even when reading throws, so the source is always closed.
            source.close();
        }
    }
}
