/*
 * Holds one gemstone record read from the collection API through Gson, with each JSON key mapped
 * to a final field by @SerializedName, and turns it into a MyCollectionGemstone entity. The
 * constructor rejects null for every String argument, and the getters return the fields unchanged.
 * toMyCollectionGemstone copies all the fields into the entity along with a sharding key that the
 * caller supplies. No value is parsed or converted, so numeric-looking data such as carats,
 * hardness, coordinates and zoom level stays as text from start to end.
 */
package cx.amber.mycollection2.data.api.models;

import com.google.gson.annotations.SerializedName;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionGemstone;

import kotlin.jvm.internal.Intrinsics;

/**
 * Instances are immutable: every field is final and there are no setters, so changing a value
 * means building a new instance.
 */
public final class ApiMyCollectionItemGemstone {

  @SerializedName("gemstone")
  private final String gemstone;

  @SerializedName("gemstoneVariation")
  private final String gemstoneVariation;

  @SerializedName("size")
  private final String size;

  @SerializedName("origin")
  private final String origin;

  /**
   * Quantity and carats arrive as strings, so a value such as "2" or "1.25" is stored as text, and
   * any arithmetic on it must parse it first.
   */
  @SerializedName("quantity")
  private final String quantity;

  @SerializedName("carats")
  private final String carats;

  @SerializedName("shape")
  private final String shape;

  @SerializedName("family")
  private final String family;

  @SerializedName("hardness")
  private final String hardness;

  @SerializedName("specificGravity")
  private final String specificGravity;

  @SerializedName("crystalGroup")
  private final String crystalGroup;

  @SerializedName("refractiveIndex")
  private final String refractiveIndex;

  @SerializedName("criticalAngle")
  private final String criticalAngle;

  @SerializedName("cuttingAngle")
  private final String cuttingAngle;

  @SerializedName("giaClarity")
  private final String giaClarity;

  @SerializedName("care")
  private final String care;

  @SerializedName("chemicalComposition")
  private final String chemicalComposition;

  /**
   * Coordinates and zoom level keep the raw strings the API sends, for example "51.5" rather than
   * a double, and are passed to the entity without parsing.
   */
  @SerializedName("originLongitude")
  private final String originLongitude;

  @SerializedName("originLatitude")
  private final String originLatitude;

  @SerializedName("originZoomLevel")
  private final String originZoomLevel;

  @SerializedName("originIsoAlpha3")
  private final String originIsoAlpha3;

  @SerializedName("cut")
  private final String cut;

  @SerializedName("cutGrade")
  private final String cutGrade;

  @SerializedName("setting")
  private final String setting;

  @SerializedName("grade")
  private final String grade;

  @SerializedName("diamondColour")
  private final String diamondColour;

  @SerializedName("clarity")
  private final String clarity;

  @SerializedName("treatment")
  private final String treatment;

  @SerializedName("gemstoneText")
  private final String gemstoneText;

  /**
   * This is the only field that is not a String, and it is a primitive, so under Gson a missing
   * JSON key leaves it false rather than null.
   */
  @SerializedName("isLeadGemstone")
  private final boolean isLeadGemstone;

  @SerializedName("gemstoneDescription")
  private final String gemstoneDescription;

  /**
   * The arguments follow field order, which differs from the argument order toMyCollectionGemstone
   * uses for the entity, so positional callers must follow this list and not that one.
   */
  public ApiMyCollectionItemGemstone(
      String gemstone,
      String gemstoneVariation,
      String size,
      String origin,
      String quantity,
      String carats,
      String shape,
      String family,
      String hardness,
      String specificGravity,
      String crystalGroup,
      String refractiveIndex,
      String criticalAngle,
      String cuttingAngle,
      String giaClarity,
      String care,
      String chemicalComposition,
      String originLongitude,
      String originLatitude,
      String originZoomLevel,
      String originIsoAlpha3,
      String cut,
      String cutGrade,
      String setting,
      String grade,
      String diamondColour,
      String clarity,
      String treatment,
      String gemstoneText,
      boolean isLeadGemstone,
      String gemstoneDescription
  ) {

    // Each String argument must be non-null, and a null makes checkNotNullParameter throw, naming
    // the parameter, before any field is assigned. isLeadGemstone needs no check because it is a
    // primitive. When Gson builds this class from JSON without a no-argument constructor, it does
    // not call this constructor, so these checks only guard direct calls.
    Intrinsics.checkNotNullParameter(gemstone, "gemstone");
    Intrinsics.checkNotNullParameter(gemstoneVariation, "gemstoneVariation");
    Intrinsics.checkNotNullParameter(size, "size");
    Intrinsics.checkNotNullParameter(origin, "origin");
    Intrinsics.checkNotNullParameter(quantity, "quantity");
    Intrinsics.checkNotNullParameter(carats, "carats");
    Intrinsics.checkNotNullParameter(shape, "shape");
    Intrinsics.checkNotNullParameter(family, "family");
    Intrinsics.checkNotNullParameter(hardness, "hardness");
    Intrinsics.checkNotNullParameter(specificGravity, "specificGravity");
    Intrinsics.checkNotNullParameter(crystalGroup, "crystalGroup");
    Intrinsics.checkNotNullParameter(refractiveIndex, "refractiveIndex");
    Intrinsics.checkNotNullParameter(criticalAngle, "criticalAngle");
    Intrinsics.checkNotNullParameter(cuttingAngle, "cuttingAngle");
    Intrinsics.checkNotNullParameter(giaClarity, "giaClarity");
    Intrinsics.checkNotNullParameter(care, "care");
    Intrinsics.checkNotNullParameter(chemicalComposition, "chemicalComposition");
    Intrinsics.checkNotNullParameter(originLongitude, "originLongitude");
    Intrinsics.checkNotNullParameter(originLatitude, "originLatitude");
    Intrinsics.checkNotNullParameter(originZoomLevel, "originZoomLevel");
    Intrinsics.checkNotNullParameter(originIsoAlpha3, "originIsoAlpha3");
    Intrinsics.checkNotNullParameter(cut, "cut");
    Intrinsics.checkNotNullParameter(cutGrade, "cutGrade");
    Intrinsics.checkNotNullParameter(setting, "setting");
    Intrinsics.checkNotNullParameter(grade, "grade");
    Intrinsics.checkNotNullParameter(diamondColour, "diamondColour");
    Intrinsics.checkNotNullParameter(clarity, "clarity");
    Intrinsics.checkNotNullParameter(treatment, "treatment");
    Intrinsics.checkNotNullParameter(gemstoneText, "gemstoneText");
    Intrinsics.checkNotNullParameter(gemstoneDescription, "gemstoneDescription");

    this.gemstone = gemstone;
    this.gemstoneVariation = gemstoneVariation;
    this.size = size;
    this.origin = origin;
    this.quantity = quantity;
    this.carats = carats;
    this.shape = shape;
    this.family = family;
    this.hardness = hardness;
    this.specificGravity = specificGravity;
    this.crystalGroup = crystalGroup;
    this.refractiveIndex = refractiveIndex;
    this.criticalAngle = criticalAngle;
    this.cuttingAngle = cuttingAngle;
    this.giaClarity = giaClarity;
    this.care = care;
    this.chemicalComposition = chemicalComposition;
    this.originLongitude = originLongitude;
    this.originLatitude = originLatitude;
    this.originZoomLevel = originZoomLevel;
    this.originIsoAlpha3 = originIsoAlpha3;
    this.cut = cut;
    this.cutGrade = cutGrade;
    this.setting = setting;
    this.grade = grade;
    this.diamondColour = diamondColour;
    this.clarity = clarity;
    this.treatment = treatment;
    this.gemstoneText = gemstoneText;
    this.isLeadGemstone = isLeadGemstone;
    this.gemstoneDescription = gemstoneDescription;
  }

