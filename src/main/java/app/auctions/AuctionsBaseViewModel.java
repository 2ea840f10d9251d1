/*
 * Holds the shared state of the auction screens as LiveData fields, each created and given its
 * starting value in the constructor, and starts the background jobs that fill them. Each instance
 * action method launches a job through CastController.launch on a fresh scope built from
 * DispatcherProvider.background plus exceptionHandler, and passes this view model to the job.
 * Three of them first hand TRUE to their loading flag. Channel-based requests read the channel
 * from selectedChannel, which comes from the saved-state handle, and start no job when it holds
 * none. The subscription frequency is resolved by switchMap from frequencyId into the settings
 * store, and getFrequencyTypeIdFor reads that result.
 */
package app.auctions;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import cx.amber.auctionslibdata.network.models.AmberAuctionData;
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel;
import cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import app.livedata.SingleEvent;
import app.session.SettingsViewModel;
import app.update.ViewModelDelegates;
import basket.BasketEventType;
import basket.ImageBinding;
import cast.CastController;
import checks.RuntimeChecks;
import collections.EmptyListHolder;
import coroutines.CoroutineErrorHandler;
import coroutines.DispatcherProvider;
import logging.AppLogger;

/**
 * Abstract, so a concrete screen class such as AuctionsViewModel is what gets instantiated; it
 * extends SettingsViewModel, whose getSettingsDao is what SubscriptionFrequencyMapper calls.
 */
public abstract class AuctionsBaseViewModel extends SettingsViewModel {
    public final SavedStateHandle savedState;
    public final ImageBinding imageBinding;
    public final MutableLiveData searchJson;
    public final MutableLiveData isFetching;
    public final MutableLiveData auctions;
    public final MutableLiveData channelAuctions;
    public final MutableLiveData products;
    public final MutableLiveData isAutoBidLoading;
    public final int pageSize;
    public final MutableLiveData isRefreshing;
    public final int retryCount;
    public final MutableLiveData productsById;
    public final CoroutineErrorHandler exceptionHandler;
    public final MutableLiveData selectedChannel;
    public final MutableLiveData auctionResults;
    public final MutableLiveData isAuctionLoading;
    public final MutableLiveData auctionData;
    public final MutableLiveData auctionDataLive;
    public final MutableLiveData channels;
    public final MutableLiveData selectedAuction;
    public final MutableLiveData selectedAuctionLive;
    public final MutableLiveData isSubmitting;
    public final MutableLiveData isSubmittingLive;
    public final SingleEvent errorEvent;
    public final MutableLiveData subscriptionResult;
    /**
     * Unlike the other collections this is a plain ArrayList, not LiveData, so nothing is notified
     * when it changes.
     */
    public final ArrayList pendingAuctions;
    public final MutableLiveData currentTime;
    public final MutableLiveData priceText;
    public final MutableLiveData descriptionText;
    public final MutableLiveData isDelayed;
    public final MutableLiveData isAddingAuction;
    public final MutableLiveData items;
    public final MutableLiveData filterJson;
    public final MutableLiveData frequencyType;
    public final MutableLiveData frequencyId;
    /**
     * Derived rather than set directly: the constructor builds it with switchMap over frequencyId,
     * so it follows the settings entry for the current id.
     */
    public final MediatorLiveData frequencyLive;

