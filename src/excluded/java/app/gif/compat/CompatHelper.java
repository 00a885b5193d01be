/*
 * Gathers unrelated helpers behind one class: static helpers for saved state, view models and
 * lifecycle dispatch, an emoji-aware delete around the caret, a reflective view-flag setter, and
 * many small interface callbacks. The int kind chosen at construction is the only input the
 * interface methods branch on; it picks which model loader build returns and which binder wrapper
 * apply returns. The reflective flags field is looked up on first use and cached in static fields
 * shared by all instances. Several callbacks just return fixed values or do nothing.
 */
package app.gif.compat;

import savedstate.SavedStateController;
import savedstate.SavedStateOwner;

import decoding.DecodeCallbacks;

import functions.ObjectFunction;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import emoji.EmojiMarkerSpan;
import emoji.EmojiSupport;

import gif.GifDrawable;

import com.google.android.gms.internal.ads.zzbfj;
import com.google.android.gms.internal.ads.zzbkb;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import listeners.FailureListener;
import listeners.ResultListener;

import engine.PooledResource;
import engine.Resource;

import modelloader.LoaderRegistry;
import modelloader.DirectModelLoader;
import modelloader.ModelLoader;
import modelloader.ModelLoaderFactory;

import adsclient.TesterCreatorProxy;

import adapters.HelperAdapter;

import animation.Keyframe;

import bitmappool.BitmapPool;

import encoding.EncodeOptions;
import encoding.ResourceEncoder;

import gifdecoder.StandardDecoder;

import keyframes.KeyframeSource;

import pooling.PoolFactory;

import util.ByteBufferUtil;

import viewmodel.ViewModelExtras;

import checks.ParamChecks;

public class CompatHelper implements PoolFactory, ResultListener, KeyframeSource, ModelLoaderFactory, DecodeCallbacks, ResourceEncoder, FailureListener, ObjectFunction {
    /**
     * Set to true after the first lookup attempt in setViewFlags, whether or not the field was
     * found, so later calls skip the reflective lookup.
     */
    public static boolean viewFlagsFieldReady;
    /**
     * Cached reflective handle to View's flags field; it stays null if the lookup failed, which
     * makes setViewFlags do nothing.
     */
    public static Field viewFlagsField;
    /**
     * Selects the branch taken in build and apply; values other than 17 and 18 reach the default
     * loader, and values other than 27 and 28 reach the default binder wrapper.
     */
    public int kind;

    /**
     * The no-arg form uses kind 13, which matches no case label, so build and apply take their
     * default branches.
     */
    public CompatHelper() {
        this(13);
    }

    public CompatHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Rejects a null owner before wrapping it; each call creates a separate controller.
     */
    public static SavedStateController createRegistry(SavedStateOwner owner) {
        ParamChecks.checkNotNullParameter(owner, "owner");
        return new SavedStateController(owner);
    }

    /**
     * All three arguments are null-checked first, so a missing one fails here with its parameter
     * name rather than inside the provider.
     */
    public static ViewModelProvider createViewModelProvider(ViewModelStore store, ViewModelProvider.Factory factory, ViewModelExtras extras) {
        ParamChecks.checkNotNullParameter(store, "store");
        ParamChecks.checkNotNullParameter(factory, "factory");
        ParamChecks.checkNotNullParameter(extras, "extras");
        return new ViewModelProvider(store, factory, extras);
    }