    /**
     * The getters are listed alphabetically rather than in field order, and they return the stored
     * references, which cannot be changed through them because Strings are immutable.
     */
    public final String getCarats() {
        return this.carats;
    }

    public final String getCare() {
        return this.care;
    }

    public final String getChemicalComposition() {
        return this.chemicalComposition;
    }

    public final String getClarity() {
        return this.clarity;
    }

    public final String getCriticalAngle() {
        return this.criticalAngle;
    }

    public final String getCrystalGroup() {
        return this.crystalGroup;
    }

    public final String getCut() {
        return this.cut;
    }

    public final String getCutGrade() {
        return this.cutGrade;
    }

    public final String getCuttingAngle() {
        return this.cuttingAngle;
    }

    public final String getDiamondColour() {
        return this.diamondColour;
    }

    public final String getFamily() {
        return this.family;
    }

    public final String getGemstone() {
        return this.gemstone;
    }

    public final String getGemstoneDescription() {
        return this.gemstoneDescription;
    }

    public final String getGemstoneText() {
        return this.gemstoneText;
    }

    public final String getGemstoneVariation() {
        return this.gemstoneVariation;
    }

    public final String getGiaClarity() {
        return this.giaClarity;
    }

    public final String getGrade() {
        return this.grade;
    }

    public final String getHardness() {
        return this.hardness;
    }

    public final String getOrigin() {
        return this.origin;
    }

    public final String getOriginIsoAlpha3() {
        return this.originIsoAlpha3;
    }

    public final String getOriginLatitude() {
        return this.originLatitude;
    }

    public final String getOriginLongitude() {
        return this.originLongitude;
    }

    public final String getOriginZoomLevel() {
        return this.originZoomLevel;
    }

    public final String getQuantity() {
        return this.quantity;
    }

    public final String getRefractiveIndex() {
        return this.refractiveIndex;
    }

    public final String getSetting() {
        return this.setting;
    }

    public final String getShape() {
        return this.shape;
    }

    public final String getSize() {
        return this.size;
    }

    public final String getSpecificGravity() {
        return this.specificGravity;
    }

    public final String getTreatment() {
        return this.treatment;
    }

    /**
     * This boolean getter reuses the is-prefixed field name as it stands, so there is no
     * getIsLeadGemstone.
     */
    public final boolean isLeadGemstone() {
        return this.isLeadGemstone;
    }

  /**
   * Builds the entity by passing values by position, so this order must match the
   * MyCollectionGemstone constructor exactly; swapping two String arguments still compiles but
   * puts data in the wrong property. shardingKey comes first, and every other value comes from
   * this object, except for a literal "" in second position and 0L at the end.
   */
  public final MyCollectionGemstone toMyCollectionGemstone(long shardingKey) {
    // gemstoneDescription comes before gemstone here, and cut and cutGrade follow straight after
    // shape, unlike the field order, because each position is set by the entity constructor and
    // not by this class.
    return new MyCollectionGemstone(
        shardingKey,
        "",
        gemstoneDescription,
        gemstone,
        gemstoneVariation,
        size,
        origin,
        quantity,
        carats,
        shape,
        cut,
        cutGrade,
        family,
        setting,
        grade,
        hardness,
        diamondColour,
        specificGravity,
        crystalGroup,
        refractiveIndex,
        criticalAngle,
        cuttingAngle,
        giaClarity,
        care,
        chemicalComposition,
        originLongitude,
        originLatitude,
        originZoomLevel,
        originIsoAlpha3,
        clarity,
        treatment,
        gemstoneText,
        isLeadGemstone,
        0L
    );
  }
}
