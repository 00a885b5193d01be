package codec;

public final class StringFieldSchema extends com.google.protobuf.d0_2 {
    public StringFieldSchema(com.google.protobuf.f0_2 parent) {
        super(parent);
    }
}
