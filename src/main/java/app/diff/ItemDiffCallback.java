/*
 * Supplies RecyclerView list diffing for several item classes, with one comparison scheme per
 * viewType fixed at construction. areItemsTheSame decides identity and areContentsTheSame decides
 * whether a matched item must be rebound; both switch on viewType and cast the items to that
 * type's class. Type 5 and any unknown value compare items as Strings through the two null-safe
 * string helpers.
 */
package app.diff;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import cx.amber.auctionslibdata.network.models.AmberAuctionData;
import cx.amber.auctionslibdata.network.models.AmberMoreAuctionSection;
import cx.amber.auctionslibdata.network.models.AmberStudioMessage;
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel;
import cx.amber.gemporia.core.data.network.models.AmberProductVariation;

import cx.amber.auctionslibdata.models.ProductDetailsAdapterObject;

import kotlin.collections.CollectionsKt;

import java.util.Objects;

/**
 * DiffUtil callback for item classes of different types; the type passed in selects the comparison logic.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {
  /**
   * Selects the item class and the rules; items not of that class make either method throw
   * ClassCastException.
   */
  public final int viewType;

  public ItemDiffCallback(final int viewType) {
    this.viewType = viewType;
  }

  @Override
  public boolean areItemsTheSame(@NonNull final Object oldItem, @NonNull final Object newItem) {
    return switch (viewType) {
      case 0 -> { // detail rows
        final var a = (ProductDetailsAdapterObject) oldItem;
        final var b = (ProductDetailsAdapterObject) newItem;
        // Identity here includes the value, so a row whose value changes is treated as one item
        // removed and a new one added rather than as an update.
        yield Objects.equals(a.getKey(), b.getKey()) && Objects.equals(a.getValue(), b.getValue()) && a.getType() == b.getType();
      }
      case 1 -> { // studio messages
        final var a = (AmberStudioMessage) oldItem;
        final var b = (AmberStudioMessage) newItem;
        yield Objects.equals(a.getName(), b.getName()) && Objects.equals(a.getMessage(), b.getMessage());
      }
      case 2 -> { // more auctions section
        final var a = (AmberMoreAuctionSection) oldItem;
        final var b = (AmberMoreAuctionSection) newItem;
        yield Objects.equals(a.getName(), b.getName());
      }
      case 3 -> { // live channels
        final var a = (AmberLiveChannel) oldItem;
        final var b = (AmberLiveChannel) newItem;
        // Channels match by id alone; no other channel field affects identity.
        yield a.getChannelId() == b.getChannelId();
      }
      case 4 -> { // single auction data
        final var a = (AmberAuctionData) oldItem;
        final var b = (AmberAuctionData) newItem;
        // An auction matches only when both product code and auction id agree, so the same product
        // under a new auction id is a new item.
        yield Objects.equals(a.getProdCode(), b.getProdCode()) && a.getAuctionId() == b.getAuctionId();
      }
      case 5 -> { // strings (image urls)
        yield matchStringsCompat((String) oldItem, (String) newItem);
      }
      case 6 -> { // product variations
        final var a = (AmberProductVariation) oldItem;
        final var b = (AmberProductVariation) newItem;
        yield a.getProductDetailId() == b.getProductDetailId();
      }
      default -> { // fallback
        yield matchStringsCompat((String) oldItem, (String) newItem);
      }
    };
  }

  @Override
  public boolean areContentsTheSame(@NonNull final Object oldItem, @NonNull final Object newItem) {
    return switch (viewType) {
      case 0 -> { // detail rows
        final var a = (ProductDetailsAdapterObject) oldItem;
        final var b = (ProductDetailsAdapterObject) newItem;
        // Detail rows, channels (case 3) and variations (case 6) report equal contents whenever
        // identity matched, so a matched item of these types is never rebound by the diff.
        yield true;
      }
      case 1 -> { // studio messages
        final var a = (AmberStudioMessage) oldItem;
        final var b = (AmberStudioMessage) newItem;
        // The same test as identity, so two messages that match are never rebound.
        yield Objects.equals(a.getName(), b.getName()) && Objects.equals(a.getMessage(), b.getMessage());
      }
      case 2 -> { // more auctions section
        final var a = (AmberMoreAuctionSection) oldItem;
        final var b = (AmberMoreAuctionSection) newItem;
        // A change in item count always counts as changed content.
        if (a.getItems().size() != b.getItems().size()) {
          yield false;
        }
        // same when the first and the last product codes match, missing ones counting as ""
        final var oldFirst = (AmberAuctionData) CollectionsKt.firstOrNull(a.getItems());
        final var newFirst = (AmberAuctionData) CollectionsKt.firstOrNull(b.getItems());
        // Example: old codes [A, B, C] and new [A, X, C] have equal size, first and last, so the
        // section is reported unchanged despite the middle change. Two empty lists also match,
        // since both ends become "".
        if (!Objects.equals(
            Objects.requireNonNullElse(oldFirst == null ? null : oldFirst.getProdCode(), ""),
            Objects.requireNonNullElse(newFirst == null ? null : newFirst.getProdCode(), ""))) {
          yield false;
        }
        final var oldLast = (AmberAuctionData) CollectionsKt.lastOrNull(a.getItems());
        final var newLast = (AmberAuctionData) CollectionsKt.lastOrNull(b.getItems());
        yield Objects.equals(
            Objects.requireNonNullElse(oldLast == null ? null : oldLast.getProdCode(), ""),
            Objects.requireNonNullElse(newLast == null ? null : newLast.getProdCode(), ""));
      }
      case 3 -> { // live channels
        final var a = (AmberLiveChannel) oldItem;
        final var b = (AmberLiveChannel) newItem;
        yield true;
      }
      case 4 -> { // single auction data
        final var a = (AmberAuctionData) oldItem;
        final var b = (AmberAuctionData) newItem;
        // Rebinds when quantity, price text or sold-out state changes; other fields are ignored.
        yield a.getQty() == b.getQty() &&
            Objects.equals(a.getPriceString(), b.getPriceString()) &&
            a.isSoldOut() == b.isSoldOut();
      }
      case 5 -> { // strings (image urls)
        yield matchStrings((String) oldItem, (String) newItem);
      }
      case 6 -> { // product variations
        final var a = (AmberProductVariation) oldItem;
        final var b = (AmberProductVariation) newItem;
        yield true;
      }
      default -> { // fallback
        yield matchStrings((String) oldItem, (String) newItem);
      }
    };
  }

  /**
   * Both branches use Objects.equals, so the result is null-safe string equality whatever the
   * viewType; this helper serves areContentsTheSame.
   */
  public boolean matchStrings(final String oldItem, final String newItem) {
    return switch (viewType) {
      case 5 -> Objects.equals(oldItem, newItem); // image urls
      default -> Objects.equals(oldItem, newItem); // fallback
    };
  }

  /**
   * Serves areItemsTheSame and gives the same answer as matchStrings, so for strings identity and
   * content always agree.
   */
  public boolean matchStringsCompat(final String oldItem, final String newItem) {
    return switch (viewType) {
      case 5 -> Objects.equals(oldItem, newItem); // image urls
      default -> Objects.equals(oldItem, newItem); // fallback
    };
  }
}
