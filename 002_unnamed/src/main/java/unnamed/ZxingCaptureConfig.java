package unnamed;

import java.io.Serializable;

/**
 * Options handed to the scanner activity as the zxingConfig extra.
 */
public class ZxingCaptureConfig implements Serializable {
	private boolean shake;

	public void setShake(boolean shake) {
		this.shake = shake;
	}
}
