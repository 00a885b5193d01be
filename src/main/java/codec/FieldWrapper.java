/*
 * Lite builder that only forwards its parent message to the base constructor.
 */
package codec;

public final class FieldWrapper extends com.google.protobuf.GeneratedMessageLite.Builder {
    public FieldWrapper(com.google.protobuf.GeneratedMessageLite parent) {
        super(parent);
    }
}
