/*
 * Lists an auth card's details as a fixed 11 rows: row 0 is a header with a localized title and
 * rows 1 to 10 are label-value pairs read from the card's extendedInfo. getItemViewType marks row
 * 0 as the header, onCreateViewHolder picks HeaderViewHolder or ValueViewHolder from that type,
 * and onBindViewHolder maps each position to one field and one string-resource label. Fields that
 * are empty or hold only the text "null" reach ValueViewHolder.bindValue as null. When
 * extendedInfo is null, value rows get no bind call at all.
 */
package app.mycollection.ui;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.KeyValueCellBinding;
import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard;
import kotlin.text.StringsKt;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemLarge;

import ui.title.TitleItemBinding;

import uk.co.gemtv.mycollection2.R;

public final class ItemDetailsAdapter extends RecyclerView.Adapter {

    /**
     * Instance fields set to 1 and 2 in the constructor; onCreateViewHolder compares against
     * headerViewType only.
     */
    public final int headerViewType;
    public final int valueViewType;
    /**
     * Read at bind time, so a bind after extendedInfo changes shows the new values.
     */
    public final MyCollectionAuthCard item;

    public ItemDetailsAdapter(MyCollectionAuthCard item) {
        super();
        this.item = item;
        headerViewType = 1;
        valueViewType = 2;
    }

    // Treats the literal text "null" (any case) as empty.
    public static String stripNullText(String text) {
        // Every occurrence is removed, not only an exact match: "NULLnull" becomes empty, while
        // "nullable" becomes "able" and still counts as present, because callers only test whether
        // the result is empty.
        return StringsKt.replace(text, "null", "", true);
    }

    @Override
    public int getItemCount() {
        // Fixed at one header plus ten detail rows, whatever the card holds.
        return 11;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? headerViewType : valueViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position != 0) {
            ValueViewHolder it = holder instanceof ValueViewHolder ? (ValueViewHolder) holder : null;
            String value = null;
            if (it != null) {
                // Without extendedInfo no bindValue call is made for the row.
                MyCollectionItemLarge details = item.extendedInfo;
                if (details != null) {
                    // The componentN accessors are read by position; each local name is the detail
                    // row this adapter shows that component as.
                    String metalWeight = details.component4();
                    String gemstoneQty = details.component5();
                    String totalCarats = details.component6();
                    String dimensions = details.component7();
                    String limitedEdition = details.component8();
                    String productCode = details.component10();
                    String size = details.component11();
                    String jewelleryType = details.component13();
                    String collection = details.component14();
                    String metal = details.component15();
                    Resources res = it.binding.root.getContext().getResources();
                    String currentLabel = null;
                    // Positions 1 to 10 each map to one field; most cases set label and value and
                    // break to the shared bindValue call below.
                    switch (position) {
                        case 1:
                            String label = res.getString(R.string.details_product_code);
                            // The product code goes to bindValue unchanged, without the null-text
                            // check the other rows apply.
                            it.bindValue(label, productCode);
                            return;
                        case 2:
                            String label2 = res.getString(R.string.details_size);
                            if (!(stripNullText(size).length() == 0)) {
                                value = size;
                            }
                            currentLabel = label2;
                            break;
                        case 3:
                            String label3 = res.getString(R.string.details_collection);
                            if (!(stripNullText(collection).length() == 0)) {
                                value = collection;
                            }
                            currentLabel = label3;
                            break;
                        case 4:
                            String label4 = res.getString(R.string.details_limited_edition);
                            if (!(stripNullText(limitedEdition).length() == 0)) {
                                value = limitedEdition;
                            }
                            currentLabel = label4;
                            break;
                        case 5:
                            String label5 = res.getString(R.string.details_metal);
                            // Same empty-or-null rule as the other rows, but bound and returned
                            // inside the case.
                            it.bindValue(label5, !(stripNullText(metal).length() == 0) ? metal : null);
                            return;
                        case 6:
                            String label6 = res.getString(R.string.details_metal_weight);
                            if (!(stripNullText(metalWeight).length() == 0)) {
                                value = metalWeight;
                            }
                            currentLabel = label6;
                            break;
                        case 7:
                            String label7 = res.getString(R.string.details_jewellery_type);
                            if (!(stripNullText(jewelleryType).length() == 0)) {
                                value = jewelleryType;
                            }
                            currentLabel = label7;
                            break;
                        case 8:
                            String label8 = res.getString(R.string.details_gemstone_qty);
                            // The quantity also hides the exact text "0": "0" and "null" become
                            // null, while "00" or "3" are shown.
                            if (!(stripNullText(gemstoneQty).length() == 0) && !"0".equals(gemstoneQty)) {
                                value = gemstoneQty;
                            }
                            currentLabel = label8;
                            break;
                        case 9:
                            String label9 = res.getString(R.string.details_total_carats);
                            if (!(stripNullText(totalCarats).length() == 0)) {
                                value = totalCarats;
                            }
                            currentLabel = label9;
                            break;
                        case 10:
                            String label10 = res.getString(R.string.details_dimensions);
                            if (!(stripNullText(dimensions).length() == 0)) {
                                value = dimensions;
                            }
                            currentLabel = label10;
                            break;
                        // Unreachable with 11 rows, since only positions 1 to 10 take this branch.
                        default:
                            return;
                    }

                    // value is still null when the field failed its check, so the label is bound
                    // with a null value.
                    it.bindValue(currentLabel, value);
                }
            }
        } else {
            // Header row: only the title text is set, from a string resource.
            HeaderViewHolder it2 = holder instanceof HeaderViewHolder ? (HeaderViewHolder) holder : null;
            if (it2 != null) {
                TitleItemBinding binding = it2.binding;
                String title = ((ConstraintLayout) binding.root).getContext().getResources()
                        .getString(R.string.details_item_details_header);
                ((TextView) binding.title).setText(title);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than headerViewType gets a key-value cell.
        return viewType == headerViewType
                ? new HeaderViewHolder(TitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent))
                : new ValueViewHolder(KeyValueCellBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

}
