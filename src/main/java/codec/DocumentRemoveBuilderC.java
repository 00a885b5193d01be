/*
 * Protobuf-lite builder whose state is set up entirely by its superclass.
 */
package codec;

public final class DocumentRemoveBuilderC extends com.google.protobuf.GeneratedMessageLite.Builder {
    public DocumentRemoveBuilderC(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
