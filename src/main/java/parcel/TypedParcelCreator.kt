/*
 * Turns a Parcel into one of thirty object types, choosing the type from the kind number fixed
 * when the creator is constructed. Kinds 0 through 3 hand the whole Parcel to their type's own
 * constructor. Every other kind runs the same loop: it reads an int header for each field, matches
 * the field id against the branches, and passes the parcel and header to the j_2 call whose result
 * type fits that variable. The loop stops once the parcel position reaches the value stored from
 * j_2.h0. The gathered values then go positionally to the target constructor, after j_2.u has been
 * called. newArray uses the same kind-to-type mapping to build typed arrays of nulls.
 */
package parcel

import android.accounts.Account
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.common.api.Scope

import app.cache.CacheConfig
import app.cache.CacheHandle
import app.cache.MediaTrackOption
import app.cache.PickerRequestParams
import app.image.ImageRef
import app.misc.DeviceExtras
import app.misc.SettingsHolder
import app.misc.TokenHolder
import app.model.ModelOne
import app.model.ModelThree
import app.model.ModelTwo
import app.extra.ExtraBundle
import app.track.TrackSelection
import app.parcel.AppUpdateServiceInterface
import app.parcel.ApplicationDescriptor
import app.parcel.FlagsHolder
import app.parcel.ItemContainer
import app.parcel.ItemList
import app.parcel.LoadRequestData
import app.parcel.MediaInfoData
import app.parcel.MediaLoadRequest
import app.parcel.MediaQueue
import app.parcel.MediaQueueItemData
import app.parcel.MediaStatusData
import app.parcel.ServiceInfo
import app.parcel.StringPair
import app.parcel.TrackDescriptor
import app.parcel.Vector3
import app.parcel.VectorPair
import app.parcel.VolumeStatus

import java.util.ArrayList

import kotlin.jvm.internal.j_2

import org.json.JSONException
import org.json.JSONObject

