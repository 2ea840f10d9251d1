/*
 * A single class implementing many unrelated callback interfaces, where each instance serves one
 * role chosen by the int w and acts on the object held in x. One group of methods forwards menu,
 * toolbar, pager, gesture and window-inset events to the object in x. Another group turns typed
 * field values into tagged writes on an i4_2 output. A third reads big-endian unsigned ints from a
 * ByteBuffer, groups z1.a_2 migrations by start and end version, or hands logging and crash work
 * to a service. Methods cast x without checking w, so an instance must be built with the
 * constructor matching the methods later called on it.
 */
package android.support.v4.media.session;

import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.media.AudioAttributesCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.measurement.a6_2;
import com.google.android.gms.internal.measurement.g4_2;
import com.google.android.gms.internal.measurement.i4_2;
import com.google.android.gms.internal.measurement.y4_2;
import com.google.android.gms.internal.measurement.z3_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;

import e8.l5_2;
import e8.p5_2;
import e8.u3_2;
import e8.z2_2;

import i8.Task;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import n9.s1_2;

import ra.r0_2;

import s0.a2_2;
import s0.c1_2;
import s0.c2_2;

public final class g0_2 implements k.b0_2, k.m_2, i0.n_2, t0.v_2, k7.d_2, p5_2, s0.a0_2, w9.f_2, i8.d_2 {
   // Selects which of the merged behaviours this instance serves.
   public int w;
   /**
    * Target of every method; its runtime type is fixed by the constructor used, and a method
    * called on an instance built for another role fails with ClassCastException.
    */
   public Object x;

   public g0_2(i4_2 output) {
      this.w = 17;
      Charset charset = y4_2.a;
      this.x = output;
      // Links the output back to this instance, so both sides refer to each other from here on.
      output.a = this;
   }

   @Override
   public final void a(com.google.android.gms.common.b_2 result) {
      // A true result.x() continues the client through j with its own x() value; otherwise the
      // result goes only to the R listener, and nothing happens when R is null.
      if (result.x()) {
         k7.e_2 client = (k7.e_2)this.x;
         client.j(null, client.x());
      } else {
         k7.c_2 listener = ((k7.e_2)this.x).R;
         if (listener != null) {
            listener.k(result);
         }

      }
   }

   @Override
   public final void b(k.o_2 menu, boolean allMenusAreClosing) {
      switch (this.w) {
         case 1:
            ((f.k0_2)this.x).t(menu);
            break;
         default:
            // Only k.i0_2 menus have their parent reached through k() and passed false before the
            // F callback hears of the close.
            if (menu instanceof k.i0_2) {
               menu.k().c(false);
            }

            k.b0_2 callback = ((androidx.appcompat.widget.n_2)this.x).F;
            if (callback != null) {
               callback.b(menu, allMenusAreClosing);
            }
      }

   }

   @Override
   public final void c(String appId, Bundle bundle) {
      // TextUtils.isEmpty treats both null and "" as unknown, so such events are dropped, with an
      // error logged only when the M service exists.
      if (TextUtils.isEmpty(appId)) {
         u3_2 service = ((l5_2)this.x).M;
         if (service != null) {
            z2_2 logger = service.J;
            u3_2.l(logger);
            logger.G.c("AppId not known when logging event", "_err");
         }

      } else {
         ((l5_2)this.x).a().s(new k.g_2(this, appId, bundle));
      }
   }

   @Override
   public final boolean d(View view) {
      ViewPager2 pager = (ViewPager2)view;
      n2.k_2 owner = (n2.k_2)this.x;
      // The next index comes from the view passed in, but the page change is applied to owner.F,
      // and only while its S flag is set; true is returned in every case.
      int nextItem = pager.getCurrentItem() + 1;
      ViewPager2 target = owner.F;
      if (target.S) {
         target.d(nextItem, true);
      }

      return true;
   }

   @Override
   public final boolean e(k.o_2 menu) {
      switch (this.w) {
         case 1:
            Window.Callback windowCallback = ((f.k0_2)this.x).E();
            if (windowCallback != null) {
               // Both branches return true, so the menu counts as opened whether or not a window
               // callback exists.
               windowCallback.onMenuOpened(108, menu);
               return true;
            }
            return true;
         default:
            androidx.appcompat.widget.n_2 presenter = (androidx.appcompat.widget.n_2)this.x;
            // The root menu y is left alone and yields false; for any other menu, which this cast
            // requires to be a k.i0_2, Z records a value from its A field before F decides the
            // result.
            if (menu != presenter.y) {
               presenter.Z = ((k.i0_2)menu).A.a;
               k.b0_2 callback = presenter.F;
               if (callback != null) {
                  return callback.e(menu);
               }
            }

            return false;
      }
   }

