// Stand-in for the PDF viewer library (com.github.barteksc.pdfviewer), which is not served here.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws no pages: load() reads the stream fully (off the main thread) and then shows that a
 * document was loaded, with its size in bytes and its page count (its "/Type /Page" objects).
 */
public class PDFView extends TextView {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public class Configurator {
        private final InputStream stream;

        Configurator(InputStream stream) {
            this.stream = stream;
        }

        /**
         * The library's load() renders the pages and passes failures to an onError listener when
         * one is set; here a failure only sets the line of text below.
         */
        public void load() {
            new Thread(() -> {
                String text;
                try (InputStream in = stream) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    Matcher m = PAGE.matcher(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
                    int pages = 0;
                    while (m.find()) {
                        pages++;
                    }
                    text = "Document loaded: " + pages + " pages, " + out.size() + " bytes";
                } catch (Exception e) {
                    text = "Document could not be loaded";
                }
                final String shown = text;
                post(() -> setText(shown));
            }).start();
        }
    }
}
