/*
 * A single class serves many unrelated callback interfaces. The int kind in w picks the behaviour,
 * and x holds the state that behaviour needs. Constructors set the kind and either build the
 * holder or take it as given. The interface methods cast x to the type they expect, so a method
 * only works on an instance built with the matching holder. The behaviours are: a type-checked
 * Bundle builder for media metadata, a combiner over an array of loaders, a latch that task
 * callbacks release and a() waits on, XML error-code parsing, inset-to-padding handling, and
 * reflective View frame and flag writes.
 */
package android.support.v4.media;

import app.cache.u_2;
import app.cache.w_2;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.q_2;
import androidx.emoji2.text.k_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.cast.x_2;

import e7.o_2;
import e7.y_2;

import e8.b3_2;
import e8.l5_2;

import app.support.x0_2;

import g0.h_2;

import i0.n_2;

import i7.p_2;

import i8.Task;
import i8.i_2;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import k.m_2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import s.j_2;

import s0.a0_2;
import s0.c1_2;
import s0.c2_2;
import s0.l0_2;
import s0.l_2;

import u5.b1_2;

import app.parcel.c0_2;

import app.textscale.b0_2;

public class f_2 implements m_2, q_2, n_2, l_2, k_2, b1_2, b7.a_2, o_2, p_2, k7.c_2, b3_2, b0_2, a0_2, z9.g_2, aa.c_2, aa.b_2, i8.a_2
{
    // selects which behaviour of this shared class is used
    public int w;
    /**
     * The holder's runtime type follows the kind. It is a CountDownLatch for kind 28, a Bundle for
     * metadata building, a b1_2 array for the loader methods, or whatever object the two-argument
     * constructor receives.
     */
    public Object x;

    /**
     * Static, so it is shared by every instance. z records that the setFrame lookup was already
     * tried, so a failed lookup leaves y null and is not repeated.
     */
    public static Method y;
    public static boolean z;
    /**
     * G plays the same role for F as z does for y: once G is true, the mViewFlags lookup is not
     * retried even if F stayed null.
     */
    public static Field F;
    public static boolean G;

    /**
     * Kind 28 with a latch of count 1. The default branch of a() blocks until onSuccess or
     * onFailure counts it down once.
     */
    public f_2() {
        this.w = 28;
        this.x = new CountDownLatch(1);
    }

    public f_2(int kind) {
        this.w = kind;
        // the kind decides which holder object is created
        switch (kind) {
            case 7:
                this.x = Build.VERSION.SDK_INT >= 26 ? new t0.l_2(this) : new t0.k_2(this);
                break;
            case 9:
                this.x = new ArrayList<>();
                break;
            // Kind 11 leaves x null, so any method that casts x would see null.
            case 11:
                break;
            case 20:
                this.x = new HashMap<>();
                break;
            default:
                // Any kind not listed gets an empty Bundle, which is what G, H and C write to and
                // read from.
                this.x = new Bundle();
                break;
        }
    }

    /**
     * Copies the source metadata's Bundle, so later puts change only this builder's copy.
     */
    public f_2(MediaMetadataCompat mediaMetadataCompat) {
        this.w = 0;
        Bundle bundle = new Bundle(mediaMetadataCompat.w);
        this.x = bundle;
        android.support.v4.media.session.u_2.n(bundle);
    }

    public f_2(int kind, Object target) {
        this.w = kind;
        this.x = target;
    }

    /**
     * Stores the application context rather than the given one.
     */
    public f_2(Context context) {
        this.w = 8;
        this.x = context.getApplicationContext();
    }

    public f_2(Context context, GestureDetector.OnGestureListener onGestureListener) {
        this.w = 6;
        this.x = new GestureDetector(context, onGestureListener, null);
    }

    public f_2(w4.i_2 delegate) {
        this(12, delegate);
    }

    @Override
    public final void A(Object client, Object completionSource) {
        c0_2 owner = (c0_2) this.x;
        y_2 remoteClient = (y_2) client;
        i_2 taskSource = (i_2) completionSource;
        x7.a_2 service = (e7.f_2) remoteClient.y();
        y6.b0_2 options = owner.k;
        Parcel data = service.k();
        x_2.d(data, options);
        service.i0(data, 18);
        x7.a_2 nextService = (e7.f_2) remoteClient.y();
        nextService.i0(nextService.k(), 17);
        taskSource.b(null);
    }

    @Override
    public final void B(long position) {
        for (b1_2 loader : (b1_2[]) this.x) {
            loader.B(position);
        }
    }

    public final MediaMetadataCompat C() {
        return new MediaMetadataCompat((Bundle) this.x);
    }

    /**
     * These base versions report no node and no handled action. Subclasses may override them.
     */
    public t0.i_2 D(int index) {
        return null;
    }

