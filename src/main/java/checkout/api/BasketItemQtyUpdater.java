/*
 * Builds a basket quantity update from the caller's ids plus the device's manufacturer, model and
 * OS level, then sends it through the shared BasketApi instance and suspends on the given
 * continuation.
 */
package checkout.api;

import android.os.Build;

import cx.amber.checkout.data.models.ApiRequestUpdateBasketItemQty;
import cx.amber.gemporia.core.data.network.models.ApiResult;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public final class BasketItemQtyUpdater {
    public static Object updateBasketItemQty(int languageId, int currencyId, int deliveryCountryId, int basketItemId, int quantity, String appVersion, Continuation<? super Response<ApiResult<Object>>> continuation) {
        BasketApi basketApi = ApiProvider.basketApi();
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The OS level comes from the SDK integer rather than the release name; for example, API
        // level 34 gives "Android_34".
        String osVersion = "Android_" + Build.VERSION.SDK_INT;
        // The request constructor takes basketItemId and quantity first, ahead of the locale ids.
        // This differs from this method's own parameter order, so reordering either side silently
        // swaps values of the same int type.
        return basketApi.updateBasketItemQty(new ApiRequestUpdateBasketItemQty(basketItemId, quantity, languageId, currencyId, deliveryCountryId, manufacturer, model, osVersion, appVersion), continuation);
    }
}
