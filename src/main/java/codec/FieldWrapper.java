package codec;

public final class FieldWrapper extends com.google.protobuf.d0_2 {
    public FieldWrapper(com.google.protobuf.f0_2 parent) {
        super(parent);
    }
}
