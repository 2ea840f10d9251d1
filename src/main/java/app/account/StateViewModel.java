/*
 * Plain view model that owns an AuthRepository and a set of public LiveData fields. It declares no
 * methods, so other code reads and writes the fields directly.
 */
package app.account;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.auth.AuthRepository;

public final class StateViewModel extends ViewModel {
   public final AuthRepository repository;
   public final MutableLiveData<Boolean> loaded;
   public final MutableLiveData<Object> errorState;
   public final MutableLiveData<Boolean> enabled;
   public final MutableLiveData<Object> items;
   public final MutableLiveData<Boolean> selection;
   public final MutableLiveData<Object> message;

   public StateViewModel() {
      this.repository = new AuthRepository();
      // Only loaded and enabled start at FALSE. errorState, items, selection and message hold no
      // value until set.
      Boolean initial = Boolean.FALSE;
      MutableLiveData<Boolean> liveData = new MutableLiveData<>();
      liveData.setValue(initial);
      this.loaded = liveData;
      this.errorState = new MutableLiveData<>();
      liveData = new MutableLiveData<>();
      liveData.setValue(initial);
      this.enabled = liveData;
      this.items = new MutableLiveData<>();
      this.selection = new MutableLiveData<>();
      this.message = new MutableLiveData<>();
   }
}
