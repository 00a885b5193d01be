/*
 * One class fills several unrelated callback roles. Each interface method casts the four Object
 * fields to its own types, so an instance works only for the method it was built for. apply runs a
 * raw SQL query and maps its cursor. accept completes a task with the first snapshot and queues
 * later ones. get performs a local write: it records base values, adds a mutation batch and saves
 * overlays. onFailure and onSuccess resolve sign-in collisions by looking up the email's
 * providers, and then links a credential after an email-link sign-in.
 */
package auth.flow;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.FlowParameters;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FirebaseAuth;

import accounts.MergeConflictException;
import accounts.ProviderConflictException;
import accounts.SignInException;
import app.parcel.AuthResource;
import async.ResultConsumer;
import async.ResultSupplier;
import async.TaskQueue;
import auth.parcel.ProviderRequest;
import authcore.CollisionException;
import callbacks.EmailLookupListener;
import chain.ProviderContinuation;
import checks.Checks;
import codec.StoredValue;
import cursors.CursorMapper;
import email.EmailLinkHandler;
import email.EmailResponseHandler;
import enums.Ordinals;
import eventstore.DbFunction;
import eventstore.EventStore;
import failures.FailureForwarder;
import localstore.DocumentView;
import localstore.LocalWriter;
import localstore.OverlayCache;
import localstore.OverlayedEntry;
import localstore.WriteResult;
import lookup.ProviderLookup;
import merge.ResponseContinuation;
import messaging.EventContext;
import model.Doc;
import model.DocKey;
import model.MutableDoc;
import model.ObjectData;
import model.Path;
import model.Version;
import mutation.Batch;
import mutation.Change;
import mutation.Condition;
import mutation.Mask;
import mutation.PatchChange;
import mutation.Transform;
import query.QueryRegistration;
import response.UserResponseBuilder;
import runnables.TaskRunnable;
import snapshot.Snapshot;
import text.TextChecks;
import upgrade.AnonymousUpgradeHelper;
import upgrade.FailureLogger;
import upgrade.PersistenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EmailLinkCallback implements OnFailureListener, OnSuccessListener, Continuation,
        DbFunction, ResultConsumer, ResultSupplier {

    /**
     * kind matters only in onFailure: 0 selects the provider sign-in branch and any other value
     * selects the email/password branch.
     */
    public final int kind;
    public final Object target;
    public final Object wrapped;
    public final Object proxy;
    public final Object mediator;

    /**
     * The parameters come in the order target, proxy, mediator, wrapped, which differs from the
     * field order, so callers must pass values in this order.
     */
    public EmailLinkCallback(Object target, Object proxy, Object mediator, Object wrapped, int kind) {
        this.kind = kind;
        this.target = target;
        this.proxy = proxy;
        this.mediator = mediator;
        this.wrapped = wrapped;
    }

    /**
     * Builds the instance whose onSuccess receives a provider lookup: the sign-in handler, its
     * request, the pending credential and the email that was looked up.
     */
    public EmailLinkCallback(IdpSignInHandler target, ProviderRequest wrapped, AuthCredential proxy, String mediator) {
        this.kind = 1;
        this.target = target;
        this.wrapped = wrapped;
        this.proxy = proxy;
        this.mediator = mediator;
    }

    @Override
    public final Object apply(Object o) {
        // As a DbFunction, target is the EventStore, proxy the SQL text, mediator the events map
        // and wrapped the context. The query runs with no bind arguments, and whatever
        // EventStore.withCursor returns after applying CursorMapper kind 5 becomes the result.
        EventStore store = (EventStore) target;
        String query = (String) proxy;
        Map events = (Map) mediator;
        EventContext context = (EventContext) wrapped;
        SQLiteDatabase database = (SQLiteDatabase) o;
        return EventStore.withCursor(database.rawQuery(query, new String[0]),
                new CursorMapper(store, events, context, 5));
    }

    @Override
    public final void accept(Object o) {
        QueryRegistration registration = (QueryRegistration) target;
        AtomicBoolean firstEvent = (AtomicBoolean) proxy;
        TaskCompletionSource completionSource = (TaskCompletionSource) mediator;
        TaskQueue queue = (TaskQueue) wrapped;
        Snapshot snapshot = (Snapshot) o;
        // Only the first event completes the task; later ones are handed to the queue
        if (firstEvent.compareAndSet(false, true)) {
            // A TaskCompletionSource cannot be set twice, so the check fails early if the task was
            // already finished some other way.
            Checks.checkState(!completionSource.getTask().isComplete(), "Already fulfilled first user task");
            completionSource.setResult(snapshot);
        } else {
            queue.execute(new TaskRunnable(23, registration, snapshot));
        }
    }

    @Override
    public final Object get() {
        // As a ResultSupplier, target is the LocalWriter, proxy the written keys, mediator the
        // list of Change objects and wrapped the write time.
        LocalWriter writer = (LocalWriter) target;
        Set keys = (Set) proxy;
        List changes = (List) mediator;
        Timestamp writeTime = (Timestamp) wrapped;
        Map documents = writer.remoteDocuments.getAll(keys);
        HashSet invalidKeys = new HashSet<>();
        for (Map.Entry entry : (Set<Map.Entry>) documents.entrySet()) {
            // Keys whose stored document has type ordinal 1 are remembered so their overlay mask
            // can be cleared later.
            if (Ordinals.same(((MutableDoc) entry.getValue()).type, 1)) {
                invalidKeys.add((DocKey) entry.getKey());
            }
        }
        DocumentView view = writer.documentView;
        HashMap overlays = new HashMap<>();
        // Overlays for the fetched keys are loaded first and passed with the documents to
        // computeViews, which yields one OverlayedEntry per key.
        view.loadOverlays(overlays, documents.keySet());
        HashMap entries = view.computeViews(documents, overlays, new HashSet<>());
        ArrayList baseChanges = new ArrayList<>();
        for (Change change : (List<Change>) changes) {
            // The entry is dereferenced without a check, so every change's key must be among the
            // fetched documents or a NullPointerException follows.
            Doc doc = ((OverlayedEntry) entries.get(change.key)).document;
            ObjectData baseData = null;
            for (Transform transform : (List<Transform>) change.transforms) {
                Path path = transform.path;
                StoredValue current = ((MutableDoc) doc).data.get(path);
                // Each transform derives a base value from the field's current value. A null
                // result adds nothing, and baseData is created lazily, so a change with no base
                // values adds no patch.
                StoredValue baseValue = transform.operation.computeBase(current);
                if (baseValue != null) {
                    if (baseData == null) {
                        baseData = new ObjectData();
                    }
                    baseData.set(transform.path, baseValue);
                }
            }
            if (baseData != null) {
                // The mask covers just the fields placed in baseData, so the patch touches only
                // those paths.
                Mask mask = ObjectData.maskOf(baseData.toValue().getMapValue());
                Condition condition = new Condition(null, Boolean.TRUE);
                DocKey key = change.key;
                baseChanges.add(new PatchChange(key, baseData, mask, condition));
            }
        }
        // The batch holds both the derived base patches and the caller's changes under writeTime,
        // and its id later keys the saved overlays.
        Batch batch = writer.mutationQueue.addBatch(writeTime, baseChanges, changes);
        HashMap overlayChanges = new HashMap<>();
        for (DocKey key : (HashSet<DocKey>) batch.getKeys()) {
            MutableDoc doc = (MutableDoc) ((OverlayedEntry) entries.get(key)).document;
            // The batch is applied to each affected document starting from the entry's current
            // mask. For keys remembered above, the mask is then set to null before the overlay is
            // built, and a null overlay from forDocument is not stored.
            Mask mask = batch.applyTo(doc, ((OverlayedEntry) entries.get(key)).mask);
            if (invalidKeys.contains(key)) {
                mask = null;
            }
            Change overlay = Change.forDocument(doc, mask);
            if (overlay != null) {
                overlayChanges.put(key, overlay);
            }
            // After the batch is applied, documents of type ordinal 1 get their read time reset to
            // Version.NONE.
            if (Ordinals.same(doc.type, 1)) {
                doc.setReadTime(Version.NONE);
            }
        }
        OverlayCache cache = writer.overlayCache;
        int batchId = batch.batchId;
        cache.saveOverlays(batchId, overlayChanges);
        return WriteResult.of(batchId, entries);
    }

    @Override
    public final void onFailure(Exception exception) {
        // In kind 0, target is the IdpSignInHandler, proxy the auth, mediator the flow parameters
        // and wrapped the request. In any other kind, target is the EmailResponseHandler, mediator
        // the email and wrapped the password.
        switch (kind) {
            case 0: {
                IdpSignInHandler flow = (IdpSignInHandler) target;
                FirebaseAuth firebaseAuth = (FirebaseAuth) proxy;
                FlowParameters params = (FlowParameters) mediator;
                ProviderRequest responseHelper = (ProviderRequest) wrapped;
                // Errors other than a collision fail the flow directly. A collision instead
                // fetches the providers for the colliding email and passes them, with the
                // collision's credential, to a new instance's onSuccess; the lookup itself has no
                // failure listener here.
                if (!(exception instanceof CollisionException)) {
                    flow.setResult(AuthResource.failure(exception));
                } else {
                    CollisionException collisionException = (CollisionException) exception;
                    AuthCredential credential = collisionException.credential;
                    String email = collisionException.email;
                    ProviderLookup.fetchProviders(firebaseAuth, params, email)
                            .addOnSuccessListener(new EmailLinkCallback(flow, responseHelper, credential, email));
                }
                return;
            }
            default: {
                EmailResponseHandler handler = (EmailResponseHandler) target;
                String email = (String) mediator;
                String password = (String) wrapped;
                if (exception instanceof CollisionException) {
                    FirebaseAuth firebaseAuth = handler.auth;
                    FlowParameters params = (FlowParameters) handler.arguments;
                    // When canUpgrade allows it, the collision becomes a merge failure carrying an
                    // email credential built from the typed email and password, both of which must
                    // be non-empty.
                    if (AnonymousUpgradeHelper.canUpgrade(firebaseAuth, params)) {
                        TextChecks.checkNotEmpty(email);
                        TextChecks.checkNotEmpty(password);
                        handler.handleMergeFailure(new EmailAuthCredential(email, password, null, null, false));
                    } else {
                        // Without an upgrade, the collision is logged as a warning. The email's
                        // providers are looked up and passed through ProviderContinuation 12
                        // before EmailLookupListener kind 4 receives them, and lookup failures go
                        // to FailureForwarder code 11.
                        Log.w("EmailProviderResponseHa", "Got a collision error during a non-upgrade flow", exception);
                        ProviderLookup.fetchProviders(handler.auth, (FlowParameters) handler.arguments, email)
                                .continueWithTask(new ProviderContinuation(12))
                                .addOnSuccessListener(new EmailLookupListener(handler, email, 4))
                                .addOnFailureListener(new FailureForwarder(handler, 11));
                    }
                } else {
                    handler.setResult(AuthResource.failure(exception));
                }
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object success) {
        // The list holds the providers found for the email. Each outcome is a failure. An empty
        // list gives SignInException code 3. A list containing the provider just tried gives a
        // MergeConflictException whose response carries only the pending credential. Any other
        // list, such as one naming only a different provider, gives a ProviderConflictException
        // with provider id, email and credential.
        List<String> list = (List<String>) success;
        IdpSignInHandler flow = (IdpSignInHandler) target;
        ProviderRequest responseHelper = (ProviderRequest) wrapped;
        AuthCredential pendingCredential = (AuthCredential) proxy;
        String email = (String) mediator;

        if (list.isEmpty()) {
            flow.setResult(AuthResource.failure(new SignInException(3,
                    "Unable to complete the linkingflow - the user is using unsupported providers.")));
        } else if (list.contains(responseHelper.getProviderId())) {
            UserResponseBuilder builder = new UserResponseBuilder();
            builder.credential = pendingCredential;
            IdpResponse response = builder.build();
            flow.setResult(AuthResource.failure(new MergeConflictException(response)));
        } else {
            flow.setResult(AuthResource.failure(
                    new ProviderConflictException(responseHelper.getProviderId(), email, pendingCredential)));
        }
    }

    @Override
    public final Object then(Task task) {
        // As a Continuation, target is the EmailLinkHandler, mediator the credential to link and
        // wrapped the response passed on to the next step.
        EmailLinkHandler handler = (EmailLinkHandler) target;
        AuthCredential credential = (AuthCredential) mediator;
        IdpResponse response = (IdpResponse) wrapped;
        Application application = handler.getApp();
        // The clear runs before the outcome is checked, so it happens on failure too.
        PersistenceHelper.clear(application);
        // A failed task is returned unchanged so its error reaches the caller. On success, q0 is
        // called with the credential on the result's U(), the chain continues with
        // ResponseContinuation kind 25, and failures along that chain are logged under the
        // EmailLinkSignInHandler tag.
        return task.isSuccessful()
                ? ((AuthResult) task.getResult()).U().q0(credential)
                        .continueWithTask(new ResponseContinuation(response, 25))
                        .addOnFailureListener(new FailureLogger(0, "EmailLinkSignInHandler", "linkWithCredential+merge failed."))
                : task;
    }
}
