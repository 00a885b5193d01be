package codec;

public final class OptionsBuilder extends com.google.protobuf.d0_2 {
    public OptionsBuilder(com.google.protobuf.f0_2 parent) {
        super(parent);
    }
}
