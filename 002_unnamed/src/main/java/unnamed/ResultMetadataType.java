package unnamed;

/**
 * This enum represents the type of the result metadata.
 */
public enum ResultMetadataType {

    /**
     * Kinds of metadata a result may carry; declaration order fixes each constant's ordinal.
     */
    OTHER,

    ORIENTATION,

    BYTE_SEGMENTS,

    ERROR_CORRECTION_LEVEL,

    ISSUE_NUMBER,

    SUGGESTED_PRICE,

    POSSIBLE_COUNTRY,

    UPC_EAN_EXTENSION,

    PDF417_EXTRA_METADATA,

    STRUCTURED_APPEND_SEQUENCE,

    STRUCTURED_APPEND_PARITY,

}
