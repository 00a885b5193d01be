/*
 * Holds one shared default map entry with string keys and protobuf Value messages, built at class
 * load.
 */
package codec;

import com.google.protobuf.WireFormat.FieldType;

public abstract class SchemaDefinitions {
    public static final com.google.protobuf.MapEntryLite schema = com.google.protobuf.MapEntryLite.newDefaultInstance(FieldType.STRING, "", FieldType.MESSAGE, com.google.protobuf.Value.getDefaultInstance());
}
