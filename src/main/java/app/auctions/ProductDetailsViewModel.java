/*
 * Holds the state of a product details screen and runs the jobs that load it. selectAuction is the
 * entry point: it saves the chosen auction id, product code and website id in the saved-state
 * handle, cancels the previous jobs, raises isLoading and launches a FetchProductSearchJob. For a
 * positive auction id it also launches a RegisterAuctionInterestJob. The id lists auctionIds and
 * productDetailIdsLive grow by copying the current list and appending only ids not yet present.
 * Every launch uses the background dispatcher with exceptionHandler, whose screen 1 names
 * ProductDetailsViewModel in its log line.
 */
package app.auctions;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.livedata.SingleEvent;
import app.session.SettingsViewModel;
import app.update.ViewModelDelegates;
import basket.BasketEventType;
import basket.ImageBinding;
import cast.CastController;
import checks.RuntimeChecks;
import collections.EmptyListHolder;
import coroutines.CloseUtils;
import coroutines.CoroutineErrorHandler;
import coroutines.DispatcherProvider;
import coroutines.JobHandle;

public final class ProductDetailsViewModel extends SettingsViewModel {
    /**
     * Holds the latest FetchProductSearchJob; selectAuction cancels it before starting a new one,
     * so a previous selection's load does not run beside the new one.
     */
    public JobHandle productDetailsJob;
    public JobHandle productPriceJob;
    public final SavedStateHandle savedState;
    public final ImageBinding imageBinding;
    public final CoroutineErrorHandler exceptionHandler;
    public final SingleEvent navigateEvent;
    public final MutableLiveData details;
    public final MutableLiveData isLoading;
    public final MutableLiveData products;
    public final MutableLiveData isChecking;
    public final MutableLiveData frequencyId;
    public final MutableLiveData frequencyType;
    /**
     * Built by switchMap over frequencyId with ProductFrequencyMapper type 1, so it follows the
     * settings entry for the current id, which starts at 3.
     */
    public final MediatorLiveData frequencyLive;
    /**
     * Taken from the saved-state handle under the key isProductRequestable rather than created
     * here.
     */
    public final MutableLiveData isProductRequestable;
    public final SingleEvent selectEvent;
    public final SingleEvent errorEvent;
    public final MutableLiveData auctionIds;
    public final MutableLiveData productDetailIdsLive;

    public ProductDetailsViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        RuntimeChecks.checkParameterNotNull("application", application);
        RuntimeChecks.checkParameterNotNull("savedState", savedStateHandle);
        this.savedState = savedStateHandle;
        this.imageBinding = new ImageBinding();
        this.exceptionHandler = new ViewModelExceptionHandler(1);
        this.navigateEvent = new SingleEvent();
        this.details = new MutableLiveData();
        MutableLiveData liveData = new MutableLiveData();
        Boolean bool = Boolean.FALSE;
        liveData.k(bool);
        this.isLoading = liveData;
        this.products = new MutableLiveData();
        MutableLiveData liveData2 = new MutableLiveData();
        liveData2.k(bool);
        this.isChecking = liveData2;
        MutableLiveData liveData3 = new MutableLiveData();
        Integer num = 3;
        liveData3.k(num);
        this.frequencyId = liveData3;
        MutableLiveData liveData4 = new MutableLiveData();
        liveData4.k(BasketEventType.Subscription);
        this.frequencyType = liveData4;
        MutableLiveData liveData5 = new MutableLiveData();
        liveData5.k(num);
        ViewModelDelegates.switchMap(liveData5, new ProductFrequencyMapper(this, 0));
        this.frequencyLive = ViewModelDelegates.switchMap(this.frequencyId, new ProductFrequencyMapper(this, 1));
        this.isProductRequestable = savedStateHandle.c("isProductRequestable");
        this.selectEvent = new SingleEvent();
        this.errorEvent = new SingleEvent();
        MutableLiveData liveData6 = new MutableLiveData();
        // Both id lists start from the shared EmptyListHolder instance; the add methods copy it
        // into a new ArrayList before appending, so they never write to the shared instance.
        EmptyListHolder emptyList = EmptyListHolder.INSTANCE;
        liveData6.k(emptyList);
        this.auctionIds = liveData6;
        MutableLiveData liveData7 = new MutableLiveData();
        liveData7.k(emptyList);
        this.productDetailIdsLive = liveData7;
    }

    /**
     * Copies the current list, treating null as empty, then appends each id in order if it is not
     * already present, and stores the new list. Example: with current [4], a call with 4, 7, 7
     * gives [4, 7].
     */
    public final void addProductDetailIds(int... iArr) {
        RuntimeChecks.checkParameterNotNull("productDetailIds", iArr);
        MutableLiveData liveData = this.productDetailIdsLive;
        List list = (List) liveData.d();
        if (list == null) {
            list = EmptyListHolder.INSTANCE;
        }
        ArrayList arrayList = new ArrayList(list);
        for (int productDetailId : iArr) {
            if (!arrayList.contains(productDetailId)) {
                arrayList.add(Integer.valueOf(productDetailId));
            }
        }
        liveData.k(arrayList);
    }

    /**
     * Returns 0 when the saved-state lookup for SelectedAuctionId yields null, for example before
     * selectAuction has run.
     */
    public final int getSelectedAuctionId() {
        Integer num = (Integer) this.savedState.b("SelectedAuctionId");
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    public final void selectAuction(int i, int i2, String str) {
        RuntimeChecks.checkParameterNotNull("productCode", str);
        SavedStateHandle savedStateHandle = this.savedState;
        savedStateHandle.d("SelectedAuctionId", Integer.valueOf(i));
        savedStateHandle.d("SelectedProductCode", str);
        savedStateHandle.d("SelectedWebsiteId", Integer.valueOf(i2));
        // Both earlier jobs are cancelled and their handles nulled before anything new starts.
        JobHandle detailsJob = this.productDetailsJob;
        if (detailsJob != null) {
            CloseUtils.cancel(detailsJob);
        }
        this.productDetailsJob = null;
        JobHandle priceJob = this.productPriceJob;
        if (priceJob != null) {
            CloseUtils.cancel(priceJob);
        }
        this.productPriceJob = null;
        this.isLoading.k(Boolean.TRUE);
        CoroutineErrorHandler handler = this.exceptionHandler;
        // Interest is registered only for a first argument above 0; for 0 or below, only the
        // details fetch runs.
        if (i > 0) {
            CastController.launch(RuntimeChecks.createScope(DispatcherProvider.background.plus(handler)), null, new RegisterAuctionInterestJob(this, i, null), 3);
        }
        // Only the details job's handle is kept. The interest job is not tracked, so a later
        // selection does not cancel it.
        this.productDetailsJob = CastController.launch(RuntimeChecks.createScope(DispatcherProvider.background.plus(handler)), null, new FetchProductSearchJob(this, str, i, i2, null), 3);
    }

    /**
     * Adds the id to auctionIds only when it is absent, but launches DemoProductFetch on every
     * call, even for an id already present. A null auctionIds value makes the ArrayList copy
     * throw.
     */
    public final void addAuctionId(int i) {
        MutableLiveData liveData = this.auctionIds;
        ArrayList arrayList = new ArrayList((Collection) liveData.d());
        if (!arrayList.contains(Integer.valueOf(i))) {
            arrayList.add(Integer.valueOf(i));
        }
        liveData.k(arrayList);
        CastController.launch(RuntimeChecks.createScope(DispatcherProvider.background.plus(this.exceptionHandler)), null, new DemoProductFetch(this, i, null), 3);
    }
}
