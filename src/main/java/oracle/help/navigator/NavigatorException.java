package oracle.help.navigator;

/**
 * Thrown when a navigator cannot be created.
 */
public class NavigatorException extends Exception {

  /**
   * @param message the description of the problem.
   */
  public NavigatorException(String message) {
    super(message);
  }
}
