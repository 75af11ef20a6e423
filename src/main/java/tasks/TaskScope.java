/*
 * Turns measurement requests into ResultFuture values. Each supported call builds a coroutine
 * scope from Contexts.EMPTY and starts, through CoroutineBuilders.async, a coroutine object that
 * receives this instance and the request data. It then converts the result to a future with
 * CoroutineFutures.toFuture, so the caller gets a future back right away.
 */
package tasks;

import app.async.ResultFuture;
import app.media.internal.CoroutineFutures;

import android.net.Uri;
import android.view.InputEvent;

import kotlin.jvm.internal.Intrinsics;

import measurement.ActionHandler;
import measurement.AppRegistrationRequest;
import measurement.DeletionRequest;
import measurement.WebSourceRegistrationRequest;
import measurement.WebTriggerRegistrationRequest;

import coroutines.Contexts;
import coroutines.CoroutineBuilders;

public final class TaskScope {
  /**
   * Stored once as a final field, while each coroutine object is handed this TaskScope.
   */
  public final ActionHandler service;

  public TaskScope(ActionHandler measurementService) {
    service = measurementService;
  }

  public ResultFuture deleteRegistrations(DeletionRequest deletionRequest) {
    // A null argument fails here with an error naming the parameter, before any coroutine is
    // started.
    Intrinsics.checkNotNullParameter(deletionRequest, "deletionRequest");
    throw null;
  }

  public ResultFuture getMeasurementApiStatus() {
    // Each call builds a fresh scope rather than reusing one held by this instance.
    return CoroutineFutures.toFuture(
        CoroutineBuilders.async(CoroutineBuilders.scope(Contexts.EMPTY), new SetupCoroutine(this, null)));
  }

  public ResultFuture registerSource(Uri uri, InputEvent inputEvent) {
    // Only the Uri is checked, under the label attributionSource; inputEvent may be null and is
    // passed on as given.
    Intrinsics.checkNotNullParameter(uri, "attributionSource");
    return CoroutineFutures.toFuture(
        CoroutineBuilders.async(
            CoroutineBuilders.scope(Contexts.EMPTY),
            new InputEventCoroutine(this, uri, inputEvent, null)));
  }

  public ResultFuture registerWebSource(WebSourceRegistrationRequest webSourceRegistrationRequest) {
    Intrinsics.checkNotNullParameter(webSourceRegistrationRequest, "request");
    throw null;
  }

  public ResultFuture registerTrigger(Uri uri) {
    Intrinsics.checkNotNullParameter(uri, "trigger");
    return CoroutineFutures.toFuture(
        CoroutineBuilders.async(CoroutineBuilders.scope(Contexts.EMPTY), new UriCoroutine(this, uri, null)));
  }

  public ResultFuture registerWebTrigger(WebTriggerRegistrationRequest webTriggerRegistrationRequest) {
    Intrinsics.checkNotNullParameter(webTriggerRegistrationRequest, "request");
    throw null;
  }

  public ResultFuture registerAppRequest(AppRegistrationRequest appRegistrationRequest) {
    Intrinsics.checkNotNullParameter(appRegistrationRequest, "request");
    throw null;
  }
}
