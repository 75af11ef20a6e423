/*
 * Holds a zero flag value; loading the class also requests its logger.
 */
package app.media.internal;

import java.util.logging.Logger;

public abstract class LogConstants {

  public static final int NO_FLAGS;

  static {
    Logger.getLogger(LogConstants.class.getName());
    NO_FLAGS = 0;
  }
}
