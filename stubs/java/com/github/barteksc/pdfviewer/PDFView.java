// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer): own code with only the
// members the app and the SDK call. Pages are rendered with Apache PDFBox (Android's PdfRenderer has no
// implementation under Robolectric) and shown as bitmaps in a scrolling column.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PDFView extends ScrollView {
    private final LinearLayout pages;
    private boolean swipeEnabled = true;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file, null);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(null, assetName);
    }

    public int getPageCount() {
        return pages.getChildCount();
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }

    private void show(File file, int defaultPage) {
        pages.removeAllViews();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (PDDocument document = Loader.loadPDF(file)) {
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                float scale = width / Math.max(1f, document.getPage(i).getCropBox().getWidth());
                BufferedImage page = renderer.renderImage(i, scale, ImageType.RGB);
                int[] pixels = page.getRGB(0, 0, page.getWidth(), page.getHeight(), null, 0, page.getWidth());
                ImageView image = new ImageView(getContext());
                image.setImageBitmap(Bitmap.createBitmap(pixels, page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888));
                image.setAdjustViewBounds(true);
                pages.addView(image);
            }
        } catch (IOException | RuntimeException e) {
            Log.w("PDFView", "cannot render " + file + ": " + e);
        }
        if (defaultPage > 0 && defaultPage < pages.getChildCount()) {
            post(() -> scrollTo(0, pages.getChildAt(defaultPage).getTop()));
        }
    }

    public class Configurator {
        private final File file;
        private final String assetName;
        private int defaultPage;

        Configurator(File file, String assetName) {
            this.file = file;
            this.assetName = assetName;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            swipeEnabled = enable;
            return this;
        }

        /**
         * Pages are laid out in one vertical column; horizontal paging is not offered.
         */
        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        /**
         * The flag is ignored here, so a double tap never zooms. AndroidPdfViewer zooms on double
         * tap when this is enabled.
         */
        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public void load() {
            File source = file;
            if (assetName != null) {
                source = new File(getContext().getCacheDir(), new File(assetName).getName());
                try (InputStream in = getContext().getAssets().open(assetName); OutputStream out = new FileOutputStream(source)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    Log.w("PDFView", "cannot open asset " + assetName + ": " + e);
                    return;
                }
            }
            // All pages are rendered at once on the calling thread, and a render failure is only
            // logged. AndroidPdfViewer loads and renders pages in the background.
            show(source, defaultPage);
        }
    }
}
