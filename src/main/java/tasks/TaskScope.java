package tasks;

import app.async.ResultFuture;
import app.media.internal.CoroutineFutures;

import android.net.Uri;
import android.view.InputEvent;

import runtime.Checks;

import measurement.ActionHandler;
import measurement.AppRegistrationRequest;
import measurement.DeletionRequest;
import measurement.WebSourceRegistrationRequest;
import measurement.WebTriggerRegistrationRequest;

import coroutines.Contexts;
import coroutines.CoroutineBuilders;

/**
 * Each method wraps a coroutine as a ResultFuture. Every call builds its own scope with an empty
 * context, so calls are neither grouped nor cancelled together.
 */
public final class TaskScope {
  public final ActionHandler service;

  public TaskScope(ActionHandler measurementService) {
    service = measurementService;
  }

  public ResultFuture deleteRegistrations(DeletionRequest deletionRequest) {
    Checks.checkNotNullParameter("deletionRequest", deletionRequest);
    throw null;
  }

  public ResultFuture getMeasurementApiStatus() {
    return CoroutineFutures.toFuture(
        CoroutineBuilders.async(CoroutineBuilders.scope(Contexts.EMPTY), new SetupCoroutine(this, null)));
  }

  public ResultFuture registerSource(Uri uri, InputEvent inputEvent) {
    // Only uri is checked. inputEvent is passed through as given, null included.
    Checks.checkNotNullParameter("attributionSource", uri);
    return CoroutineFutures.toFuture(
        CoroutineBuilders.async(
            CoroutineBuilders.scope(Contexts.EMPTY),
            new InputEventCoroutine(this, uri, inputEvent, null)));
  }

  public ResultFuture registerWebSource(WebSourceRegistrationRequest webSourceRegistrationRequest) {
    Checks.checkNotNullParameter("request", webSourceRegistrationRequest);
    throw null;
  }

  public ResultFuture registerTrigger(Uri uri) {
    Checks.checkNotNullParameter("trigger", uri);
    return CoroutineFutures.toFuture(
        CoroutineBuilders.async(CoroutineBuilders.scope(Contexts.EMPTY), new UriCoroutine(this, uri, null)));
  }

  public ResultFuture registerWebTrigger(WebTriggerRegistrationRequest webTriggerRegistrationRequest) {
    Checks.checkNotNullParameter("request", webTriggerRegistrationRequest);
    throw null;
  }

  public ResultFuture registerAppRequest(AppRegistrationRequest appRegistrationRequest) {
    Checks.checkNotNullParameter("request", appRegistrationRequest);
    throw null;
  }
}
