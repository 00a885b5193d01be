/*
 * Dispatches several unrelated operations on the int mode field: reading or skipping bytes,
 * creating and shutting down executors, accessor calls on two io.grpc types, picking a barcode
 * writer by format ordinal, and one step of a codeword-encoding state machine. In that step, mode
 * 2 writes one or two input characters per call or latches to another mode, while any other mode
 * packs groups of four 6-bit values into three codewords through packSextets and then hands
 * control back to encoding mode 0. create and close pair by mode: close expects the kind of object
 * that create returns for the same mode.
 */
package codec;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import oh.BufferReadOperation;
import oh.InputBuffer;
import oh.ResourceProvider;
import oh.SharedResource;
import oh.ThreadFactories;

import auth.parcel.MultiModeWriter;

import sc.SafeParcelReader;

import a7.StringFormatter;

public final class MultiModeCodec implements vf.BarcodeWriter, gg.ModeEncoder, io.grpc.v1_2, BufferReadOperation, ResourceProvider, SharedResource, bi.ObjectFilter {
    /**
     * Set once by a constructor and read by every mode-dependent switch; the no-argument
     * constructor sets 7, which takes the default branch in each of them.
     */
    public int mode;

    public MultiModeCodec() {
        this(7);
    }

    // Packs up to four 6-bit values into up to three 8-bit characters.
    public static String packSextets(StringBuilder stringBuilder) {
        int length = stringBuilder.length();
        if (length == 0) {
            throw new IllegalStateException("StringBuilder must not be empty");
        }
        int shifted = stringBuilder.charAt(0) << 18;
        int partial = shifted + ((length >= 2 ? stringBuilder.charAt(1) : (char) 0) << 12);
        // For values 1, 2, 3 and 4 the sum is 262144 + 8192 + 192 + 4 = 270532, which splits into
        // bytes 4, 32 and 196; missing positions count as zero.
        int packed = partial + ((length >= 3 ? stringBuilder.charAt(2) : (char) 0) << 6) + (length >= 4 ? stringBuilder.charAt(3) : (char) 0);
        char first = (char) ((packed >> 16) & 255);
        char second = (char) ((packed >> 8) & 255);
        char third = (char) (packed & 255);
        StringBuilder result = new StringBuilder(3);
        result.append(first);
        // A group of n values yields n characters for n of 1 or 2 and three characters for n of 3
        // or 4, so a partial group is not padded; values past the fourth are ignored.
        if (length >= 2) {
            result.append(second);
        }
        if (length >= 3) {
            result.append(third);
        }
        return result.toString();
    }

    @Override
    public int read(InputBuffer buffer, int length, Object dest, int value) throws IOException {
        Void ignored;
        switch (this.mode) {
            // In mode 8 the bytes are skipped and dest is only cast to Void, which succeeds only
            // for null, so callers in this mode must pass null.
            case 8:
                ignored = (Void) dest;
                buffer.skipBytes(length);
                return 0;
            default:
                // Every other mode copies length bytes into dest, which must then be an
                // OutputStream; the result is 0 on both paths.
                buffer.readBytes((OutputStream) dest, length);
                return 0;
        }
    }

    @Override
    public void close(Object obj) {
        switch (this.mode) {
            // Mode 10 receives the scheduled service built by create; other modes receive the
            // cached pool.
            case 10:
                ((ScheduledExecutorService) obj).shutdown();
                return;
            default:
                ((ExecutorService) obj).shutdown();
                return;
        }
    }

    @Override
    public Object create() {
        switch (this.mode) {
            case 10:
                // Mode 10 builds a scheduled pool with one core thread.
                ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1, ThreadFactories.newFactory(""));
                try {
                    // The remove-on-cancel policy is set by reflection: if the pool class lacks
                    // the method the step is skipped, runtime exceptions propagate unchanged and
                    // checked ones are wrapped in RuntimeException.
                    newScheduledThreadPool.getClass().getMethod("setRemoveOnCancelPolicy", Boolean.TYPE).invoke(newScheduledThreadPool, Boolean.TRUE);
                } catch (NoSuchMethodException ignored) {
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // The wrapper hides the pool's configuration methods from callers while still
                // allowing shutdown through close.
                return Executors.unconfigurableScheduledExecutorService(newScheduledThreadPool);
            default:
                // Other modes get a cached pool that starts threads on demand and reuses idle
                // ones.
                return Executors.newCachedThreadPool(ThreadFactories.newFactory(""));
        }
    }

    @Override
    public boolean accepts(Object obj) {
        // Rejects every object, whatever the mode.
        return false;
    }

    @Override
    public boolean e(Object obj) {
        // Mode 6 expects an io.grpc.y0_2 and any other mode an io.grpc.q1_2; an object of the
        // wrong type raises ClassCastException.
        switch (this.mode) {
            case 6:
                return ((io.grpc.y0_2) obj).l();
            default:
                return ((io.grpc.q1_2) obj).J();
        }
    }