   @Override
   public final c2_2 f(View view, c2_2 insets) {
      switch (this.w) {
         case 20:
            p8.g_2 dialog = (p8.g_2)this.x;
            // Removing the old callback first keeps the behaviour's U list from holding one stale
            // callback per insets change.
            final p8.f_2 previous = dialog.M;
            if (previous != null) {
               dialog.F.U.remove(previous);
            }

            p8.g_2 current = (p8.g_2)this.x;
            current.M = new p8.f_2(current.I, insets);
            current = (p8.g_2)this.x;
            current.M.e(current.getWindow());
            current = (p8.g_2)this.x;
            final BottomSheetBehavior behavior = current.F;
            p8.f_2 callback = current.M;
            ArrayList callbacks = behavior.U;
            // The contains check stops a second add when the same callback is already registered.
            if (!callbacks.contains(callback)) {
               callbacks.add(callback);
            }

            return insets;
         default:
            y8.t_2 layout = (y8.t_2)this.x;
            if (layout.x == null) {
               layout.x = new Rect();
            }

            ((y8.t_2)this.x).x.set(insets.b(), insets.d(), insets.c(), insets.a());
            y8.q_2 presenter = ((NavigationView)this.x).H;
            presenter.getClass();
            int topInset = insets.d();
            int padding = presenter.Y;
            // Top padding is touched only when the top inset changed; it becomes that inset only
            // when x has no children and W is set, otherwise it is reset to 0.
            if (padding != topInset) {
               presenter.Y = topInset;
               boolean padHeader = presenter.x.getChildCount() == 0 && presenter.W;
               padding = 0;
               if (padHeader) {
                  padding = presenter.Y;
               }

               view = presenter.w;
               view.setPadding(0, padding, 0, view.getPaddingBottom());
            }

            view = presenter.w;
            // The bottom padding follows the bottom inset on every call, unlike the top padding
            // above.
            view.setPadding(0, view.getPaddingTop(), 0, insets.a());
            c1_2.b(presenter.x, insets);
            view = (View)this.x;
            a2_2 insetsImpl = insets.a;
            boolean drawsForeground;
            if (!insetsImpl.j().equals(i0.c_2.e) && ((y8.t_2)this.x).w != null) {
               drawsForeground = true;
            } else {
               drawsForeground = false;
            }

            // Drawing is turned on only when the insets differ from i0.c_2.e and w is non-null;
            // otherwise setWillNotDraw(true) skips the draw pass.
            view.setWillNotDraw(drawsForeground ^ true);
            s0.k0_2.k((y8.t_2)this.x);
            return insetsImpl.c();
      }
   }

   @Override
   public final void g(w9.g_2 source, File file, boolean succeeded) {
      ((Set)((lb.p_2)this.x).y).add(file);
      // The flag is only ever cleared here, so one failed file leaves it false no matter how many
      // later files succeed.
      if (!succeeded) {
         ((AtomicBoolean)((lb.p_2)this.x).z).set(false);
      }

   }

   @Override
   public final boolean h(k.o_2 menu, MenuItem item) {
      Object toolbar = this.x;
      // Returns false when no s0_3 callback is set.
      return ((Toolbar)toolbar).s0_3 != null && ((Toolbar)toolbar).s0_3.h(menu, item);
   }

   public final void i(z1.a_2... migrations) {
      hb.a_2.l("migrations", migrations);
      int count = migrations.length;

      for(int index = 0; index < count; ++index) {
         z1.a_2 migration = migrations[index];
         Integer version = migration.a;
         // Builds a two-level map: start version to a TreeMap of end version to migration, so end
         // versions stay sorted for each start.
         Map byStart = (Map)this.x;
         Object existing = byStart.get(version);
         Object targets = existing;
         if (existing == null) {
            targets = new TreeMap();
            byStart.put(version, targets);
         }

         TreeMap byEnd = (TreeMap)targets;
         version = migration.b;
         if (byEnd.containsKey(version)) {
            Objects.toString(byEnd.get(version));
            migration.toString();
         }

         // A later migration with the same start and end replaces the earlier one.
         byEnd.put(version, migration);
      }

   }

   @Override
   public final void k(Task task) {
      lb.c0_2 owner = (lb.c0_2)this.x;
      int flag = lb.a0_2.b;
      // null is passed to owner.b.d whatever the outcome of the task.
      owner.b.d(null);
   }

