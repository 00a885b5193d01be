package codec;

import com.google.protobuf.r2_2;
import com.google.protobuf.v2_2;

public abstract class FieldConstants {

    public static final com.google.protobuf.d1_2 DEFAULT_STRING_FIELD;

    static {
        r2_2 fieldType = v2_2.STRING;
        DEFAULT_STRING_FIELD = new com.google.protobuf.d1_2(fieldType, fieldType, "");
    }
}
