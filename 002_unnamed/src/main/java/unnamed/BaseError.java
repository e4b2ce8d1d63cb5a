package unnamed;

/**
 * Base of the decode errors. With stack traces off, the errors hand out shared instances whose trace
 * is empty.
 */
public abstract class BaseError extends Exception {
	protected static boolean stackTraceEnabled;
	protected static final StackTraceElement[] noStackTrace = new StackTraceElement[0];
	protected static final StackTraceElement[] stackTrace = noStackTrace;

	BaseError() {
	}

	BaseError(Throwable cause) {
		super(cause);
	}
}
