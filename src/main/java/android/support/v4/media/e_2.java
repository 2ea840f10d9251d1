/*
 * A general holder with eight untyped fields whose meaning is set by the constructor used, and
 * whose methods each assume one of those layouts. The constructor taking a concat adapter sets up
 * a list of sub-adapter wrappers, an identity map from view holders to wrappers, weak RecyclerView
 * references and a reusable position-lookup object. Methods a, e, f, g, h, i and j use that layout
 * to insert sub-adapters, map global positions and view types to local ones, and keep the parent's
 * restoration policy in step. Methods b, c and d instead treat the fields as properties to hand to
 * another constructor. The remaining constructors copy a report, build dependency providers, read
 * calendar style attributes or hold views.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy;
import androidx.recyclerview.widget.l2_2;
import androidx.recyclerview.widget.l_2;
import androidx.recyclerview.widget.m_2;
import androidx.recyclerview.widget.n2_2;
import androidx.recyclerview.widget.y2_2;
import androidx.recyclerview.widget.z0_2;

import app.detail.state.DependencyProvider;
import app.detail.state.DetailsDependencies;
import app.update.ViewModelDelegates;
import di.factory.DependencyFactory;
import di.scoped.SingletonProvider;
import util.PlayCoreUtils;

import com.google.android.material.datepicker.k_2;

import de.hdodenhof.circleimageview.CircleImageView;

import g0.h_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

import o0.j_2;

import ra.p1_2;
import ra.q1_2;
import ra.v_2;
import ra.w_2;

import uk.co.gemtv.R;

// Shared holder whose eight fields mean different things depending on the constructor used.
public final class e_2 {
    /**
     * The fields are cast on use, so a method only works on an instance built by the constructor
     * whose layout it expects; otherwise the casts throw ClassCastException.
     */
    public Object a;
    public Object g;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object h;



    /**
     * Reads the calendar style attributes; indices 3, 1, 2, 4, 8, 7 and 9 are resource ids (0 when
     * absent) passed to o0.d_2.a, and index 6 is a color list whose default color ends up in the
     * Paint kept in h.
     */
    public e_2(Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(hb.a_2.T(context, R.attr.materialCalendarStyle, k_2.class.getCanonicalName()).data, j8.a_2.n);
        a = o0.d_2.a(context, typedArray.getResourceId(3, 0));
        g = o0.d_2.a(context, typedArray.getResourceId(1, 0));
        b = o0.d_2.a(context, typedArray.getResourceId(2, 0));
        c = o0.d_2.a(context, typedArray.getResourceId(4, 0));
        ColorStateList colors = h_2.l(context, typedArray, 6);
        d = o0.d_2.a(context, typedArray.getResourceId(8, 0));
        e = o0.d_2.a(context, typedArray.getResourceId(7, 0));
        f = o0.d_2.a(context, typedArray.getResourceId(9, 0));
        Paint paint = new Paint();
        h = paint;
        paint.setColor(colors.getDefaultColor());
        // Recycle comes last because the TypedArray must not be read once recycled.
        typedArray.recycle();
    }

    // Inserts a sub-adapter at the given index; returns false if it is already present.
    public final boolean a(int index, RecyclerView.Adapter subAdapter) {
        // Index may equal the current size, which appends: with three wrappers, 0 to 3 are
        // accepted and 4 throws.
        if (index < 0 || index > ((List) e).size()) {
            throw new IndexOutOfBoundsException("Index must be between 0 and " + ((List) e).size() + ". Given:" + index);
        }
        // While g is anything other than NO_STABLE_IDS, every sub-adapter must report stable ids,
        // checked through requireTrue with the message given.
        boolean usesStableIds = g != l_2.NO_STABLE_IDS;
        if (usesStableIds) {
            ViewModelDelegates.requireTrue("All sub adapters must have stable ids when stable id mode is ISOLATED_STABLE_IDS or SHARED_STABLE_IDS", subAdapter.hasStableIds());
        } else {
            subAdapter.hasStableIds();
        }
        // The duplicate check is by reference, via i; adding the same adapter twice returns false
        // and leaves the list, attachments and notifications untouched.
        int existingIndex = i(subAdapter);
        if ((existingIndex == -1 ? null : (z0_2) ((List) e).get(existingIndex)) != null) {
            return false;
        }
        // The wrapper receives the shared view-type lookup in b and an id helper obtained from h,
        // so all sub-adapters draw from the same pools.
        z0_2 wrapper = new z0_2(subAdapter, this, (y2_2) b, ((n2_2) h).a());
        ((List) e).add(index, wrapper);
        // Each RecyclerView still referenced in c is told about the new sub-adapter; references
        // already cleared by the garbage collector are skipped.
        Iterator it = ((List) c).iterator();
        while (it.hasNext()) {
            RecyclerView recyclerView = (RecyclerView) ((WeakReference) it.next()).get();
            if (recyclerView != null) {
                subAdapter.onAttachedToRecyclerView(recyclerView);
            }
        }
        // Insertion is announced only for non-empty adapters, starting at f's offset: wrappers
        // holding 2 and 3 items before a new one with 4 give notifyItemRangeInserted(5, 4).
        if (wrapper.e > 0) {
            ((m_2) a).notifyItemRangeInserted(f(wrapper), wrapper.e);
        }
        // Recomputed after each insertion because the new sub-adapter's policy or emptiness can
        // change the combined result.
        e();
        return true;
    }

    public final MediaDescriptionCompat b() {
        // Argument order is a, b, c, d, e, f, then h before g, so g fills the last Uri parameter
        // and h the Bundle.
        return new MediaDescriptionCompat((String) a, (CharSequence) b, (CharSequence) c, (CharSequence) d, (Bitmap) e, (Uri) f, (Bundle) h, (Uri) g);
    }

    public final v_2 c() {
        // Each null required field appends its name with a leading space: a and d null give
        // "Missing required properties: sdkVersion installationUuid". g and h are optional and
        // never checked.
        String str = (String) a == null ? " sdkVersion" : "";
        if ((String) b == null) {
            str = str.concat(" gmpAppId");
        }
        if ((Integer) c == null) {
            str = PlayCoreUtils.concat(str, " platform");
        }
        if ((String) d == null) {
            str = PlayCoreUtils.concat(str, " installationUuid");
        }
        if ((String) e == null) {
            str = PlayCoreUtils.concat(str, " buildVersion");
        }
        if ((String) f == null) {
            str = PlayCoreUtils.concat(str, " displayVersion");
        }
        if (str.isEmpty()) {
            return new v_2((String) a, (String) b, (Integer) c, (String) d, (String) e, (String) f, (p1_2) g, (ra.z0_2) h);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    public final w_2 d() {
        // Same pattern as c, but b is checked first and passed first to w_2; h is optional, so
        // only seven fields are required.
        String str = (Integer) b == null ? " pid" : "";
        if ((String) a == null) {
            str = str.concat(" processName");
        }
        if ((Integer) c == null) {
            str = PlayCoreUtils.concat(str, " reasonCode");
        }
        if ((Integer) d == null) {
            str = PlayCoreUtils.concat(str, " importance");
        }
        if ((Long) e == null) {
            str = PlayCoreUtils.concat(str, " pss");
        }
        if ((Long) f == null) {
            str = PlayCoreUtils.concat(str, " rss");
        }
        if ((Long) g == null) {
            str = PlayCoreUtils.concat(str, " timestamp");
        }
        if (str.isEmpty()) {
            return new w_2((Integer) b, (String) a, (Integer) c, (Integer) d, (Long) e, (Long) f, (Long) g, (String) h);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    // PREVENT if any sub-adapter prevents restoration (or prevents it while empty and is empty), else ALLOW.
    public final void e() {
        Iterator it = ((List) e).iterator();
        z0_2 wrapper;
        StateRestorationPolicy policy;
        StateRestorationPolicy result;
        // result is set to PREVENT before each test, so leaving the loop early keeps PREVENT. This
        // happens on the first wrapper whose policy is PREVENT, or PREVENT_WHEN_EMPTY with zero
        // items. Running out of wrappers, including an empty list, yields ALLOW.
        do {
            if (!it.hasNext()) {
                result = StateRestorationPolicy.ALLOW;
                break;
            }
            wrapper = (z0_2) it.next();
            policy = wrapper.c.getStateRestorationPolicy();
            result = StateRestorationPolicy.PREVENT;
        } while (policy != result && (policy != StateRestorationPolicy.PREVENT_WHEN_EMPTY || wrapper.e != 0));
        // The parent is updated only on a change, so repeated calls with the same outcome do not
        // call b again.
        if (result != ((m_2) a).getStateRestorationPolicy()) {
            ((m_2) a).b(result);
        }
    }

    // Sum of item counts of all wrappers before the given one.
    public final int f(z0_2 target) {
        // Comparison is by reference; a wrapper not in the list gives the total item count of all
        // wrappers.
        Iterator it = ((List) e).iterator();
        int offset = 0;
        while (it.hasNext()) {
            z0_2 wrapper = (z0_2) it.next();
            if (wrapper == target) {
                break;
            }
            offset += wrapper.e;
        }
        return offset;
    }

    // Finds the wrapper and local position for a global position, reusing the cached result when free.
    public final q0.a_2 g(int position) {
        // The cached lookup object in f is reused while its flag b is false and then marked in
        // use. A second lookup while it is still marked gets a fresh object, so nested calls do
        // not overwrite each other.
        q0.a_2 result = (q0.a_2) f;
        if (result.b) {
            result = new q0.a_2();
        } else {
            result.b = true;
        }
        // Subtracts each wrapper's count until one covers the remaining position: counts 3 and 5
        // with position 4 skip the first (4 becomes 1) and return the second wrapper with local
        // position 1.
        Iterator it = ((List) e).iterator();
        int localPosition = position;
        while (it.hasNext()) {
            z0_2 wrapper = (z0_2) it.next();
            int itemCount = wrapper.e;
            if (itemCount > localPosition) {
                result.c = wrapper;
                result.a = localPosition;
                break;
            }
            localPosition -= itemCount;
        }
        // Checked after the walk, so a position at or past the summed item counts leaves result.c
        // as it was before the walk.
        if (((z0_2) result.c) == null) {
            throw new IllegalArgumentException(PlayCoreUtils.concatNumber("Cannot find wrapper for ", position));
        }
        return result;
    }

    public final z0_2 h(RecyclerView.ViewHolder viewHolder) {
        // d maps view holders by identity to the wrapper that bound them; a holder bound elsewhere
        // is absent and triggers the exception.
        z0_2 wrapper = (z0_2) ((IdentityHashMap) d).get(viewHolder);
        if (wrapper != null) {
            return wrapper;
        }
        throw new IllegalStateException("Cannot find wrapper for " + viewHolder + ", seems like it is not bound by this adapter: " + this);
    }

    /**
     * Linear scan by reference, returning the first match or -1; a() relies on this for its
     * duplicate check.
     */
    public final int i(RecyclerView.Adapter subAdapter) {
        int size = ((List) e).size();
        for (int index = 0; index < size; index++) {
            if (((z0_2) ((List) e).get(index)).c == subAdapter) {
                return index;
            }
        }
        return -1;
    }

    public final RecyclerView.ViewHolder j(ViewGroup viewGroup, int viewType) {
        // The global view type first picks the owning wrapper through b, then that wrapper's
        // mapping turns it back into the sub-adapter's own type before the holder is created.
        z0_2 wrapper = ((y2_2) b).a(viewType);
        int localViewType = wrapper.a.e(viewType);
        return wrapper.c.onCreateViewHolder(viewGroup, localViewType);
    }

    /**
     * Copies the eight fields of a v_2 in the same order c() passes them back to v_2, so c() can
     * rebuild one after fields are changed.
     */
    public e_2(q1_2 report) {
        v_2 source = (v_2) report;
        this.a = source.b;
        this.b = source.c;
        this.c = source.d;
        this.d = source.e;
        this.e = source.f;
        this.f = source.g;
        this.g = source.h;
        this.h = source.i;
    }

    /**
     * Concat layout: c holds weak RecyclerView references, d the holder-to-wrapper map, e the
     * ordered wrappers, f the reusable lookup, b the view-type lookup and h the id helper. Because
     * g starts as NO_STABLE_IDS, a() does not require stable ids unless g is changed.
     */
    public e_2(m_2 concatAdapter) {
        this.c = new ArrayList();
        this.d = new IdentityHashMap();
        this.e = new ArrayList();
        this.f = new q0.a_2();
        this.a = concatAdapter;
        this.b = new j_2(4);
        this.g = l_2.NO_STABLE_IDS;
        this.h = new l2_2();
    }

    /**
     * Seven providers are built over the same dependencies with indices 1, 3, 2, 6, 4, 0 and 5,
     * stored in a to g in that order and passed to the factory in the same order. h holds the
     * factory wrapped in a SingletonProvider unless it already is one.
     */
    public e_2(DetailsDependencies detailsDependencies) {
        DependencyProvider dependencyProvider = new DependencyProvider(detailsDependencies, 1);
        this.a = dependencyProvider;
        DependencyProvider dependencyProvider2 = new DependencyProvider(detailsDependencies, 3);
        this.b = dependencyProvider2;
        DependencyProvider dependencyProvider3 = new DependencyProvider(detailsDependencies, 2);
        this.c = dependencyProvider3;
        DependencyProvider dependencyProvider4 = new DependencyProvider(detailsDependencies, 6);
        this.d = dependencyProvider4;
        DependencyProvider dependencyProvider5 = new DependencyProvider(detailsDependencies, 4);
        this.e = dependencyProvider5;
        DependencyProvider dependencyProvider6 = new DependencyProvider(detailsDependencies, 0);
        this.f = dependencyProvider6;
        DependencyProvider dependencyProvider7 = new DependencyProvider(detailsDependencies, 5);
        this.g = dependencyProvider7;
        DependencyFactory factory = new DependencyFactory(dependencyProvider, dependencyProvider2, dependencyProvider3, dependencyProvider4, dependencyProvider5, dependencyProvider6, dependencyProvider7);
        Object created = factory;
        Object obj = SingletonProvider.UNINITIALIZED;
        this.h = !(created instanceof SingletonProvider) ? new SingletonProvider(factory) : created;
    }

    /**
     * Holds a layout's root, two guidelines, an image view and four text views in fields a to h,
     * in argument order.
     */
    public e_2(ConstraintLayout constraintLayout, Guideline guideline, Guideline guideline2, CircleImageView circleImageView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.a = constraintLayout;
        this.b = guideline;
        this.c = guideline2;
        this.d = circleImageView;
        this.e = textView;
        this.f = textView2;
        this.g = textView3;
        this.h = textView4;
    }
}
