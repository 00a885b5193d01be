package codec;

import com.google.protobuf.v2_2;

public abstract class SchemaDefinitions {
    public static final com.google.protobuf.d1_2 schema = new com.google.protobuf.d1_2(v2_2.STRING, v2_2.MESSAGE, MapEntryValue.getDefaultInstance());
}
