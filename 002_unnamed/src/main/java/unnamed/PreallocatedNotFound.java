package unnamed;

public final class PreallocatedNotFound extends BaseError {
	private PreallocatedNotFound() {
	}
	private static final PreallocatedNotFound instance = new PreallocatedNotFound();
	static {
		instance.setStackTrace(noStackTrace);
	}
	public static PreallocatedNotFound getNotFoundInstance() {
		return instance;
	}
}
