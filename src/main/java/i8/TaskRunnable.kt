/*
 * Runs one of many small dispatch actions, chosen by the integer kind and applied to the untyped
 * target and arg fields. Many branches complete task chains: a continuation is evaluated against a
 * finished task, and the outcome goes to a task source or to a listener holder that subscribes to
 * the next task. Other branches call success, failure or completion listeners while holding the
 * holder's lock, run the asset extraction loop, route intents and progress callbacks, build a
 * synthetic state event, register items, or throw on unexpected messages. The three fields are set
 * once in a constructor and read only in run, so each caller must pair kind with objects of the
 * types that branch casts to, or run throws ClassCastException.
 */
package i8

import android.content.Intent
import android.os.Bundle
import android.os.Message
import app.database.schema.ResponseHandle
import app.crash.MainThreadHandler
import com.google.android.play.core.assetpacks.zzbn
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import n9.AssetPackSession
import n9.ChunkTask
import n9.DownloadCallbacks
import n9.DownloadTask
import n9.ExtractionException
import n9.ExtractionManager
import n9.ExtractionTask
import n9.IntentDispatcher
import n9.LockedCall
import n9.MergeTask
import n9.SliceTask
import n9.StateStore
import n9.StatusCallbacks
import n9.VerifyTask
import n9.ZipTask
import play.core.protocol.ExtractorSource
import x9.ModuleInfo
import x9.ReviewEvent
import x9.SessionRequest
import yh.Registrar
import yh.RegistryItem
import wi.ViewFinder
import na.TaskListenerAdapter
import pa.RequestTracker
import hb.Intrinsics
import hh.PendingContinuation
import w9.LanguageRegistry
import z9.Broadcaster
import a0.PlayCoreUtils

/**
 * Runnable that performs one of several callback dispatches, selected by [kind],
 * on the given [target] and [arg].
 */
class TaskRunnable : Runnable {
    /**
     * Selects the branch in run; kinds 0 to 25 each have a case, and any other value falls to the
     * final branch that resumes a continuation with a failure.
     */
    @JvmField
    val kind: Int
    /**
     * The meaning of target and arg depends entirely on kind; each branch casts them on entry, so
     * a mismatched pairing fails only when run executes.
     */
    @JvmField
    val target: Any?
    @JvmField
    val arg: Any?

    constructor(target: Any?, kind: Int, arg: Any?) {
        // This constructor takes (target, kind, arg); the other one at the bottom takes (arg,
        // target, kind), and the position of the Int argument decides which one is used.
        this.kind = kind
        this.target = target
        this.arg = arg
    }

