/*
 * Message type whose consistency selector is kept as an Object with an int case marker, zero
 * meaning no case is set. The static block hands the class and its shared default instance to
 * f0_2.z, and p answers generated-message requests by index.
 */
package codec;

public final class ConsistencyOptions extends com.google.protobuf.f0_2 {
    private static final ConsistencyOptions DEFAULT_INSTANCE = new ConsistencyOptions();
    private Object consistencySelector_;
    private int consistencySelectorCase_;

    public static ConsistencyOptions defaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static final int READ_TIME_FIELD_NUMBER = 2;

    static {
        com.google.protobuf.f0_2.z(ConsistencyOptions.class, DEFAULT_INSTANCE);
    }

    private static volatile com.google.protobuf.p1_2 PARSER;

    public ConsistencyOptions() {
        consistencySelectorCase_ = 0;
    }

    // Generated-message operations, selected by index.
    @Override
    public Object p(int methodToInvoke){
        // Zero throws a NullPointerException via throw null; other indexes shift down by one, so
        // index 7 reaches case 6, the parser.
        if (methodToInvoke == 0) throw null;
        switch (methodToInvoke - 1) {
            case 0:
                return (byte)1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"consistencySelector_", "consistencySelectorCase_", com.google.protobuf.e2_2.class};
                return new com.google.protobuf.t1_2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ConsistencyOptions();
            case 4:
                return new of.GeneratedBuilder(1, 0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.p1_2 parser;


                // Double-checked locking on the volatile PARSER: a lock-free read first, then a
                // second read under the class lock, so concurrent callers share one e0_2.
                parser = PARSER;
                if (parser == null) {
                    synchronized(ConsistencyOptions.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.e0_2(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
        }
        // Any index outside one to seven, negatives included, ends here.
        throw new UnsupportedOperationException();
    }
}
