/*
 * Singleton serializer that decodes a calendar date from a string. deserialize reads the decoder's
 * string, gets the default date format through getValue and turns the input into a CalendarDate.
 * getDescriptor returns a shared string-kind descriptor.
 */
package datetime;

import checks.NullChecks;

import decoding.ValueDecoder;

import descriptors.TypeDescriptor;

import formats.CalendarDateFormats;
import formats.ParseFormat;

import io.grpc.PrimitiveDescriptors;

import primitives.PrimitiveDescriptor;

import serializers.ValueSerializer;

import temporal.CalendarDate;
import temporal.CalendarDateCompanion;
import temporal.DateTimeFormatError;

public final class LocalDateSerializer implements ValueSerializer {
    public static final LocalDateSerializer INSTANCE = new LocalDateSerializer();
    public static final PrimitiveDescriptor descriptor = PrimitiveDescriptors.ofString("kotlinx.datetime.LocalDate");

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        CalendarDate date;
        NullChecks.checkParameter(decoder, "decoder");
        CalendarDateCompanion companion = CalendarDate.Companion;
        String input = decoder.readString();
        ParseFormat format = (ParseFormat) CalendarDateFormats.DEFAULT.getValue();
        companion.getClass();
        NullChecks.checkParameter(input, "input");
        NullChecks.checkParameter(format, "format");
        // The format is compared by identity with the default. If they match, j$.time
        // LocalDate.parse handles the text, and its DateTimeParseException is rewrapped as
        // DateTimeFormatError. With any other format, that format's parse result is cast to
        // CalendarDate.
        if (format == ((ParseFormat) CalendarDateFormats.DEFAULT.getValue())) {
            try {
                date = new CalendarDate(j$.time.LocalDate.parse(input));
            } catch (j$.time.format.DateTimeParseException e) {
                throw new DateTimeFormatError(e);
            }
        } else {
            date = (CalendarDate) format.parse(input);
        }
        return date;
    }
}
