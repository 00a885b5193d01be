/*
 * Protobuf-lite builder whose state is set up entirely by its superclass.
 */
package codec;

public final class DocumentRemoveBuilderB extends com.google.protobuf.GeneratedMessageLite.Builder {
    public DocumentRemoveBuilderB(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
