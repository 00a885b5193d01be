/*
 * Rebuilds Google Play services sign-in, credential, token, cloud-messaging and status objects
 * from an Android Parcel, picking the target class by the integer stored at construction. Most
 * branches of createFromParcel work the same way. Each reads an object header that yields an end
 * position, then loops over tagged fields until the parcel position reaches that end. It routes
 * each field by its id into a local, skips ids it does not know, checks the end, and passes the
 * locals to the target constructor. newArray uses the same numbers, so one instance builds and
 * sizes arrays of one class. Any number outside 0 to 28 maps to Status in both methods.
 */
package app.parcel2;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.auth.TokenData;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

import java.util.ArrayList;

import sc.SafeParcelReader;

/**
 * Implements the raw Parcelable.Creator, so both methods return Object and callers must cast. The
 * runtime class of what they return depends only on the type field, never on the parcel contents.
 */
public final class TypedParcelCreator implements Parcelable.Creator {

    /**
     * Selects the target class in both methods. Values 0 to 28 each name one class, and every
     * other int, negative ones included, falls to the Status branch. It is final, so one instance
     * never switches class after construction.
     */
    public final int type;

    /**
     * No range check is made here. An unexpected number is not rejected but maps to Status the
     * first time either method runs.
     */
    public TypedParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Reads one object starting at the parcel's current position. Fields may arrive in any order,
     * and when an id appears twice the later value overwrites the earlier one. Fields never seen
     * keep their defaults (null, false or 0), and the constructors receive those defaults
     * unchanged.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // These locals are shared by several branches below. Each call runs exactly one branch, so
        // each starts null there, and a branch that never sees its field hands null to the
        // constructor.
        PendingIntent pendingIntent = null;
        Intent intent = null;
        GoogleSignInAccount googleSignInAccount = null;
        Bundle bundle = null;
        SignInPassword signInPassword = null;
        ArrayList extensions = null;
        String str = null;
        // Case numbers here must stay in step with the cases in newArray, or a creator would build
        // objects of one class and arrays of another.
        switch (this.type) {
            case 0: {
                // The returned end is the parcel position where this object's fields stop. The
                // loop compares dataPosition against it, so reading is bounded by this object
                // rather than by the end of the whole parcel.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                int versionCode = 0;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    // The header is read as a full int and kept whole, because every
                    // SafeParcelReader call below receives the complete header, not just the id.
                    int header = parcel.readInt();
                    // The cast to char keeps only the low 16 bits of the header as the field id.
                    // For example, a header of 0x00040002 gives id 2 whatever its upper half
                    // holds, so only the low half decides the branch.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Fields 1 to 3 are booleans and field 4 an int. Each read consumes that
                        // field's value and advances the parcel position, which is what moves the
                        // loop toward end.
                        firstFlag = SafeParcelReader.readBoolean(header, parcel);
                    } else if (fieldId == 2) {
                        secondFlag = SafeParcelReader.readBoolean(header, parcel);
                    } else if (fieldId == 3) {
                        thirdFlag = SafeParcelReader.readBoolean(header, parcel);
                    } else if (fieldId == 4) {
                        intValue = SafeParcelReader.readInt(header, parcel);
                    } else if (fieldId != 1000) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        versionCode = SafeParcelReader.readInt(header, parcel);
                    }
                }
                // Runs after the loop and before the constructor, with the same end the loop used.
                // If it throws, no partly read object is returned.
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The constructor takes the version code and the int first, then the three flags.
                // That differs from the wire order 1, 2, 3, 4, so keep this argument mapping in
                // step when either side changes.
                return new CredentialPickerConfig(versionCode, intValue, firstFlag, secondFlag, thirdFlag);
            }
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                int versionCode = 0;
                CredentialPickerConfig firstConfig = null;
                CredentialPickerConfig secondConfig = null;
                String firstString = null;
                String secondString = null;
                String[] strings = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // A switch on the id does the same routing as the if-chain in the branch
                    // above, with default taking the skip.
                    switch ((char) header) {
                        case 1:
                            firstFlag = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 2:
                            // Field 2 is a string array. If it is absent, strings stays null and
                            // the constructor receives null rather than an empty array.
                            strings = SafeParcelReader.createStringArray(header, parcel);
                            break;
                        case 3:
                            // Fields 3 and 4 each hold a whole nested config, read by
                            // CredentialPickerConfig.CREATOR from the same header. The two configs
                            // land in separate locals by id, so their order on the wire does not
                            // matter.
                            firstConfig = (CredentialPickerConfig) SafeParcelReader.createParcelable(parcel, header, CredentialPickerConfig.CREATOR);
                            break;
                        case 4:
                            secondConfig = (CredentialPickerConfig) SafeParcelReader.createParcelable(parcel, header, CredentialPickerConfig.CREATOR);
                            break;
                        case 5:
                            secondFlag = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 6:
                            firstString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 7:
                            secondString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 8:
                            thirdFlag = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 1000:
                            versionCode = SafeParcelReader.readInt(header, parcel);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The version code leads, and the field 2 array sits second, after the field 1
                // flag. The nested configs and the remaining flag and strings follow in wire
                // order.
                return new CredentialRequest(versionCode, firstFlag, strings, firstConfig, secondConfig, secondFlag, firstString, secondString, thirdFlag);
            }
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                String[] strings = null;
                String firstString = null;
                CredentialPickerConfig config = null;
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // Field 1 is a nested CredentialPickerConfig, the same class the type
                            // 0 branch builds.
                            config = (CredentialPickerConfig) SafeParcelReader.createParcelable(parcel, header, CredentialPickerConfig.CREATOR);
                            break;
                        case 2:
                            firstFlag = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 3:
                            secondFlag = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 4:
                            strings = SafeParcelReader.createStringArray(header, parcel);
                            break;
                        case 5:
                            thirdFlag = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 6:
                            firstString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 7:
                            // Field 7 lands in the shared str local rather than a branch-local
                            // one. It is still null on entry because only this branch runs in a
                            // call.
                            str = SafeParcelReader.createString(header, parcel);
                            break;
                        case 1000:
                            versionCode = SafeParcelReader.readInt(header, parcel);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The config comes right after the version code, and the field 7 string, held in
                // str, is last.
                return new HintRequest(versionCode, config, firstFlag, secondFlag, strings, thirdFlag, firstString, str);
            }
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String secondString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Field 1 goes to the shared str and field 2 to secondString. Every other id
                    // is skipped, so an object with no fields yields an IdToken with two null
                    // strings.
                    if (fieldId == 1) {
                        str = SafeParcelReader.createString(header, parcel);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        secondString = SafeParcelReader.createString(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // Argument order matches wire order: field 1 first, field 2 second.
                return new IdToken(str, secondString);
            }
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                Account account = null;
                String thirdString = null;
                String secondString = null;
                String firstString = null;
                // This object has no version code field, so the 1000 id that other branches read
                // would simply be skipped here.
                ArrayList scopes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // Field 1 is a list of Scope built with Scope.CREATOR. If it is
                            // absent, scopes stays null and the constructor receives null, not an
                            // empty list.
                            scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 2:
                            firstString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 3:
                            firstFlag = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 4:
                            secondFlag = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 5:
                            // Field 5 is an android.accounts.Account read through the platform
                            // Account.CREATOR.
                            account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 6:
                            secondString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 7:
                            thirdString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 8:
                            thirdFlag = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // Constructor order follows wire order 1 to 8 exactly, beginning with the scope
                // list.
                return new AuthorizationRequest(scopes, firstString, firstFlag, secondFlag, account, secondString, thirdString, thirdFlag);
            }
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList stringList = null;
                GoogleSignInAccount signInAccount = null;
                String secondString = null;
                String thirdString = null;
                String firstString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 2:
                            secondString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 3:
                            thirdString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            // Field 4 is a list of strings rather than a typed Parcelable list, so
                            // it uses createStringList.
                            stringList = SafeParcelReader.createStringList(header, parcel);
                            break;
                        case 5:
                            // Field 5 is a nested GoogleSignInAccount, the class the type 19
                            // branch builds.
                            signInAccount = (GoogleSignInAccount) SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        case 6:
                            // Field 6 writes the shared pendingIntent, which stays null when the
                            // field is missing.
                            pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // Arguments follow wire order 1 to 6: three strings, the list, the account and
                // then the PendingIntent.
                return new AuthorizationResult(firstString, secondString, thirdString, stringList, signInAccount, pendingIntent);
            }
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only field 1 is kept and every other id is skipped. An object with no field
                    // 1 yields a BeginSignInResult holding a null PendingIntent.
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new BeginSignInResult(pendingIntent);
            }
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field 1 is the only field kept. Its default of 0 reaches the constructor if
                    // the parcel omits it.
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        intValue = SafeParcelReader.readInt(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new GetPhoneNumberHintIntentRequest(intValue);
            }
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String firstString = null;
                String secondString = null;
                int intValue = 0;
                boolean flag = false;
                String thirdString = null;
                String fourthString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Four strings come first, then a boolean at 5 and an int at 6. The int and
                    // flag locals are declared out of that order, but the ids decide where each
                    // value goes.
                    switch ((char) header) {
                        case 1:
                            firstString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 2:
                            secondString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 3:
                            thirdString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            fourthString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 5:
                            flag = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 6:
                            intValue = SafeParcelReader.readInt(header, parcel);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The constructor receives the four strings, then the flag, then the int, matching
                // ids 1 to 6.
                return new GetSignInIntentRequest(firstString, secondString, thirdString, fourthString, flag, intValue);
            }
            case 9: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                int intValue = 0;
                ArrayList stringList = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // Field 1 fills the shared pendingIntent before any of the strings.
                            pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 2:
                            firstString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 3:
                            secondString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            // Field 4 is a list of strings, null when absent.
                            stringList = SafeParcelReader.createStringList(header, parcel);
                            break;
                        case 5:
                            thirdString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 6:
                            intValue = SafeParcelReader.readInt(header, parcel);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The PendingIntent leads the arguments. The string list sits between the second
                // and third strings, as on the wire.
                return new SaveAccountLinkingTokenRequest(pendingIntent, firstString, secondString, stringList, thirdString, intValue);
            }
            case 10: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Same single-field shape as type 6: only id 1 becomes a PendingIntent and the
                    // rest are skipped.
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new SaveAccountLinkingTokenResult(pendingIntent);
            }
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Field 1 is a nested SignInPassword decoded through
                        // SignInPassword.CREATOR into the shared signInPassword local.
                        signInPassword = (SignInPassword) SafeParcelReader.createParcelable(parcel, header, SignInPassword.CREATOR);
                    } else if (fieldId == 2) {
                        // Field 2 uses the shared str, and field 3 below becomes the int.
                        str = SafeParcelReader.createString(header, parcel);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        intValue = SafeParcelReader.readInt(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // If any field is missing, the constructor gets null or 0 in its place.
                return new SavePasswordRequest(signInPassword, str, intValue);
            }
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Another single-PendingIntent object. Only id 1 is read.
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new SavePasswordResult(pendingIntent);
            }
            case 13: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                PublicKeyCredential publicKeyCredential = null;
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                String fourthString = null;
                String fifthString = null;
                String sixthString = null;
                String seventhString = null;
                Uri uri = null;
                // This object has nine fields: seven strings, a Uri at id 5 and a
                // PublicKeyCredential at id 9.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 2:
                            secondString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 3:
                            thirdString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            fourthString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 5:
                            // The Uri is read through the platform Uri.CREATOR as a nested
                            // Parcelable.
                            uri = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 6:
                            fifthString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 7:
                            sixthString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 8:
                            seventhString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 9:
                            // Field 9 is a nested PublicKeyCredential. It stays null when absent.
                            publicKeyCredential = (PublicKeyCredential) SafeParcelReader.createParcelable(parcel, header, PublicKeyCredential.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The Uri from field 5 is the fifth argument, between the fourth and fifth
                // strings. The nested credential is last, so argument order equals wire order.
                return new SignInCredential(firstString, secondString, thirdString, fourthString, uri, fifthString, sixthString, seventhString, publicKeyCredential);
            }
            case 14: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String secondString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Same two-string layout as type 3: field 1 goes into str, field 2 into
                    // secondString.
                    if (fieldId == 1) {
                        str = SafeParcelReader.createString(header, parcel);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        secondString = SafeParcelReader.createString(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // Both strings are null if the parcel omits them.
                return new SignInPassword(str, secondString);
            }
            case 15: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String firstString = null;
                byte[] bytes = null;
                Bundle dataBundle = null;
                long longValue = 0;
                int intValue = 0;
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstString = SafeParcelReader.createString(header, parcel);
                    } else if (fieldId == 2) {
                        intValue = SafeParcelReader.readInt(header, parcel);
                    } else if (fieldId == 3) {
                        // Field 3 is a long and defaults to 0 when absent.
                        longValue = SafeParcelReader.readLong(header, parcel);
                    } else if (fieldId == 4) {
                        // Field 4 is a raw byte array, passed to the constructor as read, or null.
                        bytes = SafeParcelReader.createByteArray(header, parcel);
                    } else if (fieldId == 5) {
                        // Field 5 is a Bundle read with createBundle.
                        dataBundle = SafeParcelReader.createBundle(header, parcel);
                    } else if (fieldId != 1000) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        versionCode = SafeParcelReader.readInt(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The version code from id 1000 leads, followed by fields 1 to 5 in order.
                return new ProxyRequest(versionCode, firstString, intValue, longValue, bytes, dataBundle);
            }
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int firstInt = 0;
                int secondInt = 0;
                int versionCode = 0;
                Bundle dataBundle = null;
                byte[] bytes = null;
                PendingIntent responseIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = SafeParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        // Field 2 is a PendingIntent held in a branch-local rather than the shared
                        // one. Either works, since only one branch runs per call.
                        responseIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId == 3) {
                        secondInt = SafeParcelReader.readInt(header, parcel);
                    } else if (fieldId == 4) {
                        dataBundle = SafeParcelReader.createBundle(header, parcel);
                    } else if (fieldId == 5) {
                        bytes = SafeParcelReader.createByteArray(header, parcel);
                    } else if (fieldId != 1000) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        versionCode = SafeParcelReader.readInt(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The version code comes first, then fields 1 to 5 in wire order: an int, the
                // PendingIntent, an int, the Bundle and the bytes.
                return new ProxyResponse(versionCode, firstInt, responseIntent, secondInt, dataBundle, bytes);
            }
            case 17: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int firstInt = 0;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = SafeParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        secondInt = SafeParcelReader.readInt(header, parcel);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // Field 3 fills the shared bundle local.
                        bundle = SafeParcelReader.createBundle(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // Two ints and then the Bundle, in wire order. Both ints default to 0.
                return new GoogleSignInOptionsExtensionParcelable(firstInt, secondInt, bundle);
            }
            case 18: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                GoogleSignInOptions options = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Only ids 2 and 5 are read, and ids 1, 3 and 4 fall to the skip along with
                    // any others.
                    if (fieldId == 2) {
                        str = SafeParcelReader.createString(header, parcel);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // Field 5 is a nested GoogleSignInOptions, the class the type 20 branch
                        // builds.
                        options = (GoogleSignInOptions) SafeParcelReader.createParcelable(parcel, header, GoogleSignInOptions.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The field 2 string, held in str, comes first and the options second.
                return new SignInConfiguration(str, options);
            }
            case 19: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long longValue = 0;
                int versionCode = 0;
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                String fourthString = null;
                String fifthString = null;
                String sixthString = null;
                String eighthString = null;
                Uri uri = null;
                ArrayList scopes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // This object keeps its version code at id 1 instead of 1000, so the
                            // default skip handles any id 1000 here.
                            versionCode = SafeParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            firstString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 3:
                            secondString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            thirdString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 5:
                            fourthString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 6:
                            uri = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            fifthString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 8:
                            // Field 8 is a long, 0 when absent.
                            longValue = SafeParcelReader.readLong(header, parcel);
                            break;
                        case 9:
                            sixthString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 10:
                            // Field 10 is a Scope list, built the same way as in the type 4
                            // branch.
                            scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            // Field 11 goes to the shared str. There is no local between
                            // sixthString and eighthString, and str fills that slot in the
                            // constructor call.
                            str = SafeParcelReader.createString(header, parcel);
                            break;
                        case 12:
                            eighthString = SafeParcelReader.createString(header, parcel);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // Arguments follow ids 1 to 12 in order: version code, four strings, the Uri, a
                // string, the long, a string, the scopes, str and the last string.
                return new GoogleSignInAccount(versionCode, firstString, secondString, thirdString, fourthString, uri, fifthString, longValue, sixthString, scopes, str, eighthString);
            }
            case 20: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                ArrayList scopes = null;
                Account account = null;
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // As in type 19, the version code sits at id 1.
                            versionCode = SafeParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 3:
                            account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 4:
                            firstFlag = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 5:
                            secondFlag = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 6:
                            thirdFlag = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 7:
                            firstString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 8:
                            secondString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 9:
                            // Field 9 is a list of GoogleSignInOptionsExtensionParcelable, the
                            // class the type 17 branch builds, stored in the shared extensions
                            // local.
                            extensions = SafeParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                            break;
                        case 10:
                            thirdString = SafeParcelReader.createString(header, parcel);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The extensions list, which may be null, goes through GoogleSignInOptions.i0
                // before reaching the constructor, while every other field is passed as read.
                return new GoogleSignInOptions(versionCode, scopes, account, firstFlag, secondFlag, thirdFlag, firstString, secondString, GoogleSignInOptions.i0(extensions), thirdString);
            }
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Unlike other branches, both strings start as an empty string rather than null. A
                // parcel that omits field 4 or 8 still gives the constructor a non-null string
                // there.
                String firstString = "";
                String secondString = firstString;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 4) {
                        firstString = SafeParcelReader.createString(header, parcel);
                    } else if (fieldId == 7) {
                        // Field 7 is a nested GoogleSignInAccount in the shared local. Ids 4, 7
                        // and 8 are the only ones read.
                        googleSignInAccount = (GoogleSignInAccount) SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    } else if (fieldId != 8) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        secondString = SafeParcelReader.createString(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The field 4 string, the account, then the field 8 string.
                return new SignInAccount(firstString, googleSignInAccount, secondString);
            }
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long longValue = 0;
                String firstString = null;
                String secondString = null;
                int versionCode = 0;
                int firstInt = 0;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // The version code again sits at id 1, followed by a long, a string,
                            // two ints and a string.
                            versionCode = SafeParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            longValue = SafeParcelReader.readLong(header, parcel);
                            break;
                        case 3:
                            firstString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 4:
                            firstInt = SafeParcelReader.readInt(header, parcel);
                            break;
                        case 5:
                            secondInt = SafeParcelReader.readInt(header, parcel);
                            break;
                        case 6:
                            secondString = SafeParcelReader.createString(header, parcel);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // Argument order equals wire order 1 to 6.
                return new AccountChangeEvent(versionCode, longValue, firstString, firstInt, secondInt, secondString);
            }
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                int intValue = 0;
                Account account = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = SafeParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        intValue = SafeParcelReader.readInt(header, parcel);
                    } else if (fieldId == 3) {
                        // Field 3 is a string placed in the shared str, and field 4 below is an
                        // Account.
                        str = SafeParcelReader.createString(header, parcel);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // Version code, int, string, Account, following ids 1 to 4.
                return new AccountChangeEventsRequest(versionCode, intValue, str, account);
            }
            case 24: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                ArrayList events = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = SafeParcelReader.readInt(header, parcel);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // Field 2 is a list of AccountChangeEvent, each element being the class
                        // the type 22 branch builds.
                        events = SafeParcelReader.createTypedList(parcel, header, AccountChangeEvent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // The event list is null, not empty, when field 2 is missing.
                return new AccountChangeEventsResponse(versionCode, events);
            }
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                String firstString = null;
                Long longObject = null;
                ArrayList stringList = null;
                String secondString = null;
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            versionCode = SafeParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            firstString = SafeParcelReader.createString(header, parcel);
                            break;
                        case 3:
                            // Field 3 is read as a boxed Long, so it stays null when the field is
                            // absent, unlike the primitive longs of other branches that default to
                            // 0.
                            longObject = SafeParcelReader.readLongObject(header, parcel);
                            break;
                        case 4:
                            firstFlag = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 5:
                            secondFlag = SafeParcelReader.readBoolean(header, parcel);
                            break;
                        case 6:
                            // Field 6 is a list of strings, null when absent.
                            stringList = SafeParcelReader.createStringList(header, parcel);
                            break;
                        case 7:
                            secondString = SafeParcelReader.createString(header, parcel);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // Arguments follow ids 1 to 7, with the nullable Long third.
                return new TokenData(versionCode, firstString, longObject, firstFlag, secondFlag, stringList, secondString);
            }
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // The only field kept is an Intent read through the platform
                        // Intent.CREATOR. A missing field leaves the shared intent null.
                        intent = (Intent) SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                return new CloudMessage(intent);
            }
            case 27:
                // Unlike every other branch, there is no header, field loop or end check. The
                // object wraps a single strong binder read straight from the current position, so
                // the parcel must hold a binder there.
                return new zzd(parcel.readStrongBinder());
            case 28: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Version code at id 1, the Scope string at id 2 in the shared str.
                        versionCode = SafeParcelReader.readInt(header, parcel);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        str = SafeParcelReader.createString(header, parcel);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // A Scope decoded here is also what the Scope lists of types 4 and 19 contain.
                return new Scope(versionCode, str);
            }
            default: {
                // Reached for any type outside 0 to 28, including negative numbers, so a creator
                // built with an unexpected number decodes as Status.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int statusCode = 0;
                PendingIntent statusIntent = null;
                ConnectionResult connectionResult = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Field 1 is the status code, defaulting to 0.
                        statusCode = SafeParcelReader.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        str = SafeParcelReader.createString(header, parcel);
                    } else if (fieldId == 3) {
                        // Field 3 is an optional PendingIntent, and field 4 below is a nested
                        // ConnectionResult.
                        statusIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(header, parcel);
                    } else {
                        connectionResult = (ConnectionResult) SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(end, parcel);
                // Code, message string, PendingIntent and ConnectionResult, in wire order 1 to 4.
                return new Status(statusCode, str, statusIntent, connectionResult);
            }
        }
    }

    /**
     * Mirrors the class mapping of createFromParcel so arrays hold the objects it builds. The size
     * goes straight to the allocation, so zero gives an empty array and a negative size throws
     * NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Each case allocates an array of null slots of the class that the same number builds in
        // createFromParcel.
        switch (this.type) {
            case 0:
                return new CredentialPickerConfig[size];
            case 1:
                return new CredentialRequest[size];
            case 2:
                return new HintRequest[size];
            case 3:
                return new IdToken[size];
            case 4:
                return new AuthorizationRequest[size];
            case 5:
                return new AuthorizationResult[size];
            case 6:
                return new BeginSignInResult[size];
            case 7:
                return new GetPhoneNumberHintIntentRequest[size];
            case 8:
                return new GetSignInIntentRequest[size];
            case 9:
                return new SaveAccountLinkingTokenRequest[size];
            case 10:
                return new SaveAccountLinkingTokenResult[size];
            case 11:
                return new SavePasswordRequest[size];
            case 12:
                return new SavePasswordResult[size];
            case 13:
                return new SignInCredential[size];
            case 14:
                return new SignInPassword[size];
            case 15:
                return new ProxyRequest[size];
            case 16:
                return new ProxyResponse[size];
            case 17:
                return new GoogleSignInOptionsExtensionParcelable[size];
            case 18:
                return new SignInConfiguration[size];
            case 19:
                return new GoogleSignInAccount[size];
            case 20:
                return new GoogleSignInOptions[size];
            case 21:
                return new SignInAccount[size];
            case 22:
                return new AccountChangeEvent[size];
            case 23:
                return new AccountChangeEventsRequest[size];
            case 24:
                return new AccountChangeEventsResponse[size];
            case 25:
                return new TokenData[size];
            case 26:
                // Type 26 arrays hold CloudMessage, matching the Intent-wrapping branch.
                return new CloudMessage[size];
            case 27:
                // Type 27 arrays hold zzd, matching the binder-reading branch.
                return new zzd[size];
            case 28:
                return new Scope[size];
            // Any number outside 0 to 28 gives a Status array, matching the default branch of
            // createFromParcel.
            default:
                return new Status[size];
        }
    }
}
