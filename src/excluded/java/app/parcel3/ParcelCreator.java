/*
 * Decodes Android Parcel data into types from the Google Play services common and FIDO2 packages,
 * and allocates arrays of those types, with the choice of type fixed by the kind given to the
 * constructor. That kind is the only state. It picks both the case in createFromParcel and the
 * array type in newArray, so the two methods must stay numbered alike. Most cases first call
 * validateObjectHeader to get an end position. They then loop: read a 4-byte field header,
 * dispatch on its low 16 bits to a ParcelReader helper or skip an unknown id, and finally call
 * ensureAtEnd before handing the collected values to the type's constructor. Kinds 4, 5, 18, 20,
 * 23 and 25 instead read one bare string and parse it, turning a parse failure into a
 * RuntimeException. Nested objects and lists are built through each type's own CREATOR field, so
 * one decode can pass through many creators in turn.
 */
package app.parcel3;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.Attachment;
import com.google.android.gms.fido.fido2.api.common.AttestationConveyancePreference;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialType;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.fido.fido2.api.common.ResidentKeyRequirement;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;
import com.google.android.gms.fido.fido2.api.common.UvmEntries;
import com.google.android.gms.fido.fido2.api.common.UvmEntry;
import com.google.android.gms.fido.fido2.api.common.zzab;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.fido.fido2.api.common.zzag;
import com.google.android.gms.fido.fido2.api.common.zzai;
import com.google.android.gms.fido.fido2.api.common.zzay;
import com.google.android.gms.fido.fido2.api.common.zzf;
import com.google.android.gms.fido.fido2.api.common.zzh;
import com.google.android.gms.fido.fido2.api.common.zzu;
import com.google.android.gms.fido.fido2.api.common.zzz;

import java.util.ArrayList;

import fido.parcel.AttachmentParseException;
import fidoparcel.AttestationConveyancePreferenceParseException;
import fido.parcel.CredentialTypeParseException;
import fido.parcel.EnumValueParseException;
import fido.parcel.ResidentKeyParseException;
import fidotransport.TransportParseException;
import parcelreading.ParcelReader;

/**
 * one creator serves many parcelable types, chosen by kind. createFromParcel and newArray use the
 * same numbering, so a given kind always reads and allocates the same type. Kinds 0 to 28 each
 * have their own case; any other value, negative ones included, falls to the default case in both
 * methods.
 */
public final class ParcelCreator implements Parcelable.Creator {
    // selects which parcelable type this creator reads and allocates
    public final int kind;

    /**
     * kind is final and set only here, so one instance never switches type between reads.
     */
    public ParcelCreator(int kind) {
        // Storing kind is all the constructor does, so making an instance reads nothing from any
        // parcel. No range check is made here, and an out-of-range kind only shows its effect
        // later, when createFromParcel or newArray reaches its default branch.
        this.kind = kind;
    }

