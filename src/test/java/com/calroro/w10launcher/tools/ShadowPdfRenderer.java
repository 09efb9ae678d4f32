/*
 * Robolectric shadow of PdfRenderer that loads the file descriptor into a PDFBox document when the
 * renderer is built. Page count and page size come from that document. Opening a page calls the
 * real Page constructor, whose shadow takes the same document from the renderer's shadow, so pages
 * share the renderer's document. Rendering scales the whole page to the bitmap width and copies
 * the overlapping pixels, ignoring the clip, transform and mode.
 */
package com.calroro.w10launcher.tools;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test host only: the platform's PDF engine (pdfium) is native and Robolectric has none, so here
 * PdfRenderer reads the document and draws its pages (whole page to the whole bitmap) with PDFBox.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    PdfRenderer realRenderer;
    PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // Reads the whole document through the descriptor's stream when the renderer is built.
        document = Loader.loadPDF(new RandomAccessReadBuffer(new FileInputStream(input.getFileDescriptor())));
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Creating the page reflectively routes it through the ShadowPage constructor, which needs
        // the real renderer to reach this shadow's document.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class, from(PdfRenderer.class, realRenderer), from(int.class, index));
    }

    @Implementation
    protected void close() throws IOException {
        document.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        PDDocument document;
        int index;

        /**
         * The page keeps the renderer's document and index, so its size and rendering come from
         * that document.
         */
        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.document = ((ShadowPdfRenderer) Shadow.extract(renderer)).document;
            this.index = index;
        }

        @Implementation
        protected int getWidth() {
            // Sizes are the media box in PDF points, rounded to the nearest integer.
            return Math.round(document.getPage(index).getMediaBox().getWidth());
        }

        @Implementation
        protected int getHeight() {
            return Math.round(document.getPage(index).getMediaBox().getHeight());
        }

        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) throws IOException {
            // The scale is the bitmap width over the page width, so for example a 612-point page
            // drawn into a 1224-pixel bitmap renders at 2x.
            BufferedImage image = new PDFRenderer(document).renderImage(index, bitmap.getWidth() / (float) getWidth());
            // Copies only the area both images cover, so a rendered image that is a pixel larger
            // or smaller after rounding never overruns either buffer.
            int w = Math.min(bitmap.getWidth(), image.getWidth()), h = Math.min(bitmap.getHeight(), image.getHeight());
            bitmap.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
        }

        @Implementation
        protected void close() {
        }
    }
}