    /**
     * Order matters only where one field reads another: auctionDataLive, selectedAuctionLive and
     * isSubmittingLive alias holders assigned just before them, and frequencyLive needs
     * frequencyId to exist first.
     */
    public AuctionsBaseViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        RuntimeChecks.checkParameterNotNull("application", application);
        RuntimeChecks.checkParameterNotNull("savedState", savedStateHandle);
        this.savedState = savedStateHandle;
        this.imageBinding = new ImageBinding();
        this.searchJson = new MutableLiveData();
        MutableLiveData liveData = new MutableLiveData();
        // The same Boolean.FALSE goes to every flag holder, so isFetching, isAutoBidLoading,
        // isRefreshing, isAuctionLoading, isSubmitting, isDelayed and isAddingAuction all start
        // false.
        Boolean bool = Boolean.FALSE;
        liveData.k(bool);
        this.isFetching = liveData;
        new MutableLiveData();
        new MutableLiveData();
        this.auctions = new MutableLiveData();
        MutableLiveData liveData2 = new MutableLiveData();
        liveData2.k(new ArrayList());
        this.channelAuctions = liveData2;
        MutableLiveData liveData3 = new MutableLiveData();
        liveData3.k(new ArrayList());
        this.products = liveData3;
        MutableLiveData liveData4 = new MutableLiveData();
        liveData4.k(bool);
        this.isAutoBidLoading = liveData4;
        new MutableLiveData();
        this.pageSize = 24;
        MutableLiveData liveData5 = new MutableLiveData();
        liveData5.k(bool);
        this.isRefreshing = liveData5;
        // This 3 is used twice: as retryCount and as the starting id handed to frequencyId.
        Integer num = 3;
        this.retryCount = 3;
        new MutableLiveData();
        MutableLiveData liveData6 = new MutableLiveData();
        liveData6.k(new HashMap());
        this.productsById = liveData6;
        new MutableLiveData().k(bool);
        new MutableLiveData().k(bool);
        this.exceptionHandler = new ViewModelExceptionHandler(0);
        new MutableLiveData().k("");
        new MutableLiveData();
        new MutableLiveData();
        // Taken from the saved-state handle under the key AuctionsSelectedChannel rather than
        // created here, so fetchAuctionData and submitAuction see whatever channel that key holds.
        this.selectedChannel = savedStateHandle.c("AuctionsSelectedChannel");
        MutableLiveData liveData7 = new MutableLiveData();
        liveData7.k(new ArrayList());
        this.auctionResults = liveData7;
        MutableLiveData liveData8 = new MutableLiveData();
        liveData8.k(bool);
        this.isAuctionLoading = liveData8;
        this.auctionData = new MutableLiveData();
        // The Live fields are the same objects, not copies, so a value written to auctionData is
        // what observers of auctionDataLive receive.
        this.auctionDataLive = this.auctionData;
        MutableLiveData liveData9 = new MutableLiveData();
        liveData9.k(new ArrayList());
        this.channels = liveData9;
        this.selectedAuction = new MutableLiveData();
        this.selectedAuctionLive = this.selectedAuction;
        MutableLiveData liveData10 = new MutableLiveData();
        liveData10.k(bool);
        this.isSubmitting = liveData10;
        this.isSubmittingLive = this.isSubmitting;
        this.errorEvent = new SingleEvent();
        this.subscriptionResult = new MutableLiveData();
        this.pendingAuctions = new ArrayList();
        this.currentTime = new MutableLiveData();
        MutableLiveData liveData11 = new MutableLiveData();
        liveData11.k("£34.99");
        this.priceText = liveData11;
        MutableLiveData liveData12 = new MutableLiveData();
        liveData12.k("The final price of the auction.");
        this.descriptionText = liveData12;
        MutableLiveData liveData13 = new MutableLiveData();
        liveData13.k(bool);
        this.isDelayed = liveData13;
        MutableLiveData liveData14 = new MutableLiveData();
        liveData14.k(bool);
        this.isAddingAuction = liveData14;
        MutableLiveData liveData15 = new MutableLiveData();
        liveData15.k(EmptyListHolder.INSTANCE);
        this.items = liveData15;
        MutableLiveData liveData16 = new MutableLiveData();
        liveData16.k(new JsonObject());
        this.filterJson = liveData16;
        new MutableLiveData().k(bool);
        new MutableLiveData();
        MutableLiveData liveData17 = new MutableLiveData();
        BasketEventType subscription = BasketEventType.Subscription;
        liveData17.k(subscription);
        this.frequencyType = liveData17;
        new MutableLiveData().k(subscription);
        MutableLiveData liveData18 = new MutableLiveData();
        liveData18.k(num);
        this.frequencyId = liveData18;
        MutableLiveData liveData19 = new MutableLiveData();
        liveData19.k(num);
        // switchMap hands each frequencyId value to SubscriptionFrequencyMapper type 0, which
        // returns the settings LiveData for that id, so frequencyLive tracks id 3 until
        // frequencyId changes.
        this.frequencyLive = ViewModelDelegates.switchMap(this.frequencyId, new SubscriptionFrequencyMapper(this, 0));
        ViewModelDelegates.switchMap(liveData19, new SubscriptionFrequencyMapper(this, 1));
    }

    /**
     * Static helper: it hands TRUE to isDelayed, then launches a DelayedStart job with the value
     * 5000L; its scope is the background dispatcher alone, without exceptionHandler.
     */
    public static void startDelayedReset(AuctionsBaseViewModel auctionsBaseViewModel) {
        auctionsBaseViewModel.isDelayed.k(Boolean.TRUE);
        CastController.launch(RuntimeChecks.createScope(DispatcherProvider.background), null, new DelayedStart(5000L, auctionsBaseViewModel, null), 3);
    }

    public final void clearProducts() {
        this.auctionResults.k(new ArrayList());
    }

    public final void loadAuctions(String str) {
        this.isAuctionLoading.k(Boolean.TRUE);
        // Each call builds its own scope, and a failure inside FetchAuctionListJob reaches
        // exceptionHandler, whose screen 0 writes the AuctionsViewModel log line.
        CastController.launch(RuntimeChecks.createScope(DispatcherProvider.background.plus(this.exceptionHandler)), null, new FetchAuctionListJob(this, str, null), 3);
    }

    /**
     * Needs a selected channel: with one, ChannelProductsFetch gets both the channel and the
     * string; without one, only a log line is written and no job starts.
     */
    public final void fetchAuctionData(String str) {
        AmberLiveChannel amberLiveChannel = (AmberLiveChannel) this.selectedChannel.d();
        if (amberLiveChannel != null) {
            CastController.launch(RuntimeChecks.createScope(DispatcherProvider.background.plus(this.exceptionHandler)), null, new ChannelProductsFetch(this, amberLiveChannel, str, null), 3);
        } else {
            AppLogger.INSTANCE.log("Could not getCurrentAuctionData: no selectedChannel");
        }
    }

    /**
     * Returns an id only when the auction's subscription flag equals TRUE, frequencyType holds
     * Subscription and frequencyLive has resolved a setting. Example: subscription TRUE and type
     * Subscription, but frequencyLive not yet loaded, gives null. A subscription of null or FALSE
     * also gives null, and a null argument throws at getSubscription.
     */
    public final Integer getFrequencyTypeIdFor(AmberAuctionData amberAuctionData) {
        Object obj;
        if (RuntimeChecks.areEqual(amberAuctionData.getSubscription(), Boolean.TRUE)) {
            LiveData liveData = this.frequencyType;
            if (liveData.d() != BasketEventType.OneTime && liveData.d() == BasketEventType.Subscription && (obj = this.frequencyLive.d()) != null) {
                return ((SettingSubscriptionFrequency) obj).getFrequencyTypeId();
            }
            return null;
        }
        return null;
    }

    /**
     * With no selected channel the method returns without changing anything. Otherwise it raises
     * isAddingAuction and launches CategoryProductsFetch with the channel id as an int and the
     * string.
     */
    public final void submitAuction(String str) {
        HashMap hashMap;
        AmberLiveChannel amberLiveChannel = (AmberLiveChannel) this.selectedChannel.d();
        if (amberLiveChannel != null) {
            int intValue = Integer.valueOf(amberLiveChannel.getChannelId()).intValue();
            JsonObject jsonObject = (JsonObject) this.filterJson.d();
            // The parsed filter map is not passed on to the request.
            if (jsonObject != null) {
                hashMap = (HashMap) new Gson().fromJson(jsonObject.toString(), (Type) HashMap.class);
            } else {
                hashMap = null;
            }
            if (hashMap == null) {
                hashMap = new HashMap();
            }
            this.isAddingAuction.k(Boolean.TRUE);
            CastController.launch(RuntimeChecks.createScope(DispatcherProvider.background.plus(this.exceptionHandler)), null, new CategoryProductsFetch(this, intValue, str, null), 3);
        }
    }

    /**
     * Raises isAutoBidLoading, then passes the boolean unchanged to a ProductSearchRequest job.
     */
    public final void setAutoBidEnabled(boolean z) {
        this.isAutoBidLoading.k(Boolean.TRUE);
        CastController.launch(RuntimeChecks.createScope(DispatcherProvider.background.plus(this.exceptionHandler)), null, new ProductSearchRequest(this, z, null), 3);
    }

    /**
     * A null argument is rejected by checkParameterNotNull before it is stored, so this method
     * never puts null into searchJson.
     */
    public final void setSearchJson(JsonObject jsonObject) {
        RuntimeChecks.checkParameterNotNull("searchJson", jsonObject);
        this.searchJson.k(jsonObject);
    }
}
