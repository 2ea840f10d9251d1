/*
 * Immutable value that bundles one collection item's basic and extended records, its gemstone and
 * attachment lists and an optional private story, with field-by-field equality, hashing and a text
 * form. Only basicInfo is required at construction. hashCode reads both lists without a null test,
 * so they must be non-null before a card is hashed or used as a map key.
 */
package app.mycollection.dao;

import checks.ParamChecks;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemLarge;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2;

import java.util.ArrayList;
import java.util.List;

public final class MyCollectionAuthCard {
    public final MyCollectionItemSmall basicInfo;
    public final MyCollectionItemLarge extendedInfo;
    public final List gemstones;
    public final List allAttachments;
    public final MyCollectionProductReview2 privateGemstoneStory;

    public MyCollectionAuthCard(
            MyCollectionItemSmall basicInfo,
            MyCollectionItemLarge extendedInfo,
            ArrayList gemstones,
            ArrayList allAttachments,
            MyCollectionProductReview2 privateGemstoneStory) {
        // basicInfo is the only argument checked here, and hashCode calls its hashCode without a
        // null test, so it is required.
        ParamChecks.checkNotNull("basicInfo", basicInfo);
        this.basicInfo = basicInfo;
        this.extendedInfo = extendedInfo;
        this.gemstones = gemstones;
        this.allAttachments = allAttachments;
        this.privateGemstoneStory = privateGemstoneStory;
    }

    /**
     * Identity returns true at once; otherwise the other object must be a MyCollectionAuthCard and
     * all five fields must match through ParamChecks.areEqual, checked in declaration order and
     * stopping at the first difference.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof MyCollectionAuthCard)) {
                return false;
            } else {
                MyCollectionAuthCard card = (MyCollectionAuthCard)other;
                if (!ParamChecks.areEqual(this.basicInfo, card.basicInfo)) {
                    return false;
                } else if (!ParamChecks.areEqual(this.extendedInfo, card.extendedInfo)) {
                    return false;
                } else if (!ParamChecks.areEqual(this.gemstones, card.gemstones)) {
                    return false;
                } else if (!ParamChecks.areEqual(this.allAttachments, card.allAttachments)) {
                    return false;
                } else if (!ParamChecks.areEqual(this.privateGemstoneStory, card.privateGemstoneStory)) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Folds the five field hashes with multiplier 31, counting a null extendedInfo or
     * privateGemstoneStory as 0. With hashes 1, 0, 1, 1, 0 in field order: (1*31+0)*31 = 961,
     * (961+1)*31 = 29822, (29822+1)*31 = 924513, plus 0 gives 924513; larger values wrap on int
     * overflow.
     */
    @Override
    public int hashCode() {
        int result = this.basicInfo.hashCode();
        MyCollectionItemLarge extended = this.extendedInfo;
        int storyHash = 0;
        int extendedHash;
        if (extended == null) {
            extendedHash = 0;
        } else {
            extendedHash = extended.hashCode();
        }

        result = (result * 31 + extendedHash) * 31;
        result = (result + this.gemstones.hashCode()) * 31;
        result = (result + this.allAttachments.hashCode()) * 31;
        MyCollectionProductReview2 story = this.privateGemstoneStory;
        if (story != null) {
            storyHash = story.hashCode();
        }

        return result + storyHash;
    }

    @Override
    public String toString() {
        return "MyCollectionAuthCard(basicInfo=" + this.basicInfo + ", extendedInfo=" + this.extendedInfo + ", gemstones=" + this.gemstones + ", allAttachments=" + this.allAttachments + ", privateGemstoneStory=" + this.privateGemstoneStory + ")";
    }
}
