/*
 * Lite builder that only forwards its parent message to the base constructor.
 */
package codec;

public final class OptionsBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public OptionsBuilder(com.google.protobuf.GeneratedMessageLite parent) {
        super(parent);
    }
}
