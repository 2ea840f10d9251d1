/*
 * Rebuilds sign-in, login and token objects from a Parcel, and each creator instance serves one
 * type, chosen by the integer given at construction. createFromParcel and newArray switch on that
 * same integer, so a given number must map to the same class in both. Types 0 to 16, except 4,
 * hand the parcel to the target class's own constructor. Type 4 reads its fields by position, and
 * types 17 and up walk a bounded run of id-tagged fields. Any number above 22, and any negative
 * number, falls to the last branch and yields a SignInAccount.
 */
package auth.signin.parcel

import android.app.PendingIntent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.SignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import identity.PasswordRequestOptions
import identity.SignInCredentials
import identity.SignInRequest
import identity.SignInResult
import identity.TokenRequestOptions
import kotlin.jvm.internal.j_2
import login.AppLoginHandler
import login.DeviceLoginHandler
import login.LiteLoginHandler
import login.LoginRequest
import login.LoginResult
import login.LoginState
import login.ProxyLoginHandler
import login.TabLoginHandler
import login.TokenLoginHandler
import login.WebLoginHandler

/**
 * type stays fixed for the life of the creator, and createFromParcel never checks the parcel
 * against it. A parcel must therefore be read by a creator whose type matches the class that wrote
 * it.
 */
class TypedParcelCreator(val type: Int) : Parcelable.Creator<Any?> {
    /**
     * The reading strategy is chosen from type alone; the parcel's contents never decide which
     * class gets built.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        when (type) {
            0 -> return TokenRecord(parcel)
            1 -> return ProductPayload(parcel)
            2 -> return LoginListener(parcel)
            3 -> return TokenClaims(parcel)
            // Reads three ints and then four strings in exactly that order, so the parcel must
            // hold them the same way. The last three constructor arguments are always null, null
            // and false rather than read.
            4 -> return RequestError(
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), null, null, false
            )
            5 -> return UserProfile(parcel)
            6 -> return TokenHeader(parcel)
            7 -> return LoginState(parcel)
            8 -> return LoginRequest(parcel)
            9 -> return LoginResult(parcel)
            10 -> return TabLoginHandler(parcel)
            11 -> return TokenLoginHandler(parcel)
            12 -> return ProxyLoginHandler(parcel)
            13 -> return WebLoginHandler(parcel)
            14 -> return AppLoginHandler(parcel)
            15 -> return LiteLoginHandler(parcel)
            16 -> return DeviceLoginHandler(parcel)
            // Builds a SignInRequest from up to five id-tagged fields.
            17 -> {
                // readInt is the end position for the loop below. Fields are read while
                // dataPosition is before it, and it is passed to j_2.u once the loop ends.
                val readInt = j_2.h0(parcel)
                var passwordOptions: PasswordRequestOptions? = null
                var tokenOptions: TokenRequestOptions? = null
                var sessionId: String? = null
                var autoSelect = false
                var theme = 0
                // Fields may arrive in any order and any of them may be absent. A missing field
                // keeps its initial value here: null options, null sessionId, false autoSelect and
                // theme 0. A repeated id overwrites the earlier value, so the last one wins.
                while (parcel.dataPosition() < readInt) {
                    val readChar = parcel.readInt()
                    // toChar keeps only the low 16 bits of the header, so the case labels match on
                    // those bits; a header whose low bits equal 3 fills sessionId.
                    when ((readChar).toChar()) {
                        '\u0001' -> {
                            passwordOptions = j_2.p(parcel, readChar, PasswordRequestOptions.CREATOR) as PasswordRequestOptions?
                        }
                        '\u0002' -> {
                            tokenOptions = j_2.p(parcel, readChar, TokenRequestOptions.CREATOR) as TokenRequestOptions?
                        }
                        '\u0003' -> {
                            sessionId = j_2.q(parcel, readChar)
                        }
                        '\u0004' -> {
                            autoSelect = j_2.W(parcel, readChar)
                        }
                        '\u0005' -> {
                            theme = j_2.Z(parcel, readChar)
                        }
                        else -> {
                            // Headers with any id not listed above are handed to j_2.c0 along with
                            // the header, instead of being assigned to a field.
                            j_2.c0(parcel, readChar)
                        }
                    }
                }
                // Runs once per object with the same end position, whichever fields were present.
                j_2.u(parcel, readInt)
                // The constructor arguments follow the ids 1 to 5 in order.
                return SignInRequest(passwordOptions, tokenOptions, sessionId, autoSelect, theme)
            }
            // Only id 1 is assigned; if the parcel has no id 1, the result carries a null
            // PendingIntent.
            18 -> {
                var intent: PendingIntent? = null
                val readInt = j_2.h0(parcel)
                while (parcel.dataPosition() < readInt) {
                    val readChar = parcel.readInt()
                    when ((readChar).toChar()) {
                        '\u0001' -> {
                            // The cast to PendingIntent? lets a null result through.
                            intent = j_2.p(parcel, readChar, PendingIntent.CREATOR) as PendingIntent?
                        }
                        else -> {
                            j_2.c0(parcel, readChar)
                        }
                    }
                }
                j_2.u(parcel, readInt)
                return SignInResult(intent)
            }
            // Seven ids map to the seven constructor arguments in order. The three booleans
            // default to false, and the strings and scopes default to null when missing.
            19 -> {
                val readInt = j_2.h0(parcel)
                var supported = false
                var clientId: String? = null
                var nonce: String? = null
                var filterAuthorized = false
                var linkedId: String? = null
                var scopes: ArrayList<String>? = null
                var verifyPhone = false
                while (parcel.dataPosition() < readInt) {
                    val readChar = parcel.readInt()
                    when (readChar.toChar()) {
                        '\u0001' -> {
                            supported = j_2.W(parcel, readChar)
                        }
                        '\u0002' -> {
                            clientId = j_2.q(parcel, readChar)
                        }
                        '\u0003' -> {
                            nonce = j_2.q(parcel, readChar)
                        }
                        '\u0004' -> {
                            filterAuthorized = j_2.W(parcel, readChar)
                        }
                        '\u0005' -> {
                            linkedId = j_2.q(parcel, readChar)
                        }
                        '\u0006' -> {
                            // scopes is read through j_2.r as an ArrayList of strings.
                            scopes = j_2.r(parcel, readChar)
                        }
                        '\u0007' -> {
                            verifyPhone = j_2.W(parcel, readChar)
                        }
                        else -> {
                            j_2.c0(parcel, readChar)
                        }
                    }
                }
                j_2.u(parcel, readInt)
                return TokenRequestOptions(supported, clientId, nonce, filterAuthorized, linkedId, scopes, verifyPhone)
            }
            // A single boolean under id 1, which is false when absent.
            20 -> {
                val readInt = j_2.h0(parcel)
                var supported = false
                while (parcel.dataPosition() < readInt) {
                    val readChar = parcel.readInt()
                    when ((readChar).toChar()) {
                        '\u0001' -> {
                            supported = j_2.W(parcel, readChar)
                        }
                        else -> {
                            j_2.c0(parcel, readChar)
                        }
                    }
                }
                j_2.u(parcel, readInt)
                return PasswordRequestOptions(supported)
            }
            // Eight fields under ids 1 to 8. pictureUri is built through Uri.CREATOR, and the
            // other seven are strings.
            21 -> {
                val readInt = j_2.h0(parcel)
                var id: String? = null
                var displayName: String? = null
                var familyName: String? = null
                var givenName: String? = null
                var pictureUri: Uri? = null
                var password: String? = null
                var idToken: String? = null
                var phoneNumber: String? = null
                while (parcel.dataPosition() < readInt) {
                    val readChar = parcel.readInt()
                    when (readChar.toChar()) {
                        '\u0001' -> {
                            id = j_2.q(parcel, readChar)
                        }
                        '\u0002' -> {
                            displayName = j_2.q(parcel, readChar)
                        }
                        '\u0003' -> {
                            familyName = j_2.q(parcel, readChar)
                        }
                        '\u0004' -> {
                            givenName = j_2.q(parcel, readChar)
                        }
                        '\u0005' -> {
                            pictureUri = j_2.p(parcel, readChar, Uri.CREATOR) as Uri?
                        }
                        '\u0006' -> {
                            password = j_2.q(parcel, readChar)
                        }
                        '\u0007' -> {
                            idToken = j_2.q(parcel, readChar)
                        }
                        '\b' -> {
                            // The '\b' label is char 8, so id 8 fills phoneNumber.
                            phoneNumber = j_2.q(parcel, readChar)
                        }
                        else -> {
                            j_2.c0(parcel, readChar)
                        }
                    }
                }
                j_2.u(parcel, readInt)
                return SignInCredentials(id, displayName, familyName, givenName, pictureUri, password, idToken, phoneNumber)
            }
            // Only ids 2 and 5 are read. Ids 1, 3, 4 and every other value go to the else branch
            // like any unknown field.
            22 -> {
                var packageName: String? = null
                val readInt = j_2.h0(parcel)
                var options: GoogleSignInOptions? = null
                while (parcel.dataPosition() < readInt) {
                    val readChar = parcel.readInt()
                    when ((readChar).toChar()) {
                        '\u0002' -> {
                            packageName = j_2.q(parcel, readChar)
                        }
                        '\u0005' -> {
                            options = j_2.p(parcel, readChar, GoogleSignInOptions.CREATOR) as GoogleSignInOptions?
                        }
                        else -> {
                            j_2.c0(parcel, readChar)
                        }
                    }
                }
                j_2.u(parcel, readInt)
                // Either argument is null if its id never appeared.
                return SignInConfiguration(packageName, options)
            }
            else -> {
                // Reached for type 23 and above and for any negative type. email and userId keep
                // their initial empty strings if ids 4 and 8 never appear, while account stays
                // null if id 7 is absent.
                val readInt = j_2.h0(parcel)
                var account: GoogleSignInAccount? = null
                var email: String? = ""
                var userId: String? = ""
                while (parcel.dataPosition() < readInt) {
                    val readChar = parcel.readInt()
                    when (readChar.toChar()) {
                        '\u0004' -> {
                            email = j_2.q(parcel, readChar)
                        }
                        '\u0007' -> {
                            account = j_2.p(parcel, readChar, GoogleSignInAccount.CREATOR) as GoogleSignInAccount?
                        }
                        '\b' -> {
                            // '\b' is id 8 here, and it fills userId.
                            userId = j_2.q(parcel, readChar)
                        }
                        else -> {
                            j_2.c0(parcel, readChar)
                        }
                    }
                }
                j_2.u(parcel, readInt)
                return SignInAccount(email, account, userId)
            }
        }
    }

    /**
     * Returns an array of size nulls, using the same type-to-class mapping as createFromParcel,
     * with the default branch again covering SignInAccount. The cast to Array<Any> succeeds on the
     * JVM because an array of a reference type is assignable to an Object array.
     */
    override fun newArray(size: Int): Array<Any> {
        when (type) {
            0 -> return arrayOfNulls<TokenRecord>(size) as Array<Any>
            1 -> return arrayOfNulls<ProductPayload>(size) as Array<Any>
            2 -> return arrayOfNulls<LoginListener>(size) as Array<Any>
            3 -> return arrayOfNulls<TokenClaims>(size) as Array<Any>
            4 -> return arrayOfNulls<RequestError>(size) as Array<Any>
            5 -> return arrayOfNulls<UserProfile>(size) as Array<Any>
            6 -> return arrayOfNulls<TokenHeader>(size) as Array<Any>
            7 -> return arrayOfNulls<LoginState>(size) as Array<Any>
            8 -> return arrayOfNulls<LoginRequest>(size) as Array<Any>
            9 -> return arrayOfNulls<LoginResult>(size) as Array<Any>
            10 -> return arrayOfNulls<TabLoginHandler>(size) as Array<Any>
            11 -> return arrayOfNulls<TokenLoginHandler>(size) as Array<Any>
            12 -> return arrayOfNulls<ProxyLoginHandler>(size) as Array<Any>
            13 -> return arrayOfNulls<WebLoginHandler>(size) as Array<Any>
            14 -> return arrayOfNulls<AppLoginHandler>(size) as Array<Any>
            15 -> return arrayOfNulls<LiteLoginHandler>(size) as Array<Any>
            16 -> return arrayOfNulls<DeviceLoginHandler>(size) as Array<Any>
            17 -> return arrayOfNulls<SignInRequest>(size) as Array<Any>
            18 -> return arrayOfNulls<SignInResult>(size) as Array<Any>
            19 -> return arrayOfNulls<TokenRequestOptions>(size) as Array<Any>
            20 -> return arrayOfNulls<PasswordRequestOptions>(size) as Array<Any>
            21 -> return arrayOfNulls<SignInCredentials>(size) as Array<Any>
            22 -> return arrayOfNulls<SignInConfiguration>(size) as Array<Any>
            else -> return arrayOfNulls<SignInAccount>(size) as Array<Any>
        }
    }
}
