/*
 * Rebuilds objects of many parcelable classes from an Android Parcel through one
 * Parcelable.Creator. Its int type, fixed at construction, chooses both the array class made by
 * newArray and the decoding branch taken by createFromParcel. In the tagged branches,
 * ParcelReader.readObjectHeader gives an end position, and a loop reads one int header per field.
 * The loop routes each field by the header's low 16 bits to a typed ParcelReader read or to
 * skipField, and ParcelReader.ensureAtEnd checks the position afterwards. Branches 7, 8 and 9
 * instead read plain values in a fixed order with Parcel methods. The values read then go to a
 * constructor, to fields of an empty instance, or through put.
 */
package auth.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.firebase_auth_api.zzafm;
import com.google.android.gms.internal.firebase_auth_api.zzaft;
import com.google.android.gms.internal.firebase_auth_api.zzagq;
import com.google.android.gms.internal.firebase_auth_api.zzags;
import com.google.android.gms.measurement.internal.zzmu;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;
import com.google.android.material.badge.BadgeState;
import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.GithubAuthCredential;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.PlayGamesAuthCredential;
import com.google.firebase.auth.TotpMultiFactorInfo;
import com.google.firebase.auth.TwitterAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.internal.zzac;
import com.google.firebase.auth.internal.zzae;
import com.google.firebase.auth.internal.zzai;
import com.google.firebase.auth.internal.zzaj;
import com.google.firebase.auth.internal.zzbg;
import com.google.firebase.auth.internal.zzu;
import com.google.firebase.auth.internal.zzw;
import com.google.firebase.auth.internal.zzy;
import com.google.firebase.auth.zzf;

import safeparcel.ParcelReader;

import java.util.ArrayList;
import java.util.Locale;

/** Shared creator for several parcelable classes; {@link #type} selects which one is built. */
public final class ParcelCreator implements Parcelable.Creator {

    /**
     * Selects the class for both newArray and createFromParcel. It is final, so one instance
     * always builds a single class.
     */
    public final int type;

    /**
     * No range check is made, so any int is accepted. A caller must pass the number that both
     * switches map to the wanted class, for example 20 for PhoneAuthCredential or 7 for
     * BadgeState.State.
     */
    public ParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Returns an array of length i of the class chosen by type, with every slot null.
     */
    @Override
    public final Object[] newArray(int i) {
        // The case numbers here and in createFromParcel must name the same class. If they differ,
        // the array returned will not match the objects this creator builds.
        switch (this.type) {
            // Each case makes a typed array rather than an Object array, so the array's runtime
            // class matches what createFromParcel builds for the same type. Storing an instance of
            // another class into it throws ArrayStoreException. For example, type 20 with i of 3
            // yields a PhoneAuthCredential array of length 3. A negative i throws
            // NegativeArraySizeException from the array creation itself.
            case 0:
                return new zzmu[i];
            case 1:
                return new zzo[i];
            case 2:
                return new zzno[i];
            case 3:
                return new zaa[i];
            case 4:
                return new zag[i];
            case 5:
                return new zai[i];
            case 6:
                return new zak[i];
            case 7:
                // Types 7, 8 and 9 are the three classes whose createFromParcel branches read by
                // position instead of by tagged fields. The array side treats them no differently.
                return new BadgeState.State[i];
            case 8:
                return new ParcelableSparseBooleanArray[i];
            case 9:
                return new ParcelableSparseIntArray[i];
            case 10:
                return new zzac[i];
            case 11:
                return new zzae[i];
            case 12:
                return new zzai[i];
            case 13:
                return new zzaj[i];
            case 14:
                return new zzbg[i];
            case 15:
                return new zzu[i];
            case 16:
                return new zzw[i];
            case 17:
                return new zzy[i];
            case 18:
                return new GithubAuthCredential[i];
            case 19:
                return new GoogleAuthCredential[i];
            case 20:
                return new PhoneAuthCredential[i];
            case 21:
                return new PhoneMultiFactorInfo[i];
            case 22:
                return new PlayGamesAuthCredential[i];
            case 23:
                return new TotpMultiFactorInfo[i];
            case 24:
                return new TwitterAuthCredential[i];
            case 25:
                return new UserProfileChangeRequest[i];
            case 26:
                return new ActionCodeSettings[i];
            case 27:
                // The element class is the nested ForceResendingToken type, matching the
                // no-argument instance that case 27 of createFromParcel returns.
                return new PhoneAuthProvider.ForceResendingToken[i];
            case 28:
                return new zzf[i];
            // Every type outside 0 to 28, negatives included, lands here, as it does in
            // createFromParcel.
            default:
                return new EmailAuthCredential[i];
        }
    }

