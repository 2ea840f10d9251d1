/*
 * Records an add-to-cart event once the currency setting is delivered. Each onChanged call takes
 * the currency code from the SettingCurrency value and calls CartTracker.addToCart with the stored
 * product details, quantity 1 and the price, using 0.0 when the price is null. Every later
 * emission records another event, and a value that is not a SettingCurrency throws
 * ClassCastException.
 */
package app.auctions.ui;

import androidx.lifecycle.Observer;

import app.cart.CartTracker;
import kotlin.jvm.internal.Intrinsics;
import cx.amber.gemporia.core.data.room.settings.SettingCurrency;

public final class ProductCurrencyObserver implements Observer {

    public final Double price;
    public final String productCode;
    public final String productDescription;
    public final String itemCategory;

    public ProductCurrencyObserver(Double price, String productCode, String productDescription, String itemCategory) {
        this.productCode = productCode;
        this.productDescription = productDescription;
        this.itemCategory = itemCategory;
        this.price = price;
    }

    @Override
    public final void onChanged(Object p0) {
        String currencyCode = ((SettingCurrency)p0).component1();
        CartTracker.addToCart(this.productCode, this.productDescription, this.itemCategory, 1, this.price != null ? this.price.doubleValue() : 0.0, currencyCode);
    }

}
