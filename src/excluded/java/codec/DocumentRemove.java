/*
 * Holds a protobuf-lite message with a document string, a read timestamp and a list of removed
 * target ids, all exposed through read-only getters. One default instance is built in the static
 * initializer and registered with GeneratedMessageLite. The runtime then reaches the message info,
 * new instances, builders and the parser through the index-dispatched p method, which passes the
 * field names to RawMessageInfo.
 */
package codec;

public final class DocumentRemove extends com.google.protobuf.GeneratedMessageLite {
    public static final int DOCUMENT_FIELD_NUMBER = 1;
    private static volatile com.google.protobuf.Parser PARSER;
    public static final int READ_TIME_FIELD_NUMBER = 4;
    public static final int REMOVED_TARGET_IDS_FIELD_NUMBER = 6;
    private static final DocumentRemove DEFAULT_INSTANCE;
    private com.google.protobuf.Timestamp readTime_;
    private int removedTargetIdsMemoizedSerializedSize = -1;
    private String document_ = "";
    private com.google.protobuf.Internal.IntList removedTargetIds_ = com.google.protobuf.IntArrayList.d;

    public final com.google.protobuf.Timestamp getReadTime() {
        // An unset readTime_ is null, so callers get Timestamp's default instance instead and this
        // getter never returns null.
        com.google.protobuf.Timestamp readTime = this.readTime_;
        return readTime == null ? com.google.protobuf.Timestamp.getDefaultInstance() : readTime;
    }

    public final com.google.protobuf.Internal.IntList getRemovedTargetIdsList() {
        // Returns the stored list itself, not a copy.
        return this.removedTargetIds_;
    }

    // Generated-message operations selected by index: memoized init flag, message info,
    // new instance, builder, default instance and parser.
    @Override
    public final Object p(int methodToInvoke) {
        // Index 0 has no operation here; throw null raises a NullPointerException.
        if (methodToInvoke == 0) {
            throw null;
        }
        // Indices are shifted by one: index 1 reaches case 0, the initialized flag, and index 7
        // reaches case 6, the parser.
        switch (methodToInvoke - 1) {

            case 0:

                return (byte) 1;

            case 1:

                return null;

            case 2:
                {
                    // Names the backing fields for reflection-based parsing, so renaming a field
                    // without updating this array breaks decoding.
                    Object[] objects = {"document_", "readTime_", "removedTargetIds_"};
                    return new com.google.protobuf.RawMessageInfo(DEFAULT_INSTANCE,
                            "", objects);
                }

            case 3:

                return new DocumentRemove();

            case 4:

                return new ud.MessageBuilder(21);

            case 5:

                return DEFAULT_INSTANCE;

            case 6:
                {
                    // PARSER is volatile, so the unlocked read sees a fully built parser. The
                    // second read under the class lock stops two threads from each installing one.
                    com.google.protobuf.Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (DocumentRemove.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            default:
                // Indices above 7, or below 0, land here.
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Runs at class load, so DEFAULT_INSTANCE exists before p or either static getter can
        // return it.
        DocumentRemove documentRemove = new DocumentRemove();
        DEFAULT_INSTANCE = documentRemove;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(DocumentRemove.class, documentRemove);
    }

    public static DocumentRemove getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DocumentRemove defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getDocument() {
        return this.document_;
    }
}