    /**
     * Returns nothing; every outcome leaves through a task source, a listener callback or an
     * exception thrown on the executing thread.
     */
    override fun run() {
        when (kind) {
            // Applies holder.primary's continuation to a finished task and completes
            // holder.secondary's source with the result; a cancelled input cancels the source
            // without calling the continuation.
            0 -> {
                val task = arg as Task<Any>
                val taskResult: Any?
                val holder = target as ListenerHolder
                if (task.isCanceled) {
                    val taskSource = holder.secondary as TaskSource<Any>
                    taskSource.cancel()
                } else {
                    try {
                        val continuation = holder.primary as Continuation<Any, Any>
                        taskResult = continuation.evaluate(task)
                    } catch (continuationException: ContinuationException) {
                        // A ContinuationException is unwrapped only when its cause is an
                        // Exception; otherwise the wrapper itself is reported, so a cause that is
                        // an Error or null still fails the source.
                        val cause = continuationException.cause
                        if (cause !is Exception) {
                            val taskSource = holder.secondary as TaskSource<Any>
                            taskSource.fail(continuationException)
                            return
                        } else {
                            val taskSource = holder.secondary as TaskSource<Any>
                            taskSource.fail(cause)
                            return
                        }
                    } catch (e: Exception) {
                        val taskSource = holder.secondary as TaskSource<Any>
                        taskSource.fail(e)
                        return
                    }

                    // Reached only when evaluate returned normally; a null result is passed on as
                    // a successful value.
                    val taskSource = holder.secondary as TaskSource<Any>
                    taskSource.succeed(taskResult)
                }
            }
            // The continuation returns another Task here; failures while evaluating it fail
            // holder.source directly, otherwise the holder subscribes to that inner task so the
            // chain finishes when it does.
            1 -> {
                val holder = target as ContinuationListener
                val task: Task<Any>?
                try {
                    val continuation = holder.continuation as Continuation<Any, Task<Any>>
                    task = continuation.evaluate(arg as Task<Any>)
                } catch (continuationException: ContinuationException) {
                    val cause = continuationException.cause
                    if (cause !is Exception) {
                        holder.source.fail(continuationException)
                        return
                    } else {
                        holder.source.fail(cause)
                        return
                    }
                } catch (e: Exception) {
                    holder.source.fail(e)
                    return
                }

                // A null inner task cannot be subscribed to, so it is turned into a failure
                // through holder.onFailure.
                if (task == null) {
                    holder.onFailure(NullPointerException("Continuation returned null"))
                } else {
                    // Registers success, failure and cancellation listeners on the same executor,
                    // so the holder hears whichever way the inner task ends.
                    val schedulerExecutor = PlayCoreServiceConnection.executor
                    task.addOnSuccessListener(schedulerExecutor, (holder))
                    task.addOnFailureListener(schedulerExecutor, (holder))
                    task.addOnCanceledListener(schedulerExecutor, (holder))
                }
            }
            // Invokes the completion listener while holding the lock on holder.primary; a null
            // secondary means no listener is set, and nothing happens.
            2 -> {
                val holder = target as ListenerHolder
                synchronized(holder.primary) {
                    val listener = holder.secondary
                    if (listener != null) {
                        val taskCompleteListener = listener as TaskCompleteListener<Any>
                        taskCompleteListener.onComplete(arg as Task<Any>)
                    }
                }
            }
            3 -> dispatchFailure()
            4 -> dispatchSuccess()
            // Like kind 1, but the success continuation receives the task's result, not the task,
            // and its errors go through the holder's own callbacks; a CancellationException
            // becomes onCanceled instead of a failure.
            5 -> {
                val holder = target as ContinuationListener
                val task: Task<Any>?
                try {
                    val successContinuation = holder.continuation as SuccessContinuation<Any, Any>
                    task = successContinuation.evaluateResult((arg as Task<Any>).result) as Task<Any>?
                } catch (continuationException: ContinuationException) {
                    val cause = continuationException.cause
                    holder.onFailure(if (cause is Exception) cause else continuationException)
                    return
                } catch (cancellationException: CancellationException) {
                    holder.onCanceled()
                    return
                } catch (e: Exception) {
                    holder.onFailure(e)
                    return
                }

                if (task != null) {
                    val schedulerExecutor = PlayCoreServiceConnection.executor
                    task.addOnSuccessListener(schedulerExecutor, (holder))
                    task.addOnFailureListener(schedulerExecutor, (holder))
                    task.addOnCanceledListener(schedulerExecutor, (holder))
                } else {
                    holder.onFailure(NullPointerException("Continuation returned null"))
                }
            }
            // Runs the target Callable and completes the arg source; a Throwable that is not an
            // Exception is wrapped in RuntimeException because fail takes an Exception.
            6 -> {
                val taskSource = (arg as TaskSource<Any>)
                try {
                    val taskResult = target as Callable<Any>
                    taskSource.succeed(taskResult.call())
                } catch (e: Exception) {
                    taskSource.fail(e)
                } catch (ee: Throwable) {
                    taskSource.fail(RuntimeException(ee))
                }

            }
            // The extraction loop starts only if the locked call on the session lock, given the
            // target bundle, returns true; otherwise this branch does nothing.
            7 -> {
                val notifier: Bundle
                val assetPackSession = arg as AssetPackSession
                notifier = target as Bundle
                val sessionLock = assetPackSession.sessionLock
                if (sessionLock.runLocked<Boolean>(LockedCall(sessionLock, notifier, 1))) {
                    val extractionManager = assetPackSession.extractionManager
                    val extractorHost = extractionManager.host
                    val logger = ExtractionManager.logger
                    logger.info("Run extractor loop", arrayOf())
                    val atomicBoolean = extractionManager.looping
                    // compareAndSet lets only one thread run the loop at a time; a concurrent
                    // caller logs a warning and returns at once.
                    if (atomicBoolean.compareAndSet(false, true)) {
                        // Drains the task queue, sending each task to the handler for its type,
                        // until nextTask yields null.
                        while (true) {
                            var extractionTask: ExtractionTask? = null
                            try {
                                extractionTask = extractionManager.taskQueue.nextTask()
                            } catch (e: ExtractionException) {
                                logger.error("Error while getting next extraction task: %s", e.message)
                                val sessionId = e.sessionId
                                if (sessionId >= 0) {
                                    ((extractorHost as ExtractorSource).provide() as StateStore).markFailed(sessionId)
                                    extractionManager.onTaskFailed(sessionId, e)
                                }
                            }

                            if (extractionTask == null) {
                                break
                            } else {
                                try {
                                    if (extractionTask is ChunkTask) {
                                        extractionManager.chunkHandler.process(extractionTask)
                                        continue
                                    } else if (extractionTask is SliceTask) {
                                        extractionManager.sliceHandler.process(extractionTask)
                                        continue
                                    } else if (extractionTask is ZipTask) {
                                        extractionManager.zipHandler.process(extractionTask)
                                        continue
                                    } else if (extractionTask is DownloadTask) {
                                        extractionManager.downloadHandler.process(extractionTask)
                                        continue
                                    } else if (extractionTask is MergeTask) {
                                        extractionManager.mergeHandler.process(extractionTask)
                                        continue
                                    } else if (extractionTask is VerifyTask) {
                                        extractionManager.verifyHandler.process(extractionTask)
                                        continue
                                    } else {
                                        // An unrecognised task type is logged and skipped, and the
                                        // loop moves on to the next task.
                                        logger.error("Unknown task type: %s", extractionTask.javaClass.name)
                                        continue
                                    }
                                } catch (e: Exception) {
                                    // A handler error fails only that task's session in the state
                                    // store and the manager; the loop then continues with the next
                                    // task.
                                    logger.error("Error during extraction task: %s", e.message)
                                    ((extractorHost as ExtractorSource).provide() as StateStore).markFailed(extractionTask.sessionId)
                                    extractionManager.onTaskFailed(extractionTask.sessionId, e)
                                    continue
                                }

                            }
                        }

                        // Clears the flag after a normal exit so a later run can start the loop
                        // again.
                        atomicBoolean.set(false)
                        return
                    } else {
                        logger.warn("runLoop already looping; return")
                        return
                    }
                }
            }
            // Hands the target intent to the session for processing.
            8 -> {
                val assetPackSession = arg as AssetPackSession
                val intent = target as zzbn
                assetPackSession.process(intent)
            }
            9 -> {
                val intentDispatcher = arg as IntentDispatcher
                val intent = target as Intent
                // The dispatcher's handler receives the dispatcher's own context together with the
                // target intent.
                intentDispatcher.handler.handle(intentDispatcher.context, intent)
            }
            10 -> {
                // Kinds 10 and 11 forward the pack name, version and file name of a download or
                // verify task to the matching callback.
                val downloadCallbacks = arg as DownloadCallbacks
                val downloadTask = target as DownloadTask
                downloadCallbacks.callback.report(downloadTask.packName, downloadTask.version, downloadTask.fileName)
            }
            11 -> {
                val statusCallbacks = arg as StatusCallbacks
                val verifyTask = target as VerifyTask
                statusCallbacks.callback.report(verifyTask.packName, verifyTask.version, verifyTask.fileName)
            }
            // Applies the locale set to the registry; any Exception from the casts or the update
            // is caught and dropped.
            12 -> try {
                val languageRegistry = target as LanguageRegistry
                val collection = arg as Set<Locale>
                val reference = LanguageRegistry.instanceRef
                languageRegistry.update(collection)
            } catch (ignored: Exception) {
            }

            13 -> {
                val broadcaster = arg as Broadcaster
                val reviewEvent = target as ReviewEvent
                // Main listeners are notified before the extra listeners.
                broadcaster.mainListeners.dispatch(reviewEvent)
                broadcaster.extraListeners.dispatch(reviewEvent)
            }
            // Builds a state bundle for the request with session id 0, status 5, error code 0 and
            // zero byte counts, then delivers it to the module's listener as a ReviewEvent.
            14 -> {
                val moduleInfo = target as ModuleInfo
                val listener = moduleInfo.listener
                val sessionRequest = arg as SessionRequest
                val moduleNames = sessionRequest.moduleNames
                val languages = ModuleInfo.languageTags(sessionRequest.languages)
                val bundle = Bundle()
                bundle.putInt("session_id", 0)
                bundle.putInt("status", 5)
                bundle.putInt("error_code", 0)
                // Empty lists leave their keys out: with no module names and languages ["en"], the
                // bundle has "languages" but no "module_names".
                if (!moduleNames.isEmpty()) {
                    bundle.putStringArrayList("module_names", ArrayList(moduleNames))
                }
                if (!languages.isEmpty()) {
                    bundle.putStringArrayList("languages", ArrayList(languages))
                }
                bundle.putLong("total_bytes_to_download", 0L)
                bundle.putLong("bytes_downloaded", 0L)
                listener.notifyState(ReviewEvent.fromBundle(bundle))
            }
            15 -> dispatchResult()
            16 -> dispatchError()
            17 -> dispatchValue()
            18 -> {
                val tracker = target as RequestTracker
                val handle = arg as ResponseHandle
                RequestTracker.onResponse(tracker, handle)
            }
            // Calls the arg Callable to get a task and chains this runnable into it through an
            // adapter; an exception from the call or the chaining goes to the target's onError.
            19 -> try {
                val callable = arg as Callable<Task<*>>
                val task1 = callable.call()
                task1.continueWith(TaskListenerAdapter(1, this))
            } catch (e: Exception) {
                val adapter = target as HeaderAnimationCallback
                adapter.onError(e)
            }

            // Passes arg to PlayCoreUtils.raise; if that call returns, a NullPointerException is
            // thrown instead.
            20 -> {
                PlayCoreUtils.raise(arg)
                throw NullPointerException()
            }
            // Kinds 21 and 23 throw AssertionError carrying the message's what code, so an
            // unexpected message fails on the thread that runs it.
            21 -> {
                val message = arg as Message
                throw AssertionError("Unknown handler message received: " + message.what)
            }
            22 -> {
                // Wraps the arg exception in RuntimeException, so it is thrown unchecked.
                throw RuntimeException(arg as Exception)
            }
            23 -> {
                val message3 = arg as Message
                throw AssertionError("Unhandled stats message." + message3.what)
            }
            // Kinds 24 and 25 pass one object to a Registrar, but with the roles reversed: in 24
            // the registrar is target, in 25 it is arg.
            24 -> {
                val registrar = target as Registrar
                val item = arg as RegistryItem
                registrar.registerItem(item)
            }
            25 -> {
                val registrar = arg as Registrar
                val handler = target as MainThreadHandler
                registrar.registerHandler(handler)
            }
            else -> {
                // Any other kind resumes the suspended caller behind arg's intercepted
                // continuation with the target exception as a failed Result.
                val continuation = arg as PendingContinuation
                Intrinsics.intercepted(continuation).resumeWith(kotlin.Result.failure(target as Exception))
            }

        }
    }

