package unnamed;

import com.google.zxing.*;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.oned.*;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.pdf417.PDF417Writer;

import java.util.Map;

/**
 * Dispatches to the zxing writer for the requested format. Contents, size and hints are passed on
 * unchanged.
 */
public final class FormatEncoder implements Writer {
	@Override
	public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
		// Null hints let the chosen writer use its defaults.
		return encode(contents, format, width, height, null);
	}

	@Override
	public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
		Writer writer;
		switch (format) {
			case EAN_8:
				writer = new EAN8Writer();
				break;
			case EAN_13:
				writer = new EAN13Writer();
				break;
			case UPC_A:
				writer = new UPCAWriter();
				break;
			case UPC_E:
				writer = new UPCEWriter();
				break;
			case QR_CODE:
				writer = new QRCodeWriter();
				break;
			case CODE_39:
				writer = new Code39Writer();
				break;
			case CODE_93:
				writer = new Code93Writer();
				break;
			case CODE_128:
				writer = new Code128Writer();
				break;
			case ITF:
				writer = new ITFWriter();
				break;

			case PDF_417:
				writer = new PDF417Writer();
				break;
			case CODABAR:
				writer = new CodaBarWriter();
				break;
			case DATA_MATRIX:
				writer = new DataMatrixWriter();
				break;
			case AZTEC:
				writer = new AztecWriter();
				break;
			default:
				// Formats without a case, such as RSS_14 or MAXICODE, throw here. A null format
				// throws NullPointerException at the switch.
				throw new IllegalArgumentException("No encoder available for format " + format);
		}
		return writer.encode(contents, format, width, height, hints);
	}
}
