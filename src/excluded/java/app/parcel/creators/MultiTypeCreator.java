/*
 * Decodes Android Parcel data into one of many target classes, picked by an int fixed when the
 * creator is built, and writes one of those classes back out. Every createFromParcel case except
 * 11 takes the same path. C0 gives an end position, a loop reads one header int per field and
 * dispatches on its low 16 bits, and each value lands in a local that starts at a default. Then y
 * is called with the end position and the object is built from the locals. newArray uses the same
 * numbering so that array and object classes agree, and writeGetServiceRequest produces the field
 * layout that case 14 reads back.
 */
package app.parcel.creators;

import android.accounts.Account;
import android.app.PendingIntent;
import android.database.CursorWindow;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zax;
import com.google.android.gms.common.internal.zzak;
import com.google.android.gms.common.internal.zzk;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.gms.common.server.response.FastJsonResponse;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

/**
 * Parcelable.Creator that serves many classes from one implementation. The int passed at
 * construction picks the class, and both createFromParcel and newArray switch on it with the same
 * numbering. Any value outside 0 to 28, negatives included, falls to the default branch and yields
 * a ConnectionResult.
 */
public final class MultiTypeCreator implements Parcelable.Creator {
    /**
     * Both createFromParcel and newArray read this on every call instead of keeping a decoder for
     * one type. Because it is public and final, callers can inspect it but never change it, so one
     * instance goes on decoding the same class.
     */
    public final int type;

    /**
     * The type is fixed for the life of the creator. Each instance stands for exactly one target
     * class.
     */
    public MultiTypeCreator(final int type) {
        this.type = type;
    }

    /**
     * Writes a GetServiceRequest with the field ids that case 14 of createFromParcel reads. An id
     * changed here has to change there too. Otherwise the value lands in the wrong constructor
     * argument, or in the reader's default branch.
     */
    public static void writeGetServiceRequest(GetServiceRequest obj, Parcel dest, int flags) {
        // The position returned here must reach the L0 call at the end of this method. Every field
        // in between is written after it.
        int headerPosition = parcelwriter.SafeParcelWriter.J0(20293, dest);
        // Each plain int field is written by an M0 call with its field id and the value 4, then
        // the raw writeInt. The 4 matches the four bytes an int takes in a Parcel.
        parcelwriter.SafeParcelWriter.M0(dest, 1, 4);
        // Ids 1, 2 and 3 carry a, b and c. Case 14 stores them in firstInt, secondInt and
        // thirdInt, which become the first three GetServiceRequest constructor arguments. Swapping
        // two of these ids here would swap those arguments on the reading side without any error,
        // since all three are ints.
        dest.writeInt(obj.a);
        parcelwriter.SafeParcelWriter.M0(dest, 2, 4);
        dest.writeInt(obj.b);
        parcelwriter.SafeParcelWriter.M0(dest, 3, 4);
        dest.writeInt(obj.c);
        // Ids 4 and 15 both go through D0, and case 14 reads both back as strings.
        parcelwriter.SafeParcelWriter.D0(dest, 4, obj.d, false);
        // Id 5 carries e through y0. Case 14 puts the value for id 5 into its IBinder local and
        // passes it as the fifth constructor argument, so whatever e holds has to come back there
        // as a binder.
        parcelwriter.SafeParcelWriter.y0(dest, 5, obj.e);
        // The caller's flags are passed on unchanged to the nested writers for ids 6, 8, 10 and
        // 11.
        parcelwriter.SafeParcelWriter.G0(dest, 6, obj.f, flags);
        // Id 7 carries v. Case 14 reads id 7 into its Bundle local, which takes the place of the
        // empty Bundle that case starts with and becomes the seventh constructor argument.
        parcelwriter.SafeParcelWriter.v0(dest, 7, obj.v, false);
        // Id 8 carries w. Case 14 reads it back with Account.CREATOR, so w lands in the Account
        // local and becomes the eighth constructor argument.
        parcelwriter.SafeParcelWriter.C0(dest, 8, obj.w, flags, false);
        // Id 9 is never written. Case 14 has no branch for it either.
        parcelwriter.SafeParcelWriter.G0(dest, 10, obj.x, flags);
        // Ids 10 and 11 both go through G0, and case 14 reads both back as Feature arrays: x
        // becomes firstFeatures and y becomes secondFeatures. Reversing the two ids would swap the
        // arrays, and nothing in the reader would notice, because both have the same type.
        parcelwriter.SafeParcelWriter.G0(dest, 11, obj.y, flags);
        // Each M0 call and the writeInt that follows it form one field. A write placed between
        // them would sit where case 14 expects the value for id 12.
        parcelwriter.SafeParcelWriter.M0(dest, 12, 4);
        // Booleans go out as the ints 1 and 0, each with its own 4-byte M0 call, the same as the
        // int fields.
        dest.writeInt(obj.z ? 1 : 0);
        parcelwriter.SafeParcelWriter.M0(dest, 13, 4);
        // A, under id 13, is an int and not a boolean. Case 14 puts it in fourthInt, the twelfth
        // constructor argument, which sits between the two flags.
        dest.writeInt(obj.A);
        parcelwriter.SafeParcelWriter.M0(dest, 14, 4);
        // B goes under id 14 and is read back as secondFlag, the thirteenth argument, while z
        // under id 12 becomes firstFlag. Only these ids tell the reader which boolean is which.
        dest.writeInt(obj.B ? 1 : 0);
        // C under id 15 is the last field written and becomes secondText, the final constructor
        // argument. d under id 4 is also a string, so the ids are the only thing that keeps the
        // two strings apart on reading.
        parcelwriter.SafeParcelWriter.D0(dest, 15, obj.C, false);
        // Must stay the last call, after every field has been written, and must take the position
        // from J0.
        parcelwriter.SafeParcelWriter.L0(headerPosition, dest);
    }

