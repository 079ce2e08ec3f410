/*
 * Hands the outcome of a URL extraction to a waiting thread. Each callback stores one
 * ExtractionResult in the shared AtomicReference and then counts down the latch. The reference
 * keeps the first result set into it, so a later callback cannot overwrite an earlier one. A
 * thread awaiting the latch sees the stored result once the latch releases it.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class UrlPickerCallback
implements Callback3 {
    public final CountDownLatch latch;
    public final AtomicReference result;

    public UrlPickerCallback(AtomicReference atomicReference, CountDownLatch countDownLatch) {
        this.result = atomicReference;
        this.latch = countDownLatch;
    }

    public UrlPickerCallback(UrlExtractor extractor, AtomicReference atomicReference, CountDownLatch countDownLatch) {
        this.result = atomicReference;
        this.latch = countDownLatch;
    }

    @Override
    public void onError() {
        ExtractionResult error = ExtractionResult.failure("extractor onError");
        AtomicReference result;
        // Sets the failure only while the reference is still null. The loop ends as soon as the
        // swap succeeds or another result is found there.
        do {
            result = this.result;
        } while (!result.compareAndSet(null, error) && result.get() == null);
        this.latch.countDown();
    }

    @Override
    public void onResult(ArrayList list, boolean selectFromList, String extra) {
        CountDownLatch latch = this.latch;
        AtomicReference result = this.result;
        if (list != null && !list.isEmpty()) {
            ExtractedUrl picked;
            if (selectFromList) {
                picked = (ExtractedUrl) UrlBuilder.select(1, list);
            } else {
                picked = (ExtractedUrl) list.get(0);
            }
            String url = picked != null ? picked.url : null;
            // A null pick, or a pick whose url is null or empty, is stored as a failure rather
            // than a success.
            if (TextUtils.isEmpty(url)) {
                ExtractionResult error = ExtractionResult.failure("null picked url");
                while (!result.compareAndSet(null, error) && result.get() == null) {}
            } else {
                ExtractionResult success = new ExtractionResult(url, null);
                while (!result.compareAndSet(null, success) && result.get() == null) {}
            }
            latch.countDown();
            return;
        }
        // A null or empty list also fails, and every path counts the latch down exactly once.
        ExtractionResult error = ExtractionResult.failure("empty result");
        while (!result.compareAndSet(null, error) && result.get() == null) {}
        latch.countDown();
    }
}