/** Builds Parcelable instances by reading fields from their type-specific wire layout. */
class TypedParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    // Each branch reads the fields of one type; the field id is the low 16 bits of the header.
    override fun createFromParcel(parcel: Parcel): Any {
        // The else branch makes this when exhaustive, so any kind outside 0 through 28, negative
        // values included, builds a MediaLoadRequest instead of failing. kind is a val, so one
        // instance always produces the same type on every call.
        return when (kind) {
            // These four kinds give the parcel straight to the type's constructor, so how far the
            // position moves and how unknown data is handled depend on that constructor, not on
            // the header loop below. ParcelHolder has no import, so it resolves within package
            // parcel.
            0 -> ParcelHolder(parcel)
            1 -> ModelOne(parcel)
            2 -> ModelTwo(parcel)
            3 -> ModelThree(parcel)
            // This branch yields its object as the value of the when rather than through return;
            // the result is the same, because the whole when is the returned expression.
            4 -> {
                // end is captured once, before any field is read, and is the only bound the loop
                // checks, so the loop stops as soon as the position reaches or passes it.
                val end = j_2.h0(parcel)
                var int1 = 0
                var int2 = 0
                var bundle: Bundle? = null
                // Fields may arrive in any order because each one is matched by id, not by
                // position. A repeated id overwrites the earlier value, and an absent id leaves
                // the default, which here is 0, 0 and null.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // Example: a header of 0x00080003 gives code 3, so the bundle branch runs.
                    // Only the low 16 bits take part in the match, so the upper half of the header
                    // never selects a branch.
                    when (header.toChar().code) {
                        1 -> int1 = j_2.Z(parcel, header)
                        2 -> int2 = j_2.Z(parcel, header)
                        3 -> bundle = j_2.l(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                // u receives the same end bound the loop used, and the constructor runs after it;
                // every later inline branch keeps this order.
                j_2.u(parcel, end)
                // The arguments are positional, so their order must match ExtraBundle's
                // constructor. Swapping int1 and int2 would still compile and would silently
                // exchange the two values.
                ExtraBundle(int1, int2, bundle)
            }
            // Field ids 1 through 12 map one to one, in order, onto the twelve constructor
            // arguments. Adding a field therefore needs a variable, a branch and an argument, all
            // in matching positions.
            5 -> {
                val end = j_2.h0(parcel)
                var int1 = 0
                var string2: String? = null
                var string3: String? = null
                var string4: String? = null
                var string5: String? = null
                var uri: Uri? = null
                var string7: String? = null
                var long8 = 0L
                var string9: String? = null
                var scopes: ArrayList<Scope>? = null
                var string11: String? = null
                var string12: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        1 -> int1 = j_2.Z(parcel, header)
                        2 -> string2 = j_2.q(parcel, header)
                        3 -> string3 = j_2.q(parcel, header)
                        4 -> string4 = j_2.q(parcel, header)
                        5 -> string5 = j_2.q(parcel, header)
                        // The value is read through Uri.CREATOR and cast to Uri?. The cast accepts
                        // null and throws only if the call returns an object of another type.
                        6 -> uri = j_2.p(parcel, header, Uri.CREATOR) as Uri?
                        7 -> string7 = j_2.q(parcel, header)
                        // long8 stays 0L when id 8 is absent, so an absent value cannot be told
                        // apart from a written zero.
                        8 -> long8 = j_2.a0(parcel, header)
                        9 -> string9 = j_2.q(parcel, header)
                        // If id 10 never appears, scopes stays null, and the constructor receives
                        // null rather than an empty list.
                        10 -> scopes = j_2.t(parcel, header, Scope.CREATOR)
                        11 -> string11 = j_2.q(parcel, header)
                        12 -> string12 = j_2.q(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                // There are twelve positional arguments in id order. Moving a branch's id without
                // moving its argument would pass a value into the wrong slot.
                return GoogleSignInAccount(int1, string2, string3, string4, string5, uri, string7, long8, string9, scopes, string11, string12)
            }
            // This branch reads an Account, three flags that default to false, and a list of
            // ExtraBundle, the same type that kind 4 builds.
            6 -> {
                val end = j_2.h0(parcel)
                var int1 = 0
                var scopes: ArrayList<Scope>? = null
                var account: Account? = null
                var flag4 = false
                var flag5 = false
                var flag6 = false
                var string7: String? = null
                var string8: String? = null
                var bundles9: ArrayList<ExtraBundle>? = null
                var string10: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        1 -> int1 = j_2.Z(parcel, header)
                        2 -> scopes = j_2.t(parcel, header, Scope.CREATOR)
                        3 -> account = j_2.p(parcel, header, Account.CREATOR) as Account?
                        4 -> flag4 = j_2.W(parcel, header)
                        5 -> flag5 = j_2.W(parcel, header)
                        6 -> flag6 = j_2.W(parcel, header)
                        7 -> string7 = j_2.q(parcel, header)
                        8 -> string8 = j_2.q(parcel, header)
                        // Each list element is parsed through ExtraBundle.CREATOR, so element
                        // layout is decided by that creator, not by this loop.
                        9 -> bundles9 = j_2.t(parcel, header, ExtraBundle.CREATOR)
                        10 -> string10 = j_2.q(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                // The bundle list is not passed as read: it first goes through
                // GoogleSignInOptions.E, and that result fills the ninth argument. The other nine
                // values are passed unchanged in id order.
                return GoogleSignInOptions(int1, scopes, account, flag4, flag5, flag6, string7, string8, GoogleSignInOptions.E(bundles9), string10)
            }
            // No branch handles id 1 here, so a field with that id goes to c0 like any unknown id.
            // The same is true for every kind below whose ids start at 2.
            7 -> {
                val end = j_2.h0(parcel)
                var string2: String? = null
                var string3: String? = null
                var binder: IBinder? = null
                var config: CacheConfig? = null
                var flag6 = false
                var flag7 = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> string2 = j_2.q(parcel, header)
                        3 -> string3 = j_2.q(parcel, header)
                        4 -> binder = j_2.Y(parcel, header)
                        // The nested CacheConfig is read through CacheConfig.CREATOR. Kind 8
                        // builds the same type, with thirty-four fields.
                        5 -> config = j_2.p(parcel, header, CacheConfig.CREATOR) as CacheConfig?
                        6 -> flag6 = j_2.W(parcel, header)
                        7 -> flag7 = j_2.W(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                // Two flags default to false and the remaining four values to null when their ids
                // are missing.
                return CacheHandle(string2, string3, binder, config, flag6, flag7)
            }
            // Ids 2 through 35 cover thirty-four values, and all thirty-four go to the CacheConfig
            // constructor in id order. That comes to four leading values, twenty-seven ints and
            // three trailing values.
            8 -> {
                val end = j_2.h0(parcel)
                var strings2: ArrayList<String>? = null
                var ints3: IntArray? = null
                var long4 = 0L
                var string5: String? = null
                var int6 = 0
                var int7 = 0
                var int8 = 0
                var int9 = 0
                var int10 = 0
                var int11 = 0
                var int12 = 0
                var int13 = 0
                var int14 = 0
                var int15 = 0
                var int16 = 0
                var int17 = 0
                var int18 = 0
                var int19 = 0
                var int20 = 0
                var int21 = 0
                var int22 = 0
                var int23 = 0
                var int24 = 0
                var int25 = 0
                var int26 = 0
                var int27 = 0
                var int28 = 0
                var int29 = 0
                var int30 = 0
                var int31 = 0
                var int32 = 0
                var binder: IBinder? = null
                var flag34 = false
                var flag35 = false
                // With twenty-seven consecutive int fields, a misnumbered branch would move a
                // value into a neighbour's slot without any compile error. Each variable's suffix
                // equals its id, which keeps that checkable by eye.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> strings2 = j_2.r(parcel, header)
                        3 -> ints3 = j_2.n(parcel, header)
                        4 -> long4 = j_2.a0(parcel, header)
                        5 -> string5 = j_2.q(parcel, header)
                        6 -> int6 = j_2.Z(parcel, header)
                        7 -> int7 = j_2.Z(parcel, header)
                        8 -> int8 = j_2.Z(parcel, header)
                        9 -> int9 = j_2.Z(parcel, header)
                        10 -> int10 = j_2.Z(parcel, header)
                        11 -> int11 = j_2.Z(parcel, header)
                        12 -> int12 = j_2.Z(parcel, header)
                        13 -> int13 = j_2.Z(parcel, header)
                        14 -> int14 = j_2.Z(parcel, header)
                        15 -> int15 = j_2.Z(parcel, header)
                        16 -> int16 = j_2.Z(parcel, header)
                        17 -> int17 = j_2.Z(parcel, header)
                        18 -> int18 = j_2.Z(parcel, header)
                        19 -> int19 = j_2.Z(parcel, header)
                        20 -> int20 = j_2.Z(parcel, header)
                        21 -> int21 = j_2.Z(parcel, header)
                        22 -> int22 = j_2.Z(parcel, header)
                        23 -> int23 = j_2.Z(parcel, header)
                        24 -> int24 = j_2.Z(parcel, header)
                        25 -> int25 = j_2.Z(parcel, header)
                        26 -> int26 = j_2.Z(parcel, header)
                        27 -> int27 = j_2.Z(parcel, header)
                        28 -> int28 = j_2.Z(parcel, header)
                        29 -> int29 = j_2.Z(parcel, header)
                        30 -> int30 = j_2.Z(parcel, header)
                        31 -> int31 = j_2.Z(parcel, header)
                        32 -> int32 = j_2.Z(parcel, header)
                        33 -> binder = j_2.Y(parcel, header)
                        34 -> flag34 = j_2.W(parcel, header)
                        35 -> flag35 = j_2.W(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                // Any int field missing from the parcel stays 0, so the constructor cannot tell an
                // absent field from one written as 0.
                return CacheConfig(
                    strings2, ints3, long4, string5, int6, int7, int8, int9, int10, int11, int12, int13, int14,
                    int15, int16, int17, int18, int19, int20, int21, int22, int23, int24, int25, int26, int27,
                    int28, int29, int30, int31, int32, binder, flag34, flag35
                )
            }
            // All three ints default to 0, so a parcel holding no recognised ids still yields
            // PickerRequestParams(0, 0, 0).
            9 -> {
                val end = j_2.h0(parcel)
                var int2 = 0
                var int3 = 0
                var int4 = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> int2 = j_2.Z(parcel, header)
                        3 -> int3 = j_2.Z(parcel, header)
                        4 -> int4 = j_2.Z(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                return PickerRequestParams(int2, int3, int4)
            }
            // The string fields stay null and int3 stays 0 when absent; id 3 sits between the two
            // strings in both the parcel ids and the argument order.
            10 -> {
                val end = j_2.h0(parcel)
                var string2: String? = null
                var int3 = 0
                var string4: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> string2 = j_2.q(parcel, header)
                        3 -> int3 = j_2.Z(parcel, header)
                        4 -> string4 = j_2.q(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                return MediaTrackOption(string2, int3, string4)
            }
            // Two nested objects are read here: a FlagsHolder, the type kind 21 builds, and a
            // CacheHandle, the type kind 7 builds.
            11 -> {
                val end = j_2.h0(parcel)
                var string2: String? = null
                var strings3: ArrayList<String>? = null
                var flag4 = false
                var flags5: FlagsHolder? = null
                var flag6 = false
                var handle7: CacheHandle? = null
                var flag8 = false
                var double9 = 0.0
                var flag10 = false
                var flag11 = false
                var flag12 = false
                var strings13: ArrayList<String>? = null
                var flag14 = false
                var int15 = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> string2 = j_2.q(parcel, header)
                        3 -> strings3 = j_2.r(parcel, header)
                        4 -> flag4 = j_2.W(parcel, header)
                        5 -> flags5 = j_2.p(parcel, header, FlagsHolder.CREATOR) as FlagsHolder?
                        6 -> flag6 = j_2.W(parcel, header)
                        7 -> handle7 = j_2.p(parcel, header, CacheHandle.CREATOR) as CacheHandle?
                        8 -> flag8 = j_2.W(parcel, header)
                        // double9 stays 0.0 when id 9 is missing, and the eight flags stay false.
                        9 -> double9 = j_2.X(parcel, header)
                        10 -> flag10 = j_2.W(parcel, header)
                        11 -> flag11 = j_2.W(parcel, header)
                        12 -> flag12 = j_2.W(parcel, header)
                        13 -> strings13 = j_2.r(parcel, header)
                        14 -> flag14 = j_2.W(parcel, header)
                        15 -> int15 = j_2.Z(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                // Fourteen positional arguments follow ids 2 through 15 in order, so argument n
                // corresponds to id n + 1.
                return TrackSelection(string2, strings3, flag4, flags5, flag6, handle7, flag8, double9, flag10, flag11, flag12, strings13, flag14, int15)
            }
            // There are only two fields; an empty region yields DeviceExtras(0, false).
            12 -> {
                val end = j_2.h0(parcel)
                var int2 = 0
                var flag3 = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> int2 = j_2.Z(parcel, header)
                        3 -> flag3 = j_2.W(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                return DeviceExtras(int2, flag3)
            }
            // SettingsHolder nests an ApplicationDescriptor and a VectorPair. VectorPair is the
            // type kind 18 builds, and it holds two Vector3 values of the type kind 17 builds, so
            // one parcel can carry three levels of these layouts.
            13 -> {
                val end = j_2.h0(parcel)
                var double2 = 0.0
                var flag3 = false
                var int4 = 0
                var descriptor5: ApplicationDescriptor? = null
                var int6 = 0
                var pair7: VectorPair? = null
                var double8 = 0.0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> double2 = j_2.X(parcel, header)
                        3 -> flag3 = j_2.W(parcel, header)
                        4 -> int4 = j_2.Z(parcel, header)
                        5 -> descriptor5 = j_2.p(parcel, header, ApplicationDescriptor.CREATOR) as ApplicationDescriptor?
                        6 -> int6 = j_2.Z(parcel, header)
                        7 -> pair7 = j_2.p(parcel, header, VectorPair.CREATOR) as VectorPair?
                        8 -> double8 = j_2.X(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                return SettingsHolder(double2, flag3, int4, descriptor5, int6, pair7, double8)
            }
            // Only id 2 is kept. Every other id, 1 included, goes to c0, so a region containing
            // only unknown ids yields a TokenHolder holding null.
            14 -> {
                val end = j_2.h0(parcel)
                var string2: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> string2 = j_2.q(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                return TokenHolder(string2)
            }
            // Two longs sit among ten strings. The longs default to 0L and the strings to null,
            // and the trailing ServiceInfo is read through its own creator.
            15 -> {
                val end = j_2.h0(parcel)
                var string2: String? = null
                var string3: String? = null
                var long4 = 0L
                var string5: String? = null
                var string6: String? = null
                var string7: String? = null
                var string8: String? = null
                var string9: String? = null
                var string10: String? = null
                var long11 = 0L
                var string12: String? = null
                var service13: ServiceInfo? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> string2 = j_2.q(parcel, header)
                        3 -> string3 = j_2.q(parcel, header)
                        4 -> long4 = j_2.a0(parcel, header)
                        5 -> string5 = j_2.q(parcel, header)
                        6 -> string6 = j_2.q(parcel, header)
                        7 -> string7 = j_2.q(parcel, header)
                        8 -> string8 = j_2.q(parcel, header)
                        9 -> string9 = j_2.q(parcel, header)
                        10 -> string10 = j_2.q(parcel, header)
                        11 -> long11 = j_2.a0(parcel, header)
                        12 -> string12 = j_2.q(parcel, header)
                        13 -> service13 = j_2.p(parcel, header, ServiceInfo.CREATOR) as ServiceInfo?
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                return MediaInfoData(string2, string3, long4, string5, string6, string7, string8, string9, string10, long11, string12, service13)
            }
            // Unlike its neighbours, this layout numbers fields from 1. Ids 1 and 2 fill the two
            // strings, and an id 3 would go to c0.
            16 -> {
                val end = j_2.h0(parcel)
                var string1: String? = null
                var string2: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        1 -> string1 = j_2.q(parcel, header)
                        2 -> string2 = j_2.q(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                return StringPair(string1, string2)
            }
            // The floats are read inline rather than through a single j_2 call: m0 is called with
            // the header first, and then readFloat takes the value straight from the parcel.
            17 -> {
                val end = j_2.h0(parcel)
                var float2 = 0f
                var float3 = 0f
                var float4 = 0f
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> {
                            // Keep m0 before readFloat. readFloat reads at the current position,
                            // so the order of the two calls decides which bytes become the float.
                            j_2.m0(parcel, header, 4)
                            float2 = parcel.readFloat()
                        }
                        3 -> {
                            j_2.m0(parcel, header, 4)
                            float3 = parcel.readFloat()
                        }
                        4 -> {
                            j_2.m0(parcel, header, 4)
                            float4 = parcel.readFloat()
                        }
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                // A missing component stays 0f, so a region with only id 2 gives a Vector3 whose
                // second and third values are zero.
                return Vector3(float2, float3, float4)
            }
            // Both components are read through Vector3.CREATOR, and either may stay null if its id
            // is missing.
            18 -> {
                val end = j_2.h0(parcel)
                var vector2: Vector3? = null
                var vector3: Vector3? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> vector2 = j_2.p(parcel, header, Vector3.CREATOR) as Vector3?
                        3 -> vector3 = j_2.p(parcel, header, Vector3.CREATOR) as Vector3?
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                return VectorPair(vector2, vector3)
            }
            // Field 6 is read by hand instead of through a j_2 call that returns an array. The
            // other six fields use the usual calls.
            19 -> {
                val end = j_2.h0(parcel)
                var long2 = 0L
                var string3: String? = null
                var long4 = 0L
                var flag5 = false
                var strings6: Array<String>? = null
                var flag7 = false
                var flag8 = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> long2 = j_2.a0(parcel, header)
                        3 -> string3 = j_2.q(parcel, header)
                        4 -> long4 = j_2.a0(parcel, header)
                        5 -> flag5 = j_2.W(parcel, header)
                        // The result of b0 is used as the field's byte size. A size of 0 yields
                        // null without touching the parcel further.
                        6 -> strings6 = j_2.b0(parcel, header).let { size ->
                            val position = parcel.dataPosition()
                            if (size == 0) null
                            else {
                                val array = parcel.createStringArray()
                                // The cursor is set from the saved start plus size, not left
                                // wherever createStringArray stopped. For a start of 100 and a
                                // size of 40, the next header is read at 140, however many bytes
                                // the array took.
                                parcel.setDataPosition(position + size)
                                array
                            }
                        }
                        7 -> flag7 = j_2.W(parcel, header)
                        8 -> flag8 = j_2.W(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                // strings6 is passed as Array<String>? and stays null either when id 6 is absent
                // or when its size was 0.
                return TrackDescriptor(long2, string3, long4, flag5, strings6, flag7, flag8)
            }
            // This is a single-int layout. Any id other than 2 goes to c0, and an empty region
            // gives AppUpdateServiceInterface(0).
            20 -> {
                val end = j_2.h0(parcel)
                var int2 = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> int2 = j_2.Z(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                return AppUpdateServiceInterface(int2)
            }
            // The nested StringPair is read through StringPair.CREATOR; kind 16 builds the same
            // type, with fields numbered from 1.
            21 -> {
                val end = j_2.h0(parcel)
                var flag2 = false
                var string3: String? = null
                var flag4 = false
                var pair5: StringPair? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> flag2 = j_2.W(parcel, header)
                        3 -> string3 = j_2.q(parcel, header)
                        4 -> flag4 = j_2.W(parcel, header)
                        5 -> pair5 = j_2.p(parcel, header, StringPair.CREATOR) as StringPair?
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                return FlagsHolder(flag2, string3, flag4, pair5)
            }
            22 -> {
                val end = j_2.h0(parcel)
                var string2: String? = null
                var long3 = 0L
                // int4 is nullable, so a missing value stays distinct from 0.
                var int4: Int? = null
                var string5: String? = null
                var string6: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> string2 = j_2.q(parcel, header)
                        3 -> long3 = j_2.a0(parcel, header)
                        // A size of 0 gives null. Otherwise j0 is called with the size and 4
                        // before readInt takes the value, so a size of 4 with a stored 7 gives 7.
                        4 -> int4 = j_2.b0(parcel, header).let { size ->
                            if (size == 0) null
                            else { j_2.j0(parcel, size, 4); parcel.readInt() }
                        }
                        5 -> string5 = j_2.q(parcel, header)
                        6 -> string6 = j_2.q(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                // string6 is parsed into a JSONObject only after the loop. Null text gives null,
                // and text that JSONObject rejects with JSONException also becomes null, so
                // malformed JSON does not abort the read.
                val error = MediaError(string2, long3, int4, string5, string6.let { text ->
                    if (text != null) try { JSONObject(text) } catch (e: JSONException) { null }
                    else null
                })
                return error
            }
            // MediaInfo gathers seventeen fields, ids 2 through 18. Three of them are lists read
            // through the creators of MediaTrack, TrackDescriptor and MediaInfoData; kinds 19 and
            // 15 build the last two of those types.
            23 -> {
                val end = j_2.h0(parcel)
                var string2: String? = null
                var int3 = 0
                var string4: String? = null
                var list5: ItemList? = null
                var long6 = 0L
                var tracks: ArrayList<MediaTrack>? = null
                var volume8: VolumeStatus? = null
                var string9: String? = null
                var descriptors10: ArrayList<TrackDescriptor>? = null
                var infoData11: ArrayList<MediaInfoData>? = null
                var string12: String? = null
                var service13: ServiceInfo? = null
                var long14 = 0L
                var string15: String? = null
                var string16: String? = null
                var string17: String? = null
                var string18: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> string2 = j_2.q(parcel, header)
                        3 -> int3 = j_2.Z(parcel, header)
                        4 -> string4 = j_2.q(parcel, header)
                        // ItemList is the type kind 27 builds. VolumeStatus and ServiceInfo come
                        // from their own creators.
                        5 -> list5 = j_2.p(parcel, header, ItemList.CREATOR) as ItemList?
                        6 -> long6 = j_2.a0(parcel, header)
                        7 -> tracks = j_2.t(parcel, header, MediaTrack.CREATOR)
                        8 -> volume8 = j_2.p(parcel, header, VolumeStatus.CREATOR) as VolumeStatus?
                        9 -> string9 = j_2.q(parcel, header)
                        10 -> descriptors10 = j_2.t(parcel, header, TrackDescriptor.CREATOR)
                        11 -> infoData11 = j_2.t(parcel, header, MediaInfoData.CREATOR)
                        12 -> string12 = j_2.q(parcel, header)
                        13 -> service13 = j_2.p(parcel, header, ServiceInfo.CREATOR) as ServiceInfo?
                        14 -> long14 = j_2.a0(parcel, header)
                        15 -> string15 = j_2.q(parcel, header)
                        16 -> string16 = j_2.q(parcel, header)
                        17 -> string17 = j_2.q(parcel, header)
                        18 -> string18 = j_2.q(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                // Seventeen positional arguments in id order; the three lists and every nested
                // object stay null when their ids are missing.
                return MediaInfo(string2, int3, string4, list5, long6, tracks, volume8, string9, descriptors10, infoData11, string12, service13, long14, string15, string16, string17, string18)
            }
            // There are two longs and two flags. Absent values become 0L and false, which the
            // constructor cannot tell from written values.
            24 -> {
                val end = j_2.h0(parcel)
                var long2 = 0L
                var long3 = 0L
                var flag4 = false
                var flag5 = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> long2 = j_2.a0(parcel, header)
                        3 -> long3 = j_2.a0(parcel, header)
                        4 -> flag4 = j_2.W(parcel, header)
                        5 -> flag5 = j_2.W(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                return LoadRequestData(long2, long3, flag4, flag5)
            }
            // The strings sit between the longs in both id and argument order, so field 6 is the
            // third long and the fifth argument.
            25 -> {
                val end = j_2.h0(parcel)
                var long2 = 0L
                var long3 = 0L
                var string4: String? = null
                var string5: String? = null
                var long6 = 0L
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> long2 = j_2.a0(parcel, header)
                        3 -> long3 = j_2.a0(parcel, header)
                        4 -> string4 = j_2.q(parcel, header)
                        5 -> string5 = j_2.q(parcel, header)
                        6 -> long6 = j_2.a0(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                return MediaQueue(long2, long3, string4, string5, long6)
            }
            26 -> {
                val end = j_2.h0(parcel)
                var info: MediaInfo? = null
                var request3: MediaLoadRequest? = null
                // flag4 is a nullable Boolean. It stays null when id 4 is absent or its size is 0.
                // Otherwise the int read after j0 gives false for 0 and true for any other value,
                // such as 1 or 2.
                var flag4: Boolean? = null
                var long5 = 0L
                var double6 = 0.0
                var longs7: LongArray? = null
                var string8: String? = null
                var string9: String? = null
                var string10: String? = null
                var string11: String? = null
                var string12: String? = null
                var long13 = 0L
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        // The nested MediaInfo is the type kind 23 builds, and the
                        // MediaLoadRequest read on the next field is the type the else branch
                        // builds.
                        2 -> info = j_2.p(parcel, header, MediaInfo.CREATOR) as MediaInfo?
                        3 -> request3 = j_2.p(parcel, header, MediaLoadRequest.CREATOR) as MediaLoadRequest?
                        4 -> flag4 = j_2.b0(parcel, header).let { size ->
                            if (size == 0) null
                            else { j_2.j0(parcel, size, 4); parcel.readInt() != 0 }
                        }
                        5 -> long5 = j_2.a0(parcel, header)
                        6 -> double6 = j_2.X(parcel, header)
                        // longs7 stays null when id 7 is absent, not an empty array.
                        7 -> longs7 = j_2.o(parcel, header)
                        8 -> string8 = j_2.q(parcel, header)
                        9 -> string9 = j_2.q(parcel, header)
                        10 -> string10 = j_2.q(parcel, header)
                        11 -> string11 = j_2.q(parcel, header)
                        12 -> string12 = j_2.q(parcel, header)
                        13 -> long13 = j_2.a0(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                // The JSON text in field 8 is parsed after the loop with the same null and
                // JSONException handling as kind 22. The raw string8 is not passed on; only the
                // parsed object goes in, as the seventh argument.
                val json = string8.let { text ->
                    if (text != null) try { JSONObject(text) } catch (e: JSONException) { null }
                    else null
                }
                val status = MediaStatusData(info, request3, flag4, long5, double6, longs7, json, string9, string10, string11, string12, long13)
                return status
            }
            // An ItemList holds a list of ImageRef, a Bundle and an int. The list and the bundle
            // stay null when absent.
            27 -> {
                val end = j_2.h0(parcel)
                var images: ArrayList<ImageRef>? = null
                var bundle: Bundle? = null
                var int4 = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> images = j_2.t(parcel, header, ImageRef.CREATOR)
                        3 -> bundle = j_2.l(parcel, header)
                        4 -> int4 = j_2.Z(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                return ItemList(images, bundle, int4)
            }
            // ItemContainer holds a list of ItemList, the type kind 27 builds, alongside its own
            // ImageRef list and a double that defaults to 0.0.
            28 -> {
                val end = j_2.h0(parcel)
                var int2 = 0
                var string3: String? = null
                var itemLists: ArrayList<ItemList>? = null
                var images: ArrayList<ImageRef>? = null
                var double6 = 0.0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> int2 = j_2.Z(parcel, header)
                        3 -> string3 = j_2.q(parcel, header)
                        4 -> itemLists = j_2.t(parcel, header, ItemList.CREATOR)
                        5 -> images = j_2.t(parcel, header, ImageRef.CREATOR)
                        6 -> double6 = j_2.X(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                return ItemContainer(int2, string3, itemLists, images, double6)
            }
            else -> {
                // This branch serves kind 29 and every value not matched above. It builds
                // MediaLoadRequest and reads an ItemContainer field of the type kind 28 builds.
                val end = j_2.h0(parcel)
                var string2: String? = null
                var string3: String? = null
                var int4 = 0
                var string5: String? = null
                var container6: ItemContainer? = null
                var int7 = 0
                var items: ArrayList<MediaQueueItemData>? = null
                var int9 = 0
                var long10 = 0L
                var flag11 = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar().code) {
                        2 -> string2 = j_2.q(parcel, header)
                        3 -> string3 = j_2.q(parcel, header)
                        4 -> int4 = j_2.Z(parcel, header)
                        5 -> string5 = j_2.q(parcel, header)
                        6 -> container6 = j_2.p(parcel, header, ItemContainer.CREATOR) as ItemContainer?
                        7 -> int7 = j_2.Z(parcel, header)
                        // Queue items are read through MediaQueueItemData.CREATOR; items stays
                        // null rather than empty when id 8 is missing.
                        8 -> items = j_2.t(parcel, header, MediaQueueItemData.CREATOR)
                        9 -> int9 = j_2.Z(parcel, header)
                        10 -> long10 = j_2.a0(parcel, header)
                        11 -> flag11 = j_2.W(parcel, header)
                        else -> j_2.c0(parcel, header)
                    }
                }
                j_2.u(parcel, end)
                // Ten positional arguments in id order, ids 2 through 11.
                return MediaLoadRequest(string2, string3, int4, string5, container6, int7, items, int9, long10, flag11)
            }
        }
    }

    /**
     * Mirrors createFromParcel's kind mapping, so each array's element type matches what the same
     * kind creates. Every slot starts null, and a negative size makes the array creation throw
     * NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<out Any?> {
        // Any kind outside 0 through 28 falls to MediaLoadRequest here too. A change to either
        // mapping needs the same change in the other, or arrays and elements would disagree in
        // type.
        return when (kind) {
            0 -> arrayOfNulls<ParcelHolder>(size)
            1 -> arrayOfNulls<ModelOne>(size)
            2 -> arrayOfNulls<ModelTwo>(size)
            3 -> arrayOfNulls<ModelThree>(size)
            4 -> arrayOfNulls<ExtraBundle>(size)
            5 -> arrayOfNulls<GoogleSignInAccount>(size)
            6 -> arrayOfNulls<GoogleSignInOptions>(size)
            7 -> arrayOfNulls<CacheHandle>(size)
            8 -> arrayOfNulls<CacheConfig>(size)
            9 -> arrayOfNulls<PickerRequestParams>(size)
            10 -> arrayOfNulls<MediaTrackOption>(size)
            11 -> arrayOfNulls<TrackSelection>(size)
            12 -> arrayOfNulls<DeviceExtras>(size)
            13 -> arrayOfNulls<SettingsHolder>(size)
            14 -> arrayOfNulls<TokenHolder>(size)
            15 -> arrayOfNulls<MediaInfoData>(size)
            16 -> arrayOfNulls<StringPair>(size)
            17 -> arrayOfNulls<Vector3>(size)
            18 -> arrayOfNulls<VectorPair>(size)
            19 -> arrayOfNulls<TrackDescriptor>(size)
            20 -> arrayOfNulls<AppUpdateServiceInterface>(size)
            21 -> arrayOfNulls<FlagsHolder>(size)
            22 -> arrayOfNulls<MediaError>(size)
            23 -> arrayOfNulls<MediaInfo>(size)
            24 -> arrayOfNulls<LoadRequestData>(size)
            25 -> arrayOfNulls<MediaQueue>(size)
            26 -> arrayOfNulls<MediaStatusData>(size)
            27 -> arrayOfNulls<ItemList>(size)
            28 -> arrayOfNulls<ItemContainer>(size)
            else -> arrayOfNulls<MediaLoadRequest>(size)
        }
    }
}
