/*
 * Holds one summary entry of a collection item as returned by the API, mapped from JSON by Gson
 * through @SerializedName, and turns it into a MyCollectionItemSmall entity. The constructor
 * requires six String arguments to be non-null and lets the sharing names, the sharing dates and
 * the pending share token be null. toMyCollectionItemSmall replaces a null in four of those
 * nullable values with "" before building the entity, while the pending token is passed through as
 * it is.
 */
package cx.amber.mycollection2.data.api.models;

import com.google.gson.annotations.SerializedName;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall;

import kotlin.jvm.internal.Intrinsics;

public final class ApiMyCollectionItemSmall {

  @SerializedName("myJewelleryId")
  private final long myJewelleryId;

  @SerializedName("title")
  private final String title;

  @SerializedName("imageUrl")
  private final String imageUrl;

  @SerializedName("itemGuid")
  private final String itemGuid;

  /**
   * The JSON key is "removed" while the field and getter use isRemoved, so the key string, not the
   * field name, is what must match the response.
   */
  @SerializedName("removed")
  private final boolean isRemoved;

  /**
   * This field, the next three, and shareByMePendingToken are not checked in the constructor and
   * may hold null.
   */
  @SerializedName("previousCustomerName")
  private final String previousCustomerName;

  @SerializedName("nextCustomerName")
  private final String nextCustomerName;

  @SerializedName("sharedWithMeUtcDate")
  private final String sharedWithMeUtcDate;

  @SerializedName("sharedByMeUtcDate")
  private final String sharedByMeUtcDate;

  @SerializedName("isHidden")
  private final boolean isHidden;

  @SerializedName("myJewelleryGuid")
  private final String myJewelleryGuid;

  /**
   * orderId is an int while myJewelleryId is a long, and both are primitives, so under Gson a
   * missing key gives 0.
   */
  @SerializedName("orderId")
  private final int orderId;

  @SerializedName("lookupToken")
  private final String lookupToken;

  @SerializedName("shareByMePendingToken")
  private final String shareByMePendingToken;

  @SerializedName("isOwnedByCustomer")
  private final boolean isOwnedByCustomer;

  @SerializedName("purchaseDateUtc")
  private final String purchaseDateUtc;

  public ApiMyCollectionItemSmall(long myJewelleryId,
                                  String title,
                                  String imageUrl,
                                  String itemGuid,
                                  boolean isRemoved,
                                  String previousCustomerName,
                                  String nextCustomerName,
                                  String sharedWithMeUtcDate,
                                  String sharedByMeUtcDate,
                                  boolean isHidden,
                                  String myJewelleryGuid,
                                  int orderId,
                                  String lookupToken,
                                  String shareByMePendingToken,
                                  boolean isOwnedByCustomer,
                                  String purchaseDateUtc) {
    // Only these six Strings are checked, and a null among them throws before any field is
    // assigned; the other String parameters accept null.
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
    Intrinsics.checkNotNullParameter(itemGuid, "itemGuid");
    Intrinsics.checkNotNullParameter(myJewelleryGuid, "myJewelleryGuid");
    Intrinsics.checkNotNullParameter(lookupToken, "lookupToken");
    Intrinsics.checkNotNullParameter(purchaseDateUtc, "purchaseDateUtc");

    this.myJewelleryId = myJewelleryId;
    this.title = title;
    this.imageUrl = imageUrl;
    this.itemGuid = itemGuid;
    this.isRemoved = isRemoved;
    this.previousCustomerName = previousCustomerName;
    this.nextCustomerName = nextCustomerName;
    this.sharedWithMeUtcDate = sharedWithMeUtcDate;
    this.sharedByMeUtcDate = sharedByMeUtcDate;
    this.isHidden = isHidden;
    this.myJewelleryGuid = myJewelleryGuid;
    this.orderId = orderId;
    this.lookupToken = lookupToken;
    this.shareByMePendingToken = shareByMePendingToken;
    this.isOwnedByCustomer = isOwnedByCustomer;
    this.purchaseDateUtc = purchaseDateUtc;
  }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getItemGuid() {
        return this.itemGuid;
    }

    public final String getLookupToken() {
        return this.lookupToken;
    }

    public final String getMyJewelleryGuid() {
        return this.myJewelleryGuid;
    }

    public final long getMyJewelleryId() {
        return this.myJewelleryId;
    }

    public final String getNextCustomerName() {
        return this.nextCustomerName;
    }

    public final int getOrderId() {
        return this.orderId;
    }

    public final String getPreviousCustomerName() {
        return this.previousCustomerName;
    }

    public final String getPurchaseDateUtc() {
        return this.purchaseDateUtc;
    }

    public final String getShareByMePendingToken() {
        return this.shareByMePendingToken;
    }

    public final String getSharedByMeUtcDate() {
        return this.sharedByMeUtcDate;
    }

    public final String getSharedWithMeUtcDate() {
        return this.sharedWithMeUtcDate;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isHidden() {
        return this.isHidden;
    }

    public final boolean isOwnedByCustomer() {
        return this.isOwnedByCustomer;
    }

    public final boolean isRemoved() {
        return this.isRemoved;
    }

  /**
   * Gives the entity non-null text for the four sharing fields by turning each null into "", so a
   * response without a previousCustomerName key ends up with "" in that entity property.
   */
  public final MyCollectionItemSmall toMyCollectionItemSmall() {

    // The null check works on local copies, so the fields are left as they are and this object's
    // getters still return null after conversion.
    String previousCustomerName = this.previousCustomerName;
    if (previousCustomerName == null)
      previousCustomerName = "";
    String nextCustomerName = this.nextCustomerName;
    if (nextCustomerName == null)
      nextCustomerName = "";
    String sharedWithMeUtcDate = this.sharedWithMeUtcDate;
    if (sharedWithMeUtcDate == null)
      sharedWithMeUtcDate = "";
    String sharedByMeUtcDate = this.sharedByMeUtcDate;
    if (sharedByMeUtcDate == null)
      sharedByMeUtcDate = "";
    // The arguments are positional and ordered for the entity, not for this class: purchaseDateUtc
    // moves to fourth place, myJewelleryGuid comes before isHidden, and 0L is added at the end.
    // shareByMePendingToken gets no "" default, so it can reach the entity as null.
    return new MyCollectionItemSmall(myJewelleryId, title, imageUrl, purchaseDateUtc, isRemoved, previousCustomerName, nextCustomerName, sharedWithMeUtcDate, sharedByMeUtcDate, myJewelleryGuid, isHidden, lookupToken, orderId, shareByMePendingToken, isOwnedByCustomer, 0L);
  }
}
