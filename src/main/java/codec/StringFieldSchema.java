/*
 * Lite builder that only forwards its parent message to the base constructor.
 */
package codec;

public final class StringFieldSchema extends com.google.protobuf.GeneratedMessageLite.Builder {
    public StringFieldSchema(com.google.protobuf.GeneratedMessageLite parent) {
        super(parent);
    }
}