    /**
     * Does nothing unless the activity is a LifecycleOwner whose lifecycle is a LifecycleRegistry;
     * other lifecycle implementations are left untouched.
     */
    public static void dispatchLifecycleEvent(Activity activity, Lifecycle.Event event) {
        ParamChecks.checkNotNullParameter(activity, "activity");
        ParamChecks.checkNotNullParameter(event, "event");
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner)activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry)lifecycle).handleLifecycleEvent(event);
            }
        }

    }

    /**
     * Deletes text around the caret only when the range touches an emoji marker span, widening it
     * to cover each such span whole, and returns true only when it deleted. With inCodePoints the
     * lengths count code points, so a surrogate pair counts as one; otherwise they count chars and
     * are clamped to the text bounds. A null argument, a negative length, a missing selection or a
     * non-empty selection returns false without touching the text.
     */
    public static boolean deleteSurroundingCodePoints(InputConnection connection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        Object lock = EmojiSupport.lock;
        if (editable != null && connection != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart == -1) {
                return false;
            } else if (selectionEnd == -1) {
                return false;
            } else if (selectionStart != selectionEnd) {
                return false;
            } else {
                int start;
                int end;
                boolean pendingSurrogate;
                if (inCodePoints) {
                    // Walk back over whole code points; -1 marks a broken surrogate pair.
                    int remaining = Math.max(beforeLength, 0);
                    int length = editable.length();
                    start = selectionStart;
                    if (start >= 0 && length >= start && remaining >= 0) {
                        pendingSurrogate = false;

                        // Example: "a" followed by one emoji stored as a pair at indices 1 and 2,
                        // caret at 3, beforeLength 1. Index 2 is a low surrogate, so
                        // pendingSurrogate is set. Index 1 is the high half, so remaining drops to
                        // 0 and start ends at 1, which covers the whole pair.
                        while(remaining != 0) {
                            // Running off the front stops the walk at 0, but a low surrogate still
                            // waiting for its high half makes the range invalid.
                            if (--start < 0) {
                                if (!pendingSurrogate) {
                                    start = 0;
                                } else {
                                    start = -1;
                                }
                                break;
                            }

                            char c = editable.charAt(start);
                            if (pendingSurrogate) {
                                if (Character.isHighSurrogate(c)) {
                                    --remaining;
                                    pendingSurrogate = false;
                                    continue;
                                } else {
                                    start = -1;
                                    break;
                                }
                            }

                            // Walking backwards, a high surrogate seen first means the caret sits
                            // mid-pair, so the walk fails; a low surrogate waits for its high half
                            // before it is counted.
                            if (Character.isSurrogate(c)) {
                                if (Character.isHighSurrogate(c)) {
                                    start = -1;
                                    break;
                                }

                                pendingSurrogate = true;
                            } else {
                                --remaining;
                            }
                        }
                    } else {
                        start = -1;
                    }

                    // Walk forward over whole code points; -1 marks a broken surrogate pair.
                    remaining = Math.max(afterLength, 0);
                    length = editable.length();
                    end = selectionEnd;
                    if (end >= 0 && length >= end && remaining >= 0) {
                        pendingSurrogate = false;

                        while(remaining != 0) {
                            // Reaching the end while a high surrogate awaits its low half fails
                            // the walk; otherwise end stops at the text length.
                            if (end >= length) {
                                if (pendingSurrogate) {
                                    end = -1;
                                }
                                break;
                            }

                            char c = editable.charAt(end);
                            if (pendingSurrogate) {
                                if (!Character.isLowSurrogate(c)) {
                                    end = -1;
                                    break;
                                }

                                --remaining;
                                ++end;
                                pendingSurrogate = false;
                            } else if (!Character.isSurrogate(c)) {
                                --remaining;
                                ++end;
                            } else {
                                // Walking forwards, a low surrogate met before its high half means
                                // the caret splits a pair.
                                if (Character.isLowSurrogate(c)) {
                                    end = -1;
                                    break;
                                }

                                pendingSurrogate = true;
                                ++end;
                            }
                        }
                    } else {
                        end = -1;
                    }
                } else {
                    // Example: caret at 5, beforeLength 10 and afterLength 3 in a 6-char text give
                    // start 0 and end 6.
                    start = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }

                // Either walk failing leaves -1, and then nothing is deleted.
                if (start != -1 && end != -1) {
                    EmojiMarkerSpan[] spans = editable.getSpans(start, end, EmojiMarkerSpan.class);
                    // With no emoji marker span in range the method returns false and deletes
                    // nothing.
                    if (spans != null && spans.length > 0) {
                        for (EmojiMarkerSpan span : spans) {
                            // Each overlapping span widens the range to its own bounds so no emoji
                            // is left partly deleted; for example, range 4..5 with a span at 3..6
                            // becomes 3..6.
                            start = Math.min(editable.getSpanStart(span), start);
                            end = Math.max(editable.getSpanEnd(span), end);
                        }

                        start = Math.max(start, 0);
                        end = Math.min(end, editable.length());
                        // The batch edit wraps the delete so the connection sees it as a single
                        // edit.
                        connection.beginBatchEdit();
                        editable.delete(start, end);
                        connection.endBatchEdit();
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * On API 29 and above this registers activity lifecycle callbacks directly; on every level it
     * adds a ReportFragment under a fixed tag. The tag lookup stops repeated calls from adding a
     * second fragment, and executePendingTransactions attaches the fragment at once rather than on
     * a later pass.
     */
    public static void installLifecycleDispatcher(Activity activity) {
        ParamChecks.checkNotNullParameter(activity, "activity");
        FragmentManager fragmentManager;
        if (Build.VERSION.SDK_INT >= 29) {
            ReportFragment.LifecycleCallbacks.Companion.getClass();
            activity.registerActivityLifecycleCallbacks(new ReportFragment.LifecycleCallbacks());
        }

        fragmentManager = activity.getFragmentManager();
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction().add(new ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            fragmentManager.executePendingTransactions();
        }

    }

    @Override
    public final boolean isCachedValueEnabled(float progress) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public final Keyframe getCurrentKeyframe() {
        throw new IllegalStateException("not implemented");
    }

    /**
     * Each call returns a fresh PooledResource.
     */
    @Override
    public final Object create() {
        return new PooledResource();
    }

    @Override
    public final void onDecodeComplete(Bitmap bitmap, BitmapPool pool) {
    }

    @Override
    public final int getEncodeStrategy(EncodeOptions options) {
        return 1;
    }

    /**
     * Writes the decoder's raw data buffer to file. The data must be a Resource holding a
     * GifDrawable whose frame loader uses a StandardDecoder, or the casts throw
     * ClassCastException. The read-only view has its own position, so writing it out leaves the
     * decoder's buffer position unchanged. An IOException makes the method return false.
     */
    @Override
    public final boolean encode(Object data, File file, EncodeOptions options) {
        try {
            ByteBufferUtil.toFile(((StandardDecoder)((GifDrawable)((Resource)data).get()).state.frameLoader.gifDecoder).rawData.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            // Level 5 is Log.WARN, so the message is logged only when warnings are enabled for
            // this tag.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }

            return false;
        }
    }

    @Override
    public final boolean isValueChanged(float progress) {
        return false;
    }

    @Override
    public final void teardown() {
    }

    @Override
    public final float getEndProgress() {
        return 1.0F;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final float getStartDelayProgress() {
        return 0.0F;
    }

    /**
     * Kind 17 hands this helper, wrapped in a HelperAdapter, to a converting loader. Kind 18 gets
     * a direct loader. Any other kind delegates to whatever loader the registry builds for Uri to
     * InputStream.
     */
    @Override
    public final ModelLoader build(LoaderRegistry registry) {
        switch(this.kind) {
            case 17:
                return new modelloader.ConvertingModelLoader(new HelperAdapter(this, 20), 0);
            case 18:
                return new DirectModelLoader(0);
            default:
                return new modelloader.DelegatingModelLoader(registry.build(Uri.class, InputStream.class), 0);
        }
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onFailure(Throwable error) {
    }

    /**
     * For kind 27 a null binder yields null. Otherwise a local interface that is already a
     * TesterCreatorProxy is returned as is, and any other binder is wrapped in a new proxy under
     * the same descriptor. Kind 28 and all other kinds pass the binder to a static converter.
     */
    @Override
    public final Object apply(Object binder) {
        switch (this.kind) {
            case 27:
                {
                    TesterCreatorProxy proxy;
                    if (binder == null) {
                        proxy = null;
                    } else {
                        // queryLocalInterface returns an object only when the binder's
                        // implementation lives in this process, which lets the code skip wrapping
                        // it in a proxy.
                        IInterface localInterface = ((IBinder) binder)
                                .queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
                        proxy = localInterface instanceof TesterCreatorProxy ? (TesterCreatorProxy) localInterface
                                : new TesterCreatorProxy((IBinder) binder,
                                "com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
                    }
                    return proxy;
                }
            case 28:
                return zzbkb.zzb((IBinder) binder);
            default:
                return zzbfj.zzb((IBinder) binder);
        }
    }

    /**
     * Returns the signatures from package info requested with GET_SIGNATURES; an unknown package
     * throws NameNotFoundException to the caller.
     */
    public Signature[] getPackageSignatures(PackageManager manager, String packageName) throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    /**
     * Returns false for any spannable.
     */
    public boolean isSpanDeletionSupported(Spannable spannable) {
        return false;
    }

    /**
     * Clears bits 0x4 and 0x8 of View's private flags field through reflection, then ORs in flags;
     * any bits of flags outside those two are set too. Example: a stored value of 0x1F with flags
     * 0x4 gives 0x1F & ~0xC = 0x13, then 0x17.
     */
    public void setViewFlags(View view, int flags) {
        if (!viewFlagsFieldReady) {
            try {
                Field flagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField = flagsField;
                flagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }

            // Set even after a failed lookup so the missing field is not searched for again.
            viewFlagsFieldReady = true;
        }

        Field field = viewFlagsField;
        // Null means the field was not found, so the call does nothing.
        if (field != null) {
            try {
                // Clear the visibility bits (0xC) before applying the new ones.
                field.setInt(view, field.getInt(view) & -13 | flags);
            } catch (IllegalAccessException e) {
            }

        }
    }
}
