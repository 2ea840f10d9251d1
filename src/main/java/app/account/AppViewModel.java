package app.account;

import android.app.Application;

import androidx.lifecycle.k0_2;

import app.auth.AuthRepository;
import app.session.SessionViewModel;

import java.util.ArrayList;

import yh.d0_2;
import yh.u_2;

public final class AppViewModel extends SessionViewModel {
   public final AuthRepository repository = new AuthRepository();
   public final k0_2 result = new k0_2();
   public final k0_2 loading = new k0_2();
   public final k0_2 pending;
   public final k0_2 saved;
   public final k0_2 subscribed;
   public final k0_2 errorMessage;
   public final k0_2 navigation;
   public final k0_2 refreshing;
   public final k0_2 dirty;
   public final k0_2 items;
   public final k0_2 deleting;
   public final u_2 scope;

   public AppViewModel(Application application) {
      super(application);
      // Flag values start as FALSE; errorMessage, navigation and refreshing hold no value until
      // set.
      Boolean initial = Boolean.FALSE;
      k0_2 liveData = new k0_2();
      liveData.k(initial);
      this.pending = liveData;
      liveData = new k0_2();
      liveData.k(initial);
      this.saved = liveData;
      liveData = new k0_2();
      liveData.k(initial);
      this.subscribed = liveData;
      this.errorMessage = new k0_2();
      this.navigation = new k0_2();
      this.refreshing = new k0_2();
      liveData = new k0_2();
      liveData.k(initial);
      this.dirty = liveData;
      liveData = new k0_2();
      // Items start as an empty list, never null.
      liveData.k(new ArrayList<>());
      this.items = liveData;
      liveData = new k0_2();
      liveData.k(initial);
      this.deleting = liveData;
      new k0_2();
      // The launches below add this logger to each task's context.
      this.scope = new ExceptionLogger();
   }

   public static void noOp() {
   }

   public final k0_2 getResult() {
      return this.result;
   }

   // Starts a login only when one is not already pending.
   public final void login(String email, String password) {
      k0_2 pending = this.pending;
      Object current = pending.d();
      Boolean active = Boolean.TRUE;
      // A null current value counts as not pending.
      if (!hb.a_2.b(current, active)) {
         // The flag is set before launching, so a second call made before the task runs is
         // ignored.
         pending.k(active);
         ib.a_2.K(hb.a_2.a(d0_2.b.plus(this.scope)), null, new LoginTask(this, email, password, null), 3);
      }
   }

   public final void passwordReset(String email) {
      // There is no pending guard here, so every call launches another reset task.
      this.subscribed.k(Boolean.TRUE);
      ib.a_2.K(hb.a_2.a(d0_2.b.plus(this.scope)), null, new PasswordResetTask(this, email, null), 3);
   }

   public final void loadAll() {
      ib.a_2.K(hb.a_2.a(d0_2.b.plus(this.scope)), null, new LoadAllTask(this, "", null), 3);
   }
}
