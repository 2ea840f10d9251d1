/*
 * Immutable Gson model for a reply listing video reviews: an error code, an error message and the
 * reviews as MyGemstoneStory entities. @Keep stops code shrinking from removing or renaming the
 * class. This matters because Gson maps the JSON keys named in the SerializedName annotations onto
 * these fields by reflection. The values are set once and exposed only through getters.
 */
package cx.amber.gemporia.app.cynozo.data.api.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory;

import java.util.List;

@Keep
public final class ResponseViewersVoiceGetAllVideoReviews {

    @SerializedName("error")
    private final int error;

    @SerializedName("errorMessage")
    private final String errorMessage;

    @SerializedName("reviews")
    private final List<MyGemstoneStory> reviews;

    public ResponseViewersVoiceGetAllVideoReviews(
            final int error,
            final String errorMessage,
            final List<MyGemstoneStory> reviews
    ) {

        this.error = error;
        this.errorMessage = errorMessage;
        this.reviews = reviews;

    }

    public final int getError() {
        return this.error;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final List<MyGemstoneStory> getReviews() {
        return this.reviews;
    }

}