    /**
     * every case with an object header decodes the same way. validateObjectHeader gives the end
     * position, fields are read until that position, and defaults stand in for any field that
     * never appears. The enum-like kinds 4, 5, 18, 20, 23 and 25 have no header and read a single
     * bare string instead.
     */
    @Override
    public final Object createFromParcel(Parcel in) {
        // The case is chosen from the instance's kind, never from anything in the parcel. The
        // caller must therefore use the creator whose kind matches what the writer put there. With
        // a mismatched kind, the same bytes are read under another type's field layout.
        switch (this.kind) {
            // Feature is built from three fields: a string at id 1, an int at id 2 and a long at
            // id 3.
            case 0: {
                // end is an absolute position in the parcel, not a length, so it is compared
                // directly with dataPosition.
                int end = ParcelReader.validateObjectHeader(in);
                // These starting values are what the constructor receives for any field the parcel
                // leaves out. An object whose header gives an end equal to the current position
                // skips the loop entirely and yields Feature(0, -1, null).
                int oldVersion = 0;
                // version starts at -1 rather than 0, so a parcel without field 3 can be told
                // apart from one that wrote version 0.
                long version = -1;
                String name = null;
                // fields may arrive in any order. If an id repeats, the later value overwrites the
                // earlier one.
                while (in.dataPosition() < end) {
                    // Each pass consumes the 4-byte field header first. The helper called next is
                    // handed that header and reads the field's value from the position just after
                    // it, so the order of header read then value read must not change.
                    int header = in.readInt();
                    // the cast keeps the low 16 bits of the header as the field id; for example,
                    // header 0x00080003 becomes field 3. The full header is still passed on,
                    // because the ParcelReader calls need the rest of it.
                    char field = (char) header;
                    // The nested tests check ids 1, 2 and 3 in turn. An id such as 7 fails all
                    // three and reaches the skip branch, and id 2 fails the first test and reads
                    // the int.
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                // ids this kind does not know are skipped, not rejected, so a
                                // writer that adds fields can still be read here.
                                ParcelReader.skipUnknownField(header, in);
                            } else {
                                version = ParcelReader.readLong(header, in);
                            }
                        } else {
                            // Field 2 is a plain int, so an absent field and a written 0 both give
                            // 0 here. Only field 3 uses a sentinel to tell those two cases apart.
                            oldVersion = ParcelReader.readInt(header, in);
                        }
                    } else {
                        name = ParcelReader.createString(header, in);
                    }
                }
                // the loop stops as soon as the position reaches or passes end. If the last field
                // overran the object, the position is left beyond end, and ensureAtEnd is given
                // end to catch that.
                ParcelReader.ensureAtEnd(end, in);
                // field ids and constructor order differ: field 1 (name) is passed last, after
                // fields 2 and 3.
                return new Feature(oldVersion, version, name);
            }
            // Fields 1 to 6 are a string, two booleans, a binder and two more booleans. The
            // constructor takes them in field-id order, so the binder sits fourth in the argument
            // list just as it is fourth among the ids.
            case 1: {
                int end = ParcelReader.validateObjectHeader(in);
                String text = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                boolean fourthFlag = false;
                // Stays null when field 4 never appears, and the constructor then receives a null
                // binder.
                IBinder iBinder = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // A switch on the low 16 bits does the same dispatch as the nested ifs used in
                    // other cases. Which form a case uses makes no difference to what is read or
                    // skipped.
                    switch ((char) header) {
                        case 1:
                            text = ParcelReader.createString(header, in);
                            break;
                        case 2:
                            firstFlag = ParcelReader.readBoolean(header, in);
                            break;
                        case 3:
                            secondFlag = ParcelReader.readBoolean(header, in);
                            break;
                        case 4:
                            // the binder is kept as read and handed to the constructor unchanged.
                            // Nothing here calls it.
                            iBinder = ParcelReader.readIBinder(header, in);
                            break;
                        case 5:
                            thirdFlag = ParcelReader.readBoolean(header, in);
                            break;
                        case 6:
                            fourthFlag = ParcelReader.readBoolean(header, in);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, in);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                // A flag whose field is absent reaches the constructor as false, and text as null.
                return new zzo(text, firstFlag, secondFlag, iBinder, thirdFlag, fourthFlag);
            }
            // Fields 1 to 4 are a boolean, a string and two ints. The int variables are named by
            // constructor slot, not by declaration order: field 3 fills firstNumber and field 4
            // fills secondNumber. This matches the argument order flag, text, firstNumber,
            // secondNumber.
            case 2: {
                int end = ParcelReader.validateObjectHeader(in);
                int secondNumber = 0;
                String text = null;
                boolean flag = false;
                int firstNumber = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    ParcelReader.skipUnknownField(header, in);
                                } else {
                                    secondNumber = ParcelReader.readInt(header, in);
                                }
                            } else {
                                firstNumber = ParcelReader.readInt(header, in);
                            }
                        } else {
                            text = ParcelReader.createString(header, in);
                        }
                    } else {
                        flag = ParcelReader.readBoolean(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new zzq(flag, text, firstNumber, secondNumber);
            }
            // Fields 1 to 4 are a string, a binder and two booleans, passed to the constructor in
            // field-id order. An empty object gives null, null, false and false.
            case 3: {
                int end = ParcelReader.validateObjectHeader(in);
                String text = null;
                IBinder iBinder = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    ParcelReader.skipUnknownField(header, in);
                                } else {
                                    secondFlag = ParcelReader.readBoolean(header, in);
                                }
                            } else {
                                firstFlag = ParcelReader.readBoolean(header, in);
                            }
                        } else {
                            iBinder = ParcelReader.readIBinder(header, in);
                        }
                    } else {
                        text = ParcelReader.createString(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new zzs(text, iBinder, firstFlag, secondFlag);
            }
            case 4: {
                // the enum-like kinds have no object header. The value is one string written
                // directly into the parcel.
                String value = in.readString();
                // Only TransportParseException is caught here. Any other exception thrown by
                // fromString passes out of createFromParcel unwrapped.
                try {
                    return Transport.fromString(value);
                } catch (TransportParseException e) {
                    // createFromParcel cannot declare checked exceptions, so a string the parser
                    // rejects surfaces as an unchecked RuntimeException with the parse exception
                    // as its cause.
                    throw new RuntimeException(e);
                }
            }
            // Kind 5 uses the same bare-string pattern as kind 4, parsed by Attachment.fromString.
            // A null from readString is passed to fromString unchanged, unlike kind 20, which
            // substitutes a value first.
            case 5: {
                String value = in.readString();
                try {
                    return Attachment.fromString(value);
                } catch (AttachmentParseException e) {
                    throw new RuntimeException(e);
                }
            }
            // Kinds 6, 8, 9, 22 and the default branch share one layout: a single boolean at field
            // 1 that is false when absent. They differ only in the type constructed, so the kind
            // alone decides which type a given boolean becomes.
            case 6: {
                int end = ParcelReader.validateObjectHeader(in);
                boolean flag = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(header, in);
                    } else {
                        flag = ParcelReader.readBoolean(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new zzz(flag);
            }
            // Kind 7 reads a single long at field 1 into a primitive, so an absent field and a
            // written 0 both give 0.
            case 7: {
                int end = ParcelReader.validateObjectHeader(in);
                long longValue = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(header, in);
                    } else {
                        longValue = ParcelReader.readLong(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new zzab(longValue);
            }
            case 8: {
                int end = ParcelReader.validateObjectHeader(in);
                boolean flag = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(header, in);
                    } else {
                        flag = ParcelReader.readBoolean(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                // Even with one known field, the loop still runs to end and skips anything else
                // present, so extra fields do not leave the position short of end.
                return new zzad(flag);
            }
            case 9: {
                int end = ParcelReader.validateObjectHeader(in);
                boolean flag = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(header, in);
                    } else {
                        flag = ParcelReader.readBoolean(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new GoogleThirdPartyPaymentExtension(flag);
            }
            // Kind 10 reads one string at field 1. If the field is absent, the constructor gets
            // null.
            case 10: {
                int end = ParcelReader.validateObjectHeader(in);
                String text = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(header, in);
                    } else {
                        text = ParcelReader.createString(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new zzag(text);
            }
            // Field 1 holds an array of byte arrays. Inside the field's payload, the layout read
            // is an int count followed by that many byte arrays, each read by createByteArray.
            case 11: {
                int end = ParcelReader.validateObjectHeader(in);
                // Stays null when field 1 never appears. This is the same result as a field 1
                // written with size 0.
                byte[][] arrays = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(header, in);
                    } else {
                        // this field is read by hand instead of through a ParcelReader helper. The
                        // size comes first, and the position right after it marks where the
                        // field's payload begins.
                        int size = ParcelReader.readSize(header, in);
                        int dataPosition = in.dataPosition();
                        if (size != 0) {
                            // count comes from the parcel. A negative count makes the array
                            // allocation below throw NegativeArraySizeException.
                            int count = in.readInt();
                            // Only the outer array is allocated here. Each inner array comes from
                            // its own createByteArray call, so the rows may differ in length.
                            byte[][] readArrays = new byte[count][];
                            // Elements are read in order. For a count of 2, the loop calls
                            // createByteArray twice and fills indices 0 and 1, storing whatever
                            // each call returns, null included.
                            for (int index = 0; index < count; index++) {
                                readArrays[index] = in.createByteArray();
                            }
                            // the position is set from the recorded start plus size, not left
                            // where the last createByteArray stopped. Payload bytes beyond the
                            // arrays are skipped this way, and the next header is read at the
                            // field's declared end.
                            in.setDataPosition(dataPosition + size);
                            // The local is set only after the position has been moved to the
                            // field's end. If field 1 appears again later, this value is replaced.
                            arrays = readArrays;
                        } else {
                            // an empty field clears any value read before
                            arrays = null;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new zzai(arrays);
            }
            // Eleven fields, ids 2 to 12, feed the constructor in id order. Nested objects come
            // from createParcelable with each type's CREATOR, lists from createTypedList, and the
            // Double and Integer from the boxed readers.
            case 12: {
                int end = ParcelReader.validateObjectHeader(in);
                PublicKeyCredentialRpEntity publicKeyCredentialRpEntity = null;
                PublicKeyCredentialUserEntity publicKeyCredentialUserEntity = null;
                byte[] bytes = null;
                // The lists use the raw ArrayList type. The element type is set only by the
                // CREATOR passed to createTypedList, here PublicKeyCredentialParameters for field
                // 5 and PublicKeyCredentialDescriptor for field 7.
                ArrayList parameterList = null;
                Double doubleValue = null;
                ArrayList descriptorList = null;
                AuthenticatorSelectionCriteria authenticatorSelectionCriteria = null;
                Integer integerValue = null;
                TokenBinding tokenBinding = null;
                String text = null;
                AuthenticationExtensions authenticationExtensions = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        // this type has no field 1, so id 1 goes to the default branch and is
                        // skipped like any unknown id. The same holds for kinds 14, 15, 16, 17,
                        // 19, 21 and 28, whose ids start at 2.
                        case 2:
                            // createParcelable and createTypedList take the parcel first, then the
                            // header, then the creator. This is the reverse of the header-first
                            // order the scalar readers use, so the arguments must not be swapped
                            // when copying lines between cases.
                            publicKeyCredentialRpEntity = (PublicKeyCredentialRpEntity) ParcelReader.createParcelable(in, header, PublicKeyCredentialRpEntity.CREATOR);
                            break;
                        case 3:
                            publicKeyCredentialUserEntity = (PublicKeyCredentialUserEntity) ParcelReader.createParcelable(in, header, PublicKeyCredentialUserEntity.CREATOR);
                            break;
                        case 4:
                            bytes = ParcelReader.createByteArray(header, in);
                            break;
                        case 5:
                            parameterList = ParcelReader.createTypedList(in, header, PublicKeyCredentialParameters.CREATOR);
                            break;
                        case 6:
                            // the boxed types stay null when their field is absent, so "not sent"
                            // is kept apart from 0.
                            doubleValue = ParcelReader.readDoubleObject(header, in);
                            break;
                        case 7:
                            descriptorList = ParcelReader.createTypedList(in, header, PublicKeyCredentialDescriptor.CREATOR);
                            break;
                        case 8:
                            authenticatorSelectionCriteria = (AuthenticatorSelectionCriteria) ParcelReader.createParcelable(in, header, AuthenticatorSelectionCriteria.CREATOR);
                            break;
                        case 9:
                            integerValue = ParcelReader.readIntegerObject(header, in);
                            break;
                        case 10:
                            tokenBinding = (TokenBinding) ParcelReader.createParcelable(in, header, TokenBinding.CREATOR);
                            break;
                        case 11:
                            text = ParcelReader.createString(header, in);
                            break;
                        case 12:
                            authenticationExtensions = (AuthenticationExtensions) ParcelReader.createParcelable(in, header, AuthenticationExtensions.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, in);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new PublicKeyCredentialCreationOptions(publicKeyCredentialRpEntity, publicKeyCredentialUserEntity, bytes, parameterList, doubleValue, descriptorList, authenticatorSelectionCriteria, integerValue, tokenBinding, text, authenticationExtensions);
            }
            // Fields 1 to 8 map to constructor slots in id order. Three response types sit at
            // fields 4, 5 and 6; each is decoded only if its field appears, and any one not
            // present is passed as null.
            case 13: {
                int end = ParcelReader.validateObjectHeader(in);
                String firstText = null;
                String secondText = null;
                byte[] bytes = null;
                AuthenticatorAttestationResponse authenticatorAttestationResponse = null;
                AuthenticatorAssertionResponse authenticatorAssertionResponse = null;
                AuthenticatorErrorResponse authenticatorErrorResponse = null;
                AuthenticationExtensionsClientOutputs authenticationExtensionsClientOutputs = null;
                String thirdText = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1:
                            firstText = ParcelReader.createString(header, in);
                            break;
                        case 2:
                            secondText = ParcelReader.createString(header, in);
                            break;
                        case 3:
                            bytes = ParcelReader.createByteArray(header, in);
                            break;
                        case 4:
                            authenticatorAttestationResponse = (AuthenticatorAttestationResponse) ParcelReader.createParcelable(in, header, AuthenticatorAttestationResponse.CREATOR);
                            break;
                        case 5:
                            authenticatorAssertionResponse = (AuthenticatorAssertionResponse) ParcelReader.createParcelable(in, header, AuthenticatorAssertionResponse.CREATOR);
                            break;
                        case 6:
                            authenticatorErrorResponse = (AuthenticatorErrorResponse) ParcelReader.createParcelable(in, header, AuthenticatorErrorResponse.CREATOR);
                            break;
                        case 7:
                            authenticationExtensionsClientOutputs = (AuthenticationExtensionsClientOutputs) ParcelReader.createParcelable(in, header, AuthenticationExtensionsClientOutputs.CREATOR);
                            break;
                        case 8:
                            thirdText = ParcelReader.createString(header, in);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, in);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new PublicKeyCredential(firstText, secondText, bytes, authenticatorAttestationResponse, authenticatorAssertionResponse, authenticatorErrorResponse, authenticationExtensionsClientOutputs, thirdText);
            }
            // Fields 2 to 4 are a string, a byte array and a list of Transport values, passed in
            // id order. An absent list stays null rather than empty.
            case 14: {
                int end = ParcelReader.validateObjectHeader(in);
                String text = null;
                byte[] bytes = null;
                ArrayList transportList = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                ParcelReader.skipUnknownField(header, in);
                            } else {
                                // each list element is rebuilt through Transport.CREATOR, which
                                // reads a bare string per element, as kind 4 does here.
                                transportList = ParcelReader.createTypedList(in, header, Transport.CREATOR);
                            }
                        } else {
                            bytes = ParcelReader.createByteArray(header, in);
                        }
                    } else {
                        text = ParcelReader.createString(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new PublicKeyCredentialDescriptor(text, bytes, transportList);
            }
            // A string at field 2 and a boxed Integer at field 3. With only field 2 present, the
            // constructor gets the string and a null Integer, not 0.
            case 15: {
                int end = ParcelReader.validateObjectHeader(in);
                String text = null;
                Integer integerValue = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            ParcelReader.skipUnknownField(header, in);
                        } else {
                            integerValue = ParcelReader.readIntegerObject(header, in);
                        }
                    } else {
                        text = ParcelReader.createString(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new PublicKeyCredentialParameters(text, integerValue);
            }
            // Nine fields, ids 2 to 10, map to constructor slots in id order. Many have the same
            // types as fields of kind 12 but sit under different ids; for example, the byte array
            // is field 2 here and field 4 there. Ids must not be copied between the two cases.
            case 16: {
                int end = ParcelReader.validateObjectHeader(in);
                byte[] bytes = null;
                Double doubleValue = null;
                String firstText = null;
                ArrayList descriptorList = null;
                Integer integerValue = null;
                TokenBinding tokenBinding = null;
                String secondText = null;
                AuthenticationExtensions authenticationExtensions = null;
                Long longValue = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 2:
                            bytes = ParcelReader.createByteArray(header, in);
                            break;
                        case 3:
                            doubleValue = ParcelReader.readDoubleObject(header, in);
                            break;
                        case 4:
                            firstText = ParcelReader.createString(header, in);
                            break;
                        case 5:
                            descriptorList = ParcelReader.createTypedList(in, header, PublicKeyCredentialDescriptor.CREATOR);
                            break;
                        case 6:
                            integerValue = ParcelReader.readIntegerObject(header, in);
                            break;
                        case 7:
                            tokenBinding = (TokenBinding) ParcelReader.createParcelable(in, header, TokenBinding.CREATOR);
                            break;
                        case 8:
                            secondText = ParcelReader.createString(header, in);
                            break;
                        case 9:
                            authenticationExtensions = (AuthenticationExtensions) ParcelReader.createParcelable(in, header, AuthenticationExtensions.CREATOR);
                            break;
                        case 10:
                            // this Long stays null when field 10 is missing, unlike the primitive
                            // long in kind 7, which defaults to 0.
                            longValue = ParcelReader.readLongObject(header, in);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, in);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new PublicKeyCredentialRequestOptions(bytes, doubleValue, firstText, descriptorList, integerValue, tokenBinding, secondText, authenticationExtensions, longValue);
            }
            // Three strings at fields 2, 3 and 4 are passed in that order, and any one that is
            // absent is null.
            case 17: {
                int end = ParcelReader.validateObjectHeader(in);
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                ParcelReader.skipUnknownField(header, in);
                            } else {
                                thirdText = ParcelReader.createString(header, in);
                            }
                        } else {
                            secondText = ParcelReader.createString(header, in);
                        }
                    } else {
                        firstText = ParcelReader.createString(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new PublicKeyCredentialRpEntity(firstText, secondText, thirdText);
            }
            // Kind 18 reads a bare string with no header, parsed by
            // PublicKeyCredentialType.fromString. Only CredentialTypeParseException is wrapped;
            // other exceptions pass through as thrown.
            case 18: {
                String value = in.readString();
                try {
                    return PublicKeyCredentialType.fromString(value);
                } catch (CredentialTypeParseException e) {
                    throw new RuntimeException(e);
                }
            }
            // An object with none of fields 2 to 5 yields a constructor call with all four
            // arguments null.
            case 19: {
                int end = ParcelReader.validateObjectHeader(in);
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                byte[] bytes = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    // field ids and constructor order differ here: the bytes arrive as field 2 but
                    // are passed last, after the three strings from fields 3 to 5.
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                if (field != 5) {
                                    ParcelReader.skipUnknownField(header, in);
                                } else {
                                    thirdText = ParcelReader.createString(header, in);
                                }
                            } else {
                                secondText = ParcelReader.createString(header, in);
                            }
                        } else {
                            firstText = ParcelReader.createString(header, in);
                        }
                    } else {
                        bytes = ParcelReader.createByteArray(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new PublicKeyCredentialUserEntity(firstText, secondText, thirdText, bytes);
            }
            case 20: {
                String value = in.readString();
                // unlike the other string-coded kinds, a null string is replaced before parsing,
                // so ResidentKeyRequirement.fromString is never passed null here.
                if (value == null) {
                    value = "";
                }
                try {
                    return ResidentKeyRequirement.fromString(value);
                } catch (ResidentKeyParseException e) {
                    throw new RuntimeException(e);
                }
            }
            // Two strings at fields 2 and 3 build TokenBinding. The same type is also read nested,
            // at field 10 of kind 12 and field 7 of kind 16, through TokenBinding.CREATOR rather
            // than this case.
            case 21: {
                int end = ParcelReader.validateObjectHeader(in);
                String firstText = null;
                String secondText = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        if (field != 3) {
                            ParcelReader.skipUnknownField(header, in);
                        } else {
                            secondText = ParcelReader.createString(header, in);
                        }
                    } else {
                        firstText = ParcelReader.createString(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new TokenBinding(firstText, secondText);
            }
            // Same single-boolean layout as kinds 6, 8 and 9. The same type also appears nested as
            // field 4 of kind 28.
            case 22: {
                int end = ParcelReader.validateObjectHeader(in);
                boolean flag = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(header, in);
                    } else {
                        flag = ParcelReader.readBoolean(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new UserVerificationMethodExtension(flag);
            }
            case 23: {
                // Read as a bare string with no object header, like kinds 4, 5, 18, 20 and 25.
                String value = in.readString();
                try {
                    // a rejected value is wrapped the same way as in the other string-coded kinds.
                    return zzay.b(value);
                } catch (EnumValueParseException e) {
                    throw new RuntimeException(e);
                }
            }
            // One list at field 1, with each element built by UvmEntry.CREATOR. entryList stays
            // null, not empty, when field 1 is absent.
            case 24: {
                int end = ParcelReader.validateObjectHeader(in);
                ArrayList entryList = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(header, in);
                    } else {
                        entryList = ParcelReader.createTypedList(in, header, UvmEntry.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new UvmEntries(entryList);
            }
            // Same bare-string pattern as kind 4. A null string is passed on to fromString
            // unchanged, unlike kind 20. Only AttestationConveyancePreferenceParseException is
            // wrapped.
            case 25: {
                String value = in.readString();
                try {
                    return AttestationConveyancePreference.fromString(value);
                } catch (AttestationConveyancePreferenceParseException e) {
                    throw new RuntimeException(e);
                }
            }
            // An int at field 1 and two shorts at fields 2 and 3. secondShort is declared first,
            // but the constructor receives intValue, then firstShort from field 2, then
            // secondShort from field 3.
            case 26: {
                int end = ParcelReader.validateObjectHeader(in);
                short secondShort = 0;
                short firstShort = 0;
                int intValue = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                ParcelReader.skipUnknownField(header, in);
                            } else {
                                // short fields are stored as a 4-byte int
                                ParcelReader.checkFieldSize(in, header, 4);
                                // the 4-byte value is narrowed by a plain cast that keeps the low
                                // 16 bits; for example, 70000 becomes 4464 and 0x12345 becomes
                                // 0x2345. No range check is made.
                                secondShort = (short) in.readInt();
                            }
                        } else {
                            // field 2 gets the same 4-byte size check as field 3 before its value
                            // is narrowed.
                            ParcelReader.checkFieldSize(in, header, 4);
                            firstShort = (short) in.readInt();
                        }
                    } else {
                        // field 1 is a full int and is read through the helper, not narrowed.
                        intValue = ParcelReader.readInt(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new UvmEntry(intValue, firstShort, secondShort);
            }
            // Four nested objects at fields 1 to 4 are decoded through their types' CREATOR fields
            // and passed in id order. Field 1 is the type kind 24 builds, and field 3 is the type
            // the default branch builds.
            case 27: {
                int end = ParcelReader.validateObjectHeader(in);
                UvmEntries uvmEntries = null;
                zzf zzfOutput = null;
                AuthenticationExtensionsCredPropsOutputs authenticationExtensionsCredPropsOutputs = null;
                zzh zzhOutput = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    ParcelReader.skipUnknownField(header, in);
                                } else {
                                    // each nested object is decoded by its own CREATOR. A nested
                                    // parcelable that is absent leaves its slot null in the
                                    // constructor call.
                                    zzhOutput = (zzh) ParcelReader.createParcelable(in, header, zzh.CREATOR);
                                }
                            } else {
                                authenticationExtensionsCredPropsOutputs = (AuthenticationExtensionsCredPropsOutputs) ParcelReader.createParcelable(in, header, AuthenticationExtensionsCredPropsOutputs.CREATOR);
                            }
                        } else {
                            zzfOutput = (zzf) ParcelReader.createParcelable(in, header, zzf.CREATOR);
                        }
                    } else {
                        uvmEntries = (UvmEntries) ParcelReader.createParcelable(in, header, UvmEntries.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new AuthenticationExtensionsClientOutputs(uvmEntries, zzfOutput, authenticationExtensionsCredPropsOutputs, zzhOutput);
            }
            // Ten extension objects at fields 2 to 11 are decoded through their CREATOR fields and
            // passed to the constructor in id order. Each is optional.
            case 28: {
                int end = ParcelReader.validateObjectHeader(in);
                FidoAppIdExtension fidoAppIdExtension = null;
                // the name is written out in full because the simple name zzs already refers to
                // com.google.android.gms.common.zzs through the imports. Using the short form here
                // would pick the wrong class.
                com.google.android.gms.fido.fido2.api.common.zzs zzsExtension = null;
                UserVerificationMethodExtension userVerificationMethodExtension = null;
                zzz zzzExtension = null;
                zzab zzabExtension = null;
                zzad zzadExtension = null;
                zzu zzuExtension = null;
                zzag zzagExtension = null;
                GoogleThirdPartyPaymentExtension googleThirdPartyPaymentExtension = null;
                zzai zzaiExtension = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 2:
                            fidoAppIdExtension = (FidoAppIdExtension) ParcelReader.createParcelable(in, header, FidoAppIdExtension.CREATOR);
                            break;
                        case 3:
                            zzsExtension = (com.google.android.gms.fido.fido2.api.common.zzs) ParcelReader.createParcelable(in, header, com.google.android.gms.fido.fido2.api.common.zzs.CREATOR);
                            break;
                        case 4:
                            userVerificationMethodExtension = (UserVerificationMethodExtension) ParcelReader.createParcelable(in, header, UserVerificationMethodExtension.CREATOR);
                            break;
                        case 5:
                            // several nested extension types here are also top-level kinds of this
                            // creator (6, 7, 8, 9, 10, 11 and 22). They are reached through their
                            // own CREATOR fields, not through this instance.
                            zzzExtension = (zzz) ParcelReader.createParcelable(in, header, zzz.CREATOR);
                            break;
                        case 6:
                            zzabExtension = (zzab) ParcelReader.createParcelable(in, header, zzab.CREATOR);
                            break;
                        case 7:
                            zzadExtension = (zzad) ParcelReader.createParcelable(in, header, zzad.CREATOR);
                            break;
                        case 8:
                            zzuExtension = (zzu) ParcelReader.createParcelable(in, header, zzu.CREATOR);
                            break;
                        case 9:
                            zzagExtension = (zzag) ParcelReader.createParcelable(in, header, zzag.CREATOR);
                            break;
                        case 10:
                            googleThirdPartyPaymentExtension = (GoogleThirdPartyPaymentExtension) ParcelReader.createParcelable(in, header, GoogleThirdPartyPaymentExtension.CREATOR);
                            break;
                        case 11:
                            zzaiExtension = (zzai) ParcelReader.createParcelable(in, header, zzai.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, in);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                // Every argument left unset is null, so an object containing no known fields
                // yields a call with all ten arguments null.
                return new AuthenticationExtensions(fidoAppIdExtension, zzsExtension, userVerificationMethodExtension, zzzExtension, zzabExtension, zzadExtension, zzuExtension, zzagExtension, googleThirdPartyPaymentExtension, zzaiExtension);
            }
            // this branch handles kind 29 and also any kind outside 0 to 28. newArray's default
            // builds the matching array type, so both methods stay in step for those values too.
            default: {
                // Because this branch also catches every out-of-range kind, adding a new kind
                // needs a new case in both createFromParcel and newArray. Without both, values for
                // that kind would be decoded and allocated as this type.
                int end = ParcelReader.validateObjectHeader(in);
                boolean flag = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(header, in);
                    } else {
                        flag = ParcelReader.readBoolean(header, in);
                    }
                }
                ParcelReader.ensureAtEnd(end, in);
                return new AuthenticationExtensionsCredPropsOutputs(flag);
            }
        }
    }

    /**
     * the array's element type must match the type createFromParcel returns for the same kind.
     * Otherwise, storing the decoded objects into the array throws ArrayStoreException.
     */
    @Override
    public final Object[] newArray(int size) {
        // size is passed straight to the allocation. A negative size throws
        // NegativeArraySizeException, and 0 gives an empty array.
        switch (this.kind) {
            // Each case mirrors the createFromParcel case with the same number. For kind 14, both
            // return PublicKeyCredentialDescriptor, so an array from newArray(3) can hold three
            // decoded descriptors.
            case 0:
                return new Feature[size];
            case 1:
                return new zzo[size];
            case 2:
                return new zzq[size];
            case 3:
                // zzs here is com.google.android.gms.common.zzs, the type kind 3 returns, not the
                // fido zzs from kind 28's field 3.
                return new zzs[size];
            case 4:
                // The bare-string kinds get arrays of their parsed types, not of String, because
                // createFromParcel returns the parsed value.
                return new Transport[size];
            case 5:
                return new Attachment[size];
            case 6:
                return new zzz[size];
            case 7:
                return new zzab[size];
            case 8:
                return new zzad[size];
            case 9:
                return new GoogleThirdPartyPaymentExtension[size];
            case 10:
                return new zzag[size];
            case 11:
                return new zzai[size];
            case 12:
                return new PublicKeyCredentialCreationOptions[size];
            case 13:
                return new PublicKeyCredential[size];
            case 14:
                return new PublicKeyCredentialDescriptor[size];
            case 15:
                return new PublicKeyCredentialParameters[size];
            case 16:
                return new PublicKeyCredentialRequestOptions[size];
            case 17:
                return new PublicKeyCredentialRpEntity[size];
            case 18:
                return new PublicKeyCredentialType[size];
            case 19:
                return new PublicKeyCredentialUserEntity[size];
            case 20:
                return new ResidentKeyRequirement[size];
            case 21:
                return new TokenBinding[size];
            case 22:
                return new UserVerificationMethodExtension[size];
            case 23:
                // Kind 23's array element type is zzay, the class on which kind 23's case calls b.
                return new zzay[size];
            case 24:
                return new UvmEntries[size];
            case 25:
                return new AttestationConveyancePreference[size];
            case 26:
                return new UvmEntry[size];
            case 27:
                return new AuthenticationExtensionsClientOutputs[size];
            case 28:
                return new AuthenticationExtensions[size];
            // this default matches the default branch of createFromParcel.
            default:
                return new AuthenticationExtensionsCredPropsOutputs[size];
        }
    }
}
