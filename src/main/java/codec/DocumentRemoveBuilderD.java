/*
 * Protobuf-lite builder whose state is set up entirely by its superclass.
 */
package codec;

public final class DocumentRemoveBuilderD extends com.google.protobuf.GeneratedMessageLite.Builder {
    public DocumentRemoveBuilderD(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
