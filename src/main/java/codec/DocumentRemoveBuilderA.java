/*
 * Protobuf-lite builder whose state is set up entirely by its superclass.
 */
package codec;

public final class DocumentRemoveBuilderA extends com.google.protobuf.GeneratedMessageLite.Builder {
    public DocumentRemoveBuilderA(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
