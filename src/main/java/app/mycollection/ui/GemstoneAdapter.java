/*
 * RecyclerView adapter that shows the gemstones of one item as a flat list of rows. Row layout is
 * worked out from the position rather than stored. getItemViewType picks a title or a key-value
 * row from the position, and onBindViewHolder derives both the gemstone index and the detail field
 * from the same offset. Title rows use TitleViewHolder and detail rows use QuantityViewHolder,
 * which hides rows whose value is blank.
 */
package app.mycollection.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.KeyValueCellBinding;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionGemstone;

import java.util.List;

import ui.title.TitleItemBinding;
import uk.co.gemtv.mycollection2.R;

// Position 0 is the section header; each gemstone then takes a title row followed by 20 detail rows.
public final class GemstoneAdapter extends RecyclerView.Adapter {
   /**
    * Raw list whose elements are cast to MyCollectionGemstone on bind; its size drives the row
    * count.
    */
   public final List gemstones;
   public final int headerType;
   public final int rowType;
   /**
    * One title row plus 20 detail rows. The switch in onBindViewHolder covers remainders 1 to 20,
    * so the two must change together.
    */
   public final int singleGemstoneRows;

   public GemstoneAdapter(List gemstones) {
      super();
      this.gemstones = gemstones;
      this.headerType = 1;
      this.rowType = 2;
      this.singleGemstoneRows = 21;
   }

   @Override
   public final int getItemCount() {
      List gemstones = this.gemstones;
      // The section header is added only when there is at least one gemstone, so an empty list
      // shows no rows. Example: 2 gemstones give 2 * 21 + 1 = 43 rows.
      return gemstones.size() * this.singleGemstoneRows + (!gemstones.isEmpty() ? 1 : 0);
   }

   @Override
   public final int getItemViewType(int position) {
      // Position 0 is a title, and so is every position whose distance from position 1 is a
      // multiple of 21. Example: positions 1 and 22 are the titles for gemstones 0 and 1, and
      // position 2 is a detail row.
      return position != 0 && (position - 1) % this.singleGemstoneRows != 0 ? this.rowType : this.headerType;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      int offset = position - 1;
      int rows = this.singleGemstoneRows;
      // At position 0 the offset is -1, and Java integer division truncates toward zero, so -1 /
      // 21 is 0 and gemstone 0 is fetched though the header does not use it. Example: position 23
      // gives offset 22 and gemstone 22 / 21 = 1.
      MyCollectionGemstone gemstone = (MyCollectionGemstone)this.gemstones.get(offset / rows);
      int viewType = this.getItemViewType(position);
      if(viewType == this.headerType) {
         TitleViewHolder titleHolder = holder instanceof TitleViewHolder ? (TitleViewHolder)holder : null;
         if(titleHolder != null) {
            String title;
            // Position 0 takes the section heading from resources through the row's context; the
            // other titles show the gemstone name.
            if(position == 0) {
               title = ((ConstraintLayout)titleHolder.binding.root).getContext().getResources()
                     .getString(R.string.details_item_gemstones_header);
            } else {
               title = gemstone.getGemstone();
            }

            titleHolder.setTitle(title);
         }
      } else if(viewType == this.rowType) {
         QuantityViewHolder rowHolder = holder instanceof QuantityViewHolder ? (QuantityViewHolder)holder : null;
         if(rowHolder != null) {
            int keyId;
            String value;
            // The remainder picks the field. Example: position 23 has offset 22, and 22 % 21 = 1,
            // so the row shows gemstone 1's quantity.
            switch(offset % rows) {
            case 1:
               keyId = R.string.details_item_quantity;
               value = gemstone.getQuantity();
               break;
            case 2:
               keyId = R.string.details_size;
               value = gemstone.getSize();
               break;
            case 3:
               keyId = R.string.details_item_carats;
               value = gemstone.getCarats();
               break;
            case 4:
               keyId = R.string.details_item_grade;
               value = gemstone.getGrade();
               break;
            case 5:
               keyId = R.string.details_item_family;
               value = gemstone.getFamily();
               break;
            case 6:
               keyId = R.string.details_item_shape;
               value = gemstone.getShape();
               break;
            case 7:
               keyId = R.string.details_item_cut;
               value = gemstone.getCut();
               break;
            case 8:
               keyId = R.string.details_item_cut_grade;
               value = gemstone.getCutGrade();
               break;
            case 9:
               keyId = R.string.details_item_setting;
               value = gemstone.getSetting();
               break;
            case 10:
               keyId = R.string.details_item_diamond_colour;
               value = gemstone.getDiamondColour();
               break;
            case 11:
               keyId = R.string.details_item_origin;
               value = gemstone.getOrigin();
               break;
            case 12:
               keyId = R.string.details_item_care;
               value = gemstone.getCare();
               break;
            case 13:
               keyId = R.string.details_item_chemical_composition;
               value = gemstone.getChemicalComposition();
               break;
            case 14:
               keyId = R.string.details_item_crystal_group;
               value = gemstone.getCrystalGroup();
               break;
            case 15:
               keyId = R.string.details_item_hardness;
               value = gemstone.getHardness();
               break;
            case 16:
               keyId = R.string.details_item_specific_gravity;
               value = gemstone.getSpecificGravity();
               break;
            case 17:
               keyId = R.string.details_item_refractive_index;
               value = gemstone.getRefractiveIndex();
               break;
            case 18:
               keyId = R.string.details_item_critical_angle;
               value = gemstone.getCriticalAngle();
               break;
            case 19:
               keyId = R.string.details_item_cutting_angle;
               value = gemstone.getCuttingAngle();
               break;
            case 20:
               keyId = R.string.details_gia_clarity;
               value = gemstone.getGiaClarity();
               break;
            // Remainder 0 is a title position, already handled above, so this branch only stops
            // binding.
            default:
               return;
            }

            rowHolder.bindQuantity(keyId, value);
         }
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      // Any type other than the header type gets a key-value row holder, which covers the two
      // values getItemViewType returns.
      return viewType == this.headerType
            ? new TitleViewHolder(TitleItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup))
            : new QuantityViewHolder(KeyValueCellBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
   }
}