   @Override
   public final void o(k.o_2 menu) {
      Toolbar toolbar = (Toolbar)this.x;
      androidx.appcompat.widget.n_2 presenter = toolbar.w.U;
      boolean menuShowing;
      if (presenter != null && presenter.n()) {
         menuShowing = true;
      } else {
         menuShowing = false;
      }

      // Menu listeners are told only when the overflow presenter is not showing; iterating the
      // CopyOnWriteArrayList walks a snapshot, so listeners added during the loop are not seen.
      if (!menuShowing) {
         Iterator iterator = ((CopyOnWriteArrayList)((Toolbar)this.x).k0.y).iterator();

         while(iterator.hasNext()) {
            ((s0.u_2)iterator.next()).d(menu);
         }
      }

      k.m_2 callback = ((Toolbar)this.x).s0_3;
      if (callback != null) {
         callback.o(menu);
      }

   }

   public g0_2() {
      this.w = 13;
      // Role 13 starts with its own x5.d_2 instance.
      this.x = new x5.d_2(5);
   }

   public g0_2(int kind) {
      // The argument is ignored and x stays null.
      this.w = 24;
   }

   public g0_2(int kind, int unusedArg) {
      this.w = kind;
      Object value;
      // Role 10 gets a LinkedHashMap, role 27 leaves x null, and every other role gets an m1.a_2
      // on API 26 and above or an s1_2 below it.
      if (kind != 10) {
         if (kind != 27) {
            int flag = AudioAttributesCompat.b;
            if (Build.VERSION.SDK_INT >= 26) {
               value = new m1.a_2();
            } else {
               value = new s1_2(8);
            }

            this.x = value;
         }

      } else {
         this.x = new LinkedHashMap();
      }
   }

   public g0_2(int kind, Object payload) {
      this.w = kind;
      this.x = payload;
   }

   public g0_2(Context context, GestureDetector.OnGestureListener listener) {
      this(context, listener, 0);
   }

   public g0_2(Context context, GestureDetector.OnGestureListener listener, int unusedArg) {
      this.w = 6;
      this.x = new android.support.v4.media.f_2(context, listener);
   }

   public g0_2(Uri contentUri, ClipDescription description, Uri linkUri) {
      this.w = 7;
      Object info;
      if (Build.VERSION.SDK_INT >= 25) {
         info = new v0.d_2(contentUri, description, linkUri);
      } else {
         info = new u_2(contentUri, description, linkUri, 7, 0);
      }

      this.x = info;
   }

   public g0_2(ByteBuffer buffer) {
      this.w = 8;
      this.x = buffer;
      // Fixes big-endian order for the reads in p, so bytes 00 00 01 00 read as 256.
      buffer.order(ByteOrder.BIG_ENDIAN);
   }

   public g0_2(u3_2 service) {
      this.w = 18;
      this.x = service;
   }

   public g0_2(w4.i_2 source) {
      this(12, (Object)source);
   }

   public final r0_2 j() {
      String missing = "";
      // A null identifier throws IllegalStateException with the message "Missing required
      // properties: identifier".
      if ((String)this.x == null) {
         missing = "" + " identifier";
      }

      if (!missing.isEmpty()) {
         throw new IllegalStateException("Missing required properties:" + missing);
      } else {
         return new r0_2((String)this.x);
      }
   }

   public final void l(View view) {
      // A view with no parent keeps its visibility; c(0) is called either way.
      if (view.getParent() != null) {
         view.setVisibility(8);
      }

      ((f9.k_2)this.x).c(0);
   }

   public final boolean m(MotionEvent event) {
      return ((GestureDetector)((android.support.v4.media.f_2)(s0.l_2)this.x).x).onTouchEvent(event);
   }

   public final void n(p2.l_2 settings, Thread thread, Throwable error) {
      pa.j_2 handler = (pa.j_2)this.x;
      // The lock on the handler is held until pa.y_2.a returns, so crash reports are handled one
      // at a time; any exception from that wait is dropped.
      synchronized(handler) {
         Objects.toString(error);
         thread.getName();
         Log.isLoggable("FirebaseCrashlytics", 3);
         long timestamp = System.currentTimeMillis();
         Task task = handler.e.I(new pa.h_2(handler, timestamp, error, thread, settings));
         try {
            pa.y_2.a(task);
         } catch (Exception ignored) {
            // Failures while waiting for the task are ignored.
         }
      }
   }

   public final long p() {
      // Masking with 4294967295 reads the int as unsigned, so an int of -1 becomes 4294967295.
      return (long)((ByteBuffer)this.x).getInt() & 4294967295L;
   }

   public final void q(int count) {
      ByteBuffer buffer = (ByteBuffer)this.x;
      ((Buffer)buffer).position(buffer.position() + count);
   }