    public t0.i_2 E(int index) {
        return null;
    }

    public boolean F(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * Only rejects keys that are registered in the type table under a type other than 2. For
     * example, a key registered as type 1 throws here, while an unregistered key is stored as is.
     */
    public final void G(String key, Bitmap bitmap) {
        j_2 keyTypes = MediaMetadataCompat.z;
        if (keyTypes.containsKey(key) && ((Integer) keyTypes.getOrDefault(key, null)).intValue() != 2) {
            throw new IllegalArgumentException(a0.a_2.j("The ", key, " key cannot be used to put a Bitmap"));
        }
        ((Bundle) this.x).putParcelable(key, bitmap);
    }

    /**
     * Same check as G, but the registered type must be 1. Unregistered keys are accepted.
     */
    public final void H(String key, String text) {
        j_2 keyTypes = MediaMetadataCompat.z;
        if (keyTypes.containsKey(key) && ((Integer) keyTypes.getOrDefault(key, null)).intValue() != 1) {
            throw new IllegalArgumentException(a0.a_2.j("The ", key, " key cannot be used to put a String"));
        }
        ((Bundle) this.x).putCharSequence(key, text);
    }

    /**
     * Calls the hidden View.setFrame through reflection. If the method cannot be found, the call
     * does nothing. Access errors are ignored, and an exception thrown inside setFrame is rethrown
     * unwrapped inside a RuntimeException.
     */
    public void I(View view, int left, int top, int right, int bottom) {
        if (!z) {
            try {
                Method declaredMethod = View.class.getDeclaredMethod("setFrame", Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE);
                y = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException ignored) {
            }
            z = true;
        }
        Method method = y;
        if (method != null) {
            try {
                method.invoke(view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom));
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    public void J(View view, int visibility) {
        if (!G) {
            try {
                F = View.class.getDeclaredField("mViewFlags");
                F.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
            }
            G = true;
        }
        Field field = F;
        // Example: flags 0x1D with visibility 4 become 0x1D & ~0xC = 0x11, then 0x11 | 4 = 0x15.
        // Only the two bits 4 and 8 change.
        if (field != null) {
            try {
                int viewFlags = field.getInt(view);
                // replace the visibility bits of the view flags
                F.setInt(view, visibility | viewFlags & ~0xc);
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    /**
     * Synchronized on this instance, so concurrent calls on one instance add their paths one batch
     * at a time. Each file's path is passed with the method name addAssetPath, and the returned
     * Integer is unboxed and discarded.
     */
    public final synchronized void K(Context context, HashSet paths) {
        AssetManager assets = context.getAssets();
        Iterator it = paths.iterator();
        while (it.hasNext()) {
            ((Integer) h_2.I(assets, "addAssetPath", Integer.class, String.class, ((File) it.next()).getPath())).intValue();
        }
    }

    @Override
    public final void a() {
        try {
            switch (this.w) {
                case 27: {
                    // reads a split-install-error element into the error code map
                    z9.h_2 handler = (z9.h_2) this.x;
                    XmlPullParser xml = handler.a;
                    String module = null;
                    String errorCode = null;
                    for (int i = 0; i < xml.getAttributeCount(); i++) {
                        if ("module".equals(xml.getAttributeName(i))) {
                            module = xml.getAttributeValue(i);
                        }
                        if ("errorCode".equals(xml.getAttributeName(i))) {
                            errorCode = xml.getAttributeValue(i);
                        }
                    }
                    if (module == null || errorCode == null) {
                        throw new XmlPullParserException(String.format("'%s' element does not contain 'module'/'errorCode' attributes.", "split-install-error"), xml, null);
                    }
                    int code = y9.a_2.a(errorCode);
                    // The target map must be set on handler.b before parsing starts. A null map
                    // aborts with IllegalStateException after the attributes have been validated.
                    Map errorCodes = (Map) handler.b.y;
                    if (errorCodes == null) {
                        throw new IllegalStateException("Property \"splitInstallErrorCodeByModule\" has not been set");
                    }
                    errorCodes.put(module, code);
                    // skip to the end tag of the element
                    while (xml.next() != 3) {
                    }
                    return;
                }
                default:
                    ((CountDownLatch) this.x).await();
                    return;
            }
        } catch (Throwable thrown) {
            // The catch covers the checked XmlPullParserException and InterruptedException.
            // sneakyThrow lets them leave a method that declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void b(int statusCode, long requestId, e7.m_2 data) {
        if (true != data instanceof e7.m_2) {
        }
        try {
            ((w_2) this.x).X(new a7.x_2(new Status(statusCode, null, 0)));
        } catch (IllegalStateException e) {
            a7.m_2.l.c("Result already set when calling onRequestCompleted");
        }
    }

    @Override
    public final c2_2 c(View view, c2_2 insets, m1.b_2 padding) {
        padding.d = insets.a() + padding.d;
        WeakHashMap weakMap = c1_2.a;
        boolean isRtl = l0_2.d(view) == 1;
        int leftInset = insets.b();
        int rightInset = insets.c();
        padding.a += isRtl ? rightInset : leftInset;
        int end = padding.c;
        // leftInset is reused here to hold the end-side inset.
        if (!isRtl) {
            leftInset = rightInset;
        }
        padding.c = end + leftInset;
        l0_2.k(view, padding.a, padding.b, padding.c, padding.d);
        return insets;
    }

    @Override
    public final void d(h_2 loaderCallback) {
        androidx.emoji2.text.a_2 threadFactory = new androidx.emoji2.text.a_2("EmojiCompatInitializer", 0);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new androidx.emoji2.text.n_2(this, loaderCallback, executor, 0));
    }

    @Override
    public final long e() {
        long earliest = Long.MAX_VALUE;
        for (b1_2 loader : (b1_2[]) this.x) {
            long next = loader.e();
            if (next != Long.MIN_VALUE) {
                earliest = Math.min(earliest, next);
            }
        }
        return earliest == Long.MAX_VALUE ? Long.MIN_VALUE : earliest;
    }

    @Override
    public final c2_2 f(View view, c2_2 insets) {
        ((f9.k_2) this.x).g = insets.a();
        ((f9.k_2) this.x).h = insets.b();
        ((f9.k_2) this.x).i = insets.c();
        ((f9.k_2) this.x).i();
        return insets;
    }

    @Override
    public final void g(long requestId) {
        try {
            BasePendingResult result = (w_2) this.x;
            Status status = new Status(2103, null, 0);
            result.X(new u_2(status, 1));
        } catch (IllegalStateException e) {
            a7.m_2.l.c("Result already set when calling onRequestReplaced");
        }
    }

    @Override
    public final boolean h(k.o_2 menu, MenuItem item) {
        return false;
    }

    @Override
    public final void k(com.google.android.gms.common.b_2 result) {
        ((i7.n_2) this.x).k(result);
    }

    @Override
    public final void l(Bitmap bitmap) {
        b7.i_2 target = (b7.i_2) this.x;
        e7.b_2 staticValue = b7.i_2.u;
        target.f(bitmap, 3);
    }

    @Override
    public final boolean n(long position) {
        boolean madeProgress = false;
        boolean madeProgressThisRound;
        // keep loading while some loader made progress
        do {
            long next = e();
            if (next == Long.MIN_VALUE) {
                return madeProgress;
            }
            madeProgressThisRound = false;
            for (b1_2 loader : (b1_2[]) this.x) {
                long loaderNext = loader.e();
                if (loaderNext == next || (loaderNext != Long.MIN_VALUE && loaderNext <= position)) {
                    madeProgressThisRound |= loader.n(position);
                }
            }
            madeProgress |= madeProgressThisRound;
        }
        while (madeProgressThisRound);
        return madeProgress;
    }

    @Override
    public final void o(k.o_2 menu) {
        ActionMenuView menuView = ((x0_2) this.x).g.a.w;
        boolean overflowShowing;
        if (menuView != null) {
            androidx.appcompat.widget.n_2 presenter = menuView.U;
            overflowShowing = presenter != null && presenter.n();
        } else {
            overflowShowing = false;
        }
        if (overflowShowing) {
            ((x0_2) this.x).h.onPanelClosed(108, menu);
        } else if (((x0_2) this.x).h.onPreparePanel(0, null, menu)) {
            ((x0_2) this.x).h.onMenuOpened(108, menu);
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.x).countDown();
    }

    @Override
    public final void onSuccess(Object result) {
        ((CountDownLatch) this.x).countDown();
    }

    @Override
    public final boolean p() {
        for (b1_2 loader : (b1_2[]) this.x) {
            if (loader.p()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void r(String str, int code, Throwable th, byte[] bytes, Map map) {
        ((l5_2) this.x).l(str, code, th, bytes, map);
    }

    @Override
    public final int u(Object font) {
        return ((o0.k_2) font).c;
    }

    @Override
    public final boolean v(Object font) {
        return ((o0.k_2) font).d;
    }

    @Override
    public final Object y(Task task) {
        return null;
    }

    @Override
    public final long z() {
        long earliest = Long.MAX_VALUE;
        for (b1_2 loader : (b1_2[]) this.x) {
            long buffered = loader.z();
            if (buffered != Long.MIN_VALUE) {
                earliest = Math.min(earliest, buffered);
            }
        }
        return earliest == Long.MAX_VALUE ? Long.MIN_VALUE : earliest;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the compiler asks for no throws
        // clause. The cast has no effect at run time, and the original throwable is thrown as is.
        throw (T) thrown;
    }
}
