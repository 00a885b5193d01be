package concurrency;

import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.annotations.concurrent.Lightweight;
import com.google.firebase.annotations.concurrent.UiThread;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;

import java.util.concurrent.Executor;

import rj.ExecutorDispatcher;

import uc.DependencyContainer;

import zg.SafeParcelWriter;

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
    public final Object create(DependencyContainer container) {
        switch (kind) {
            case 0: return createExecutor(container);
            case 1: {
                Object obj = container.get(new Qualified<>(Lightweight.class, Executor.class));
                SafeParcelWriter.checkNotNull(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor = (Executor) obj;
                return new ExecutorDispatcher(executor);
            }
            case 2: {
                Object obj2 = container.get(new Qualified<>(Blocking.class, Executor.class));
                SafeParcelWriter.checkNotNull(obj2, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor2 = (Executor) obj2;
                return new ExecutorDispatcher(executor2);
            }
            default: {
                Object obj3 = container.get(new Qualified<>(UiThread.class, Executor.class));
                SafeParcelWriter.checkNotNull(obj3, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor3 = (Executor) obj3;
                return new ExecutorDispatcher(executor3);
            }
        }
    }

    public final ExecutorDispatcher createExecutor(DependencyContainer container) {
        switch (kind) {
            case 0: {
                Object obj = container.get(new Qualified<>(Background.class, Executor.class));
                SafeParcelWriter.checkNotNull(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor = (Executor) obj;
                return new ExecutorDispatcher(executor);
            }
            case 1: {
                Object obj = container.get(new Qualified<>(Lightweight.class, Executor.class));
                SafeParcelWriter.checkNotNull(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor = (Executor) obj;
                return new ExecutorDispatcher(executor);
            }
            case 2: {
                Object obj = container.get(new Qualified<>(Blocking.class, Executor.class));
                SafeParcelWriter.checkNotNull(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor = (Executor) obj;
                return new ExecutorDispatcher(executor);
            }
            default: {
                Object obj = container.get(new Qualified<>(UiThread.class, Executor.class));
                SafeParcelWriter.checkNotNull(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor = (Executor) obj;
                return new ExecutorDispatcher(executor);
            }
        }
    }
}
