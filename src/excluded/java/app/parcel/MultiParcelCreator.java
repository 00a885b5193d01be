/*
 * Rebuilds objects of thirty types from an Android Parcel, with one creator instance per type
 * chosen by the int given to the constructor. newArray and createFromParcel both switch on that
 * same value, so a kind names one class both for array allocation and for reading. Kinds 0 and 1
 * read a fixed sequence of plain Parcel reads. Every other kind walks header-tagged fields up to
 * an end position with the ParcelFieldReader helpers and passes the collected values to the type's
 * constructor. Several kinds read nested fields of types that other kinds in this class also
 * build.
 */
package app.parcel;

import strings.StringFormatter;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.firebase.ui.auth.AuthMethodPickerLayout;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.data.model.FlowParameters;
import com.firebase.ui.auth.data.model.User;
import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzc;
import com.google.android.gms.ads.internal.client.zzdu;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzen;
import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.ads.internal.client.zzfh;
import com.google.android.gms.ads.internal.client.zzfk;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.ads.internal.client.zzu;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.ads.internal.offline.buffering.zza;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.zzbb;
import com.google.android.gms.ads.internal.zzk;
import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzo;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.firebase.auth.ActionCodeSettings;

import java.util.ArrayList;
import java.util.HashSet;

import parcelutil.ParcelFieldReader;
import exceptions.ParcelReadException;

// One creator for many parcelable types; kind selects which type is built.
public final class MultiParcelCreator implements Parcelable.Creator {

    /**
     * Selects the type built by both newArray and createFromParcel, so the two switches must map
     * each value to the same class. Values 0 to 28 have their own case. Every other value,
     * negative ones included, falls to the Credential branch in both methods.
     */
    public final int kind;

    /**
     * No range check is made, so an out-of-range kind is accepted and behaves exactly like the
     * Credential kind.
     */
    public MultiParcelCreator(int kind) {
        // Only assignment in the class. kind is final and is the only field, so a given creator
        // builds the same type for its whole life and carries nothing from one call to the next.
        // That is what lets one instance read many objects from the same parcel in a row.
        this.kind = kind;
    }

    /**
     * Returns an array of the concrete type rather than Object[], so a caller that casts the
     * result to that array type works. A negative size throws NegativeArraySizeException from the
     * allocation itself.
     */
    @Override
    public final Object[] newArray(int size) {
        // Keep these cases in step with createFromParcel. Adding a type means giving it the same
        // number in both switches, ahead of the default.
        switch (kind) {
            // Kind 0 pairs with the headerless, fixed-order read in createFromParcel. A size of 0
            // gives an empty array, never null, and each slot starts out null.
            case 0: return new FlowParameters[size];
            // Kind 1 is the other fixed-order layout. Its element type is the one built from four
            // strings and a Uri.
            case 1: return new User[size];
            case 2: return new AdManagerAdViewOptions[size];
            case 3: return new PublisherAdViewOptions[size];
            // This zzc is the class imported from ads.internal.client. Kind 17 allocates the
            // overlay class of the same simple name, so the two kinds must not be swapped even
            // though both read as zzc.
            case 4: return new zzc[size];
            case 5: return new zzdu[size];
            case 6: return new zzen[size];
            case 7: return new zze[size];
            case 8: return new zzff[size];
            case 9: return new zzfh[size];
            case 10: return new zzfk[size];
            case 11: return new zzl[size];
            case 12: return new zzq[size];
            case 13: return new zzs[size];
            case 14: return new zzu[size];
            case 15: return new zzw[size];
            // The unqualified zza resolves to the offline.buffering import. That is why kind 22
            // has to spell out the appset package to reach its own zza.
            case 16: return new zza[size];

            // Fully qualified because the simple name zzc already refers to the
            // ads.internal.client class imported above.
            case 17: return new com.google.android.gms.ads.internal.overlay.zzc[size];
            // Kind 18's reader also reads nested fields of the types built by kinds 17, 19 and 21,
            // through those types' own CREATOR fields rather than through this class.
            case 18: return new AdOverlayInfoParcel[size];
            case 19: return new VersionInfoParcel[size];

            case 20: return new zzbb[size];
            // The unqualified zzk is the ads.internal import, the same type that kind 21 reads and
            // that kind 18 reads as a nested field.
            case 21: return new zzk[size];
            // Qualified for the same reason: zza, zzc, zzs, zzu and zzw already name imported
            // classes from other packages.
            case 22: return new com.google.android.gms.appset.zza[size];
            case 23: return new com.google.android.gms.appset.zzc[size];
            // zzo comes from the accounttransfer import and needs no qualifier. Kinds 25 to 27,
            // from the same package, do need one because their simple names collide with the
            // ads.internal.client imports.
            case 24: return new zzo[size];
            case 25: return new com.google.android.gms.auth.api.accounttransfer.zzs[size];
            case 26: return new com.google.android.gms.auth.api.accounttransfer.zzu[size];
            case 27: return new com.google.android.gms.auth.api.accounttransfer.zzw[size];
            // DeviceMetaData is the last numbered kind. Kind 27 also reads it as a nested field at
            // id 6.
            case 28: return new DeviceMetaData[size];
            // Covers kind 29 and any out-of-range kind, just as the default branch of
            // createFromParcel does. An unexpected kind therefore still yields a Credential array
            // instead of an exception.
            default: return new Credential[size];
        }
    }

