package unnamed;

public final class FormatError extends BaseError {
	/**
	 * This shared instance is returned whenever stack traces are off, so callers must not alter
	 * it.
	 */
	private static final FormatError preallocated = new FormatError();
	static {
		preallocated.setStackTrace(stackTrace);
	}

	private FormatError(){}

	private FormatError(Throwable t){
		super(t);
	}

	public static FormatError getFormatInstance(){
		if(stackTraceEnabled){
			return new FormatError();
		} else {
			return preallocated;
		}
	}

	/**
	 * When stack traces are off, t is dropped.
	 */
	public static FormatError getFormatInstance(Throwable t){
		if(stackTraceEnabled){
			return new FormatError(t);
		} else {
			return preallocated;
		}
	}
}
