package app.report;

import app.util2.AppContextHolder;
import app.util2.NetworkUtils;

/**
 * Map internal error codes to platform-specific error codes.
 */
public abstract class ErrorCodeMapper {
  /**
   * Maps an internal error type to the corresponding platform error code.
   *
   * @param errorType the internal error type constant
   * @return the mapped error code constant
   */
  public static String getErrorCode(int errorType) {
    // The network check comes before the type, so without a network every type maps to "2010206".
    // Callers treat that code as "do not report".
    if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getAppContext())) {
      return "2010206";
    }
    switch (errorType) {
      case 101:
        return "2010207";
      case 1:
        return "2010205";
      case -1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
        return "2010203";
      case 7:
        return "2010206";
      default:
        return "2010101";
    }
  }
}