    /**
     * Under holder.lock, passes the result's exception to a failure listener; a null listener is
     * skipped.
     */
    private fun dispatchError() {
        val holder = target as aa.ResultCallbackHolder
        synchronized(holder.lock) {
            val listener = holder.listener
            if (listener != null) {
                val failureListener = listener as aa.FailureListener
                val result = arg as g0.CompletionResult
                val exception = result.exception()
                failureListener.onFailure(exception)
            }
        }
    }

    /**
     * Same locking as dispatchError, but the listener receives the whole completion result, not
     * just one part of it.
     */
    private fun dispatchResult() {
        val holder = target as aa.ResultCallbackHolder
        synchronized(holder.lock) {
            val listener = holder.listener
            if (listener != null) {
                val resultCallback = listener as aa.ResultCallback
                val result = arg as g0.CompletionResult
                resultCallback.onResult(result)
            }
        }
    }

    /**
     * Locks holder.primary as kind 2 does and gives the task's exception first to ViewFinder.j,
     * then to the failure callback.
     */
    private fun dispatchFailure() {
        val holder = target as ListenerHolder
        synchronized(holder.primary) {
            val listener = holder.secondary
            if (listener != null) {
                val exception = (arg as Task<Any>).exception
                ViewFinder.j(exception)
                (listener as FailureCallback).onFailure(exception)
            }
        }
    }

    /**
     * Under holder.lock, passes the result's value to a success listener; a null listener is
     * skipped.
     */
    private fun dispatchValue() {
        val holder = target as aa.ResultCallbackHolder
        synchronized(holder.lock) {
            val listener = holder.listener
            if (listener != null) {
                val successListener = listener as aa.SuccessListener
                val result = arg as g0.CompletionResult
                val obj = result.value()
                successListener.onSuccess(obj)
            }
        }
    }

    /**
     * Locks holder.primary and passes the task's result to the success callback; a null listener
     * is skipped.
     */
    private fun dispatchSuccess() {
        val holder = target as ListenerHolder
        synchronized(holder.primary) {
            val listener = holder.secondary
            if (listener != null) {
                val successCallback = listener as SuccessCallback<Any>
                val task = arg as Task<Any>
                successCallback.onSuccess(task.result)
            }
        }
    }

    /**
     * Same three fields with the parameters in a different order; swapping target and arg by
     * mistake still compiles but breaks the casts in run.
     */
    constructor(arg: Any?, target: Any?, kind: Int) {
        this.kind = kind
        this.arg = arg
        this.target = target
    }
}
