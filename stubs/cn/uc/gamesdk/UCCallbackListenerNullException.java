/*
 * Stand-in for the UC game SDK (UC's sign-in and billing service, which no registry serves): only
 * the members that UCAgent calls.
 */
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
	public UCCallbackListenerNullException(String message) {
		super(message);
	}
}
