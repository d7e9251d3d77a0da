// Stand-in for photolibrary's LPPImageType (top.limuyang2:photolibrary, not served): image MIME types to list.
package top.limuyang2.photolibrary.util;

/**
 * Image types are MIME type strings, matched against MediaStore's MIME_TYPE column.
 */
public final class LPPImageType {
    public static final String JPEG = "image/jpeg";
    public static final String PNG = "image/png";
    public static final String GIF = "image/gif";
    public static final String WEBP = "image/webp";
    public static final String BMP = "image/bmp";

    private LPPImageType() {
    }

    public static String[] of(String... types) {
        return types.clone();
    }

    public static String[] ofAll() {
        return new String[]{JPEG, PNG, GIF, WEBP, BMP};
    }
}
