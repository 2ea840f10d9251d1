/*
 * A Handler running on the given looper that passes media-controller messages, selected by
 * message.what, to one i_2 callback, but only while a is true. Codes 2, 3 and 8 reach the
 * callback: 2 stores a PlaybackStateCompat in a route dialog and refreshes it, 3 passes metadata
 * to a, and 8 calls b. Most other codes only cast their payload, and codes 1 and 7 also pass a
 * bundle to u_2.n; unknown codes and 10 are ignored.
 */
package android.support.v4.media.session;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;

import java.util.List;

public final class g_2 extends Handler {
   /**
    * Gate for dispatch; messages handled while it is false are dropped, not kept for later.
    */
   public boolean a = false;
   public final i_2 b;

   public g_2(i_2 callback, Looper looper) {
      super(looper);
      this.b = callback;
   }

   @Override
   public final void handleMessage(Message message) {
      if (this.a) {
         int what = message.what;
         i_2 callback = this.b;
         switch (what) {
            case 1:
               // For code 1 the message's data bundle goes through u_2.n, and obj must be a String
               // or the cast throws.
               u_2.n(message.getData());
               String event = (String)message.obj;
               callback.getClass();
               return;
            case 2:
               PlaybackStateCompat state = (PlaybackStateCompat)message.obj;
               androidx.mediarouter.app.q_2 routeCallback = (androidx.mediarouter.app.q_2)callback;
               // Only a q_2 callback of variant 0 reacts, and this case requires the callback to
               // be a q_2.
               switch (routeCallback.d) {
                  case 0:
                     androidx.mediarouter.app.t_2 dialog = (androidx.mediarouter.app.t_2)routeCallback.e;
                     dialog.u0 = state;
                     // The new state is stored on the dialog before q(false) refreshes it.
                     dialog.q(false);
                     return;
                  default:
                     return;
               }
            case 3:
               callback.a((MediaMetadataCompat)message.obj);
               return;
            case 4:
               n_2 playbackInfo = (n_2)message.obj;
               callback.getClass();
               return;
            case 5:
               List queue = (List)message.obj;
               callback.getClass();
               return;
            case 6:
               CharSequence title = (CharSequence)message.obj;
               callback.getClass();
               return;
            case 7:
               Bundle extras = (Bundle)message.obj;
               // Code 7 expects obj to be a Bundle, which goes through u_2.n before the callback
               // is touched.
               u_2.n(extras);
               callback.getClass();
               return;
            case 8:
               callback.b();
               return;
            case 9:
               ((Integer)message.obj).intValue();
               callback.getClass();
               return;
            case 10:
            default:
               return;
            case 11:
               ((Boolean)message.obj).booleanValue();
               callback.getClass();
               return;
            case 12:
               ((Integer)message.obj).intValue();
               callback.getClass();
               return;
            case 13:
               callback.getClass();
               return;
         }
      }
   }
}
