/*
 * Rebuilds FIDO2 and U2F API objects and several types from the measurement package out of Parcel
 * data, and allocates typed arrays for them. The integer fixed at construction picks which type is
 * read or allocated. Most branches of createFromParcel share one loop: take a bound from
 * SafeParcelReader.C0, read one int header per field while dataPosition is below that bound, and
 * dispatch on the header's low 16 bits as the field id. Ids that match nothing go to w0, and after
 * the loop the bound goes to y before the object is built. Types 8, 12, 16 and 19 instead read a
 * single int or string and map it to a constant. newArray keeps the same id-to-type table, and in
 * both methods any id outside 0 to 28 falls through to zzbd.
 */
package fido.parcel;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.COSEAlgorithmIdentifier;
import com.google.android.gms.fido.fido2.api.common.ErrorCode;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.zzf;
import com.google.android.gms.fido.fido2.api.common.zzh;
import com.google.android.gms.fido.fido2.api.common.zzq;
import com.google.android.gms.fido.fido2.api.common.zzs;
import com.google.android.gms.fido.fido2.api.common.zzu;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.ErrorResponseData;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.fido.u2f.api.common.ProtocolVersion;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.RegisterResponseData;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignResponseData;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzbc;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzno;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;
import u2f.UnknownProtocolVersionException;