    /**
     * Reads one object of the class chosen by type. In the tagged cases a field missing from the
     * parcel keeps the initial value set before the loop, null for object types, so the
     * constructors below can receive null.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case returns from inside its own block, so no case falls through into the next and
        // each call decodes exactly one layout. The parcel position moves forward only by what the
        // chosen case reads.
        switch (this.type) {
            case 0: {
                // This tagged layout is used by every case except 7, 8 and 9. The object header
                // gives the end position, and each field then starts with an int header whose low
                // 16 bits, taken by the char cast, are the field id. Fields may arrive in any
                // order, and a repeated id keeps the last value read.
                int end = ParcelReader.readObjectHeader(parcel);
                // field2 and field3 start at 0, so a parcel that omits them cannot be told apart
                // from one that wrote 0 for them.
                String field1 = null;
                long field2 = 0;
                int field3 = 0;
                // The condition is tested between fields, so the loop stops as soon as the
                // position reaches or passes end.
                while (parcel.dataPosition() < end) {
                    // readInt moves the position forward by four bytes. The typed reader or
                    // skipField that follows must then consume exactly that field's payload.
                    // Otherwise the next pass reads its header from the middle of a value, and
                    // every later field is misread.
                    int header = parcel.readInt();
                    // Each reader below is handed the full header rather than just the id, so
                    // whatever the writer put above the low 16 bits stays available to it. For
                    // instance, a header whose low half is 2 routes to readLong whatever its high
                    // half holds.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readString(header, parcel);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readLong(header, parcel);
                    } else if (fieldId != 3) {
                        // Ids this case does not read go to skipField, so a parcel carrying extra
                        // fields is still accepted.
                        ParcelReader.skipField(header, parcel);
                    } else {
                        // This last branch is reached only for id 3, because the negated test
                        // above sends every other id to skipField.
                        field3 = ParcelReader.readInt(header, parcel);
                    }
                }
                // Runs after the loop with the end taken from the header. Moving it before or into
                // the loop would check a position in the middle of the object.
                ParcelReader.ensureAtEnd(end, parcel);
                // The three values go to zzmu in id order 1, 2, 3: the string, then the long, then
                // the int.
                return new zzmu(field1, field2, field3);
            }
            // Reads 32 distinct ids, 2 through 36 less 17, 20 and 33, into locals named after
            // their ids, and passes all of them to one zzo constructor.
            case 1: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                long field6 = 0;
                long field7 = 0;
                String field8 = null;
                // Fields 9 and 16 default to true and field 30 to 100, so a parcel lacking them
                // does not read as false or 0.
                boolean field9 = true;
                boolean field10 = false;
                // An absent field 11 becomes Integer.MIN_VALUE widened to long, not 0.
                long field11 = Integer.MIN_VALUE;
                String field12 = null;
                long field13 = 0;
                long field14 = 0;
                int field15 = 0;
                boolean field16 = true;
                boolean field18 = false;
                String field19 = null;
                Boolean field21 = null;
                long field22 = 0;
                // The list is a raw ArrayList filled by readStringList. When id 23 is absent, zzo
                // receives null, not an empty list.
                ArrayList field23 = null;
                String field24 = null;
                // Fields 25, 26, 31 and 36 default to the empty string rather than null.
                String field25 = "";
                String field26 = "";
                String field27 = null;
                boolean field28 = false;
                long field29 = 0;
                int field30 = 100;
                String field31 = "";
                int field32 = 0;
                long field34 = 0;
                String field35 = null;
                String field36 = "";
                // Same loop shape as case 0, with a switch on the char id in place of an if chain.
                // A repeated id still keeps its last value, and the defaults above survive only
                // for ids that never appear.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 1, 17, 20 and 33 have no case here and fall to default, which skips
                    // them.
                    switch ((char) header) {
                        case 2:
                            field2 = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            field4 = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            field5 = ParcelReader.readString(header, parcel);
                            break;
                        case 6:
                            field6 = ParcelReader.readLong(header, parcel);
                            break;
                        case 7:
                            field7 = ParcelReader.readLong(header, parcel);
                            break;
                        case 8:
                            field8 = ParcelReader.readString(header, parcel);
                            break;
                        case 9:
                            field9 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 10:
                            field10 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 11:
                            // A written field 11 replaces the Integer.MIN_VALUE default with the
                            // long read here, whatever that long is.
                            field11 = ParcelReader.readLong(header, parcel);
                            break;
                        case 12:
                            field12 = ParcelReader.readString(header, parcel);
                            break;
                        case 13:
                            field13 = ParcelReader.readLong(header, parcel);
                            break;
                        case 14:
                            field14 = ParcelReader.readLong(header, parcel);
                            break;
                        case 15:
                            field15 = ParcelReader.readInt(header, parcel);
                            break;
                        case 16:
                            field16 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 18:
                            field18 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 19:
                            field19 = ParcelReader.readString(header, parcel);
                            break;
                        case 21:
                            // Field 21 is read as a Boolean object, so if absent it stays null.
                            // The primitive booleans instead keep their preset true or false.
                            field21 = ParcelReader.readBooleanObject(header, parcel);
                            break;
                        case 22:
                            field22 = ParcelReader.readLong(header, parcel);
                            break;
                        case 23:
                            // This is the only collection in this layout. Every other id here
                            // holds a single string, number or boolean.
                            field23 = ParcelReader.readStringList(header, parcel);
                            break;
                        case 24:
                            field24 = ParcelReader.readString(header, parcel);
                            break;
                        case 25:
                            field25 = ParcelReader.readString(header, parcel);
                            break;
                        case 26:
                            field26 = ParcelReader.readString(header, parcel);
                            break;
                        case 27:
                            field27 = ParcelReader.readString(header, parcel);
                            break;
                        case 28:
                            field28 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 29:
                            field29 = ParcelReader.readLong(header, parcel);
                            break;
                        case 30:
                            // A written field 30 replaces the preset 100 with whatever int was
                            // sent, 0 included.
                            field30 = ParcelReader.readInt(header, parcel);
                            break;
                        case 31:
                            field31 = ParcelReader.readString(header, parcel);
                            break;
                        case 32:
                            field32 = ParcelReader.readInt(header, parcel);
                            break;
                        case 34:
                            field34 = ParcelReader.readLong(header, parcel);
                            break;
                        case 35:
                            field35 = ParcelReader.readString(header, parcel);
                            break;
                        case 36:
                            field36 = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                // The check comes after the switch loop ends, so it sees the position left by the
                // last field read and compares it with the end from the header.
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments follow ascending field id, leaving out the ids that are never read.
                return new zzo(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field18, field19, field21, field22, field23, field24, field25, field26, field27, field28, field29, field30, field31, field32, field34, field35, field36);
            }
            // Only ids 1 and 3 are primitives here. Both default to 0, so their absence reads as
            // 0, while every other id falls back to null.
            case 2: {
                int end = ParcelReader.readObjectHeader(parcel);
                int field1 = 0;
                long field3 = 0;
                String field6 = null;
                String field2 = null;
                String field7 = null;
                // Fields 4, 5 and 8 are boxed, so each stays null when absent.
                Long field4 = null;
                Float field5 = null;
                Double field8 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            field2 = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            field3 = ParcelReader.readLong(header, parcel);
                            break;
                        case 4:
                            // readLongObject keeps field 4 boxed, so a written 0 stays distinct
                            // from the null left by absence.
                            field4 = ParcelReader.readLongObject(header, parcel);
                            break;
                        case 5:
                            // Field 5 is read inline. A size of 0 means null was written.
                            // Otherwise checkSize is given 4, the byte width of a float, before
                            // the float is read.
                            int size = ParcelReader.readSize(header, parcel);
                            if (size != 0) {
                                ParcelReader.checkSize(parcel, size, 4);
                                // Each branch of the if ends with its own break, so case 5 never
                                // falls into case 6, whichever branch runs.
                                field5 = Float.valueOf(parcel.readFloat());
                                break;
                            } else {
                                // Setting null explicitly, instead of leaving the local alone,
                                // means a later field 5 written with size 0 replaces a float read
                                // from an earlier field 5. This keeps the loop's last-value-wins
                                // rule.
                                field5 = null;
                                break;
                            }
                        case 6:
                            field6 = ParcelReader.readString(header, parcel);
                            break;
                        case 7:
                            field7 = ParcelReader.readString(header, parcel);
                            break;
                        case 8:
                            // Id 8 is the only double, read boxed like ids 4 and 5, so it too may
                            // reach zzno as null.
                            field8 = ParcelReader.readDoubleObject(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments go in id order 1 to 8, even though the locals are declared in another
                // order.
                return new zzno(field1, field2, field3, field4, field5, field6, field7, field8);
            }
            // Reads two ints and one nested Intent, which Intent.CREATOR rebuilds from the bytes
            // of field 3.
            case 3: {
                int end = ParcelReader.readObjectHeader(parcel);
                Intent field3 = null;
                int field2 = 0;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        // The result is cast to Intent, and the creator passed decides what is
                        // built. Pairing this cast with a creator of another class would fail here
                        // with ClassCastException.
                        field3 = (Intent) ParcelReader.readParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // zaa takes the ids in order 1, 2, 3, although the locals are declared 3, 2, 1, so
                // declaration order has no bearing on the call.
                return new zaa(field1, field2, field3);
            }
            case 4: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field2 = null;
                ArrayList field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readStringList(header, parcel);
                    } else if (fieldId != 2) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        field2 = ParcelReader.readString(header, parcel);
                    }
                }
                // The end check runs before the constructor, as in every tagged case, so no zag is
                // built until the position has been compared with end.
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments are reversed here: the string from field 2 comes first, then the list
                // from field 1.
                return new zag(field2, field1);
            }
            // Reads one int and one nested zat. Id 0 and every id above 2 go to skipField.
            case 5: {
                int end = ParcelReader.readObjectHeader(parcel);
                int field1 = 0;
                zat field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readInt(header, parcel);
                    } else if (fieldId != 2) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        // zat.CREATOR builds the nested object. zai then gets the int first and
                        // the zat second, in id order.
                        field2 = (zat) ParcelReader.readParcelable(parcel, header, zat.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zai(field1, field2);
            }
            // Two nested objects of different classes follow the int: a ConnectionResult for id 2
            // and a zav for id 3, each built through its own CREATOR.
            case 6: {
                int end = ParcelReader.readObjectHeader(parcel);
                zav field3 = null;
                ConnectionResult field2 = null;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        field2 = (ConnectionResult) ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        field3 = (zav) ParcelReader.readParcelable(parcel, header, zav.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments go in id order 1, 2, 3, the reverse of the declaration order above.
                return new zak(field1, field2, field3);
            }
            case 7: {
                // The object is made with the no-argument constructor. Any field not assigned
                // below keeps whatever that constructor gave it.
                BadgeState.State state = new BadgeState.State();
                // All four of these presets, d, e, f and z, are assigned again from the parcel
                // below. A fully read parcel therefore always overrides them.
                state.d = 255;
                state.e = -2;
                state.f = -2;
                state.z = Boolean.TRUE;
                // Unlike the tagged cases, this one reads plain values by position, with no header
                // or field ids. The read order here must match the write order exactly, because
                // one read out of step shifts every later value.
                state.a = parcel.readInt();
                // readSerializable gives null when null was written, and the cast to Integer
                // accepts it, so b, c and the other boxed fields may come back null.
                state.b = (Integer) parcel.readSerializable();
                // The full read sequence is a, b, c, d, e, f, w, x, y, A, B, C, D, E, F, z, v.
                // That is 17 reads: 11 through readSerializable, five through readInt and one
                // through readString.
                state.c = (Integer) parcel.readSerializable();
                // d, e and f are primitive ints read with readInt, so unlike the boxed slots
                // around them they can never come back null.
                state.d = parcel.readInt();
                state.e = parcel.readInt();
                state.f = parcel.readInt();
                // Parcel.readString returns null when null was written, so w may be null even
                // though it sits among primitive reads.
                state.w = parcel.readString();
                // x is the last primitive in the sequence. Every slot after it, up to and
                // including v, is read as a Serializable.
                state.x = parcel.readInt();
                state.y = (Integer) parcel.readSerializable();
                state.A = (Integer) parcel.readSerializable();
                state.B = (Integer) parcel.readSerializable();
                state.C = (Integer) parcel.readSerializable();
                state.D = (Integer) parcel.readSerializable();
                state.E = (Integer) parcel.readSerializable();
                state.F = (Integer) parcel.readSerializable();
                // z was preset to TRUE but is overwritten here. A null written in this slot leaves
                // it null, not TRUE.
                state.z = (Boolean) parcel.readSerializable();
                // Locale travels as a Serializable. Any other object written in this slot fails at
                // this cast with ClassCastException.
                state.v = (Locale) parcel.readSerializable();
                // No end check follows, unlike the tagged cases. Nothing confirms that exactly the
                // written values were consumed, so any trailing data stays in the parcel for
                // whatever reads next.
                return state;
            }
            // The layout is an int count, then an int array of keys, then a boolean array of
            // values, all by position with no header.
            case 8: {
                // The count is written once and serves both arrays that follow.
                int size = parcel.readInt();
                // The same count sizes the sparse array and both plain arrays. For a count of 3,
                // the parcel must hold three keys followed by three booleans.
                ParcelableSparseBooleanArray array = new ParcelableSparseBooleanArray(size);
                // A negative count fails here with NegativeArraySizeException. A count of 0 gives
                // empty arrays and puts nothing.
                int[] keys = new int[size];
                boolean[] values = new boolean[size];
                // Parcel.readIntArray(int[]) requires the written length to equal keys.length and
                // throws otherwise. The count read above must match the length the writer gave
                // both arrays.
                parcel.readIntArray(keys);
                // Values are read only after keys, matching the order in which the count, keys and
                // values sit in the parcel.
                parcel.readBooleanArray(values);
                // Entries go in through put, so a key that appears twice keeps the value from its
                // later position.
                for (int i = 0; i < size; i++) {
                    // For size 2 with keys {5, 5} and values {true, false}, both put calls use key
                    // 5, and the result holds one entry: 5 to false.
                    array.put(keys[i], values[i]);
                }
                return array;
            }
            // Same positional layout as case 8, except that the values array holds ints, so both
            // reads go through readIntArray.
            case 9: {
                int size = parcel.readInt();
                ParcelableSparseIntArray array = new ParcelableSparseIntArray(size);
                int[] keys = new int[size];
                int[] values = new int[size];
                // As in case 8, both arrays must have been written with exactly size elements, or
                // these reads throw.
                parcel.readIntArray(keys);
                parcel.readIntArray(values);
                for (int i = 0; i < size; i++) {
                    // For keys {3, 1} and values {30, 10}, the loop puts 3 to 30 and then 1 to 10.
                    // Pairing is by index, so keys and values must have been written in matching
                    // order.
                    array.put(keys[i], values[i]);
                }
                return array;
            }
            // Reads 13 ids, 1 through 13, into locals named after their ids. Seven of them are
            // nested objects or typed lists rebuilt through their own CREATOR.
            case 10: {
                int end = ParcelReader.readObjectHeader(parcel);
                zzafm field1 = null;
                zzy field2 = null;
                String field3 = null;
                String field4 = null;
                ArrayList field5 = null;
                ArrayList field6 = null;
                String field7 = null;
                Boolean field8 = null;
                zzae field9 = null;
                zzf field11 = null;
                zzbg field12 = null;
                ArrayList field13 = null;
                boolean field10 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = (zzafm) ParcelReader.readParcelable(parcel, header, zzafm.CREATOR);
                            break;
                        case 2:
                            // zzy is the class that case 17 of this creator builds. Here it
                            // arrives nested, through zzy.CREATOR.
                            field2 = (zzy) ParcelReader.readParcelable(parcel, header, zzy.CREATOR);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            field4 = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            // Field 5 is a list of zzy read with zzy.CREATOR, the same type that
                            // field 2 holds singly.
                            field5 = ParcelReader.readTypedList(parcel, header, zzy.CREATOR);
                            break;
                        case 6:
                            field6 = ParcelReader.readStringList(header, parcel);
                            break;
                        case 7:
                            field7 = ParcelReader.readString(header, parcel);
                            break;
                        case 8:
                            // Field 8 is a Boolean object, so when absent it stays null, while
                            // field 10 is a primitive boolean.
                            field8 = ParcelReader.readBooleanObject(header, parcel);
                            break;
                        case 9:
                            field9 = (zzae) ParcelReader.readParcelable(parcel, header, zzae.CREATOR);
                            break;
                        case 10:
                            field10 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 11:
                            // zzf is the class built by case 28, and zzbg on the next id is built
                            // by case 14. Both arrive here through their own CREATOR fields.
                            field11 = (zzf) ParcelReader.readParcelable(parcel, header, zzf.CREATOR);
                            break;
                        case 12:
                            field12 = (zzbg) ParcelReader.readParcelable(parcel, header, zzbg.CREATOR);
                            break;
                        case 13:
                            // Field 13 is the only list here built with zzaft.CREATOR.
                            field13 = ParcelReader.readTypedList(parcel, header, zzaft.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // zzac is built empty and filled by direct assignment rather than through a
                // constructor. Field 10 is the only primitive, so when absent it stays false while
                // the object fields stay null.
                zzac result = new zzac();
                // Ids map to fields in order a, b, c, d, e, f, v, w, x, y, z, A, B. So id 7 lands
                // in v and id 13 in B, and the letters g to u are never used.
                result.a = field1;
                result.b = field2;
                result.c = field3;
                result.d = field4;
                result.e = field5;
                result.f = field6;
                result.v = field7;
                result.w = field8;
                result.x = field9;
                result.y = field10;
                result.z = field11;
                result.A = field12;
                result.B = field13;
                return result;
            }
            // Two longs under ids 1 and 2, both 0 when absent. zzae is also the class that case 10
            // reads nested as field 9.
            case 11: {
                int end = ParcelReader.readObjectHeader(parcel);
                long field1 = 0;
                long field2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readLong(header, parcel);
                    } else if (fieldId != 2) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        field2 = ParcelReader.readLong(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zzae(field1, field2);
            }
            // Reads six ids. Two are typed lists that use the CREATORs of PhoneMultiFactorInfo and
            // TotpMultiFactorInfo, the classes built by cases 21 and 23.
            case 12: {
                int end = ParcelReader.readObjectHeader(parcel);
                ArrayList field1 = null;
                zzaj field2 = null;
                String field3 = null;
                zzf field4 = null;
                zzac field5 = null;
                ArrayList field6 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
                            break;
                        case 2:
                            field2 = (zzaj) ParcelReader.readParcelable(parcel, header, zzaj.CREATOR);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            field4 = (zzf) ParcelReader.readParcelable(parcel, header, zzf.CREATOR);
                            break;
                        case 5:
                            // Field 5 is a nested zzac, the class that case 10 fills by
                            // assignment, so one zzai can carry a whole zzac inside it.
                            field5 = (zzac) ParcelReader.readParcelable(parcel, header, zzac.CREATOR);
                            break;
                        case 6:
                            field6 = ParcelReader.readTypedList(parcel, header, TotpMultiFactorInfo.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The six values go to zzai in id order 1 to 6.
                return new zzai(field1, field2, field3, field4, field5, field6);
            }
            // Reads two strings, two typed lists and a nested zzac. The lists use the same two
            // creators as case 12, but under ids 3 and 4 instead of 1 and 6.
            case 13: {
                int end = ParcelReader.readObjectHeader(parcel);
                zzac field5 = null;
                String field1 = null;
                String field2 = null;
                ArrayList field3 = null;
                ArrayList field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readString(header, parcel);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readString(header, parcel);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
                    } else if (fieldId == 4) {
                        field4 = ParcelReader.readTypedList(parcel, header, TotpMultiFactorInfo.CREATOR);
                    } else if (fieldId != 5) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        field5 = (zzac) ParcelReader.readParcelable(parcel, header, zzac.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Built empty and filled by assignment, so any field missing from the parcel
                // leaves its slot null.
                zzaj result = new zzaj();
                // Ids 1 to 5 map to fields a to e in order. The two strings land in a and b, the
                // lists in c and d, and the zzac in e.
                result.a = field1;
                result.b = field2;
                result.c = field3;
                result.d = field4;
                result.e = field5;
                return result;
            }
            // Holds only two typed lists: PhoneMultiFactorInfo under id 1 and TotpMultiFactorInfo
            // under id 2.
            case 14: {
                int end = ParcelReader.readObjectHeader(parcel);
                ArrayList field2 = null;
                ArrayList field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
                    } else if (fieldId != 2) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        field2 = ParcelReader.readTypedList(parcel, header, TotpMultiFactorInfo.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zzbg(field1, field2);
            }
            // Two strings and a boolean. The boolean defaults to false, so a missing id 3 and a
            // written false give the same zzu.
            case 15: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                boolean field3 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readString(header, parcel);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readString(header, parcel);
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        field3 = ParcelReader.readBoolean(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new zzu(field1, field2, field3);
            }
            // Three nested objects, each read through the CREATOR of its class: zzac for id 1, zzu
            // for id 2 and zzf for id 3.
            case 16: {
                int end = ParcelReader.readObjectHeader(parcel);
                zzf field3 = null;
                zzu field2 = null;
                zzac field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = (zzac) ParcelReader.readParcelable(parcel, header, zzac.CREATOR);
                    } else if (fieldId == 2) {
                        field2 = (zzu) ParcelReader.readParcelable(parcel, header, zzu.CREATOR);
                    } else if (fieldId != 3) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        field3 = (zzf) ParcelReader.readParcelable(parcel, header, zzf.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Built empty and filled by assignment, so any of the three fields missing from
                // the parcel stays null.
                zzw result = new zzw();
                // Ids 1, 2 and 3 land in fields a, b and c.
                result.a = field1;
                result.b = field2;
                result.c = field3;
                return result;
            }
            // Seven strings and one boolean under ids 1 to 8. Id 7 is the only boolean, and so the
            // only value that defaults to false rather than null.
            case 17: {
                int end = ParcelReader.readObjectHeader(parcel);
                boolean field7 = false;
                String field1 = null;
                String field2 = null;
                String field5 = null;
                String field4 = null;
                String field3 = null;
                String field6 = null;
                String field8 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readString(header, parcel);
                            break;
                        case 2:
                            field2 = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            field4 = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            field5 = ParcelReader.readString(header, parcel);
                            break;
                        case 6:
                            field6 = ParcelReader.readString(header, parcel);
                            break;
                        case 7:
                            field7 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 8:
                            field8 = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // fields 3 and 5 are passed in swapped order
                return new zzy(field1, field2, field5, field4, field3, field6, field7, field8);
            }
            // The string from id 1 is the only constructor argument, so a parcel without it builds
            // GithubAuthCredential with null.
            case 18: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only field 1 is kept, and every other id is skipped.
                    if (((char) header) != 1) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        field1 = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new GithubAuthCredential(field1);
            }
            // Two strings, passed to GoogleAuthCredential as its first and second arguments in id
            // order.
            case 19: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readString(header, parcel);
                    } else if (fieldId != 2) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        field2 = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new GoogleAuthCredential(field1, field2);
            }
            // Reads ids 1, 2, 4, 5 and 6: four strings, plus a boolean that defaults to false.
            case 20: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field4 = null;
                String field6 = null;
                boolean field5 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readString(header, parcel);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readString(header, parcel);
                    } else if (fieldId == 4) {
                        field4 = ParcelReader.readString(header, parcel);
                    } else if (fieldId == 5) {
                        field5 = ParcelReader.readBoolean(header, parcel);
                    } else if (fieldId != 6) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        field6 = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The boolean from field 5 goes last, after the string from field 6. Id 3 is never
                // read and falls to skipField.
                return new PhoneAuthCredential(field1, field2, field4, field6, field5);
            }
            // Three strings and a long. The long defaults to 0 when id 3 is absent.
            case 21: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field4 = null;
                long field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readString(header, parcel);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readString(header, parcel);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readLong(header, parcel);
                    } else if (fieldId != 4) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        field4 = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The long from field 3 comes first, followed by the three strings in id order 1,
                // 2 and 4.
                return new PhoneMultiFactorInfo(field3, field1, field2, field4);
            }
            // Same shape as case 18, a single string from id 1, but it builds
            // PlayGamesAuthCredential.
            case 22: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        field1 = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new PlayGamesAuthCredential(field1);
            }
            // Two strings, a long and a nested zzagq rebuilt by zzagq.CREATOR. The long stays 0 if
            // id 3 is missing.
            case 23: {
                int end = ParcelReader.readObjectHeader(parcel);
                long field3 = 0;
                String field1 = null;
                String field2 = null;
                zzagq field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readString(header, parcel);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readString(header, parcel);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readLong(header, parcel);
                    } else if (fieldId != 4) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        field4 = (zzagq) ParcelReader.readParcelable(parcel, header, zzagq.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments go in id order, so the long from field 3 sits between the strings and
                // the zzagq from field 4.
                return new TotpMultiFactorInfo(field1, field2, field3, field4);
            }
            // Two strings under ids 1 and 2, passed to TwitterAuthCredential in id order.
            case 24: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readString(header, parcel);
                    } else if (fieldId != 2) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        field2 = ParcelReader.readString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new TwitterAuthCredential(field1, field2);
            }
            // Two strings and two booleans. Both booleans default to false when their ids are
            // absent.
            case 25: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field2 = null;
                String field3 = null;
                boolean field4 = false;
                boolean field5 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Ids start at 2, so id 1, like any other unknown id, is skipped.
                    if (fieldId == 2) {
                        field2 = ParcelReader.readString(header, parcel);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readString(header, parcel);
                    } else if (fieldId == 4) {
                        field4 = ParcelReader.readBoolean(header, parcel);
                    } else if (fieldId != 5) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        field5 = ParcelReader.readBoolean(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments go in id order 2 to 5, with the two strings before the two booleans.
                return new UserProfileChangeRequest(field2, field3, field4, field5);
            }
            // Ten ids, 1 to 10: seven strings, two booleans under ids 5 and 7, and one int under
            // id 9 that defaults to 0.
            case 26: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field6 = null;
                boolean field5 = false;
                String field8 = null;
                boolean field7 = false;
                String field10 = null;
                int field9 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readString(header, parcel);
                            break;
                        case 2:
                            field2 = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            field4 = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            field5 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 6:
                            field6 = ParcelReader.readString(header, parcel);
                            break;
                        case 7:
                            field7 = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 8:
                            field8 = ParcelReader.readString(header, parcel);
                            break;
                        case 9:
                            field9 = ParcelReader.readInt(header, parcel);
                            break;
                        case 10:
                            field10 = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments go in id order 1 to 10, even though the locals are declared in another
                // order.
                return new ActionCodeSettings(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10);
            }
            case 27: {
                int end = ParcelReader.readObjectHeader(parcel);
                // The token keeps no fields, but each one must still be skipped so the position
                // ends at end and an enclosing reader resumes in the right place.
                while (parcel.dataPosition() < end) {
                    // readInt is evaluated first as the argument, so each pass reads one header
                    // and hands it straight to skipField without looking at its id.
                    ParcelReader.skipField(parcel.readInt(), parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The token is built with no arguments, so tokens decoded from different parcels
                // are constructed identically.
                return new PhoneAuthProvider.ForceResendingToken();
            }
            // Six strings and one nested zzags under ids 1 to 7, with id 4 being the nested
            // object.
            case 28: {
                int end = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                zzags field4 = null;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readString(header, parcel);
                            break;
                        case 2:
                            field2 = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            field4 = (zzags) ParcelReader.readParcelable(parcel, header, zzags.CREATOR);
                            break;
                        case 5:
                            field5 = ParcelReader.readString(header, parcel);
                            break;
                        case 6:
                            field6 = ParcelReader.readString(header, parcel);
                            break;
                        case 7:
                            field7 = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The seven values go to zzf in id order 1 to 7.
                return new zzf(field1, field2, field3, field4, field5, field6, field7);
            }
            // This is the fallback for any type not matched above, negatives included, and it
            // builds EmailAuthCredential.
            default: {
                // Reads the same mix as case 20, four strings and one boolean, but under ids 1 to
                // 5 with no gap.
                int end = ParcelReader.readObjectHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                boolean field5 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readString(header, parcel);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readString(header, parcel);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readString(header, parcel);
                    } else if (fieldId == 4) {
                        field4 = ParcelReader.readString(header, parcel);
                    } else if (fieldId != 5) {
                        ParcelReader.skipField(header, parcel);
                    } else {
                        // A missing id 5 leaves the boolean false, the same as a written false.
                        field5 = ParcelReader.readBoolean(header, parcel);
                    }
                }
                // As in the other tagged cases, the end check runs before the constructor, so
                // EmailAuthCredential is built only after the position has been compared with end.
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments go in id order 1 to 5, with the boolean from field 5 last.
                return new EmailAuthCredential(field1, field2, field3, field4, field5);
            }
        }
    }
}
