/*
 * Supplies Kotlin coroutine dispatchers to a Firebase component container, with one shared factory
 * instance per executor qualifier. Each instance fixes kind at construction; create and
 * createExecutor both look up the Executor registered under the qualifier for that kind, fail if
 * the container returns null, and wrap the executor with ExecutorsKt.from. The four constants are
 * the only instances created here.
 */
package concurrency;

import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.annotations.concurrent.Lightweight;
import com.google.firebase.annotations.concurrent.UiThread;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;

import java.util.Objects;
import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class ExecutorFactory implements ComponentFactory {
    public static final ExecutorFactory BACKGROUND = new ExecutorFactory(0);
    public static final ExecutorFactory LIGHTWEIGHT = new ExecutorFactory(1);
    public static final ExecutorFactory BLOCKING = new ExecutorFactory(2);
    public static final ExecutorFactory UI_THREAD = new ExecutorFactory(3);
    /**
     * 0 selects Background, 1 Lightweight and 2 Blocking; the switches use default rather than
     * case 3, so any other value, including an unknown one, resolves to UiThread.
     */
    public final int kind;

    public ExecutorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (kind) {
            // Kind 0 delegates to createExecutor, while the other kinds repeat its lookups inline,
            // so both methods perform the same lookup and wrapping for a given kind.
            case 0: return createExecutor(container);
            case 1: {
                // requireNonNull turns a missing registration into a NullPointerException carrying
                // this message, instead of passing null on to ExecutorsKt.from.
                return ExecutorsKt.from(Objects.requireNonNull(
                        container.get(new Qualified<>(Lightweight.class, Executor.class)),
                        "c.get(Qualified.qualifie…a, Executor::class.java))"));
            }
            case 2: {
                return ExecutorsKt.from(Objects.requireNonNull(
                        container.get(new Qualified<>(Blocking.class, Executor.class)),
                        "c.get(Qualified.qualifie…a, Executor::class.java))"));
            }
            default: {
                return ExecutorsKt.from(Objects.requireNonNull(
                        container.get(new Qualified<>(UiThread.class, Executor.class)),
                        "c.get(Qualified.qualifie…a, Executor::class.java))"));
            }
        }
    }

    /**
     * Each call queries the container again and wraps the result in a new dispatcher; nothing is
     * cached here.
     */
    public final CoroutineDispatcher createExecutor(ComponentContainer container) {
        switch (kind) {
            case 0: {
                return ExecutorsKt.from(Objects.requireNonNull(
                        container.get(new Qualified<>(Background.class, Executor.class)),
                        "c.get(Qualified.qualifie…a, Executor::class.java))"));
            }
            case 1: {
                return ExecutorsKt.from(Objects.requireNonNull(
                        container.get(new Qualified<>(Lightweight.class, Executor.class)),
                        "c.get(Qualified.qualifie…a, Executor::class.java))"));
            }
            case 2: {
                return ExecutorsKt.from(Objects.requireNonNull(
                        container.get(new Qualified<>(Blocking.class, Executor.class)),
                        "c.get(Qualified.qualifie…a, Executor::class.java))"));
            }
            default: {
                return ExecutorsKt.from(Objects.requireNonNull(
                        container.get(new Qualified<>(UiThread.class, Executor.class)),
                        "c.get(Qualified.qualifie…a, Executor::class.java))"));
            }
        }
    }
}
