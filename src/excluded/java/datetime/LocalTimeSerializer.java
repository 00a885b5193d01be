/*
 * Singleton serializer that decodes a clock time from a string. deserialize reads the decoder's
 * string, gets the default time format through getValue and turns the input into a ClockTime.
 * getDescriptor returns a shared string-kind descriptor.
 */
package datetime;

import checks.NullChecks;

import decoding.ValueDecoder;

import descriptors.TypeDescriptor;

import formats.ClockTimeFormats;
import formats.ParseFormat;

import io.grpc.PrimitiveDescriptors;

import primitives.PrimitiveDescriptor;

import serializers.ValueSerializer;

import temporal.ClockTime;
import temporal.ClockTimeCompanion;
import temporal.DateTimeFormatError;

public final class LocalTimeSerializer implements ValueSerializer {
    public static final LocalTimeSerializer INSTANCE = new LocalTimeSerializer();
    public static final PrimitiveDescriptor descriptor = PrimitiveDescriptors.ofString("kotlinx.datetime.LocalTime");

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        ClockTime time;
        NullChecks.checkParameter(decoder, "decoder");
        ClockTimeCompanion companion = ClockTime.Companion;
        String input = decoder.readString();
        ParseFormat format = (ParseFormat) ClockTimeFormats.DEFAULT.getValue();
        companion.getClass();
        NullChecks.checkParameter(input, "input");
        NullChecks.checkParameter(format, "format");
        // The format is compared by identity with the default. If they match, j$.time
        // LocalTime.parse handles the text, and its DateTimeParseException becomes
        // DateTimeFormatError. With any other format, that format's own parse result is cast to
        // ClockTime.
        if (format == ((ParseFormat) ClockTimeFormats.DEFAULT.getValue())) {
            try {
                time = new ClockTime(j$.time.LocalTime.parse(input));
            } catch (j$.time.format.DateTimeParseException e) {
                throw new DateTimeFormatError(e);
            }
        } else {
            time = (ClockTime) format.parse(input);
        }
        return time;
    }
}
