/*
 * Stand-in for the CDN's QR code images (the CDN can't be had here): GET QRCode?message=..&matrixWidth=N
 * &errorLevel=L|M|Q|H draws the message's QR code as a PNG, N pixels a module, with ZXing.
 */
package stubs;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class CdnApi {
    private CdnApi() {
    }

    static void register(StandInServer server) {
        server.rawRoute("GET", "QRCode", CdnApi::qrCode);
    }

    private static MockResponse qrCode(StandInServer.Req req) {
        String message = req.query("message");
        if (message == null || message.isEmpty()) {
            return StandInServer.error(400, "Missing query parameter message");
        }
        int scale = req.intQuery("matrixWidth");
        if (scale < 1 || scale > 40) {
            return StandInServer.error(400, "matrixWidth must be 1 to 40");
        }
        ErrorCorrectionLevel level;
        try {
            level = ErrorCorrectionLevel.valueOf(req.query("errorLevel") == null ? "L" : req.query("errorLevel"));
        } catch (IllegalArgumentException e) {
            return StandInServer.error(400, "errorLevel must be L, M, Q or H");
        }
        BitMatrix modules;
        try {
            modules = new QRCodeWriter().encode(message, BarcodeFormat.QR_CODE, 0, 0,
                    Map.of(EncodeHintType.ERROR_CORRECTION, level, EncodeHintType.MARGIN, 1));
        } catch (WriterException e) {
            return StandInServer.error(400, "Can't encode the message: " + e.getMessage());
        }
        BufferedImage image = new BufferedImage(modules.getWidth() * scale, modules.getHeight() * scale,
                BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, modules.get(x / scale, y / scale) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(png.toByteArray()));
    }
}
