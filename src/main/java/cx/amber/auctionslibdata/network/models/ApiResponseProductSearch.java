/*
 * Holds one product search response as Gson maps it from the JSON keys meta, products, orderBy and
 * filters: search metadata, the matched products, the sort orders and the filters on offer. All
 * fields are final and are read only through getters.
 */
package cx.amber.auctionslibdata.network.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ApiResponseProductSearch {
    @SerializedName("filters")
    private final List<ProductSearchFilter> filters;
    @SerializedName("meta")
    private final ProductSearchMeta meta;
    @SerializedName("orderBy")
    private final List<ProductSearchOrderBy> orderBy;
    @SerializedName("products")
    private final List<AmberProduct> products;

    /**
     * Only the three lists are null-checked, so a caller may pass a null meta and getMeta may then
     * return null. The parameter order here differs from the field order, so callers must match by
     * position.
     */
    public ApiResponseProductSearch(ProductSearchMeta productSearchMeta, List<AmberProduct> products, List<ProductSearchOrderBy> orderBy, List<ProductSearchFilter> filters) {
        Intrinsics.checkNotNullParameter(products, "products");
        Intrinsics.checkNotNullParameter(orderBy, "orderBy");
        Intrinsics.checkNotNullParameter(filters, "filters");
        this.meta = productSearchMeta;
        this.products = products;
        this.orderBy = orderBy;
        this.filters = filters;
    }

    public final ProductSearchMeta getMeta() {
        return this.meta;
    }

    public final List<AmberProduct> getProducts() {
        return this.products;
    }

    public final List<ProductSearchOrderBy> getOrderBy() {
        return this.orderBy;
    }

    public final List<ProductSearchFilter> getFilters() {
        return this.filters;
    }
}
