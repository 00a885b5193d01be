/*
 * Protobuf-lite builder whose state is set up entirely by its superclass.
 */
package codec;

public final class DocumentRemoveBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public DocumentRemoveBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