    @Override
    public int f(Object obj) {
        // Uses the same type split as e, returning an int instead of a boolean.
        switch (this.mode) {
            case 6:
                return ((io.grpc.y0_2) obj).k();
            default:
                return ((io.grpc.q1_2) obj).K();
        }
    }

    @Override
    public ag.BitGrid encode(String contents, vf.BarcodeType format, int width, int height) throws vf.EncodingException {
        vf.BarcodeWriter writer;
        // Only the ordinal is used; ordinals 9, 12, 13 and anything above 15 fall to the default
        // and throw, and several ordinals share a writer class that differs only by its
        // constructor argument.
        switch (format.ordinal()) {
            case 0:
                writer = new StackedSymbolWriter(2, 0);
                break;
            case 1:
                writer = new jg.LinearCodeWriter();
                break;
            case 2:
                writer = new jg.ModalLinearWriter(1);
                break;
            case 3:
                writer = new jg.ModalLinearWriter(2);
                break;
            case 4:
                writer = new jg.ModalLinearWriter(0);
                break;
            case 5:
                writer = new MatrixSymbolWriter(2);
                break;
            case 6:
                writer = new jg.VariantLinearWriter(1);
                break;
            case 7:
                writer = new jg.VariantLinearWriter(0);
                break;
            case 8:
                writer = new jg.FixedLinearWriter();
                break;
            case 10:
                writer = new StackedSymbolWriter(4, 0);
                break;
            case 11:
                writer = new MatrixSymbolWriter(4);
                break;
            case 14:
                writer = new MultiModeWriter(19);
                break;
            case 15:
                writer = new jg.VariantLinearWriter(2);
                break;
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // A new writer is built on each call and receives all four arguments unchanged, so format
        // and size checks happen inside it.
        return writer.encode(contents, format, width, height);
    }

    @Override
    public void encode(gg.EncodingState state) {
        String message = state.message;
        switch (this.mode) {
            case 2: {
                // Counts the run of consecutive digits that starts at the current position; the
                // pair path below runs only when that run has at least two digits.
                int start = state.position;
                int messageLength = message.length();
                int end = start;
                while (end < messageLength && SafeParcelReader.isDigit(message.charAt(end))) {
                    end++;
                }
                int digitCount = end - start;
                if (digitCount < 2) {
                    int current = state.currentChar();
                    int position = state.position;
                    // Within this branch mode is always 2, so both the look-ahead argument and
                    // currentMode resolve to 0.
                    int lookAheadMode;
                    switch (this.mode) {
                        case 2:
                            lookAheadMode = 0;
                            break;
                        default:
                            lookAheadMode = 4;
                            break;
                    }
                    // A result of 0 keeps the current mode, 1 through 5 latch below, and any other
                    // value throws.
                    int nextMode = SafeParcelReader.lookAheadTest(message, position, lookAheadMode);
                    int currentMode;
                    switch (this.mode) {
                        case 2:
                            currentMode = 0;
                            break;
                        default:
                            currentMode = 4;
                            break;
                    }
                    // Switch to the mode chosen by the look-ahead without consuming input
                    if (nextMode != currentMode) {
                        // Each target mode has its own latch codeword, and encodingMode is set to
                        // the same number so that later steps see the switch.
                        if (nextMode == 1) {
                            state.writeCodeword('\u00e6');
                            state.encodingMode = 1;
                        } else if (nextMode == 2) {
                            state.writeCodeword('\u00ef');
                            state.encodingMode = 2;
                        } else if (nextMode == 3) {
                            state.writeCodeword('\u00ee');
                            state.encodingMode = 3;
                        } else if (nextMode == 4) {
                            state.writeCodeword('\u00f0');
                            state.encodingMode = 4;
                        } else if (nextMode == 5) {
                            state.writeCodeword('\u00e7');
                            state.encodingMode = 5;
                        } else {
                            throw new IllegalStateException(StringFormatter.format("Illegal mode: ", nextMode));
                        }
                        return;
                    }
                    // A character c for which isExtendedAscii holds is written as 235 followed by
                    // c − 127; any other c is written as c + 1, so 65 becomes 66.
                    if (SafeParcelReader.isExtendedAscii((char) current)) {
                        state.writeCodeword('\u00eb');
                        current -= 127;
                    } else {
                        current++;
                    }
                    state.writeCodeword((char) current);
                    // Exactly one input character is consumed on this path.
                    state.position++;
                    return;
                }
                // Two digits are written as a single codeword
                char firstDigit = message.charAt(state.position);
                char secondDigit = message.charAt(state.position + 1);
                if (!SafeParcelReader.isDigit(firstDigit) || !SafeParcelReader.isDigit(secondDigit)) {
                    throw new IllegalArgumentException("not digits: " + firstDigit + secondDigit);
                }
                // For "42" the codeword is 4 × 10 + 2 + 130 = 172, so pairs 00 to 99 map to 130 to
                // 229 and two characters are consumed.
                state.writeCodeword((char) ((((firstDigit - '0') * 10) + (secondDigit - '0')) + 130));
                state.position += 2;
                return;
            }
            default: {
                // Holds the 6-bit values of the current group; between iterations it has at most
                // three, because every fourth value triggers packing.
                StringBuilder buffer = new StringBuilder();
                while (state.hasMoreCharacters()) {
                    int current = state.currentChar();
                    int sextet;
                    // Characters 32 to 63 keep their value and 64 to 94 drop by 64, so 64 becomes
                    // 0 and 65 becomes 1; every other value is illegal.
                    if (current < 32 || current > 63) {
                        if (current < 64 || current > 94) {
                            SafeParcelReader.illegalCharacter((char) current);
                            // If illegalCharacter returns, throw null raises a
                            // NullPointerException, so an illegal character never gets past this
                            // point.
                            throw null;
                        }
                        sextet = current - 64;
                    } else {
                        sextet = current;
                    }
                    buffer.append((char) sextet);
                    state.position++;
                    // Each full group of four becomes three codewords, for example values 1, 2, 3
                    // and 4 append bytes 4, 32 and 196.
                    if (buffer.length() >= 4) {
                        state.codewords.append(packSextets(buffer));
                        buffer.delete(0, 4);
                        int lookAheadMode;
                        switch (this.mode) {
                            case 2:
                                lookAheadMode = 0;
                                break;
                            default:
                                lookAheadMode = 4;
                                break;
                        }
                        // The look-ahead runs only at group boundaries, so a mode change never
                        // splits a group; any different answer ends the loop.
                        int nextMode = SafeParcelReader.lookAheadTest(message, state.position, lookAheadMode);
                        int currentMode;
                        switch (this.mode) {
                            case 2:
                                currentMode = 0;
                                break;
                            default:
                                currentMode = 4;
                                break;
                        }
                        if (nextMode != currentMode) {
                            state.encodingMode = 0;
                            break;
                        }
                    }
                }
                // Terminator appended before the final, possibly partial, group
                buffer.append((char) 31);
                try {
                    // The length is 1 to 4: up to three leftover values plus the terminator.
                    int length = buffer.length();
                    if (length == 0) {
                        return;
                    }
                    // With no leftover values, the terminator is dropped when the rest of the
                    // message fits into at most two free codewords; the symbol is first chosen
                    // again for one more codeword if the rest does not fit.
                    if (length == 1) {
                        state.updateSymbolInfo(state.codewords.length());
                        int available = state.symbolInfo.dataCapacity - state.codewords.length();
                        // Counts the characters not yet encoded, excluding the skipAtEnd tail.
                        int remaining = message.length() - state.skipAtEnd - state.position;
                        if (remaining > available) {
                            state.updateSymbolInfo(state.codewords.length() + 1);
                            available = state.symbolInfo.dataCapacity - state.codewords.length();
                        }
                        if (remaining <= available && available <= 2) {
                            return;
                        }
                    }
                    if (length > 4) {
                        throw new IllegalStateException("Count must not exceed 4");
                    }
                    // For leftovers 1 and 2 the length is 3, restChars is 2 and packed has three
                    // characters.
                    int restChars = length - 1;
                    String packed = packSextets(buffer);
                    boolean restInAscii = !state.hasMoreCharacters() && restChars <= 2;
                    // A tail of one or two values is written in this mode only when the symbol
                    // sized for it still leaves at least three free codewords.
                    if (restChars <= 2) {
                        state.updateSymbolInfo(state.codewords.length() + restChars);
                        if (state.symbolInfo.dataCapacity - state.codewords.length() >= 3) {
                            state.updateSymbolInfo(state.codewords.length() + packed.length());
                            state.codewords.append(packed);
                            return;
                        }
                    }
                    // Otherwise a final tail of one or two characters is undone: position moves
                    // back over them and symbolInfo is cleared, so they are encoded again in mode
                    // 0.
                    if (restInAscii) {
                        state.symbolInfo = null;
                        state.position -= restChars;
                    } else {
                        state.codewords.append(packed);
                    }
                } finally {
                    // Runs on every exit, including early returns and exceptions, so this branch
                    // always leaves encodingMode at 0.
                    state.encodingMode = 0;
                }
                return;
            }
        }
    }

    public MultiModeCodec(int mode, int variant) {
        // Mode 5 and modes 14 through 24 are kept and every other value becomes 4, so 3 gives 4
        // and 20 gives 20.
        this(mode == 5 ? 5 : (mode < 14 || mode > 24) ? 4 : mode);
    }

    public MultiModeCodec(int mode) {
        this.mode = mode;
    }
}
