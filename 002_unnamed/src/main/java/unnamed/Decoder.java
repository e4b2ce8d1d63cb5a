package unnamed;

import java.util.Map;

/**
 * Decodes a BinaryImage, optionally guided by a map of DecodeHint values.
 */
public interface Decoder
{

    public abstract DecodeResult decode(BinaryImage binaryimage);

    public abstract DecodeResult decode(BinaryImage binaryimage, Map<DecodeHint, ?> map);

    public abstract void reset();
}
