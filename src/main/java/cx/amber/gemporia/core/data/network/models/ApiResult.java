/*
 * Generic response envelope: Gson fills errorMessage, errorCode and data from JSON keys of the
 * same names, @Keep keeps the class through code shrinking, and the final fields are read only
 * through the three getters.
 */
package cx.amber.gemporia.core.data.network.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class ApiResult<T> {
    @SerializedName(value="errorMessage")
    private final String errorMessage;
    @SerializedName(value="errorCode")
    private final int errorCode;
    @SerializedName(value="data")
    private final T data;

    public ApiResult(String errorMessage, int errorCode, T t) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        this.data = t;
    }

    public final T getData() {
        return data;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }
}