    /**
     * Two wire layouts are read here. Kinds 0 and 1 are a fixed sequence with no field headers, so
     * the read order is the format. Every other kind is a header-delimited object. readObjectEnd
     * gives the end position, each field starts with an int header whose low 16 bits are the field
     * id, and unknown ids are skipped. Absent fields keep their initial value of 0, false or null,
     * and the position must equal the end afterwards.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case declares its locals inside its own braces, so names such as end, header and
        // flag can be reused from case to case without clashing. Case 1 has no block because it
        // declares nothing. Every branch returns, so no case falls through into the next one.
        switch (kind) {
            // These reads must match the writer's order exactly. There are no ids to resynchronise
            // on, so one moved, added or missing read shifts every later field.
            case 0: {
                // No length prefix or header comes before this first read. It starts at the
                // parcel's current position, so the caller has to have placed the position at the
                // start of this object.
                String firstString = parcel.readString();
                // Parcel.createTypedArrayList reads a count and then builds each element with the
                // given creator. A count of -1 on the wire gives null rather than an empty list,
                // so idpConfigs may be null.
                ArrayList<AuthUI.IdpConfig> idpConfigs = parcel.createTypedArrayList(AuthUI.IdpConfig.CREATOR);
                // The class loader is used to resolve the class name written into the parcel, so
                // it must be able to see AuthUI.IdpConfig.
                AuthUI.IdpConfig smartLock = (AuthUI.IdpConfig) parcel.readParcelable(AuthUI.IdpConfig.class.getClassLoader());
                // The two ints are positional like everything else in this layout. The first int
                // written becomes the constructor's fourth argument and the second becomes its
                // fifth.
                int firstInt = parcel.readInt();
                int secondInt = parcel.readInt();
                String secondString = parcel.readString();
                // thirdString follows secondString with nothing in between. Swapping these two
                // reads would swap the values with no error, since both are plain strings.
                String thirdString = parcel.readString();
                // Booleans travel as whole ints here, and any non-zero value reads as true, not
                // just 1. Each takes one int slot, so all five must stay in this order.
                boolean firstFlag = parcel.readInt() != 0;
                // Worked example: wire ints 1, 0, 2, 0, 0 for the five flags give true, false,
                // true, false, false.
                boolean secondFlag = parcel.readInt() != 0;
                boolean thirdFlag = parcel.readInt() != 0;
                boolean fourthFlag = parcel.readInt() != 0;
                boolean fifthFlag = parcel.readInt() != 0;
                // fourthString is read only after all five flag ints. A writer that placed it
                // before the flags would have its string bytes read as flag ints.
                String fourthString = parcel.readString();
                // Parcel.readParcelable reads a class name first and returns null when a null was
                // written. So actionCodeSettings, and the layout read after it, may both arrive as
                // null.
                ActionCodeSettings actionCodeSettings = (ActionCodeSettings) parcel.readParcelable(ActionCodeSettings.class.getClassLoader());
                // This is the last read of kind 0. Whatever follows in the parcel is left
                // untouched for the caller.
                AuthMethodPickerLayout authMethodPickerLayout = (AuthMethodPickerLayout) parcel.readParcelable(AuthMethodPickerLayout.class.getClassLoader());


                // The fifteen arguments are passed in exactly the order they were read, from
                // firstString through authMethodPickerLayout.
                return new FlowParameters(firstString, idpConfigs, smartLock, firstInt, secondInt, secondString, thirdString, firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag, fourthString, actionCodeSettings, authMethodPickerLayout);
            }
            // Kinds 0 and 1 have no header and no end marker. Nothing here checks that exactly one
            // object's bytes were consumed, so a layout mismatch shows up only in later reads.
            case 1:
                // Java evaluates arguments left to right, so the four readString calls consume the
                // wire strings in parameter order. Reordering the arguments changes which string
                // lands in which parameter, even though the code still compiles.
                return new User(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), (Uri) parcel.readParcelable(Uri.class.getClassLoader()));

            // Kind 2 is the first header-delimited kind. Every later case, the default included,
            // repeats the same loop shape and differs only in which ids map to which reader and
            // local.
            case 2: {
                // These start values are what the constructor receives for ids that never appear.
                // For example, an object carrying only id 2 gives false together with its binder.
                boolean flag = false;
                IBinder binder = null;
                // Position just past this object's fields. The loop must stop here so the caller's
                // next read starts at the following object.
                int end = ParcelFieldReader.readObjectEnd(parcel);
                // An object with no fields ends the loop at once and yields the defaults false and
                // null.
                while (parcel.dataPosition() < end) {
                    // Each pass consumes one header int, then the whole field through one reader
                    // or skipField. Every branch must therefore leave the position exactly at the
                    // next header or at end.
                    int header = parcel.readInt();
                    // Only the low 16 bits select the field; for example, a header of 0x00050001
                    // is id 1. The full header is still passed to each reader, which needs more of
                    // it than the id.
                    switch (0xFFFF & header) {
                        case 1:
                            // A repeated id simply overwrites the earlier value, so the last
                            // occurrence wins.
                            flag = ParcelFieldReader.readBoolean(header, parcel);
                            // Without this break, control would fall into case 2 and read a binder
                            // from bytes that belong to the next header.
                            break;
                        case 2:
                            binder = ParcelFieldReader.readBinder(header, parcel);
                            break;
                        default:
                            // Unknown ids are skipped rather than rejected, so an object carrying
                            // extra fields can still be read.
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                // Runs after the loop, which exits once the position reaches or passes the end.
                // This catches a field reader that consumed bytes belonging to whatever follows
                // this object.
                ParcelFieldReader.checkAtEnd(end, parcel);
                return new AdManagerAdViewOptions(flag, binder);
            }
            // Kind 3 reads one flag and two binders. An object with no fields gives false, null
            // and null.
            case 3: {
                boolean flag = false;
                IBinder binder1 = null;
                IBinder binder2 = null;
                int end = ParcelFieldReader.readObjectEnd(parcel);
                // The bound end was fixed once before the loop and never changes inside it. Only
                // the readers move the position toward it.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Same mask as above: field id in the low 16 bits, full header passed on.
                    switch (0xFFFF & header) {
                        case 1:
                            flag = ParcelFieldReader.readBoolean(header, parcel);
                            break;

                        case 2:
                            binder1 = ParcelFieldReader.readBinder(header, parcel);
                            break;

                        // A header whose low 16 bits are 3, such as 0x00040003, lands here and
                        // fills binder2. A header with low bits 2 fills binder1 instead.
                        case 3:
                            binder2 = ParcelFieldReader.readBinder(header, parcel);
                            break;

                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.checkAtEnd(end, parcel);
                // Arguments follow field ids 1, 2 and 3. The two binders are told apart only by
                // their ids, so swapping the cases swaps them.
                return new PublisherAdViewOptions(flag, binder1, binder2);
            }
            // Here readObjectEnd runs before the locals are declared, unlike kinds 2 and 3. The
            // order does not matter, because the declarations read nothing from the parcel.
            case 4: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                String firstString = null;
                String secondString = null;

                // An object with no fields skips the loop entirely and builds the result from two
                // nulls.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (0x0000FFFF & header) {
                        case 1:
                            firstString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 2:
                            secondString = ParcelFieldReader.readString(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.checkAtEnd(end, parcel);
                // The two strings go in by id. If only id 2 is present, the result is built with
                // null first and secondString second.
                return new zzc(firstString, secondString);
            }
            // Kinds 5 and 15 have the same shape: a single int taken from id 2.
            case 5: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                int value = 0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (0x0000FFFF & header) {
                        // Only id 2 is read. Id 1 or any other id is skipped, so value stays 0
                        // unless id 2 is present.
                        case 2:
                            // Worked example: with headers for ids 1 and 2 in that order, the id 1
                            // field goes to skipField and id 2's int becomes value.
                            value = ParcelFieldReader.readInt(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.checkAtEnd(end, parcel);
                return new zzdu(value);
            }
            // Kind 6 reads two ints and a string. If no fields are present the result is 0, 0 and
            // null.
            case 6: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                int firstValue = 0;
                int secondValue = 0;
                String text = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (0x0000FFFF & header) {
                        case 1:
                            firstValue = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 2:
                            secondValue = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 3:
                            // Id 3 is the only string field of this kind. Its headers carry the
                            // same low-16-bit id as the int fields, so only the id tells which
                            // reader runs.
                            text = ParcelFieldReader.readString(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.checkAtEnd(end, parcel);
                // Ids 1, 2 and 3 map to the three arguments in order. An object with only id 3
                // yields 0, 0 and text.
                return new zzen(firstValue, secondValue, text);
            }
            // Kind 7 reads an int, two strings, a nested object of its own type and a binder, from
            // ids 1 to 5.
            case 7: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                int code = 0;
                String message = null;
                String domain = null;
                // Starts null, so the chain of nested objects ends at the first level that does
                // not carry id 4.
                zze cause = null;
                IBinder binder = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (0x0000FFFF & header) {
                        case 1:
                            code = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 2:
                            message = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 3:
                            domain = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 4:
                            // A nested object of this same type, read through its own creator. A
                            // chain of causes is read one level per nesting, bounded only by the
                            // data.
                            cause = (zze) ParcelFieldReader.readParcelable(parcel, header, zze.CREATOR);
                            break;
                        case 5:
                            // Id 5 is the highest id this kind knows. Any larger id goes to
                            // skipField.
                            binder = ParcelFieldReader.readBinder(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.checkAtEnd(end, parcel);
                // Arguments follow field ids 1 to 5.
                return new zze(code, message, domain, cause, binder);
            }
            // Kind 8 reads two ints from ids 1 and 2. Either one stays 0 when its id does not
            // appear.
            case 8: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                int adErrorSlotId = 0;
                int adErrorColor = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (0x0000FFFF & header) {
                        case 1:
                            adErrorSlotId = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 2:
                            adErrorColor = ParcelFieldReader.readInt(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.checkAtEnd(end, parcel);
                // The arguments follow ids 1 and 2 in order.
                return new zzff(adErrorSlotId, adErrorColor);
            }
            // Kind 9 reads one string and no other field.
            case 9: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // For example, a header whose low 16 bits are 0x000F is id 15 and fills text.
                    // One with low bits 0x0001 goes to skipField.
                    switch (0x0000FFFF & header) {
                        // 15 is the only id read; every other id is skipped, and text stays
                        // null without it.
                        case 15:
                            text = ParcelFieldReader.readString(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.checkAtEnd(end, parcel);
                // Built from text alone, which is null if id 15 never appeared.
                return new zzfh(text);
            }
            // Kind 10 reads three flags from ids 2, 3 and 4. With no fields the result is false,
            // false, false.
            case 10: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (0x0000FFFF & header) {
                        // Ids start at 2; id 1, if present, is skipped.
                        case 2:
                            firstFlag = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 3:
                            secondFlag = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 4:
                            thirdFlag = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }

                }
                ParcelFieldReader.checkAtEnd(end, parcel);
                // Arguments follow ids 2, 3 and 4 in that order.
                return new zzfk(firstFlag, secondFlag, thirdFlag);
            }
            // Kind 11 has the widest field set in this class, 26 ids. Each local fieldN is filled
            // from id N, so the numeric suffix is the key for matching a local to its case and to
            // its constructor position.
            case 11: {
                int end = ParcelFieldReader.readObjectEnd(parcel);

                // Ids 2 and 0x1A are the only long fields. Every other numeric field in this kind
                // is an int.
                long field2 = 0L;
                long field26 = 0L;
                // Ids 3, 0xD and 0xE are Bundle fields. Each stays null, not empty, when its id is
                // not in the parcel.
                Bundle field3 = null;
                String field12 = null;
                String field16 = null;
                // Ids 5, 0xF and 0x16 are string lists. They also stay null when their ids are
                // absent.
                ArrayList<String> field5 = null;
                ArrayList<String> field15 = null;
                ArrayList<String> field22 = null;
                String field17 = null;
                Location field11 = null;
                int field1 = 0;
                int field7 = 0;
                Bundle field13 = null;
                Bundle field14 = null;
                // Ids 6, 8 and 0x12 are the only boolean fields of this kind, each false by
                // default.
                boolean field6 = false;
                int field20 = 0;
                boolean field8 = false;
                boolean field18 = false;
                String field21 = null;
                String field24 = null;
                int field4 = 0;
                String field9 = null;
                // Ids 10 and 0x13 hold nested objects. Each stays null when its id is not present
                // and is then passed on as null.
                zzfh field10 = null;
                zzc field19 = null;

                int field23 = 0;
                int field25 = 0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field ids run from 1 to 0x1A (26) with no gaps, and the labels switch to hex
                    // from 0xB (11) onward.
                    switch (0x0000FFFF & header) {
                        case 1:
                            field1 = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 2:
                            // A long field. Reading it with readInt instead would leave bytes of
                            // the field behind for the next header read.
                            field2 = ParcelFieldReader.readLong(header, parcel);
                            break;
                        case 3:
                            field3 = ParcelFieldReader.readBundle(header, parcel);
                            break;
                        case 4:
                            field4 = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 5:
                            field5 = ParcelFieldReader.readStringList(header, parcel);
                            break;
                        case 6:
                            field6 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 7:
                            field7 = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 8:
                            field8 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 9:
                            field9 = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 10:
                            // A nested object of the type read by kind 9 in this class.
                            field10 = (zzfh) ParcelFieldReader.readParcelable(parcel, header, zzfh.CREATOR);
                            break;
                        case 0xB:
                            // The nested Location is built with Location.CREATOR. Unlike the
                            // string and int readers, the nested readers take the parcel first and
                            // the header second.
                            field11 = (Location) ParcelFieldReader.readParcelable(parcel, header, Location.CREATOR);
                            break;
                        case 0xC:
                            field12 = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 0xD:
                            field13 = ParcelFieldReader.readBundle(header, parcel);
                            break;
                        case 0xE:
                            field14 = ParcelFieldReader.readBundle(header, parcel);
                            break;
                        case 0xF:
                            field15 = ParcelFieldReader.readStringList(header, parcel);
                            break;
                        case 0x10:
                            field16 = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 0x11:
                            field17 = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 0x12:
                            field18 = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 0x13:
                            // A nested object of the type read by kind 4 in this class.
                            field19 = (zzc) ParcelFieldReader.readParcelable(parcel, header, zzc.CREATOR);
                            break;
                        case 0x14:
                            field20 = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 0x15:
                            field21 = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 0x16:
                            field22 = ParcelFieldReader.readStringList(header, parcel);
                            break;
                        case 0x17:
                            field23 = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 0x18:
                            field24 = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 0x19:
                            field25 = ParcelFieldReader.readInt(header, parcel);
                            break;
                        // 0x1A is 26. A header ending in 0x001A therefore fills field26, the last
                        // argument of the constructor.
                        case 0x1A:
                            field26 = ParcelFieldReader.readLong(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                // Checked after all 26 possible ids have been handled. An object carrying ids only
                // up to 0x19 still passes as long as the position lands exactly on end.
                ParcelFieldReader.checkAtEnd(end, parcel);
                // The 26 arguments follow field id order 1 to 0x1A, not the declaration order
                // above.
                return new zzl(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22, field23, field24, field25, field26);
            }

            // Kind 12 has fifteen fields from ids 2 to 16. The locals are declared in a different
            // order from the ids, so match them by name against the case labels.
            case 12: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                // Stays null, not an empty array, when id 8 does not appear.
                zzq[] deprecatedAdSlotMultiSize = null;
                boolean oneDimensionalAdSlot = false;
                boolean wiredAdSlot = false;
                boolean fluidAdSlot = false;
                boolean autoHeightAdSlot = false;
                boolean fullWidthAdSlot = false;
                boolean searchAdSlot = false;
                boolean superBannerAdSlot = false;
                boolean autoHeightAdaptiveAdSlot = false;
                boolean interscrollerAdSlot = false;
                // Ids 6 and 7 fill these two ints, while the minimum height and width come from
                // ids 3 and 4.
                int adSlotHeightId = 0;
                int adSlotWidthId = 0;
                String adSlotName = null;
                int adSlotMinHeight = 0;
                int adSlotMinWidth = 0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (0xFFFF & header) {
                        // Id 1 has no case and is skipped if present.
                        case 2:
                            adSlotName = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 3:
                            adSlotMinHeight = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 4:
                            adSlotMinWidth = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 5:
                            // Id 5 is the only boolean below id 9. All the other flags of this
                            // kind come from ids 9 to 16.
                            oneDimensionalAdSlot = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 6:
                            adSlotHeightId = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 7:
                            adSlotWidthId = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 8:
                            // An array of this same type nested inside it, so the data decides how
                            // deep the nesting goes.
                            deprecatedAdSlotMultiSize = (zzq[]) ParcelFieldReader.readTypedArray(parcel, header, zzq.CREATOR);
                            break;
                        case 9:
                            wiredAdSlot = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 10:
                            fluidAdSlot = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 11:
                            autoHeightAdSlot = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 12:
                            fullWidthAdSlot = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 13:
                            searchAdSlot = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 14:
                            superBannerAdSlot = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 15:
                            autoHeightAdaptiveAdSlot = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 16:
                            interscrollerAdSlot = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                // Reached after the nested array read at id 8, whose own elements each pass
                // through this same loop and check.
                ParcelFieldReader.checkAtEnd(end, parcel);
                // Arguments follow field ids 2 to 16 in order.
                return new zzq(adSlotName, adSlotMinHeight, adSlotMinWidth, oneDimensionalAdSlot, adSlotHeightId, adSlotWidthId, deprecatedAdSlotMultiSize, wiredAdSlot, fluidAdSlot, autoHeightAdSlot, fullWidthAdSlot, searchAdSlot, superBannerAdSlot, autoHeightAdaptiveAdSlot, interscrollerAdSlot);
            }

            // Kind 13 reads two ints, a string and a long from ids 1 to 4.
            case 13: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                int impressionUrlPrefix = 0;
                int impressionUrlSuffix = 0;
                // The long from id 4 is declared before the string from id 3, matching the
                // constructor's order rather than the ids.
                long refreshIntervalMilli = 0L;
                String impressionsUntilRefreshCsv = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (0x0000FFFF & header) {
                        case 1:
                            impressionUrlPrefix = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 2:
                            impressionUrlSuffix = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 3:
                            impressionsUntilRefreshCsv = ParcelFieldReader.readString(header, parcel);
                            break;
                        // 0x4 is just 4 written in hex. It is the only hex label in this kind.
                        case 0x4:
                            refreshIntervalMilli = ParcelFieldReader.readLong(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.checkAtEnd(end, parcel);
                // The last two arguments are id 4 and then id 3, with the long before the string.
                // This is the one constructor here that breaks field id order, so keep it as is
                // when editing.
                return new zzs(impressionUrlPrefix, impressionUrlSuffix, refreshIntervalMilli, impressionsUntilRefreshCsv);
            }
            // Kind 14 reads eight fields. The string comes from id 1 and the long from id 2, even
            // though the long is declared first.
            case 14: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                long quoteId = 0L;
                String slotName = null;
                // Holds a nested object read with zze.CREATOR from id 3, not a string. It stays
                // null when id 3 does not appear.
                zze text = null;
                // A Bundle filled from id 4.
                Bundle url = null;
                String pos = null;
                String currency = null;
                String creativeType = null;
                String More = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (0x0000FFFF & header) {
                        // Id 1 fills slotName, the first constructor argument.
                        case 1:
                            slotName = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 2:
                            quoteId = ParcelFieldReader.readLong(header, parcel);
                            break;
                        case 3:
                            // A nested object of the type read by kind 7.
                            text = (zze) ParcelFieldReader.readParcelable(parcel, header, zze.CREATOR);
                            break;
                        case 4:
                            url = ParcelFieldReader.readBundle(header, parcel);
                            break;
                        case 5:
                            pos = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 6:
                            currency = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 7:
                            creativeType = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 8:
                            More = ParcelFieldReader.readString(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.checkAtEnd(end, parcel);
                // Arguments follow field ids 1 to 8 in order.
                return new zzu(slotName, quoteId, text, url, pos, currency, creativeType, More);
            }
            // Same shape as kind 5: only id 2 is read, and value stays 0 without it.
            case 15: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // header & 0x0000FFFF is the same mask as in the earlier kinds with the
                    // operands swapped. The result is identical.
                    switch (header & 0x0000FFFF) {
                        case 2:
                            value = ParcelFieldReader.readInt(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.checkAtEnd(end, parcel);
                return new zzw(value);
            }
            // Kind 16 reads three strings from ids 1, 2 and 3.
            case 16: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (header & 0x0000FFFF) {
                        case 1:
                            firstString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 2:
                            secondString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 3:
                            thirdString = ParcelFieldReader.readString(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.checkAtEnd(end, parcel);
                // Worked example: an object carrying ids 3 and 1 in that order gives firstString
                // from id 1, a null second string and thirdString from id 3. The arrival order of
                // ids does not matter.
                return new zza(firstString, secondString, thirdString);
            }
            // Kind 17 reads seven strings, an Intent, a binder and a flag from ids 2 to 11.
            case 17: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                boolean flag = false;
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                String fourthString = null;
                String fifthString = null;
                String sixthString = null;
                String seventhString = null;
                // The Intent from id 9 is built with Intent.CREATOR. The binder comes from id 10.
                Intent intent = null;
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (header & 0x0000FFFF) {
                        // Ids 2 to 11 are read; id 1 is skipped.
                        case 2:
                            // Id 2 is the lowest id this kind reads. The seven strings take ids 2
                            // to 8 in order.
                            firstString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 3:
                            secondString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 4:
                            thirdString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 5:
                            fourthString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 6:
                            fifthString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 7:
                            sixthString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 8:
                            seventhString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 9:
                            intent = (Intent) ParcelFieldReader.readParcelable(parcel, header, Intent.CREATOR);
                            break;
                        case 10:
                            binder = ParcelFieldReader.readBinder(header, parcel);
                            break;
                        case 11:
                            flag = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.checkAtEnd(end, parcel);
                // The flag from id 11 goes last, after the intent (id 9) and the binder (id 10),
                // even though it is declared first.
                return new com.google.android.gms.ads.internal.overlay.zzc(firstString, secondString, thirdString, fourthString, fifthString, sixthString, seventhString, intent, binder, flag);
            }
            // Kind 18 reads 23 fields across ids 2 to 29 and has the largest constructor call in
            // this class after kind 11.
            case 18: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                // flag comes from id 8 and lastFlag from id 29. The two ints come from ids 11 and
                // 12.
                boolean flag = false;
                int firstInt = 0;
                int secondInt = 0;
                boolean lastFlag = false;
                // Ids 2, 14 and 17 are the only nested-object fields. Each of them stays null when
                // its id is not present.
                com.google.android.gms.ads.internal.overlay.zzc launchInfo = null;
                // Nine binders come from ids 3, 4, 5, 6, 10, 18, 26, 27 and 28. They are told
                // apart only by id.
                IBinder firstBinder = null;
                IBinder secondBinder = null;
                IBinder thirdBinder = null;
                IBinder fourthBinder = null;
                String firstString = null;
                String secondString = null;
                IBinder fifthBinder = null;
                String thirdString = null;
                VersionInfoParcel versionInfo = null;
                String fourthString = null;
                zzk options = null;
                IBinder sixthBinder = null;
                String fifthString = null;
                String sixthString = null;
                String seventhString = null;
                IBinder seventhBinder = null;
                IBinder eighthBinder = null;
                IBinder ninthBinder = null;
                // Ids may arrive in any order. Each one only fills its own local, so the result
                // depends only on the id set and, for repeated ids, on the last value.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (header & 0x0000FFFF) {
                        // Id 15 and ids 20 to 23 have no case. Their bytes are consumed by
                        // skipField and the values are dropped.
                        case 2:
                            // A nested object of the type read by kind 17.
                            launchInfo = (com.google.android.gms.ads.internal.overlay.zzc) ParcelFieldReader.readParcelable(parcel, header, com.google.android.gms.ads.internal.overlay.zzc.CREATOR);
                            break;
                        case 3:
                            firstBinder = ParcelFieldReader.readBinder(header, parcel);
                            break;
                        case 4:
                            secondBinder = ParcelFieldReader.readBinder(header, parcel);
                            break;
                        case 5:
                            thirdBinder = ParcelFieldReader.readBinder(header, parcel);
                            break;
                        case 6:
                            fourthBinder = ParcelFieldReader.readBinder(header, parcel);
                            break;
                        case 7:
                            firstString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 8:
                            flag = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 9:
                            secondString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 10:
                            fifthBinder = ParcelFieldReader.readBinder(header, parcel);
                            break;
                        case 11:
                            firstInt = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 12:
                            secondInt = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 13:
                            thirdString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 14:
                            // A nested object of the type read by kind 19.
                            versionInfo = (VersionInfoParcel) ParcelFieldReader.readParcelable(parcel, header, VersionInfoParcel.CREATOR);
                            break;
                        // There is no case 15, so a field with id 15 goes to skipField between ids
                        // 14 and 16.
                        case 16:
                            fourthString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 17:
                            // A nested object of the type read by kind 21.
                            options = (zzk) ParcelFieldReader.readParcelable(parcel, header, zzk.CREATOR);
                            break;
                        case 18:
                            sixthBinder = ParcelFieldReader.readBinder(header, parcel);
                            break;
                        case 19:
                            fifthString = ParcelFieldReader.readString(header, parcel);
                            break;
                        // Ids 20 to 23 fall to skipField. The next known id is 24.
                        case 24:
                            sixthString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 25:
                            seventhString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 26:
                            seventhBinder = ParcelFieldReader.readBinder(header, parcel);
                            break;
                        case 27:
                            eighthBinder = ParcelFieldReader.readBinder(header, parcel);
                            break;
                        case 28:
                            ninthBinder = ParcelFieldReader.readBinder(header, parcel);
                            break;
                        case 29:
                            lastFlag = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                // Runs after all nested reads at ids 2, 14 and 17. Each of those runs its own loop
                // and end check inside this object's bounds.
                ParcelFieldReader.checkAtEnd(end, parcel);
                // The 23 arguments follow increasing field ids from 2 to 29. The numbered local
                // names do not match id order; for example, fifthBinder is id 10 while sixthBinder
                // is id 18.
                return new AdOverlayInfoParcel(launchInfo, firstBinder, secondBinder, thirdBinder, fourthBinder, firstString, flag, secondString, fifthBinder, firstInt, secondInt, thirdString, versionInfo, fourthString, options, sixthBinder, fifthString, sixthString, seventhString, seventhBinder, eighthBinder, ninthBinder, lastFlag);
            }

            // Kind 19 reads a string, two ints and two flags from ids 2 to 6. An empty object
            // gives null, 0, 0, false, false.
            case 19: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                int firstInt = 0;
                int secondInt = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (header & 0x0000FFFF) {
                        case 2:
                            // Id 2 is the lowest id this kind reads. An id 1 field goes to
                            // skipField.
                            text = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 3:
                            firstInt = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 4:
                            secondInt = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 5:
                            firstFlag = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 6:
                            secondFlag = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.checkAtEnd(end, parcel);
                // text (id 2) comes first, matching id order 2 to 6 rather than declaration order.
                return new VersionInfoParcel(text, firstInt, secondInt, firstFlag, secondFlag);
            }
            // Kinds 20 and 23 share this shape: a string from id 1 and an int from id 2.
            case 20: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                String text = null;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (header & 0x0000FFFF) {
                        case 1:
                            text = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 2:
                            value = ParcelFieldReader.readInt(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.checkAtEnd(end, parcel);
                // Arguments follow ids 1 and 2, string first.
                return new zzbb(text, value);
            }
            // Kind 21 reads nine fields from ids 2 to 10: six flags, a string, a float and an int.
            case 21: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                // Stays 0.0f when id 6 does not appear.
                float floatValue = 0.0f;
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                String text = null;
                int intValue = 0;
                boolean fourthFlag = false;
                boolean fifthFlag = false;
                boolean sixthFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (header & 0x0000FFFF) {
                        case 2:
                            firstFlag = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 3:
                            secondFlag = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 4:
                            // Id 4 is the only string field of this kind, and it sits between the
                            // flags from ids 3 and 5.
                            text = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 5:
                            thirdFlag = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 6:
                            // The only float field in this class; it comes from id 6.
                            floatValue = ParcelFieldReader.readFloat(header, parcel);
                            break;
                        case 7:
                            // Id 7 is the only int field of this kind.
                            intValue = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 8:
                            fourthFlag = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 9:
                            fifthFlag = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 10:
                            sixthFlag = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.checkAtEnd(end, parcel);
                // Argument order is field id order 2 to 10, so floatValue sits fifth even though
                // it is declared first.
                return new zzk(firstFlag, secondFlag, text, thirdFlag, floatValue, intValue, fourthFlag, fifthFlag, sixthFlag);
            }
            // Kind 22 has the same two-string shape as kind 4, by ids 1 and 2.
            case 22: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                String firstString = null;
                String secondString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (header & 0x0000FFFF) {
                        case 1:
                            firstString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 2:
                            secondString = ParcelFieldReader.readString(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.checkAtEnd(end, parcel);
                // Arguments follow field ids 1 and 2.
                return new com.google.android.gms.appset.zza(firstString, secondString);
            }
            // Same shape as kind 20, but it builds the appset type.
            case 23: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                String text = null;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (header & 0x0000FFFF) {
                        case 1:
                            text = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 2:
                            value = ParcelFieldReader.readInt(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.checkAtEnd(end, parcel);
                // Arguments follow field ids 1 and 2.
                return new com.google.android.gms.appset.zzc(text, value);
            }
            // Kind 24 is the first of three kinds, 24, 26 and 27, that also record which known
            // field ids were present.
            case 24: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                // Ids of the fields that were present in the parcel.
                HashSet fieldIds = new HashSet();
                int firstInt = 0;
                int secondInt = 0;
                // A raw list filled with objects of the kind 26 type. It stays null when id 2 does
                // not appear.
                ArrayList entries = null;
                com.google.android.gms.auth.api.accounttransfer.zzs details = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (header & 0xFFFF) {
                        case 1:
                            firstInt = ParcelFieldReader.readInt(header, parcel);
                            // An id is added only after its value has been read, so the set holds
                            // exactly the known ids that appeared. Skipped ids add nothing, and a
                            // repeated id leaves the set unchanged.
                            fieldIds.add(1);
                            break;
                        case 2:
                            // Elements are the type built by kind 26 in this class.
                            entries = ParcelFieldReader.readTypedList(parcel, header, com.google.android.gms.auth.api.accounttransfer.zzu.CREATOR);
                            fieldIds.add(2);
                            break;
                        case 3:
                            secondInt = ParcelFieldReader.readInt(header, parcel);
                            fieldIds.add(3);
                            break;
                        case 4:
                            // A nested object of the type built by kind 25 in this class.
                            details = (com.google.android.gms.auth.api.accounttransfer.zzs) ParcelFieldReader.readParcelable(parcel, header, com.google.android.gms.auth.api.accounttransfer.zzs.CREATOR);
                            fieldIds.add(4);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                // Checked inline instead of through checkAtEnd. The loop exits once the position
                // reaches the end, so a mismatch here always means an overread past the end.
                if (parcel.dataPosition() != end) {
                    // Thrown with the parcel and a message that includes end, so the position at
                    // failure can be compared against the bound.
                    throw new ParcelReadException(StringFormatter.concat("Overread allowed size end=", end), parcel);
                }
                // fieldIds is passed along so the object knows which fields were present, which
                // the 0 and null defaults alone cannot show.
                return new zzo(fieldIds, firstInt, entries, secondInt, details);
            }
            // Kind 25 reads one int and five string lists from ids 1 to 6. Unlike kind 24, it
            // records no presence set.
            case 25: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                int value = 0;
                ArrayList firstList = null;
                ArrayList secondList = null;
                ArrayList thirdList = null;
                ArrayList fourthList = null;
                ArrayList fifthList = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (header & 0xFFFF) {
                        case 1:
                            value = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 2:
                            // Each list is read by readStringList. A list whose id does not appear
                            // stays null rather than empty.
                            firstList = ParcelFieldReader.readStringList(header, parcel);
                            break;
                        case 3:
                            secondList = ParcelFieldReader.readStringList(header, parcel);
                            break;
                        case 4:
                            thirdList = ParcelFieldReader.readStringList(header, parcel);
                            break;
                        case 5:
                            fourthList = ParcelFieldReader.readStringList(header, parcel);
                            break;
                        case 6:
                            fifthList = ParcelFieldReader.readStringList(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.checkAtEnd(end, parcel);
                // Arguments follow field ids 1 to 6. The five string lists are told apart only by
                // id.
                return new com.google.android.gms.auth.api.accounttransfer.zzs(value, firstList, secondList, thirdList, fourthList, fifthList);
            }
            // Kind 26 records presence like kind 24, for ids 1 to 5.
            case 26: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                // Ids of the fields that were present in the parcel.
                HashSet fieldIds = new HashSet();
                int value = 0;
                com.google.android.gms.auth.api.accounttransfer.zzw entry = null;
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (header & 0xFFFF) {
                        case 1:
                            value = ParcelFieldReader.readInt(header, parcel);
                            // The id is added after the value is read. A reader that throws
                            // therefore leaves its id out, although the exception also ends this
                            // call.
                            fieldIds.add(1);
                            break;
                        case 2:
                            // A nested object of the type built by kind 27 in this class.
                            entry = (com.google.android.gms.auth.api.accounttransfer.zzw) ParcelFieldReader.readParcelable(parcel, header, com.google.android.gms.auth.api.accounttransfer.zzw.CREATOR);
                            fieldIds.add(2);
                            break;
                        case 3:
                            firstString = ParcelFieldReader.readString(header, parcel);
                            fieldIds.add(3);
                            break;
                        case 4:
                            secondString = ParcelFieldReader.readString(header, parcel);
                            fieldIds.add(4);
                            break;
                        case 5:
                            thirdString = ParcelFieldReader.readString(header, parcel);
                            fieldIds.add(5);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                // Same inline overread check as kind 24.
                if (parcel.dataPosition() != end) {
                    throw new ParcelReadException(StringFormatter.concat("Overread allowed size end=", end), parcel);
                }
                // Arguments follow field ids 1 to 5, after the presence set.
                return new com.google.android.gms.auth.api.accounttransfer.zzu(fieldIds, value, entry, firstString, secondString, thirdString);
            }
            // Kind 27 records presence for ids 1 to 6. It reads two ints, a string, a byte array,
            // a PendingIntent and a nested object of the kind 28 type.
            case 27: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                // Ids of the fields that were present in the parcel.
                HashSet fieldIds = new HashSet();
                int firstInt = 0;
                int secondInt = 0;
                String text = null;
                byte[] bytes = null;
                PendingIntent pendingIntent = null;
                DeviceMetaData metaData = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (header & 0xFFFF) {
                        case 1:
                            firstInt = ParcelFieldReader.readInt(header, parcel);
                            fieldIds.add(1);
                            break;
                        case 2:
                            text = ParcelFieldReader.readString(header, parcel);
                            fieldIds.add(2);
                            break;
                        case 3:
                            secondInt = ParcelFieldReader.readInt(header, parcel);
                            fieldIds.add(3);
                            break;
                        case 4:
                            // Read into a new byte array; a missing id 4 leaves bytes null, not
                            // empty.
                            bytes = ParcelFieldReader.readByteArray(header, parcel);
                            fieldIds.add(4);
                            break;
                        case 5:
                            // The PendingIntent is built with PendingIntent.CREATOR and stays null
                            // when id 5 does not appear.
                            pendingIntent = (PendingIntent) ParcelFieldReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            fieldIds.add(5);
                            break;
                        case 6:
                            // A nested object of the type built by kind 28 in this class.
                            metaData = (DeviceMetaData) ParcelFieldReader.readParcelable(parcel, header, DeviceMetaData.CREATOR);
                            fieldIds.add(6);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                // Same inline overread check as kind 24.
                if (parcel.dataPosition() != end) {
                    throw new ParcelReadException(StringFormatter.concat("Overread allowed size end=", end), parcel);
                }
                // Arguments follow field ids 1 to 6, after the presence set.
                return new com.google.android.gms.auth.api.accounttransfer.zzw(fieldIds, firstInt, text, secondInt, bytes, pendingIntent, metaData);
            }
            // Kind 28 reads an int, two flags and a long from ids 1 to 4.
            case 28: {
                int end = ParcelFieldReader.readObjectEnd(parcel);
                // Initialised from the int literal 0, which widens to 0L. It takes the value from
                // id 3.
                long longValue = 0;
                int intValue = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (header & 0xFFFF) {
                        case 1:
                            // Id 1 fills intValue, which becomes the first constructor argument
                            // even though longValue is declared first.
                            intValue = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 2:
                            firstFlag = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 3:
                            longValue = ParcelFieldReader.readLong(header, parcel);
                            break;
                        case 4:
                            secondFlag = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.checkAtEnd(end, parcel);
                // The order intValue, firstFlag, longValue, secondFlag matches ids 1 to 4, not the
                // declaration order above.
                return new DeviceMetaData(intValue, firstFlag, longValue, secondFlag);
            }
            // Reached for kind 29 and for any value outside 0 to 28.
            default: {
                // Reads strings, a Uri and a typed list from ids 1 to 6, 9 and 10.
                int end = ParcelFieldReader.readObjectEnd(parcel);
                String firstString = null;
                String secondString = null;
                Uri uri = null;
                ArrayList idTokens = null;
                String thirdString = null;
                String fourthString = null;
                String fifthString = null;
                String sixthString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch (header & 0xFFFF) {
                        case 1:
                            firstString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 2:
                            secondString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 3:
                            // The Uri is built with Uri.CREATOR, and it stays null when id 3 does
                            // not appear.
                            uri = (Uri) ParcelFieldReader.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 4:
                            // A typed list built with IdToken's creator; it stays null if id 4 is
                            // absent.
                            idTokens = ParcelFieldReader.readTypedList(parcel, header, IdToken.CREATOR);
                            break;
                        case 5:
                            // Ids 5 and 6 are strings that follow the id token list in the
                            // constructor.
                            thirdString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 6:
                            fourthString = ParcelFieldReader.readString(header, parcel);
                            break;
                        // Ids 7 and 8 have no case and are skipped. Ids 9 and 10 follow id 6
                        // directly in the constructor.
                        case 9:
                            fifthString = ParcelFieldReader.readString(header, parcel);
                            break;
                        case 10:
                            sixthString = ParcelFieldReader.readString(header, parcel);
                            break;
                        default:
                            ParcelFieldReader.skipField(header, parcel);
                            break;
                    }
                }
                // An id 7 or 8 field passes through skipField before this check, so such an object
                // still ends exactly at end.
                ParcelFieldReader.checkAtEnd(end, parcel);
                // Arguments follow the read ids 1 to 6, then 9 and 10.
                return new Credential(firstString, secondString, uri, idTokens, thirdString, fourthString, fifthString, sixthString);
            }
        }
    }

}