   public final boolean x() {
      // True only when the x id is empty and the logger's tag allows debug logging, which Android
      // numbers 3.
      if (TextUtils.isEmpty(((u3_2)this.x).x)) {
         z2_2 logger = ((u3_2)this.x).J;
         u3_2.l(logger);
         if (Log.isLoggable(logger.w(), 3)) {
            return true;
         }
      }

      return false;
   }

   public final void y(int fieldNumber, boolean value) {
      i4_2 output = (i4_2)this.x;
      // The tag is the field number shifted left by three with the low bits zero, so field 5 gives
      // 40.
      output.Z(fieldNumber << 3);
      output.Q(value ? (byte)1 : (byte)0);
   }

   public final void z(int fieldNumber, g4_2 value) {
      ((i4_2)this.x).S(fieldNumber, value);
   }

   public final void A(double value, int fieldNumber) {
      ((i4_2)this.x).V(fieldNumber, Double.doubleToRawLongBits(value));
   }

   public final void B(int fieldNumber, int value) {
      i4_2 output = (i4_2)this.x;
      output.Z(fieldNumber << 3);
      // Negative values are widened to long and written by b0, so -1 goes out as long -1 instead
      // of through Z.
      if (value >= 0) {
         output.Z(value);
      } else {
         output.b0((long)value);
      }

   }

   public final void C(int fieldNumber, int value) {
      ((i4_2)this.x).T(fieldNumber, value);
   }

   public final void D(int fieldNumber, long value) {
      ((i4_2)this.x).V(fieldNumber, value);
   }

   public final void E(int fieldNumber, float value) {
      ((i4_2)this.x).T(fieldNumber, Float.floatToRawIntBits(value));
   }

   public final void F(int fieldNumber, a6_2 schema, Object message) {
      i4_2 output = (i4_2)this.x;
      z3_2 value = (z3_2)message;
      // The message body is written between two Y calls for the same field, marked 3 before and 4
      // after.
      output.Y(fieldNumber, 3);
      schema.b(value, output.a);
      output.Y(fieldNumber, 4);
   }

   public final void G(int fieldNumber, int value) {
      i4_2 output = (i4_2)this.x;
      output.Z(fieldNumber << 3);
      if (value >= 0) {
         output.Z(value);
      } else {
         output.b0((long)value);
      }

   }

   public final void H(int fieldNumber, long value) {
      ((i4_2)this.x).a0(fieldNumber, value);
   }

   public final void I(int fieldNumber, a6_2 schema, Object message) {
      i4_2 output = (i4_2)this.x;
      z3_2 value = (z3_2)message;
      // The tag carries low bits 2, followed by the size and then the body.
      output.Z(fieldNumber << 3 | 2);
      int cachedSize = value.a();
      int size = cachedSize;
      // A cached size of -1 makes the schema compute the size with e, and the result is handed
      // back through c before it is written.
      if (cachedSize == -1) {
         size = schema.e(value);
         value.c(size);
      }

      output.Z(size);
      schema.b(value, output.a);
   }

   // ZigZag-encodes the value before writing it as a varint.
   public final void r(int fieldNumber, int value) {
      i4_2 output = (i4_2)this.x;
      output.Z(fieldNumber << 3);
      // value >> 31 is 0 or -1, so -1 becomes -2 ^ -1 = 1 and 1 becomes 2 ^ 0 = 2.
      int doubled = value + value;
      output.Z(value >> 31 ^ doubled);
   }

   // ZigZag-encodes the value before writing it as a varint.
   public final void s(int fieldNumber, long value) {
      i4_2 output = (i4_2)this.x;
      // Same mapping for 64-bit values: -2 becomes -4 ^ -1 = 3 before it reaches a0.
      output.a0(fieldNumber, value + value ^ value >> 63);
   }

   public final void J(int fieldNumber, int value) {
      i4_2 output = (i4_2)this.x;
      output.T(fieldNumber, value);
   }

   public final void K(int fieldNumber, long value) {
      i4_2 output = (i4_2)this.x;
      output.V(fieldNumber, value);
   }

   public final void t(int fieldNumber, int value) {
      i4_2 output = (i4_2)this.x;
      output.Z(fieldNumber << 3);
      output.Z(value);
   }

   public final void w(int fieldNumber, long value) {
      i4_2 output = (i4_2)this.x;
      output.a0(fieldNumber, value);
   }

   @Override
   public final int u(Object item) {
      return ((h0.g_2)item).b;
   }

   @Override
   public final boolean v(Object item) {
      return ((h0.g_2)item).c;
   }
}
