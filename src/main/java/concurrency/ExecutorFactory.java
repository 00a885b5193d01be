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
    public final int kind;

    public ExecutorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (kind) {
            case 0: return createExecutor(container);
            case 1: {
                Object obj = container.get(new Qualified<>(Lightweight.class, Executor.class));
                Objects.requireNonNull(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor = (Executor) obj;
                return ExecutorsKt.from(executor);
            }
            case 2: {
                Object obj2 = container.get(new Qualified<>(Blocking.class, Executor.class));
                Objects.requireNonNull(obj2, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor2 = (Executor) obj2;
                return ExecutorsKt.from(executor2);
            }
            default: {
                Object obj3 = container.get(new Qualified<>(UiThread.class, Executor.class));
                Objects.requireNonNull(obj3, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor3 = (Executor) obj3;
                return ExecutorsKt.from(executor3);
            }
        }
    }

    public final CoroutineDispatcher createExecutor(ComponentContainer container) {
        switch (kind) {
            case 0: {
                Object obj = container.get(new Qualified<>(Background.class, Executor.class));
                Objects.requireNonNull(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor = (Executor) obj;
                return ExecutorsKt.from(executor);
            }
            case 1: {
                Object obj = container.get(new Qualified<>(Lightweight.class, Executor.class));
                Objects.requireNonNull(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor = (Executor) obj;
                return ExecutorsKt.from(executor);
            }
            case 2: {
                Object obj = container.get(new Qualified<>(Blocking.class, Executor.class));
                Objects.requireNonNull(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor = (Executor) obj;
                return ExecutorsKt.from(executor);
            }
            default: {
                Object obj = container.get(new Qualified<>(UiThread.class, Executor.class));
                Objects.requireNonNull(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor = (Executor) obj;
                return ExecutorsKt.from(executor);
            }
        }
    }
}
