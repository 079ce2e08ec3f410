/*
 * One class whose behavior is chosen by the int kind passed to its constructor, so a single type
 * can serve many of the interfaces it implements. Its jobs include subtitle MIME handling,
 * byte-range copying, file-descriptor and stream plumbing, a consent-string field mapper and an
 * empty sample stream. Most methods ignore kind and behave the same for every instance; only
 * getDataClass, apply, isEnabled, copyRange and toString branch on it. The three subtitle methods
 * recognise the same eight MIME strings and must be changed together.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.zenvovel.iabtcf.utils.FieldDefs;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

public class MultiFormatHelper implements ValueMapper, SampleStreamSource, ValueSupplier, ResourceListener, CueParserFactory, DecoderFactory, CodecBufferAccess, BufferStateListener, ResourceCloser,
        androidx.viewpager2.widget.ViewPager2.PageTransformer {
    /**
     * Selects the behavior in the switch-based methods. Values not listed in a switch fall through
     * to its default branch.
     */
    public final int kind;

    public MultiFormatHelper(int i) {
        this.kind = i;
    }

    // Kind 14: the tab pagers' page transformer (its effect is not in the tree; pages stay as laid out).
    @Override
    public void transformPage(android.view.View page, float position) {
        page.setAlpha(1.0f);
        page.setTranslationX(0.0f);
    }

    /**
     * Builds a kind-5 helper from a calendar-item style resource. A styleResId of 0 fails at
     * checkArgument before any attributes are read.
     */
    public static MultiFormatHelper createFromStyle(Context context, int i) {
        FloatProperty.checkArgument(i != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, ShapeAppearanceStyleable.MaterialCalendarItem);
        // Each inset is read in pixels and defaults to 0 when the style omits it.
        int dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(ShapeAppearanceStyleable.MaterialCalendarItem_android_insetLeft, 0);
        int dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(ShapeAppearanceStyleable.MaterialCalendarItem_android_insetTop, 0);
        int dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(ShapeAppearanceStyleable.MaterialCalendarItem_android_insetRight, 0);
        int dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(ShapeAppearanceStyleable.MaterialCalendarItem_android_insetBottom, 0);
        Rect rect = new Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4);
        DialogUtils.getColorStateList(context, obtainStyledAttributes, ShapeAppearanceStyleable.MaterialCalendarItem_itemFillColor);
        DialogUtils.getColorStateList(context, obtainStyledAttributes, ShapeAppearanceStyleable.MaterialCalendarItem_itemTextColor);
        DialogUtils.getColorStateList(context, obtainStyledAttributes, ShapeAppearanceStyleable.MaterialCalendarItem_itemStrokeColor);
        obtainStyledAttributes.getDimensionPixelSize(ShapeAppearanceStyleable.MaterialCalendarItem_itemStrokeWidth, 0);
        ShapeAppearanceAttributes.builder(context, obtainStyledAttributes.getResourceId(ShapeAppearanceStyleable.MaterialCalendarItem_itemShapeAppearance, 0), obtainStyledAttributes.getResourceId(ShapeAppearanceStyleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0)).build();
        // The TypedArray is recycled after the last attribute read and before any inset checks, so
        // no exception thrown later can leave it unrecycled.
        obtainStyledAttributes.recycle();
        MultiFormatHelper multiFormatHelper = new MultiFormatHelper(5);
        // Each of the four insets goes through checkArgumentNonnegative before the helper is
        // returned.
        FloatProperty.checkArgumentNonnegative(rect.left);
        FloatProperty.checkArgumentNonnegative(rect.top);
        FloatProperty.checkArgumentNonnegative(rect.right);
        FloatProperty.checkArgumentNonnegative(rect.bottom);
        return multiFormatHelper;
    }

    private final void release(Object obj) {
    }

    /**
     * Kind 0 reports InputStream, matching deserialize. Every other kind reports
     * ParcelFileDescriptor, matching openFileDescriptor and closeResource.
     */
    @Override
    public Class getDataClass() {
        switch (this.kind) {
            case 0:
                return InputStream.class;
            default:
                return ParcelFileDescriptor.class;
        }
    }

    /**
     * Only kinds 24 and 25 read the consent string; any other kind still casts obj, so a
     * non-ConsentString argument throws ClassCastException, and then returns boxed 0.
     */
    @Override
    public Object apply(Object obj) {
        int i;
        switch (this.kind) {
            case 24:
                ConsentString consentString = (ConsentString) obj;
                return FieldDefs.PPTC_CUSTOM_PURPOSES_CONSENT.a(consentString);
            case 25:
                ConsentString consentString2 = (ConsentString) obj;
                // Kind 25 branches on the boolean read at the range-encoding field. When it is
                // true, the highest vendor id comes from maxVendorIdFromRanges over the entry
                // count. When it is false, readInt reads it directly from the max-vendor-id field.
                int offset = FieldDefs.V1_VENDOR_IS_RANGE_ENCODING.b(consentString2);
                if (consentString2.readBoolean(offset)) {
                    i = FieldDefs.maxVendorIdFromRanges(consentString2, FieldDefs.V1_VENDOR_NUM_ENTRIES.b(consentString2));
                } else {
                    i = consentString2.readInt(FieldDefs.V1_VENDOR_MAX_VENDOR_ID.b(consentString2));
                }
                return Integer.valueOf(i);
            default:
                ConsentString consentString3 = (ConsentString) obj;
                return 0;
        }
    }

    /**
     * Returns true exactly for kinds 24 and 25, the two kinds that apply maps to a real field
     * value.
     */
    @Override
    public boolean isEnabled() {
        switch (this.kind) {
            case 24:
                return true;
            case 25:
                return true;
            default:
                return false;
        }
    }

    /**
     * i is the start offset and i2 the length. For example, i=2 and i2=3 copies bytes 2, 3 and 4
     * in both branches.
     */
    @Override
    public byte[] copyRange(int i, int i2, byte[] bArr) {
        switch (this.kind) {
            case 3:
                // Arrays.copyOfRange pads with zeros when i+i2 runs past the array end. The
                // arraycopy branch throws IndexOutOfBoundsException in that case.
                return Arrays.copyOfRange(bArr, i, i2 + i);
            default:
                byte[] bArr2 = new byte[i2];
                System.arraycopy(bArr, i, bArr2, 0, i2);
                return bArr2;
        }
    }

    /**
     * Field m is matched against the eight supported MIME strings. DVB, PGS, MP4-VTT and TX3G give
     * 2, and WebVTT, SSA, SubRip and TTML give 1.
     */
    @Override
    public int getCueType(androidx.media3.common.b bVar) {
        String str = bVar.m;
        if (str != null) {
            switch (str) {
                case "application/dvbsubs":
                case "application/pgs":
                case "application/x-mp4-vtt":
                    return 2;
                case "text/vtt":
                    return 1;
                case "application/x-quicktime-tx3g":
                    return 2;
                case "text/x-ssa":
                case "application/x-subrip":
                case "application/ttml+xml":
                    return 1;
                default:
                    break;
            }
        }
        // A null m also ends here, because the switch is skipped entirely.
        throw new IllegalArgumentException(UrlUtils.concatTwo("Unsupported MIME type: ", str));
    }

    @Override
    public Object deserialize(byte[] bArr) {
        return new ByteArrayInputStream(bArr);
    }

    /**
     * The list p is passed only to the DVB, TX3G and SSA parsers. Each call builds a new parser
     * instance.
     */
    @Override
    public SubtitleParser createParser(androidx.media3.common.b bVar) {
        String str = bVar.m;
        List list = bVar.p;
        if (str != null) {
            switch (str) {
                case "application/dvbsubs":
                    return new DvbSubtitleParser(list);
                case "application/pgs":
                    return new AppDataHub(15);
                case "application/x-mp4-vtt":
                    return new Mp4VttParser(1);
                case "text/vtt":
                    return new TaggedDispatcher(15);
                case "application/x-quicktime-tx3g":
                    return new Tx3gParser(list);
                case "text/x-ssa":
                    return new SsaParser(list);
                case "application/x-subrip":
                    return new SubRipParser();
                case "application/ttml+xml":
                    return new TtmlParser();
                default:
                    break;
            }
        }
        throw new IllegalArgumentException(UrlUtils.concatTwo("Unsupported MIME type: ", str));
    }

    /**
     * Objects.equals makes a null m return false rather than throw, unlike createParser and
     * getCueType.
     */
    @Override
    public boolean supportsFormat(androidx.media3.common.b bVar) {
        String str = bVar.m;
        return Objects.equals(str, "text/x-ssa") || Objects.equals(str, "text/vtt") || Objects.equals(str, "application/x-mp4-vtt") || Objects.equals(str, "application/x-subrip") || Objects.equals(str, "application/x-quicktime-tx3g") || Objects.equals(str, "application/pgs") || Objects.equals(str, "application/dvbsubs") || Objects.equals(str, "application/ttml+xml");
    }

    /**
     * Each call creates a new single-thread executor, so callers own its shutdown.
     */
    @Override
    public Object get() {
        return new SingleThreadExecutorHolder(Executors.newSingleThreadExecutor(), 0);
    }

    @Override
    public Object openFileDescriptor(File file) throws FileNotFoundException {
        // 268435456 is ParcelFileDescriptor.MODE_READ_ONLY, so the file is opened for reading only
        // and a missing file throws FileNotFoundException.
        return ParcelFileDescriptor.open(file, 268435456);
    }

    /**
     * Never reads from formatReader. Each call sets flags to 4 and returns -4. Together with
     * isReady returning true and skipData returning 0, this stream never yields sample bytes.
     */
    @Override
    public int readData(FormatReader formatReader, DecoderInputBuffer decoderInputBuffer, int i) {
        decoderInputBuffer.flags = 4;
        return -4;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void reset() {
    }

    @Override
    public void releaseBitmap(ResourceContext resourceContext, Bitmap bitmap) {
    }

    /**
     * Casts to ParcelFileDescriptor, so it only accepts objects produced by openFileDescriptor.
     */
    @Override
    public void closeResource(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }

    @Override
    public void maybeThrowError() {
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES. An unknown package name raises
     * NameNotFoundException to the caller.
     */
    public Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    @Override
    public boolean encodeToFile(Object obj, File file, Options options) {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        try {
            // The buffer is written through ApiConstants.writeToFile; an IOException is turned
            // into a false result instead of propagating.
            ApiConstants.writeToFile(byteBuffer, file);
            return true;
        } catch (IOException e) {
            Log.isLoggable("ByteBufferEncoder", 3);
            return false;
        }
    }

    /**
     * Skips nothing regardless of j.
     */
    @Override
    public int skipData(long j) {
        return 0;
    }

    /**
     * Only kind 6 gets a fixed name; other kinds use Object's class-and-hash form.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 6:
                return "Empty";
            default:
                return super.toString();
        }
    }
}
