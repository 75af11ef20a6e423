/*
 * Implements ResultCallback and keeps the log level given at construction. onResult only reads
 * that level, and neither it nor the private level helpers produce any output.
 */
package app.nano.ble;

import app.network.ResultCallback;

public final class LevelLogger implements ResultCallback
{
    public final int level;

    public LevelLogger(int logLevel)
    {
        this.level = logLevel;
    }

    private void debug(String msg, String data)
    {
    }

    private void verbose(String msg, String data)
    {
    }

    private void info(String msg, String data)
    {
    }

    private void warn(String msg, String data)
    {
    }

    @Override
    public final void onResult(String msg, String data)
    {
        int logLevel = this.level;
    }
}
