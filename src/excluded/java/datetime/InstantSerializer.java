/*
 * Serializer singleton that reads a time point from a string. deserialize takes the decoder's
 * string, parses it with the default time-point format and converts the parsed fields to a
 * TimePoint. getDescriptor returns one shared string-kind descriptor.
 */
package datetime;

import checks.NullChecks;

import decoding.ValueDecoder;

import descriptors.TypeDescriptor;

import formats.ParseFormat;
import formats.ParsedFields;
import formats.TimePointFormats;

import io.grpc.PrimitiveDescriptors;

import primitives.PrimitiveDescriptor;

import serializers.ValueSerializer;

import temporal.DateTimeFormatError;
import temporal.TimePoint;
import temporal.TimePointCompanion;

public final class InstantSerializer implements ValueSerializer {
    public static final InstantSerializer INSTANCE = new InstantSerializer();
    public static final PrimitiveDescriptor descriptor = PrimitiveDescriptors.ofString("kotlinx.datetime.Instant");

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        Object instant;
        NullChecks.checkParameter(decoder, "decoder");
        TimePointCompanion companion = TimePoint.Companion;
        String input = decoder.readString();
        ParseFormat format = TimePointFormats.DEFAULT;
        // Dereferencing the companion makes a null companion fail here with NullPointerException
        // before parsing starts.
        companion.getClass();
        NullChecks.checkParameter(input, "input");
        NullChecks.checkParameter(format, "format");
        try {
            // An IllegalArgumentException from parsing is rewrapped as DateTimeFormatError that
            // quotes the raw input, so input abc gives the message Failed to parse an instant from
            // 'abc'.
            instant = ((ParsedFields) format.parse(input)).toTimePoint();
        } catch (IllegalArgumentException e) {
            throw new DateTimeFormatError("Failed to parse an instant from '" + input + '\'', e);
        }
        return instant;
    }
}
