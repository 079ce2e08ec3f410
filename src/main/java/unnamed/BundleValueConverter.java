/*
 * Converts media objects to and from Android Bundles and pulls single values out of media objects.
 * Case 3 writes a RangeSource into a Bundle, including its ruby, emphasis and horizontal-text
 * spans and any bitmap as PNG bytes. Case 2 reads those same keys back into a new RangeSource and
 * fills in defaults for any key that is absent. The other cases cast the input and return one
 * field or a new wrapper. Every case casts without checking, so input of the wrong class throws
 * ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.collect.ImmutableList;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Objects;

/* Several small functions in one class; the type picks which one apply runs. */
public final class BundleValueConverter implements ValueFunction {
    /**
     * Cases 0 to 11 have their own branch and every other value takes the default. Case 9 builds a
     * converter with type 12, which therefore reads a TrackGroupEntry's type.
     */
    public final int type;

    public BundleValueConverter(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return ((Bundleable) obj).toBundle();
            case 1:
                // Returns only the simple class name of the unwrapped extractor; for an
                // Mp4Extractor the result is "Mp4Extractor".
                return ((ExtractorWrapper) obj).getUnwrappedExtractor().getClass().getSimpleName();
            case 2: {
                Bundle bundle = (Bundle) obj;
                CharSequence text = null;
                CharSequence rawText = bundle.getCharSequence(RangeSource.KEY_TEXT);
                if (rawText != null) {
                    // The spans list exists only when case 3 found at least one span; without it
                    // the text is kept as the raw CharSequence.
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(RangeSource.KEY_SPANS);
                    if (parcelableArrayList != null) {
                        SpannableString spannable = SpannableString.valueOf(rawText);
                        for (int i = 0; i < parcelableArrayList.size(); i++) {
                            Bundle spanBundle = (Bundle) parcelableArrayList.get(i);
                            int start = spanBundle.getInt(SpanBundles.KEY_START);
                            int end = spanBundle.getInt(SpanBundles.KEY_END);
                            int flags = spanBundle.getInt(SpanBundles.KEY_FLAGS);
                            // A missing type reads as -1, which matches no branch, so that span is
                            // skipped. Codes 1 (ruby), 2 (emphasis) and 3 (horizontal) are the
                            // same codes case 3 passes to SpanBundles.toBundle.
                            int spanType = spanBundle.getInt(SpanBundles.KEY_TYPE, -1);
                            Bundle params = spanBundle.getBundle(SpanBundles.KEY_PARAMS);
                            if (spanType != 1) {
                                if (spanType != 2) {
                                    if (spanType == 3) {
                                        spannable.setSpan(new HorizontalTextSpan(), start, end, flags);
                                    }
                                } else {
                                    // Emphasis and ruby spans need their params bundle, and a null
                                    // one throws NullPointerException; horizontal spans are
                                    // written with null params and never read them.
                                    Objects.requireNonNull(params);
                                    spannable.setSpan(new EmphasisMarkSpan(params.getInt(EmphasisMarkSpan.KEY_SHAPE), params.getInt(EmphasisMarkSpan.KEY_FILL), params.getInt(EmphasisMarkSpan.KEY_POSITION)), start, end, flags);
                                }
                            } else {
                                Objects.requireNonNull(params);
                                // The ruby text must be present as well, or requireNonNull throws.
                                spannable.setSpan(new RubyTextSpan((String) Objects.requireNonNull(params.getString(RubyTextSpan.KEY_TEXT)), params.getInt(RubyTextSpan.KEY_POSITION)), start, end, flags);
                            }
                        }
                        // The spannable copy replaces the raw text, so the rebuilt spans survive
                        // into the result.
                        rawText = spannable;
                    }
                    text = rawText;
                }
                Layout.Alignment textAlignment = (Layout.Alignment) bundle.getSerializable(RangeSource.KEY_TEXT_ALIGNMENT);
                Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(RangeSource.KEY_MULTI_ROW_ALIGNMENT);
                // A Bitmap stored as a parcelable takes priority. Otherwise the PNG bytes that
                // case 3 writes are decoded, and bytes that cannot be decoded give a null bitmap.
                Bitmap bitmap = (Bitmap) bundle.getParcelable(RangeSource.KEY_BITMAP);
                if (bitmap == null) {
                    byte[] byteArray = bundle.getByteArray(RangeSource.KEY_BITMAP_BYTES);
                    bitmap = byteArray != null ? BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length) : null;
                }
                String lineKey = RangeSource.KEY_LINE;
                // -3.4028235E38f for floats and Integer.MIN_VALUE for ints are the values used
                // whenever a key is absent.
                float line = -3.4028235E38f;
                int lineType = Integer.MIN_VALUE;
                // Line and line type are taken only as a pair. For example, a Bundle with KEY_LINE
                // 0.5 but no KEY_LINE_TYPE still yields line -3.4028235E38f and lineType
                // Integer.MIN_VALUE.
                if (bundle.containsKey(lineKey)) {
                    String lineTypeKey = RangeSource.KEY_LINE_TYPE;
                    if (bundle.containsKey(lineTypeKey)) {
                        float lineValue = bundle.getFloat(lineKey);
                        lineType = bundle.getInt(lineTypeKey);
                        line = lineValue;
                    } else {
                        line = -3.4028235E38f;
                        lineType = Integer.MIN_VALUE;
                    }
                }
                String lineAnchorKey = RangeSource.KEY_LINE_ANCHOR;
                int lineAnchor = bundle.containsKey(lineAnchorKey) ? bundle.getInt(lineAnchorKey) : Integer.MIN_VALUE;
                String positionKey = RangeSource.KEY_POSITION;
                float position = bundle.containsKey(positionKey) ? bundle.getFloat(positionKey) : -3.4028235E38f;
                String positionAnchorKey = RangeSource.KEY_POSITION_ANCHOR;
                int positionAnchor = bundle.containsKey(positionAnchorKey) ? bundle.getInt(positionAnchorKey) : Integer.MIN_VALUE;
                String textSizeKey = RangeSource.KEY_TEXT_SIZE;
                float textSize;
                int textSizeType;
                // Text size follows the same pair rule: both keys must be present, or both values
                // keep their defaults.
                if (bundle.containsKey(textSizeKey)) {
                    String textSizeTypeKey = RangeSource.KEY_TEXT_SIZE_TYPE;
                    if (bundle.containsKey(textSizeTypeKey)) {
                        textSize = bundle.getFloat(textSizeKey);
                        textSizeType = bundle.getInt(textSizeTypeKey);
                    } else {
                        textSize = -3.4028235E38f;
                        textSizeType = Integer.MIN_VALUE;
                    }
                } else {
                    textSize = -3.4028235E38f;
                    textSizeType = Integer.MIN_VALUE;
                }
                String sizeKey = RangeSource.KEY_SIZE;
                float size = bundle.containsKey(sizeKey) ? bundle.getFloat(sizeKey) : -3.4028235E38f;
                String bitmapHeightKey = RangeSource.KEY_BITMAP_HEIGHT;
                float bitmapHeight = bundle.containsKey(bitmapHeightKey) ? bundle.getFloat(bitmapHeightKey) : -3.4028235E38f;
                String windowColorKey = RangeSource.KEY_WINDOW_COLOR;
                boolean windowColorSet = bundle.containsKey(windowColorKey);
                // The color is read whenever its key exists, and -16777216 is used otherwise,
                // whatever the flag says.
                int windowColor = windowColorSet ? bundle.getInt(windowColorKey) : -16777216;
                // windowColorSet ends up true only when the color key is present and
                // KEY_WINDOW_COLOR_SET is true. If the key is present but the flag is missing, the
                // result is false while the color keeps its read value.
                if (!bundle.getBoolean(RangeSource.KEY_WINDOW_COLOR_SET, false)) {
                    windowColorSet = false;
                }
                String verticalTypeKey = RangeSource.KEY_VERTICAL_TYPE;
                int verticalType = bundle.containsKey(verticalTypeKey) ? bundle.getInt(verticalTypeKey) : Integer.MIN_VALUE;
                String shearDegreesKey = RangeSource.KEY_SHEAR_DEGREES;
                // textSizeType comes before textSize in the argument list. Shear defaults to 0.0f
                // rather than the float default used for the other fields.
                return new RangeSource(text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, bundle.containsKey(shearDegreesKey) ? bundle.getFloat(shearDegreesKey) : 0.0f);
            }
            case 3: {
                Object value = obj;
                RangeSource rangeSource = (RangeSource) value;
                Bitmap bitmap = rangeSource.bitmap;
                // Case 3 writes the RangeSource into a fresh Bundle using the keys that case 2
                // reads.
                Bundle bundle = new Bundle();
                CharSequence text = rangeSource.text;
                // Null text writes neither the text key nor the spans key.
                if (text != null) {
                    bundle.putCharSequence(RangeSource.KEY_TEXT, text);
                    // Only Spanned text can carry spans, and spans of any class other than the
                    // three handled here are not written.
                    if (text instanceof Spanned) {
                        Spanned spanned = (Spanned) text;
                        String startKey = SpanBundles.KEY_START;
                        ArrayList spanBundles = new ArrayList();
                        // Spans are collected by class, so the list always holds ruby spans first,
                        // then emphasis spans, then horizontal spans, regardless of where they sit
                        // in the text.
                        for (RubyTextSpan span : spanned.getSpans(0, spanned.length(), RubyTextSpan.class)) {
                            Objects.requireNonNull(span);
                            Bundle spanBundle = new Bundle();
                            spanBundle.putString(RubyTextSpan.KEY_TEXT, span.text);
                            spanBundle.putInt(RubyTextSpan.KEY_POSITION, span.position);
                            spanBundles.add(SpanBundles.toBundle(spanned, span, 1, spanBundle));
                        }
                        for (EmphasisMarkSpan span : spanned.getSpans(0, spanned.length(), EmphasisMarkSpan.class)) {
                            Objects.requireNonNull(span);
                            Bundle spanBundle = new Bundle();
                            spanBundle.putInt(EmphasisMarkSpan.KEY_SHAPE, span.shape);
                            spanBundle.putInt(EmphasisMarkSpan.KEY_FILL, span.fill);
                            spanBundle.putInt(EmphasisMarkSpan.KEY_POSITION, span.position);
                            spanBundles.add(SpanBundles.toBundle(spanned, span, 2, spanBundle));
                        }
                        for (HorizontalTextSpan span : spanned.getSpans(0, spanned.length(), HorizontalTextSpan.class)) {
                            spanBundles.add(SpanBundles.toBundle(spanned, span, 3, (Bundle) null));
                        }
                        // An empty list is left out, so case 2 finds no spans key and keeps the
                        // plain text.
                        if (!spanBundles.isEmpty()) {
                            bundle.putParcelableArrayList(RangeSource.KEY_SPANS, spanBundles);
                        }
                    }
                }
                // Every layout field is written even when it holds a default value, so case 2
                // always finds both keys of the line pair and of the text-size pair.
                bundle.putSerializable(RangeSource.KEY_TEXT_ALIGNMENT, rangeSource.textAlignment);
                bundle.putSerializable(RangeSource.KEY_MULTI_ROW_ALIGNMENT, rangeSource.multiRowAlignment);
                bundle.putFloat(RangeSource.KEY_LINE, rangeSource.line);
                bundle.putInt(RangeSource.KEY_LINE_TYPE, rangeSource.lineType);
                bundle.putInt(RangeSource.KEY_LINE_ANCHOR, rangeSource.lineAnchor);
                bundle.putFloat(RangeSource.KEY_POSITION, rangeSource.position);
                bundle.putInt(RangeSource.KEY_POSITION_ANCHOR, rangeSource.positionAnchor);
                bundle.putInt(RangeSource.KEY_TEXT_SIZE_TYPE, rangeSource.textSizeType);
                bundle.putFloat(RangeSource.KEY_TEXT_SIZE, rangeSource.textSize);
                bundle.putFloat(RangeSource.KEY_SIZE, rangeSource.size);
                bundle.putFloat(RangeSource.KEY_BITMAP_HEIGHT, rangeSource.bitmapHeight);
                bundle.putBoolean(RangeSource.KEY_WINDOW_COLOR_SET, rangeSource.windowColorSet);
                bundle.putInt(RangeSource.KEY_WINDOW_COLOR, rangeSource.windowColor);
                bundle.putInt(RangeSource.KEY_VERTICAL_TYPE, rangeSource.verticalType);
                bundle.putFloat(RangeSource.KEY_SHEAR_DEGREES, rangeSource.shearDegrees);
                if (bitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so Android ignores the quality argument of 0. The boolean
                    // returned by compress is handed to MapViews.checkState.
                    MapViews.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                    // Only the bytes are stored and no parcelable is written, so case 2 always
                    // decodes them.
                    bundle.putByteArray(RangeSource.KEY_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
                }
                return bundle;
            }
            case 4:
                long timeUs = ((TimedValue) obj).timeUs;
                // That one sentinel time maps to 0L, and any other time passes through unchanged;
                // for example, 5000 stays 5000.
                return timeUs == -9223372036854775807L ? 0L : timeUs;
            case 5:
                // Each call builds a new collector around the given Clock.
                return new DefaultAnalyticsCollector((Clock) obj);
            case 6:
                return new SourceWrapper((WrappedSource) obj);
            case 7:
                // Unlike case 4, the raw time is returned here, including the sentinel.
                return ((TimedValue) obj).timeUs;
            case 8:
                return ((TimedValue) obj).value;
            case 9:
                // Each element of the period's track groups is read through a type-12 converter,
                // and the results are collected into an ImmutableList.
                return ImmutableList.o(com.google.common.collect.w.e(((MediaSourcePeriod) obj).getTrackGroups().b, new BundleValueConverter(12)));
            case 10:
                return Mp4Extractor.a((Track) obj);
            case 11:
                // Returns the same object after the cast, so a non-TrackEntry input fails here.
                return (TrackEntry) obj;
            default:
                // Reached by any type other than 0 to 11, including the 12 that case 9 creates.
                return ((TrackGroupEntry) obj).type;
        }
    }
}
