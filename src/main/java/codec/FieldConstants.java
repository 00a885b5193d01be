/*
 * Builds one shared map-entry default once at class load, with STRING as both its key and value
 * type.
 */
package codec;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class FieldConstants {

    public static final MapEntryLite DEFAULT_STRING_FIELD;

    static {
        WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
        DEFAULT_STRING_FIELD = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
    }
}
