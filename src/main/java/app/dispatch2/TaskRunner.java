/*
 * Concrete task runner that passes its configuration and executor straight to BaseTaskRunner and
 * declares no members of its own.
 */
package app.dispatch2;

import taskcore.BaseTaskRunner;
import taskapi.TaskAction;
import taskconfig.TaskConfig;

import java.util.concurrent.Executor;

public final class TaskRunner extends BaseTaskRunner implements TaskAction {
    public TaskRunner(TaskConfig taskConfig, Executor executor) {
        super(taskConfig, executor);
    }
}
