// Part of the backend stand-in: the app's server cannot be had here (see README.md, stubs/).
package server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * The hosts the app downloads files from, stood in for: the stand-in's own "files/" (the URLs its
 * replies name) and the hosts the code names (resources.example, files.example...), which the
 * JVM's proxy settings send here (AppTestBase.pointAt; its https ones too, in plain HTTP), so their
 * request line carries the host. A GET of a .pdf, .png, .jpg or .html path that is no upload
 * (ObjectStore answers those) answers a plain placeholder of that kind: a blank page, a grey
 * picture, an empty web page. Anything else asked of an outside host answers 502, as a proxy that
 * cannot reach it.
 */
final class Files {

    private Files() {
    }

    /** Answers the exchange if it asks for a file or an outside host; false when it is for the API. */
    static boolean serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().toLowerCase();
        String type = path.substring(path.lastIndexOf('.') + 1);
        byte[] body;
        if (!"GET".equals(exchange.getRequestMethod())) {
            body = null;
        } else if ("pdf".equals(type)) {
            body = pdf();
        } else if (Arrays.asList("png", "jpg", "jpeg").contains(type)) {
            type = "png";
            body = png();
        } else if ("html".equals(type)) {
            body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body></body></html>".getBytes(StandardCharsets.UTF_8);
        } else {
            body = null;
        }
        if (body == null && exchange.getRequestURI().getHost() == null) {
            return false;
        }
        if (body == null) {
            exchange.sendResponseHeaders(502, -1);
            exchange.close();
            return true;
        }
        exchange.getResponseHeaders().set("Content-Type", "pdf".equals(type) ? "application/pdf" : "html".equals(type) ? "text/html;charset=utf-8" : "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        return true;
    }

    /** One blank A4 page. */
    static byte[] pdf() {
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<<>>>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<</Size ").append(objects.length + 1).append("/Root 1 0 R>>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A plain grey square. */
    static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, 0xCCCCCC);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
