/*
 * Groups what a scheduler needs behind SchedulerContract: an executor, a backend client, an event
 * store, its configuration and a synchronizer. The constructor stores them as given without null
 * checks, and all are final.
 */
package scheduling;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import transport.TransportRuntime;

import backend.BackendClient;

import storage.EventStore;

import persistence.EventStoreConfig;

import sync.Synchronizer;

public final class Scheduler
    implements SchedulerContract
{
  public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());

  public final Executor executor;

  public final BackendClient backend;

  public final EventStore store;

  public final EventStoreConfig eventStore;

  public final Synchronizer synchronizer;
  
  public Scheduler(Executor executor, BackendClient backend, EventStore store, EventStoreConfig eventStore, Synchronizer synchronizer)
  {
    this.executor = executor;
    this.backend = backend;
    this.store = store;
    this.eventStore = eventStore;
    this.synchronizer = synchronizer;
  }
}
