/*
 * Contract for a result that can report whether it succeeded.
 */
package network.error;

public interface ResultStatus {
   boolean isOk();
}
