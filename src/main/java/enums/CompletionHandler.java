/*
 * Completion callback that passes a job's outcome to the waiter future in a CommandState. invoke
 * gets the Throwable the job ended with, or null. A CancellationException cancels the future, any
 * other throwable fails it, and null reads the job's value through P_2.o and sets the future to
 * it. Whenever the future accepts, the state's result, timeout and pending are cleared.
 */
package enums;

import java.util.concurrent.CancellationException;

import app.async.DelayedAction;
import app.callback.ResultCallback;
import app.command.CommandState;
import app.command.CommandTimeout;

import kotlin.Unit;

import x5.F_2;
import x5.G_2;
import x5.P_2;
import x5.j_2;
import x5.s_2;

public final class CompletionHandler extends DelayedAction implements ResultCallback {
	public final s_2 job;
	public final CommandState state;
	public CompletionHandler(final CommandState state, final s_2 mEmitterJob) {
		super(1);
		this.state = state;
		job = mEmitterJob;
	}
	@Override
	public final Object invoke(final Object o) {
		try {
			final Throwable t = (Throwable) o;
			if (t != null) {
				if (t instanceof CancellationException) {
					state.done = true;
					CommandTimeout waiter = state.timeout;
					if (waiter != null) {
						// A false return leaves result, timeout and pending in place.
						if (waiter.future.cancel(true)) {
							state.result = null;
							state.timeout = null;
							state.pending = null;
						}
					}
				} else {
					state.done = true;
					CommandTimeout waiter = state.timeout;
					if (waiter != null) {
						if (waiter.future.setException(t)) {
							state.result = null;
							state.timeout = null;
							state.pending = null;
						}
					}
				}
			}
			else {
				Object mPollResult = P_2.o.get(job);
				// An F_2 value throws IllegalStateException and a j_2 value throws its a field;
				// both leave done unset and pass through the catch below unchanged.
				if (mPollResult instanceof F_2) {
					throw new IllegalStateException("This job has not completed yet");
				} else if (mPollResult instanceof j_2) {
					throw ((j_2)mPollResult).a;
				}
				// Unwrap a boxed state
				G_2 box = mPollResult instanceof G_2 ? (G_2)mPollResult : null;
				// A G_2 whose a is null stays as the value itself.
				if (box != null) {
					F_2 inner = box.a;
					if (inner != null) {
						mPollResult = inner;
					}
				}

				// Job completed
					state.done = true;
					CommandTimeout waiter = state.timeout;
					if (waiter != null) {
						if (waiter.future.set(mPollResult)) {
							state.result = null;
							state.timeout = null;
							state.pending = null;
						}
					}
			}

		} catch (Throwable t) {
			throw rethrow(t);
		}
		return Unit.INSTANCE;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