/** Parcelable creator for several SafeParcel types; {@code type} selects which one is read or allocated. */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Picks the branch in both createFromParcel and newArray and never changes after construction,
     * so one instance serves exactly one parcel type. Values 0 to 28 name specific types; any
     * other value, negatives included, selects zzbd.
     */
    public final int type;
    /**
     * No range check is made, so an out-of-range id is accepted here and later handled as the zzbd
     * type by both methods.
     */
    public TypedParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Fields missing from the parcel keep their initial values: null for references and boxed
     * types, 0 for numeric primitives, false for booleans. If a field id appears more than once,
     * the last read wins, because each read overwrites the same local.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each arm yields its object directly. The locals in each arm are named by the field id
        // they hold, which is not always their position in the constructor call, so check both
        // when adding or moving a field.
        return switch (this.type) {
            // Type 0 holds two byte arrays under ids 1 and 2, both read with o and both null when
            // absent.
            case 0 -> {
                byte[] field1Bytes = null;
                byte[] field2Bytes = null;

                // The value C0 returns is only used as the stopping point for the loop below:
                // headers are read while dataPosition is below it. If it is not above the current
                // position, no header is read at all.
                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    // Every reader call below receives the whole header int, not just the id taken
                    // from it.
                    int header = parcel.readInt();
                    // Casting the int to char keeps its low 16 bits as an unsigned value. For
                    // example, a header of 0x00080002 gives field id 2 and discards the upper half
                    // for matching purposes.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1Bytes = SafeParcelReader.o(header, parcel);
                    } else if (fieldId != 2) {
                        // Any id other than 1 or 2 is handed to w0 with its header instead of
                        // being matched. Because this condition is inverted, the final else below
                        // is reached only for id 2.
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        field2Bytes = SafeParcelReader.o(header, parcel);
                    }
                }
                // Called with the same bound once the loop stops; every looping branch in this
                // method makes this call before constructing its result.
                SafeParcelReader.y(end, parcel);
                // Both arrays are passed in id order, 1 then 2.
                yield new zzf(field1Bytes, field2Bytes);
            }
            // Type 1 reads a primitive boolean at id 1 with f0 and a byte array at id 2 with o.
            // The flag is false when id 1 is absent.
            case 1 -> {
                boolean field1Flag = false;
                byte[] field2Bytes = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1Flag = SafeParcelReader.f0(header, parcel);
                    } else if (fieldId != 2) {
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        field2Bytes = SafeParcelReader.o(header, parcel);
                    }
                }
                SafeParcelReader.y(end, parcel);
                // The byte array from id 2 is passed before the flag from id 1, the reverse of
                // their ids. Keep this order if either side changes.
                yield new zzh(field2Bytes, field1Flag);
            }
            // Type 2 holds five byte arrays under ids 2 through 6. No id 1 is recognised, so a
            // header with id 1 goes to the default branch.
            case 2 -> {
                byte[] field2Bytes = null;
                byte[] field3Bytes = null;
                byte[] field4Bytes = null;
                byte[] field5Bytes = null;
                byte[] field6Bytes = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // A switch on the char id replaces the if-chain here; each case reads one byte
                    // array and breaks, so one header consumes exactly one field read.
                    switch ((char) header) {
                        case 2:
                            field2Bytes = SafeParcelReader.o(header, parcel);
                            break;
                        case 3:
                            field3Bytes = SafeParcelReader.o(header, parcel);
                            break;
                        case 4:
                            field4Bytes = SafeParcelReader.o(header, parcel);
                            break;
                        case 5:
                            field5Bytes = SafeParcelReader.o(header, parcel);
                            break;
                        case 6:
                            field6Bytes = SafeParcelReader.o(header, parcel);
                            break;
                        // Covers id 1, ids above 6 and any other unmatched value.
                        default:
                            SafeParcelReader.w0(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.y(end, parcel);
                // Arguments follow id order 2, 3, 4, 5, 6.
                yield new AuthenticatorAssertionResponse(field2Bytes, field3Bytes, field4Bytes, field5Bytes, field6Bytes);
            }
            // Type 3 holds byte arrays at ids 2 to 4, read with o, and an array of strings at id
            // 5, read with s.
            case 3 -> {
                String[] field5Strings = null;
                byte[] field2Bytes = null;
                byte[] field3Bytes = null;
                byte[] field4Bytes = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2Bytes = SafeParcelReader.o(header, parcel);
                    } else if (fieldId == 3) {
                        field3Bytes = SafeParcelReader.o(header, parcel);
                    } else if (fieldId == 4) {
                        field4Bytes = SafeParcelReader.o(header, parcel);
                    } else if (fieldId != 5) {
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        field5Strings = SafeParcelReader.s(header, parcel);
                    }
                }
                SafeParcelReader.y(end, parcel);
                // Passed in id order 2, 3, 4, 5; the string array stays null when id 5 is absent.
                yield new AuthenticatorAttestationResponse(field2Bytes, field3Bytes, field4Bytes, field5Strings);
            }
            // Type 4 holds ints at ids 2 and 4, both read with l0 and 0 when absent, and a string
            // at id 3 read with r.
            case 4 -> {
                int field2Int = 0;
                String field3String = null;
                int field4Int = 0;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2Int = SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 3) {
                        field3String = SafeParcelReader.r(header, parcel);
                    } else if (fieldId != 4) {
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        field4Int = SafeParcelReader.l0(header, parcel);
                    }
                }
                SafeParcelReader.y(end, parcel);
                // Arguments follow id order 2, 3, 4, so the two ints sit on either side of the
                // string.
                yield new AuthenticatorErrorResponse(field2Int, field3String, field4Int);
            }
            // The flag at id 3 is a boxed Boolean read with g0 rather than the primitive read f0
            // used elsewhere. It therefore stays null, not false, when id 3 is missing.
            case 5 -> {
                Boolean field3Flag = null;
                String field2String = null;
                String field4String = null;
                String field5String = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2String = SafeParcelReader.r(header, parcel);
                    } else if (fieldId == 3) {
                        field3Flag = SafeParcelReader.g0(header, parcel);
                    } else if (fieldId == 4) {
                        field4String = SafeParcelReader.r(header, parcel);
                    } else if (fieldId != 5) {
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        field5String = SafeParcelReader.r(header, parcel);
                    }
                }
                SafeParcelReader.y(end, parcel);
                // Passed in id order 2, 3, 4, 5, so the boxed flag sits between the first and
                // second strings.
                yield new AuthenticatorSelectionCriteria(field2String, field3Flag, field4String, field5String);
            }
            // Type 6 nests a parcelable at id 2, read through q with
            // PublicKeyCredentialCreationOptions.CREATOR, and a Uri at id 3, read through q with
            // Uri.CREATOR. The result of q is cast, so the creator passed and the cast must name
            // the same class.
            case 6 -> {
                PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions = null;
                Uri uri = null;
                byte[] field4Bytes = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        publicKeyCredentialCreationOptions = (PublicKeyCredentialCreationOptions) SafeParcelReader.q(parcel, header, PublicKeyCredentialCreationOptions.CREATOR);
                    } else if (fieldId == 3) {
                        uri = (Uri) SafeParcelReader.q(parcel, header, Uri.CREATOR);
                    } else if (fieldId != 4) {
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        // Reaching this else means id 4; the byte array stays null if that field
                        // is missing.
                        field4Bytes = SafeParcelReader.o(header, parcel);
                    }
                }
                SafeParcelReader.y(end, parcel);
                yield new BrowserPublicKeyCredentialCreationOptions(publicKeyCredentialCreationOptions, uri, field4Bytes);
            }
            // Same layout as type 6, except that id 2 holds request options instead of creation
            // options. Ids 3 and 4 hold the Uri and the byte array in both.
            case 7 -> {
                PublicKeyCredentialRequestOptions publicKeyCredentialRequestOptions = null;
                Uri uri = null;
                byte[] field4Bytes = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        publicKeyCredentialRequestOptions = (PublicKeyCredentialRequestOptions) SafeParcelReader.q(parcel, header, PublicKeyCredentialRequestOptions.CREATOR);
                    } else if (fieldId == 3) {
                        uri = (Uri) SafeParcelReader.q(parcel, header, Uri.CREATOR);
                    } else if (fieldId != 4) {
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        field4Bytes = SafeParcelReader.o(header, parcel);
                    }
                }
                SafeParcelReader.y(end, parcel);
                yield new BrowserPublicKeyCredentialRequestOptions(publicKeyCredentialRequestOptions, uri, field4Bytes);
            }
            // This type has no fields or bound. A single raw int is read with readInt and handed
            // to COSEAlgorithmIdentifier.b.
            case 8 -> {
                int value = parcel.readInt();
                try {
                    yield COSEAlgorithmIdentifier.b(value);
                } catch (UnknownValueException e) {
                    // A value that b rejects is rethrown unchecked as RuntimeException, so
                    // createFromParcel fails rather than yielding null.
                    throw new RuntimeException(e);
                }
            }
            // Type 9 holds a long at id 1, read with n0 and 0 when absent, and byte arrays at ids
            // 2 to 4.
            case 9 -> {
                long field1Long = 0;
                byte[] field2Bytes = null;
                byte[] field3Bytes = null;
                byte[] field4Bytes = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1Long = SafeParcelReader.n0(header, parcel);
                    } else if (fieldId == 2) {
                        field2Bytes = SafeParcelReader.o(header, parcel);
                    } else if (fieldId == 3) {
                        field3Bytes = SafeParcelReader.o(header, parcel);
                    } else if (fieldId != 4) {
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        field4Bytes = SafeParcelReader.o(header, parcel);
                    }
                }
                SafeParcelReader.y(end, parcel);
                // Arguments follow id order 1, 2, 3, 4.
                yield new zzq(field1Long, field2Bytes, field3Bytes, field4Bytes);
            }
            // Type 10 has a single list field at id 1. Its elements come from v using zzq.CREATOR,
            // and the raw ArrayList handed to zzs carries no element type of its own.
            case 10 -> {
                ArrayList field1List = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        // The list stays null, not empty, when id 1 never appears.
                        field1List = SafeParcelReader.v(parcel, header, zzq.CREATOR);
                    }
                }
                SafeParcelReader.y(end, parcel);
                yield new zzs(field1List);
            }
            // Type 11 has one primitive boolean at id 1, left false when the field is absent.
            case 11 -> {
                boolean field1Flag = false;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        field1Flag = SafeParcelReader.f0(header, parcel);
                    }
                }
                SafeParcelReader.y(end, parcel);
                yield new zzu(field1Flag);
            }
            // Like type 8, one raw int is read and resolved through b, here on the fido2
            // ErrorCode. The full package name keeps it apart from the u2f ErrorCode used by type
            // 16.
            case 12 -> {
                int error = parcel.readInt();
                try {
                    yield com.google.android.gms.fido.fido2.api.common.ErrorCode.b(error);
                } catch (UnknownErrorCodeException e) {
                    // A code that b rejects surfaces as IllegalArgumentException, whereas types 8
                    // and 19 use RuntimeException.
                    throw new IllegalArgumentException(e);
                }
            }
            // Type 13 reads one string at id 2; id 1 is not recognised and is handed to w0.
            case 13 -> {
                String field2String = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        field2String = SafeParcelReader.r(header, parcel);
                    }
                }
                SafeParcelReader.y(end, parcel);
                yield new FidoAppIdExtension(field2String);
            }
            // Type 14 holds seven fields under ids 1 to 7: strings at 1 and 2, byte arrays at 3
            // and 4, booleans at 5 and 6, and a long at 7.
            case 14 -> {
                boolean field5Flag = false;
                boolean field6Flag = false;
                long field7Long = 0;
                String field1String = null;
                String field2String = null;
                byte[] field3Bytes = null;
                byte[] field4Bytes = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1String = SafeParcelReader.r(header, parcel);
                            break;
                        case 2:
                            field2String = SafeParcelReader.r(header, parcel);
                            break;
                        case 3:
                            field3Bytes = SafeParcelReader.o(header, parcel);
                            break;
                        case 4:
                            field4Bytes = SafeParcelReader.o(header, parcel);
                            break;
                        case 5:
                            field5Flag = SafeParcelReader.f0(header, parcel);
                            break;
                        case 6:
                            field6Flag = SafeParcelReader.f0(header, parcel);
                            break;
                        case 7:
                            field7Long = SafeParcelReader.n0(header, parcel);
                            break;
                        default:
                            SafeParcelReader.w0(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.y(end, parcel);
                // All seven values are passed in id order 1 through 7.
                yield new FidoCredentialDetails(field1String, field2String, field3Bytes, field4Bytes, field5Flag, field6Flag, field7Long);
            }
            // Type 15 holds an int at id 2, read with l0, and strings at ids 3 and 4.
            case 15 -> {
                String field3String = null;
                String field4String = null;
                int field2Int = 0;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2Int = SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 3) {
                        field3String = SafeParcelReader.r(header, parcel);
                    } else if (fieldId != 4) {
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        field4String = SafeParcelReader.r(header, parcel);
                    }
                }
                SafeParcelReader.y(end, parcel);
                // Arguments follow id order 2, 3, 4.
                yield new ChannelIdValue(field2Int, field3String, field4String);
            }
            // One raw int is read, with no bound or header. It is matched against the a value of
            // each constant of the u2f ErrorCode enum, in values() order.
            case 16 -> {
                int error = parcel.readInt();
                com.google.android.gms.fido.u2f.api.common.ErrorCode[] codes = com.google.android.gms.fido.u2f.api.common.ErrorCode.values();
                for (com.google.android.gms.fido.u2f.api.common.ErrorCode code : codes) {
                    // The first constant whose a equals the int is returned. If two constants
                    // shared a value, the earlier one in values() order would win.
                    if (error == code.a) {
                        yield code;
                    }
                }
                // Reached only when no constant matches. Unlike types 8, 12 and 19, an unknown
                // value gives OTHER_ERROR rather than an exception.
                yield com.google.android.gms.fido.u2f.api.common.ErrorCode.OTHER_ERROR;
            }
            // Type 17 holds an int at id 2 and a string at id 3, passed in that order.
            case 17 -> {
                int field2Int = 0;
                String field3String = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2Int = SafeParcelReader.l0(header, parcel);
                    } else if (fieldId != 3) {
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        field3String = SafeParcelReader.r(header, parcel);
                    }
                }
                SafeParcelReader.y(end, parcel);
                yield new ErrorResponseData(field2Int, field3String);
            }
            // Type 18 holds an int at id 1, a byte array at id 2 and a string at id 3. Id 4 is a
            // list built by v with Transport.CREATOR, and it stays null when the field is absent.
            case 18 -> {
                int field1Int = 0;
                byte[] field2Bytes = null;
                String field3String = null;
                ArrayList transports = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1Int = SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 2) {
                        field2Bytes = SafeParcelReader.o(header, parcel);
                    } else if (fieldId == 3) {
                        field3String = SafeParcelReader.r(header, parcel);
                    } else if (fieldId != 4) {
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        transports = SafeParcelReader.v(parcel, header, Transport.CREATOR);
                    }
                }
                SafeParcelReader.y(end, parcel);
                // Arguments follow id order 1, 2, 3, 4.
                yield new KeyHandle(field1Int, field2Bytes, field3String, transports);
            }
            // Type 19 reads a single string with readString rather than an int and resolves it
            // through ProtocolVersion.b.
            case 19 -> {
                String version = parcel.readString();
                try {
                    yield ProtocolVersion.b(version);
                } catch (UnknownProtocolVersionException e) {
                    // An UnknownProtocolVersionException from b is wrapped in a RuntimeException,
                    // so an unrecognised string makes createFromParcel throw.
                    throw new RuntimeException(e);
                }
            }
            // Type 20 holds an int at id 1, strings at ids 2 and 4, and a byte array at id 3.
            case 20 -> {
                int field1Int = 0;
                byte[] field3Bytes = null;
                String field2String = null;
                String field4String = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1Int = SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 2) {
                        field2String = SafeParcelReader.r(header, parcel);
                    } else if (fieldId == 3) {
                        field3Bytes = SafeParcelReader.o(header, parcel);
                    } else if (fieldId != 4) {
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        field4String = SafeParcelReader.r(header, parcel);
                    }
                }
                SafeParcelReader.y(end, parcel);
                // The values are not passed in id order: string 2 comes first, then string 4, then
                // int 1, then bytes 3. Changing the ids or the order moves values into other
                // parameters.
                yield new RegisterRequest(field2String, field4String, field1Int, field3Bytes);
            }
            // Type 21 has seven fields under ids 2 to 8. The number at id 2 is a boxed Integer
            // read with m0, and the number at id 3 a boxed Double read with i0, so either stays
            // null when absent. Ids 5 and 6 are lists of RegisterRequest and RegisteredKey, and id
            // 7 is a nested ChannelIdValue.
            case 21 -> {
                Integer field2Integer = null;
                Double field3Double = null;
                Uri uri = null;
                ArrayList registerRequests = null;
                ArrayList registeredKeys = null;
                ChannelIdValue channelIdValue = null;
                String field8String = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2Integer = SafeParcelReader.m0(header, parcel);
                            break;
                        case 3:
                            field3Double = SafeParcelReader.i0(header, parcel);
                            break;
                        case 4:
                            uri = (Uri) SafeParcelReader.q(parcel, header, Uri.CREATOR);
                            break;
                        case 5:
                            registerRequests = SafeParcelReader.v(parcel, header, RegisterRequest.CREATOR);
                            break;
                        case 6:
                            registeredKeys = SafeParcelReader.v(parcel, header, RegisteredKey.CREATOR);
                            break;
                        case 7:
                            channelIdValue = (ChannelIdValue) SafeParcelReader.q(parcel, header, ChannelIdValue.CREATOR);
                            break;
                        case 8:
                            field8String = SafeParcelReader.r(header, parcel);
                            break;
                        default:
                            SafeParcelReader.w0(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.y(end, parcel);
                // Passed in id order 2 through 8.
                yield new RegisterRequestParams(field2Integer, field3Double, uri, registerRequests, registeredKeys, channelIdValue, field8String);
            }
            // Type 22 holds a byte array at id 2 and strings at ids 3 and 4.
            case 22 -> {
                byte[] field2Bytes = null;
                String field3String = null;
                String field4String = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2Bytes = SafeParcelReader.o(header, parcel);
                    } else if (fieldId == 3) {
                        field3String = SafeParcelReader.r(header, parcel);
                    } else if (fieldId != 4) {
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        field4String = SafeParcelReader.r(header, parcel);
                    }
                }
                SafeParcelReader.y(end, parcel);
                // The order passed is 3, 2, 4: the string from id 3 comes before the byte array
                // from id 2.
                yield new RegisterResponseData(field3String, field2Bytes, field4String);
            }
            // Type 23 nests a KeyHandle at id 2, read through q with KeyHandle.CREATOR and cast,
            // and strings at ids 3 and 4.
            case 23 -> {
                KeyHandle keyHandle = null;
                String field3String = null;
                String field4String = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        keyHandle = (KeyHandle) SafeParcelReader.q(parcel, header, KeyHandle.CREATOR);
                    } else if (fieldId == 3) {
                        field3String = SafeParcelReader.r(header, parcel);
                    } else if (fieldId != 4) {
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        field4String = SafeParcelReader.r(header, parcel);
                    }
                }
                SafeParcelReader.y(end, parcel);
                // Arguments follow id order 2, 3, 4.
                yield new RegisteredKey(keyHandle, field3String, field4String);
            }
            // Same ids as type 21 except id 5, which is a byte array read with o here rather than
            // a list of RegisterRequest. The Integer and Double at ids 2 and 3 again stay null
            // when absent.
            case 24 -> {
                Integer field2Integer = null;
                Double field3Double = null;
                Uri uri = null;
                byte[] field5Bytes = null;
                ArrayList registeredKeys = null;
                ChannelIdValue channelIdValue = null;
                String field8String = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            field2Integer = SafeParcelReader.m0(header, parcel);
                            break;
                        case 3:
                            field3Double = SafeParcelReader.i0(header, parcel);
                            break;
                        case 4:
                            uri = (Uri) SafeParcelReader.q(parcel, header, Uri.CREATOR);
                            break;
                        case 5:
                            field5Bytes = SafeParcelReader.o(header, parcel);
                            break;
                        case 6:
                            registeredKeys = SafeParcelReader.v(parcel, header, RegisteredKey.CREATOR);
                            break;
                        case 7:
                            channelIdValue = (ChannelIdValue) SafeParcelReader.q(parcel, header, ChannelIdValue.CREATOR);
                            break;
                        case 8:
                            field8String = SafeParcelReader.r(header, parcel);
                            break;
                        default:
                            SafeParcelReader.w0(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.y(end, parcel);
                // Passed in id order 2 through 8, mirroring the argument layout of type 21.
                yield new SignRequestParams(field2Integer, field3Double, uri, field5Bytes, registeredKeys, channelIdValue, field8String);
            }
            // Type 25 holds byte arrays at ids 2, 4 and 5 and a string at id 3.
            case 25 -> {
                String field3String = null;
                byte[] field2Bytes = null;
                byte[] field4Bytes = null;
                byte[] field5Bytes = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2Bytes = SafeParcelReader.o(header, parcel);
                    } else if (fieldId == 3) {
                        field3String = SafeParcelReader.r(header, parcel);
                    } else if (fieldId == 4) {
                        field4Bytes = SafeParcelReader.o(header, parcel);
                    } else if (fieldId != 5) {
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        field5Bytes = SafeParcelReader.o(header, parcel);
                    }
                }
                SafeParcelReader.y(end, parcel);
                // The order passed is 2, 4, 3, 5: the second byte array comes before the string.
                yield new SignResponseData(field2Bytes, field4Bytes, field3String, field5Bytes);
            }
            // Type 26 is the widest layout, with eleven fields under ids 2 to 12. Strings sit at
            // 2, 3 and 7, a zzno at 4, longs at 5, 9 and 11, and a boolean at 6. Three separate
            // zzbd values sit at 8, 10 and 12.
            case 26 -> {
                zzno field4Value = null;
                long field5Long = 0;
                String field7String = null;
                zzbd field12Value = null;
                boolean field6Flag = false;
                long field9Long = 0;
                zzbd field8Value = null;
                long field11Long = 0;
                zzbd field10Value = null;
                String field2String = null;
                String field3String = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 8, 10 and 12 all read through q with zzbd.CREATOR, so only the id
                    // decides which of the three locals receives a value.
                    switch ((char) header) {
                        case 2:
                            field2String = SafeParcelReader.r(header, parcel);
                            break;
                        case 3:
                            field3String = SafeParcelReader.r(header, parcel);
                            break;
                        case 4:
                            field4Value = (zzno) SafeParcelReader.q(parcel, header, zzno.CREATOR);
                            break;
                        case 5:
                            field5Long = SafeParcelReader.n0(header, parcel);
                            break;
                        case 6:
                            field6Flag = SafeParcelReader.f0(header, parcel);
                            break;
                        case 7:
                            field7String = SafeParcelReader.r(header, parcel);
                            break;
                        case 8:
                            field8Value = (zzbd) SafeParcelReader.q(parcel, header, zzbd.CREATOR);
                            break;
                        case 9:
                            field9Long = SafeParcelReader.n0(header, parcel);
                            break;
                        case 10:
                            field10Value = (zzbd) SafeParcelReader.q(parcel, header, zzbd.CREATOR);
                            break;
                        case 11:
                            field11Long = SafeParcelReader.n0(header, parcel);
                            break;
                        case 12:
                            field12Value = (zzbd) SafeParcelReader.q(parcel, header, zzbd.CREATOR);
                            break;
                        default:
                            SafeParcelReader.w0(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.y(end, parcel);
                // All eleven values are passed in id order 2 through 12, regardless of the order
                // in which the locals are declared above.
                yield new zzae(field2String, field3String, field4Value, field5Long, field6Flag, field7String, field8Value, field9Long, field10Value, field11Long, field12Value);
            }
            // Type 27 has a single Bundle at id 1, read with n, and null when absent.
            case 27 -> {
                Bundle bundle = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        bundle = SafeParcelReader.n(header, parcel);
                    }
                }
                SafeParcelReader.y(end, parcel);
                yield new zzaj(bundle);
            }
            // Type 28 also holds one Bundle, but at id 2 rather than id 1 as in type 27. A Bundle
            // written under id 1 is therefore handed to w0 and the result gets null.
            case 28 -> {
                Bundle bundle = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        bundle = SafeParcelReader.n(header, parcel);
                    }
                }
                SafeParcelReader.y(end, parcel);
                yield new zzbc(bundle);
            }
            // Any type id not listed above, negatives included, builds a zzbd. It holds strings at
            // ids 2 and 4, a nested zzbc at id 3 read through zzbc.CREATOR, and a long at id 5.
            default -> {
                long field5Long = 0;
                String field2String = null;
                zzbc field3Value = null;
                String field4String = null;

                int end = SafeParcelReader.C0(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2String = SafeParcelReader.r(header, parcel);
                    } else if (fieldId == 3) {
                        field3Value = (zzbc) SafeParcelReader.q(parcel, header, zzbc.CREATOR);
                    } else if (fieldId == 4) {
                        field4String = SafeParcelReader.r(header, parcel);
                    } else if (fieldId != 5) {
                        SafeParcelReader.w0(header, parcel);
                    } else {
                        field5Long = SafeParcelReader.n0(header, parcel);
                    }
                }
                SafeParcelReader.y(end, parcel);
                // Arguments follow id order 2, 3, 4, 5, with the long defaulting to 0 when id 5 is
                // absent.
                yield new zzbd(field2String, field3Value, field4String, field5Long);
            }
        };
    }

    /**
     * Allocates an array whose runtime component type is the class createFromParcel builds for the
     * same type id, with every slot null. A negative size makes the array creation throw
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        // Each arm must name the same class as the matching arm of createFromParcel; editing one
        // table without the other gives arrays of the wrong element type.
        return switch (this.type) {
            case 0 -> new zzf[i];
            case 1 -> new zzh[i];
            case 2 -> new AuthenticatorAssertionResponse[i];
            case 3 -> new AuthenticatorAttestationResponse[i];
            case 4 -> new AuthenticatorErrorResponse[i];
            case 5 -> new AuthenticatorSelectionCriteria[i];
            case 6 -> new BrowserPublicKeyCredentialCreationOptions[i];
            case 7 -> new BrowserPublicKeyCredentialRequestOptions[i];
            case 8 -> new COSEAlgorithmIdentifier[i];
            case 9 -> new zzq[i];
            case 10 -> new zzs[i];
            case 11 -> new zzu[i];
            // This ErrorCode is the imported fido2 enum, matching type 12.
            case 12 -> new ErrorCode[i];
            case 13 -> new FidoAppIdExtension[i];
            case 14 -> new FidoCredentialDetails[i];
            case 15 -> new ChannelIdValue[i];
            // The u2f enum needs its full name here because its simple name clashes with the
            // imported fido2 ErrorCode.
            case 16 -> new com.google.android.gms.fido.u2f.api.common.ErrorCode[i];
            case 17 -> new ErrorResponseData[i];
            case 18 -> new KeyHandle[i];
            case 19 -> new ProtocolVersion[i];
            case 20 -> new RegisterRequest[i];
            case 21 -> new RegisterRequestParams[i];
            case 22 -> new RegisterResponseData[i];
            case 23 -> new RegisteredKey[i];
            case 24 -> new SignRequestParams[i];
            case 25 -> new SignResponseData[i];
            case 26 -> new zzae[i];
            case 27 -> new zzaj[i];
            case 28 -> new zzbc[i];
            // Matches the default arm of createFromParcel, so out-of-range ids give zzbd arrays.
            default -> new zzbd[i];
        };
    }
}
