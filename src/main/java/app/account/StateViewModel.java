package app.account;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k0_2;

import app.auth.AuthRepository;

public final class StateViewModel extends ViewModel {
   public final AuthRepository repository;
   public final k0_2 loaded;
   public final k0_2 errorState;
   public final k0_2 enabled;
   public final k0_2 items;
   public final k0_2 selection;
   public final k0_2 message;

   public StateViewModel() {
      this.repository = new AuthRepository();
      Boolean initial = Boolean.FALSE;
      // loaded and enabled start as FALSE; errorState, items, selection and message hold no value
      // until set.
      k0_2 liveData = new k0_2();
      liveData.k(initial);
      this.loaded = liveData;
      this.errorState = new k0_2();
      liveData = new k0_2();
      liveData.k(initial);
      this.enabled = liveData;
      this.items = new k0_2();
      this.selection = new k0_2();
      this.message = new k0_2();
   }
}
