/*
 * Account view model that holds LiveData flags and values for login, password reset and a
 * preference load, and starts the work for each action in a coroutine. Each action builds a new
 * CoroutineScope from Dispatchers.IO plus the shared exception handler. It then runs its coroutine
 * class with this view model, so those coroutines are what fill the LiveData fields. The Boolean
 * flags start at FALSE, the title list starts empty, and the other LiveData hold no value until
 * something sets them.
 */
package app.account;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.auth.AuthRepository;
import app.session.SessionViewModel;
import app.register.model.RegisterPartNew;
import cx.amber.auth.data.network.models.PersonTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AppViewModel extends SessionViewModel {
   public final AuthRepository repository = new AuthRepository();
   public final MutableLiveData<Object> result = new MutableLiveData<>();
   public final MutableLiveData<Object> loading = new MutableLiveData<>();
   public final MutableLiveData<Boolean> pending;
   public final MutableLiveData<Boolean> saved;
   public final MutableLiveData<Boolean> subscribed;
   public final MutableLiveData<Object> errorMessage;
   public final MutableLiveData<RegisterPartNew> navigation;
   public final MutableLiveData<Object> refreshing;
   public final MutableLiveData<Boolean> dirty;
   public final MutableLiveData<List<PersonTitle>> items;
   public final MutableLiveData<Boolean> deleting;
   /**
    * Added to every launch context below, so an exception that escapes a launched coroutine goes
    * to ExceptionLogger instead of the thread's default handler.
    */
   public final CoroutineExceptionHandler scope;

   public AppViewModel(Application application) {
      super(application);
      // Each Boolean flag gets its own LiveData instance set to FALSE, so observers see a value at
      // once and login's pending check starts out open.
      Boolean initial = Boolean.FALSE;
      MutableLiveData<Boolean> liveData = new MutableLiveData<>();
      liveData.setValue(initial);
      this.pending = liveData;
      liveData = new MutableLiveData<>();
      liveData.setValue(initial);
      this.saved = liveData;
      liveData = new MutableLiveData<>();
      liveData.setValue(initial);
      this.subscribed = liveData;
      this.errorMessage = new MutableLiveData<>();
      this.navigation = new MutableLiveData<>();
      this.refreshing = new MutableLiveData<>();
      liveData = new MutableLiveData<>();
      liveData.setValue(initial);
      this.dirty = liveData;
      // Starts with an empty list rather than null, so readers have a list to use before any
      // titles arrive.
      this.items = new MutableLiveData<>(new ArrayList<>());
      liveData = new MutableLiveData<>();
      liveData.setValue(initial);
      this.deleting = liveData;
      new MutableLiveData<>();
      this.scope = new ExceptionLogger();
   }

   public static void noOp() {
   }

   public final MutableLiveData<Object> getResult() {
      return this.result;
   }

   // Starts a login only when one is not already pending.
   public final void login(String email, String password) {
      MutableLiveData<Boolean> pending = this.pending;
      Object current = pending.getValue();
      Boolean active = Boolean.TRUE;
      // Objects.equals also treats a null value as not pending. The flag is set before the launch,
      // so while it stays TRUE any later call does nothing.
      if (!Objects.equals(current, active)) {
         // setValue is a main-thread-only LiveData call, so login has to be called from the main
         // thread.
         pending.setValue(active);
         BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(this.scope)), EmptyCoroutineContext.INSTANCE,
                 CoroutineStart.DEFAULT, (s, continuation) -> new EmailLoginCoroutine(this, email, password).run(continuation));
      }
   }

   public final void passwordReset(String email) {
      // There is no pending check here, so each call sets subscribed to TRUE again and launches
      // another reset coroutine.
      this.subscribed.setValue(Boolean.TRUE);
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(this.scope)), EmptyCoroutineContext.INSTANCE,
              CoroutineStart.DEFAULT, (s, continuation) -> new PasswordResetCoroutine(this, email).run(continuation));
   }

   public final void loadAll() {
      // Runs on the IO dispatcher with the same exception handler, and sets no LiveData before the
      // launch.
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(this.scope)), EmptyCoroutineContext.INSTANCE,
              CoroutineStart.DEFAULT, (s, continuation) -> new SaveWebsitePreferenceCoroutine(this, "").run(continuation));
   }
}
