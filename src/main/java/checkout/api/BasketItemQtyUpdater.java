package checkout.api;

import android.os.Build;

import cx.amber.checkout.data.models.ApiRequestUpdateBasketItemQty;
import cx.amber.gemporia.core.data.network.models.ApiResult;

import hh.g_2;

import yi.p0_2;

public final class BasketItemQtyUpdater {
    /**
     * Sends a quantity change with device details; osVersion is "Android_" plus the SDK level, for
     * example "Android_33" on API level 33.
     */
    public static Object updateBasketItemQty(int languageId, int currencyId, int deliveryCountryId, int basketItemId, int quantity, String appVersion, g_2<? super p0_2<ApiResult<Object>>> continuation) {
        BasketApi basketApi = BasketApiProvider.getBasketApi();
        String manufacturer = Build.MANUFACTURER;
        hb.a_2.k("MANUFACTURER", manufacturer);
        String model = Build.MODEL;
        hb.a_2.k("MODEL", model);
        String osVersion = "Android_" + Build.VERSION.SDK_INT;
        // The request takes basketItemId and quantity first, in a different order from this
        // method's parameters.
        return basketApi.updateBasketItemQty(new ApiRequestUpdateBasketItemQty(basketItemId, quantity, languageId, currencyId, deliveryCountryId, manufacturer, model, osVersion, appVersion), continuation);
    }
}
