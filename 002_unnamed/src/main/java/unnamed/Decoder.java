package unnamed;

import com.google.zxing.*;

import java.util.Map;

/**
 * Decodes a BinaryImage, optionally guided by a map of DecodeHint values.
 */
public interface Decoder
{

    public abstract Result decode(BinaryBitmap binaryimage);

    public abstract Result decode(BinaryBitmap binaryimage, Map<DecodeHintType, ?> map);

    public abstract void reset();
}