    /**
     * Reads from the parcel's current position. In every looping case, each pass begins with
     * readInt for the header, which moves the position four bytes before any branch runs. When the
     * same id occurs twice, the later value overwrites the earlier one in its local. An id that
     * never occurs leaves its local at the starting value, and that value is what the constructor
     * receives.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Case numbers must match the branches in newArray, so that the array type fits the
        // objects built here.
        switch (type) {
            case 0: {
                // The end position is taken before the first header is read. Each loop below tests
                // the position against it before reading another header, so no header is read at
                // or past end. Every case except 11 repeats this bracket of C0 before the loop and
                // y after it.
                int end = parcelreader.SafeParcelReader.C0(parcel);
                // Field 2 may be absent. The descriptor then stays null and is still passed to
                // BitmapTeleporter.
                ParcelFileDescriptor parcelFileDescriptor = null;
                int firstInt = 0;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps only the low 16 bits of the header. A header of
                    // 0x00080003 therefore dispatches as field id 3. The full header int is still
                    // what gets passed on to the reader call.
                    char fieldId = (char) header;
                    // Id 1 becomes the first BitmapTeleporter argument and id 3 the third, with
                    // the descriptor from id 2 between them, so the constructor order follows the
                    // ids.
                    if (fieldId == 1) {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 2) {
                        parcelFileDescriptor = (ParcelFileDescriptor) parcelreader.SafeParcelReader.q(parcel, header, ParcelFileDescriptor.CREATOR);
                    } else if (fieldId != 3) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        // This else is reached only for id 3, because ids 1 and 2 were caught
                        // above and every other id went to w0. The other if chains in this method
                        // end the same way, with their last id tested in the not-equal branch.
                        secondInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    }
                }
                // Called once after the loop, with the same end value that bounded it.
                parcelreader.SafeParcelReader.y(end, parcel);
                return new BitmapTeleporter(firstInt, parcelFileDescriptor, secondInt);
            }
            case 1: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                String[] columns = null;
                CursorWindow[] windows = null;
                Bundle bundle = null;
                int firstInt = 0;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Field 1 fills the String array that becomes the second DataHolder
                        // constructor argument. It stays null when id 1 is absent.
                        columns = parcelreader.SafeParcelReader.s(header, parcel);
                    } else if (fieldId == 2) {
                        // Field 2 is an array read through u with CursorWindow.CREATOR and cast
                        // back to CursorWindow[]. It stays null when id 2 is absent.
                        windows = (CursorWindow[]) parcelreader.SafeParcelReader.u(parcel, header, CursorWindow.CREATOR);
                    } else if (fieldId == 3) {
                        secondInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 4) {
                        bundle = parcelreader.SafeParcelReader.n(header, parcel);
                    } else if (fieldId != 1000) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        // Id 1000 is the only id above 4 that this case keeps. Its int becomes the
                        // first constructor argument even though it arrives under the highest id,
                        // and the int from id 3 becomes the fourth.
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // The column index and the window offsets below are built on the finished
                // DataHolder, from its own fields, not from the local arrays.
                DataHolder dataHolder = new DataHolder(firstInt, columns, windows, secondInt, bundle);
                // Index of each column name.
                dataHolder.c = new Bundle();
                // column walks b from index 0. If b holds the names id and name, c ends up mapping
                // id to 0 and name to 1, and an empty b leaves c empty.
                int column = 0;
                while (true) {
                    String[] columnNames = dataHolder.b;
                    // If b is null, reading its length throws a NullPointerException here.
                    if (column >= columnNames.length) {
                        break;
                    }
                    // putInt overwrites, so if a column name repeats, the last position wins.
                    dataHolder.c.putInt(columnNames[column], column);
                    column++;
                }
                // Running row offset for each window.
                CursorWindow[] holderWindows = dataHolder.d;
                // v gets exactly one slot per window in d. With no windows it is an empty array
                // and the loop below never runs.
                dataHolder.v = new int[holderWindows.length];
                int rowOffset = 0;
                int index = 0;
                while (index < holderWindows.length) {
                    // Each window's entry is the offset reached before that window's rows are
                    // added. The first window always gets 0.
                    dataHolder.v[index] = rowOffset;
                    // Each window's start is compared with the running offset, not with the start
                    // of the window before it.
                    int startPosition = holderWindows[index].getStartPosition();
                    // Rows that overlap ones already counted are subtracted. For example, a first
                    // window starting at 0 with 10 rows moves the offset from 0 to 10. A second
                    // window starting at 8 with 5 rows overlaps by 10 − 8 = 2 rows and adds 5 − 2
                    // = 3, giving 13. When a window starts exactly at the current offset, all of
                    // its rows are added.
                    rowOffset += holderWindows[index].getNumRows() - (rowOffset - startPosition);
                    index++;
                }
                // The holder comes back with c and v already filled, so both derived fields are
                // set whenever this case returns.
                return dataHolder;
            }
            case 2: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                int firstInt = 0;
                int secondInt = 0;
                Uri uri = null;
                int thirdInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 2) {
                        // Field 2 is decoded with Uri.CREATOR and cast to Uri. If it is absent,
                        // null is passed.
                        uri = (Uri) parcelreader.SafeParcelReader.q(parcel, header, Uri.CREATOR);
                    } else if (fieldId == 3) {
                        secondInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId != 4) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        thirdInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // Arguments follow the ids: the int from id 1, the Uri from id 2, then the ints
                // from ids 3 and 4, each 0 when absent.
                return new WebImage(firstInt, uri, secondInt, thirdInt);
            }
            case 3: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                int firstInt = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId != 2) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        text = parcelreader.SafeParcelReader.r(header, parcel);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // The int from id 1 and the string from id 2 are passed in id order, and a missing
                // string stays null.
                return new ClientIdentity(firstInt, text);
            }
            case 4: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                int firstInt = 0;
                ArrayList invocations = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId != 2) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        // The result of v is assigned without a cast, unlike the u results used
                        // for arrays elsewhere. It holds MethodInvocation objects, the class that
                        // case 5 builds.
                        invocations = parcelreader.SafeParcelReader.v(parcel, header, MethodInvocation.CREATOR);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // A missing field 2 passes null, not an empty list.
                return new TelemetryData(firstInt, invocations);
            }
            case 5: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                long firstLong = 0;
                long secondLong = 0;
                // Unlike the other fields, this one defaults to -1 rather than 0 when field 9 is
                // absent.
                int fifthInt = -1;
                String firstText = null;
                String secondText = null;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                int fourthInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // This case and cases 13, 14 and 28 dispatch with a switch on the char instead
                    // of an if chain. Both forms test the same low 16 bits of the header.
                    switch ((char) header) {
                        case 1:
                            firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                            break;
                        case 2:
                            secondInt = parcelreader.SafeParcelReader.l0(header, parcel);
                            break;
                        case 3:
                            thirdInt = parcelreader.SafeParcelReader.l0(header, parcel);
                            break;
                        case 4:
                            // Ids 4 and 5 are the only long fields here. They fill primitive longs
                            // that default to 0, unlike the boxed Longs of case 19.
                            firstLong = parcelreader.SafeParcelReader.n0(header, parcel);
                            break;
                        case 5:
                            secondLong = parcelreader.SafeParcelReader.n0(header, parcel);
                            break;
                        case 6:
                            // Ids 6 and 7 are both strings, so only their ids decide which one
                            // becomes the sixth argument and which the seventh.
                            firstText = parcelreader.SafeParcelReader.r(header, parcel);
                            break;
                        case 7:
                            secondText = parcelreader.SafeParcelReader.r(header, parcel);
                            break;
                        case 8:
                            fourthInt = parcelreader.SafeParcelReader.l0(header, parcel);
                            break;
                        case 9:
                            fifthInt = parcelreader.SafeParcelReader.l0(header, parcel);
                            break;
                        default:
                            parcelreader.SafeParcelReader.w0(header, parcel);
                            break;
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // Arguments take ids 1 to 9 in sequence. For example, a stream holding only id 9
                // with the value 7 yields 0 for every other int and long, null for both strings,
                // and 7 as the last argument.
                return new MethodInvocation(firstInt, secondInt, thirdInt, firstLong, secondLong, firstText, secondText, fourthInt, fifthInt);
            }
            case 6: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                Account account = null;
                int firstInt = 0;
                int secondInt = 0;
                GoogleSignInAccount googleSignInAccount = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 2) {
                        // Field 2 is decoded with Account.CREATOR, just as id 8 is in case 14.
                        account = (Account) parcelreader.SafeParcelReader.q(parcel, header, Account.CREATOR);
                    } else if (fieldId == 3) {
                        secondInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId != 4) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        // Field 4 is decoded through GoogleSignInAccount.CREATOR and cast back. It
                        // stays null when id 4 is absent.
                        googleSignInAccount = (GoogleSignInAccount) parcelreader.SafeParcelReader.q(parcel, header, GoogleSignInAccount.CREATOR);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // Ids 1 to 4 map in order onto the four zat arguments.
                return new zat(firstInt, account, secondInt, googleSignInAccount);
            }
            case 7: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                IBinder binder = null;
                ConnectionResult connectionResult = null;
                int firstInt = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 2) {
                        // k0 supplies the IBinder for field 2, as it does for id 5 in case 14.
                        binder = parcelreader.SafeParcelReader.k0(header, parcel);
                    } else if (fieldId == 3) {
                        // Field 3 nests a ConnectionResult, the class that the default branch
                        // builds.
                        connectionResult = (ConnectionResult) parcelreader.SafeParcelReader.q(parcel, header, ConnectionResult.CREATOR);
                    } else if (fieldId == 4) {
                        firstFlag = parcelreader.SafeParcelReader.f0(header, parcel);
                    } else if (fieldId != 5) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        secondFlag = parcelreader.SafeParcelReader.f0(header, parcel);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // Arguments are ids 1 to 5 in order, and both flags start false.
                return new zav(firstInt, binder, connectionResult, firstFlag, secondFlag);
            }
            case 8: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                Scope[] scopes = null;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 2) {
                        secondInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 3) {
                        thirdInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId != 4) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        // Field 4 is read as a Scope array, not a list, and cast to Scope[]. When
                        // absent it stays null, whereas case 14 falls back to GetServiceRequest.D.
                        scopes = (Scope[]) parcelreader.SafeParcelReader.u(parcel, header, Scope.CREATOR);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // The three ints from ids 1 to 3 come first and the array from id 4 comes last.
                return new zax(firstInt, secondInt, thirdInt, scopes);
            }
            case 9: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 2) {
                        firstFlag = parcelreader.SafeParcelReader.f0(header, parcel);
                    } else if (fieldId == 3) {
                        secondFlag = parcelreader.SafeParcelReader.f0(header, parcel);
                    } else if (fieldId == 4) {
                        secondInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId != 5) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        thirdInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // Arguments follow ids 1 to 5: an int, two flags, then two ints. Case 13 reads
                // this same class as its field 1.
                return new RootTelemetryConfiguration(firstInt, firstFlag, secondFlag, secondInt, thirdInt);
            }
            case 10: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                int firstInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only field 1 is read. Every other id goes to w0.
                    if (((char) header) != 1) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // A parcel with no fields, or only unknown ones, yields a zzak built with 0.
                return new zzak(firstInt);
            }
            // No end position is taken and y is never called here. How much of the parcel is
            // consumed depends only on the BinderWrapper constructor.
            case 11:
                // The only case that does not run the field loop. The whole parcel is handed to
                // the BinderWrapper constructor.
                return new BinderWrapper(parcel);
            case 12: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                Bundle bundle = null;
                Feature[] features = null;
                int firstInt = 0;
                ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        bundle = parcelreader.SafeParcelReader.n(header, parcel);
                    } else if (fieldId == 2) {
                        // Field 2 is a Feature array cast to Feature[], while case 15 reads its
                        // features as a list.
                        features = (Feature[]) parcelreader.SafeParcelReader.u(parcel, header, Feature.CREATOR);
                    } else if (fieldId == 3) {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId != 4) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        // Field 4 nests a ConnectionTelemetryConfiguration, the class that case 13
                        // builds.
                        connectionTelemetryConfiguration = (ConnectionTelemetryConfiguration) parcelreader.SafeParcelReader.q(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // Built with the no-argument constructor, after which its fields are assigned one
                // by one, in field-id order.
                zzk result = new zzk();
                // Absent fields leave null in a, b and d and 0 in c.
                result.a = bundle;
                result.b = features;
                result.c = firstInt;
                result.d = connectionTelemetryConfiguration;
                return result;
            }
            case 13: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                RootTelemetryConfiguration rootTelemetryConfiguration = null;
                int[] firstArray = null;
                int firstInt = 0;
                int[] secondArray = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // Field 1 nests a RootTelemetryConfiguration, the class that case 9
                            // builds, cast back after q.
                            rootTelemetryConfiguration = (RootTelemetryConfiguration) parcelreader.SafeParcelReader.q(parcel, header, RootTelemetryConfiguration.CREATOR);
                            break;
                        case 2:
                            firstFlag = parcelreader.SafeParcelReader.f0(header, parcel);
                            break;
                        case 3:
                            secondFlag = parcelreader.SafeParcelReader.f0(header, parcel);
                            break;
                        case 4:
                            // Ids 4 and 6 are int arrays read with p. Each stays null when absent,
                            // and they reach the constructor as its fourth and sixth arguments.
                            firstArray = parcelreader.SafeParcelReader.p(header, parcel);
                            break;
                        case 5:
                            firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                            break;
                        case 6:
                            secondArray = parcelreader.SafeParcelReader.p(header, parcel);
                            break;
                        default:
                            parcelreader.SafeParcelReader.w0(header, parcel);
                            break;
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // Arguments follow ids 1 to 6 in order, and the two flags start false.
                return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, firstFlag, secondFlag, firstArray, firstInt, secondArray);
            }
            case 14: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                // Starts as an empty Bundle rather than null, so a request without field 7 still
                // carries a non-null Bundle.
                Bundle bundle = new Bundle();
                String firstText = null;
                Account account = null;
                // Both feature arrays start as the same GetServiceRequest.E array. Either one is
                // replaced only if its own field, 10 or 11, appears.
                Feature[] firstFeatures = GetServiceRequest.E;
                Feature[] secondFeatures = firstFeatures;
                IBinder binder = null;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                boolean firstFlag = false;
                int fourthInt = 0;
                boolean secondFlag = false;
                // Without field 6, the scopes default to GetServiceRequest.D.
                Scope[] scopes = GetServiceRequest.D;
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids match writeGetServiceRequest. Id 9 has no branch and goes to w0.
                    switch ((char) header) {
                        case 1:
                            firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                            break;
                        case 2:
                            secondInt = parcelreader.SafeParcelReader.l0(header, parcel);
                            break;
                        case 3:
                            thirdInt = parcelreader.SafeParcelReader.l0(header, parcel);
                            break;
                        case 4:
                            firstText = parcelreader.SafeParcelReader.r(header, parcel);
                            break;
                        case 5:
                            binder = parcelreader.SafeParcelReader.k0(header, parcel);
                            break;
                        case 6:
                            scopes = (Scope[]) parcelreader.SafeParcelReader.u(parcel, header, Scope.CREATOR);
                            break;
                        case 7:
                            bundle = parcelreader.SafeParcelReader.n(header, parcel);
                            break;
                        case 8:
                            account = (Account) parcelreader.SafeParcelReader.q(parcel, header, Account.CREATOR);
                            break;
                        case 10:
                            firstFeatures = (Feature[]) parcelreader.SafeParcelReader.u(parcel, header, Feature.CREATOR);
                            break;
                        case 11:
                            secondFeatures = (Feature[]) parcelreader.SafeParcelReader.u(parcel, header, Feature.CREATOR);
                            break;
                        case 12:
                            firstFlag = parcelreader.SafeParcelReader.f0(header, parcel);
                            break;
                        case 13:
                            fourthInt = parcelreader.SafeParcelReader.l0(header, parcel);
                            break;
                        case 14:
                            secondFlag = parcelreader.SafeParcelReader.f0(header, parcel);
                            break;
                        case 15:
                            secondText = parcelreader.SafeParcelReader.r(header, parcel);
                            break;
                        default:
                            parcelreader.SafeParcelReader.w0(header, parcel);
                            break;
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // Fourteen arguments follow id order with 9 left out: ids 1 to 8, then 10 to 15.
                // For a stream from writeGetServiceRequest, obj.a reaches the first argument and
                // obj.C the last.
                return new GetServiceRequest(firstInt, secondInt, thirdInt, firstText, binder, scopes, bundle, account, firstFeatures, secondFeatures, firstFlag, fourthInt, secondFlag, secondText);
            }
            case 15: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                boolean flag = false;
                String firstText = null;
                String secondText = null;
                ArrayList features = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Field 1 is a Feature list produced by v, while cases 12 and 14 read
                        // Feature arrays.
                        features = parcelreader.SafeParcelReader.v(parcel, header, Feature.CREATOR);
                    } else if (fieldId == 2) {
                        flag = parcelreader.SafeParcelReader.f0(header, parcel);
                    } else if (fieldId == 3) {
                        firstText = parcelreader.SafeParcelReader.r(header, parcel);
                    } else if (fieldId != 4) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        // Ids 3 and 4 are both strings and become the third and fourth constructor
                        // arguments, in that order.
                        secondText = parcelreader.SafeParcelReader.r(header, parcel);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // The list from field 1 is passed first, ahead of the flag and the two strings.
                return new ApiFeatureRequest(features, flag, firstText, secondText);
            }
            case 16: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                boolean flag = false;
                int firstInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        flag = parcelreader.SafeParcelReader.f0(header, parcel);
                    } else if (fieldId != 2) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // The flag from id 1 and the int from id 2 are passed in that order. Case 18 has
                // the reverse layout, with the int first and the flag second.
                return new ModuleAvailabilityResponse(flag, firstInt);
            }
            case 17: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        pendingIntent = (PendingIntent) parcelreader.SafeParcelReader.q(parcel, header, PendingIntent.CREATOR);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // Only id 1 counts. Without it, the response is built with a null PendingIntent.
                return new ModuleInstallIntentResponse(pendingIntent);
            }
            case 18: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                int firstInt = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId != 2) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        flag = parcelreader.SafeParcelReader.f0(header, parcel);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // The int from id 1 comes before the flag from id 2, and both keep 0 or false when
                // absent.
                return new ModuleInstallResponse(firstInt, flag);
            }
            case 19: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                // Boxed Longs stay null when fields 3 or 4 are absent, so a missing value can be
                // told apart from 0.
                Long firstLong = null;
                Long secondLong = null;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 2) {
                        secondInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 3) {
                        // o0 results go into Long locals, while n0 in cases 5 and 28 fills
                        // primitive longs.
                        firstLong = parcelreader.SafeParcelReader.o0(header, parcel);
                    } else if (fieldId == 4) {
                        secondLong = parcelreader.SafeParcelReader.o0(header, parcel);
                    } else if (fieldId != 5) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        thirdInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // Arguments follow id order: the ints from ids 1 and 2, the Longs from ids 3 and
                // 4, then the int from id 5.
                return new ModuleInstallStatusUpdate(firstInt, secondInt, firstLong, secondLong, thirdInt);
            }
            case 20: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                int firstInt = 0;
                StringToIntConverter stringToIntConverter = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId != 2) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        // Field 2 nests a StringToIntConverter, the class that case 21 builds.
                        stringToIntConverter = (StringToIntConverter) parcelreader.SafeParcelReader.q(parcel, header, StringToIntConverter.CREATOR);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // zaa receives whatever field 2 decoded to, including null when field 2 is absent.
                return new zaa(firstInt, stringToIntConverter);
            }
            case 21: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                int firstInt = 0;
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId != 2) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        // Entries are decoded with zac.CREATOR, the class that case 22 builds,
                        // into a list that stays null if id 2 never appears.
                        entries = parcelreader.SafeParcelReader.v(parcel, header, zac.CREATOR);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // The constructor takes the entries first and the int second, the reverse of their
                // field ids.
                return new StringToIntConverter(entries, firstInt);
            }
            case 22: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                int firstInt = 0;
                String text = null;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 2) {
                        text = parcelreader.SafeParcelReader.r(header, parcel);
                    } else if (fieldId != 3) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        secondInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // Same field layout as case 27: int, string, int for ids 1 to 3.
                return new zac(firstInt, text, secondInt);
            }
            case 23: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                int firstInt = 0;
                String text = null;
                FastJsonResponse.Field field = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 2) {
                        text = parcelreader.SafeParcelReader.r(header, parcel);
                    } else if (fieldId != 3) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        // Field 3 nests a FastJsonResponse.Field, decoded through its own CREATOR
                        // and cast back.
                        field = (FastJsonResponse.Field) parcelreader.SafeParcelReader.q(parcel, header, FastJsonResponse.Field.CREATOR);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // Arguments run from id 3 down to id 1: the field, then the string, then the int.
                return new zam(field, text, firstInt);
            }
            case 24: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                int firstInt = 0;
                String text = null;
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 2) {
                        // The zal list from id 2 stays null when absent and is passed to zan as it
                        // is.
                        entries = parcelreader.SafeParcelReader.v(parcel, header, zal.CREATOR);
                    } else if (fieldId != 3) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        text = parcelreader.SafeParcelReader.r(header, parcel);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // Field 2 holds the entries and field 3 the string, but the constructor takes the
                // string before the list.
                return new zan(firstInt, text, entries);
            }
            case 25: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                String text = null;
                ArrayList entries = null;
                int firstInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 2) {
                        // Here the string is id 2 and the list is id 3, while case 24 has them the
                        // other way round. Code that writes either class must use the matching
                        // ids.
                        text = parcelreader.SafeParcelReader.r(header, parcel);
                    } else if (fieldId != 3) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        // zal entries in case 25 hold zam items, while zan entries in case 24 hold
                        // zal items, so these cases nest inside each other.
                        entries = parcelreader.SafeParcelReader.v(parcel, header, zam.CREATOR);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // Arguments follow ids 1 to 3 in order.
                return new zal(firstInt, text, entries);
            }
            case 26: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                int firstInt = 0;
                Parcel parcelCopy = null;
                zan zanValue = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 2) {
                        // Field 2 is copied as raw bytes into a separate Parcel instead of being
                        // decoded.
                        int size = parcelreader.SafeParcelReader.p0(header, parcel);
                        // This position is captured right after the size is taken from the header,
                        // so it marks the first byte to copy.
                        int dataPosition = parcel.dataPosition();
                        // A zero-length field yields a null Parcel rather than an empty one.
                        if (size == 0) {
                            parcelCopy = null;
                        } else {
                            // The copy is obtained here and passed to SafeParcelResponse. This
                            // method never recycles it.
                            Parcel copy = Parcel.obtain();
                            // appendFrom copies size bytes starting at dataPosition into the new
                            // Parcel. For example, a size of 24 at offset 100 copies offsets 100
                            // to 123, and the next line moves the source to 124.
                            copy.appendFrom(parcel, dataPosition, size);
                            // Moves the source position past the copied bytes so that the loop
                            // continues at the next header, not inside this field's data.
                            parcel.setDataPosition(dataPosition + size);
                            parcelCopy = copy;
                        }
                    } else if (fieldId != 3) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        // Field 3 nests a zan, the class that case 24 builds, so one
                        // SafeParcelResponse can carry the whole zan, zal and zam chain.
                        zanValue = (zan) parcelreader.SafeParcelReader.q(parcel, header, zan.CREATOR);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // The int from field 1 and the zan from field 3 go in with the raw copy. Any of
                // the three can be absent, and then stays 0 or null.
                return new SafeParcelResponse(firstInt, parcelCopy, zanValue);
            }
            case 27: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                int firstInt = 0;
                String text = null;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 2) {
                        text = parcelreader.SafeParcelReader.r(header, parcel);
                    } else if (fieldId != 3) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        secondInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // Arguments follow ids 1 to 3. Case 22 reads the same layout into zac.
                return new FavaDiagnosticsEntity(firstInt, text, secondInt);
            }
            case 28: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                long firstLong = 0;
                long secondLong = 0;
                int fourthInt = 0;
                boolean flag = false;
                float floatValue = 0.0f;
                long thirdLong = 0;
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                String fourthText = null;
                ArrayList stringList = null;
                String fifthText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field ids and constructor order differ here. Ids 7 and 9 have no branch.
                    switch ((char) header) {
                        case 1:
                            firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                            break;
                        case 2:
                            // Id 2 fills firstLong, the second constructor argument. Ids 8 and 16
                            // fill the other two longs.
                            firstLong = parcelreader.SafeParcelReader.n0(header, parcel);
                            break;
                        // Id 3 is grouped with the default on purpose. It is handled by w0 exactly
                        // like an unknown id.
                        case 3:
                        default:
                            parcelreader.SafeParcelReader.w0(header, parcel);
                            break;
                        case 4:
                            firstText = parcelreader.SafeParcelReader.r(header, parcel);
                            break;
                        case 5:
                            thirdInt = parcelreader.SafeParcelReader.l0(header, parcel);
                            break;
                        case 6:
                            // Id 6 is a list of strings from t, passed as the sixth argument. It
                            // stays null when absent.
                            stringList = parcelreader.SafeParcelReader.t(header, parcel);
                            break;
                        case 8:
                            secondLong = parcelreader.SafeParcelReader.n0(header, parcel);
                            break;
                        case 10:
                            thirdText = parcelreader.SafeParcelReader.r(header, parcel);
                            break;
                        case 11:
                            secondInt = parcelreader.SafeParcelReader.l0(header, parcel);
                            break;
                        case 12:
                            secondText = parcelreader.SafeParcelReader.r(header, parcel);
                            break;
                        case 13:
                            fourthText = parcelreader.SafeParcelReader.r(header, parcel);
                            break;
                        case 14:
                            fourthInt = parcelreader.SafeParcelReader.l0(header, parcel);
                            break;
                        case 15:
                            // The only float field in this creator. It defaults to 0.0f when id 15
                            // is absent.
                            floatValue = parcelreader.SafeParcelReader.j0(header, parcel);
                            break;
                        case 16:
                            thirdLong = parcelreader.SafeParcelReader.n0(header, parcel);
                            break;
                        case 17:
                            fifthText = parcelreader.SafeParcelReader.r(header, parcel);
                            break;
                        case 18:
                            // Id 18 is the highest id and the only boolean. It is the last
                            // argument and stays false when absent.
                            flag = parcelreader.SafeParcelReader.f0(header, parcel);
                            break;
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // Arguments follow the constructor, not the ids. The id order of the arguments is
                // 1, 2, 11, 4, 5, 6, 12, 8, 14, 10, 13, 15, 16, 17, 18. A reordering here must
                // keep that mapping.
                return new WakeLockEvent(firstInt, firstLong, secondInt, firstText, thirdInt, stringList, secondText, secondLong, fourthInt, thirdText, fourthText, floatValue, thirdLong, fifthText, flag);
            }
            // Reached for every type value not listed above, so a mistyped creator quietly decodes
            // a ConnectionResult.
            default: {
                int end = parcelreader.SafeParcelReader.C0(parcel);
                int firstInt = 0;
                int secondInt = 0;
                String text = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Ids 1 and 2 are both ints and go in first and second. A parcel holding
                        // only id 4 gives 0, 0, null and that string.
                        firstInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 2) {
                        secondInt = parcelreader.SafeParcelReader.l0(header, parcel);
                    } else if (fieldId == 3) {
                        // Field 3 uses PendingIntent.CREATOR, as field 1 of case 17 does.
                        pendingIntent = (PendingIntent) parcelreader.SafeParcelReader.q(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 4) {
                        parcelreader.SafeParcelReader.w0(header, parcel);
                    } else {
                        text = parcelreader.SafeParcelReader.r(header, parcel);
                    }
                }
                parcelreader.SafeParcelReader.y(end, parcel);
                // Field 3 is the PendingIntent and field 4 the string, and the constructor takes
                // them in that order.
                return new ConnectionResult(firstInt, secondInt, pendingIntent, text);
            }
        }
    }

    /**
     * size is used as given, and a negative size makes the array creation throw
     * NegativeArraySizeException. Every slot of the new array starts as null, because no element
     * is built here.
     */
    @Override
    public final Object[] newArray(final int size) {
        // The element type must be the same class that createFromParcel builds for this type.
        // Otherwise the returned array cannot hold the decoded objects.
        switch (type) {
            case 0:
                return new BitmapTeleporter[size];
            case 1:
                return new DataHolder[size];
            case 2:
                return new WebImage[size];
            case 3:
                return new ClientIdentity[size];
            case 4:
                return new TelemetryData[size];
            case 5:
                return new MethodInvocation[size];
            case 6:
                return new zat[size];
            case 7:
                return new zav[size];
            case 8:
                return new zax[size];
            case 9:
                return new RootTelemetryConfiguration[size];
            case 10:
                return new zzak[size];
            case 11:
                // Case 11 builds its object without the field loop, but the array side works the
                // same as for every other type.
                return new BinderWrapper[size];
            case 12:
                // Case 12 builds zzk with its no-argument constructor. Here only the element type
                // matters, and no zzk constructor runs.
                return new zzk[size];
            case 13:
                return new ConnectionTelemetryConfiguration[size];
            case 14:
                return new GetServiceRequest[size];
            case 15:
                return new ApiFeatureRequest[size];
            case 16:
                return new ModuleAvailabilityResponse[size];
            case 17:
                return new ModuleInstallIntentResponse[size];
            case 18:
                return new ModuleInstallResponse[size];
            case 19:
                return new ModuleInstallStatusUpdate[size];
            case 20:
                return new zaa[size];
            case 21:
                return new StringToIntConverter[size];
            case 22:
                return new zac[size];
            case 23:
                return new zam[size];
            case 24:
                return new zan[size];
            case 25:
                return new zal[size];
            case 26:
                // Creating this array obtains no Parcel. Only case 26 obtains one, once per
                // decoded object whose field 2 has a nonzero size.
                return new SafeParcelResponse[size];
            case 27:
                return new FavaDiagnosticsEntity[size];
            case 28:
                // WakeLockEvent has the highest number. Like negatives, 29 and above reach the
                // default below.
                return new WakeLockEvent[size];
            // Matches the default branch of createFromParcel, so any unlisted type still gets a
            // ConnectionResult array of the requested size.
            default:
                return new ConnectionResult[size];
        }
    }
}
