/*
 * One object serves many callback roles, and its tag, fixed at construction, chooses how the two
 * untyped slots first and second are read. The roles include parsing MPEG-TS program association
 * sections into PMT readers and parsing WebVTT text with its CSS style blocks into cues. Others
 * apply window insets to a ViewPager's children, keep a copy-on-write per-thread value table, and
 * guard a start/stop token registry behind a private lock. The rest handle network, image-decode,
 * SQL-binding and task-completion callbacks for the TV details, adult-video and player screens.
 * Each method casts first and second to the types its constructor stored, so a call must match the
 * role the instance was built for.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.media3.common.ParserException;
import androidx.viewpager.widget.ViewPager;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.belvevio.global.R;
import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.VideoPlayerActivity;
import com.belvevio.global.network.apis.SingleAdultDetailsApi;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

/**
 * A method called on an instance built for a different role casts first or second to an unrelated
 * type and throws ClassCastException. Keeping the constructor and the methods used on that
 * instance paired is the main rule for changing this class.
 */
public final class TaggedDispatcher implements SectionPayloadHandler, DataFetcherCallback, ResultCallback, CodecWrapper, Callback3, FetchCallback, StringRequestListener, ChangeListener, SqlQuery, OnCompleteListener {
    /**
     * Read by toString, the int constructor, applyInsets, onResponse and onError to pick a branch.
     * The typed constructors fix it: 0 for a path, 5 for a registry, 6 for a TS extractor, 11 for
     * a ViewPager, 17 for work and 18 for a Context.
     */
    public final int tag;
    /**
     * Public and mutable, and its type depends on tag. Examples are the scratch BitReader for tag
     * 6, the Rect for tag 11, the AtomicReference table in the default int case, and the path or
     * mode string for the network roles.
     */
    public Object first;
    /**
     * The partner of first. It is often the owner object, such as the extractor, the activity or
     * the executor, or it is the lock object that synchronized blocks use.
     */
    public Object second;

    /**
     * Only tag 16 has a custom form. With first = 1 and second = 5 it prints "Bounds{lower=1
     * upper=5}", and every other tag falls back to Object.toString.
     */
    @Override public String toString() {
        switch (tag) {
            case 16:
                return "Bounds{" +
                        "lower=" + first +
                        " upper=" + second +
                        "}";
            default:
                return super.toString();
        }
    }

    /**
     * Execution result for a work id (ResultCallback). No role of this class acts on it; the only
     * caller, DeferredAction, passes a null id.
     */
    @Override
    public void onResult(Identifier2 identifier2, boolean z) {
    }

    /**
     * Stores both values exactly as given, with no role-specific setup.
     */
    public TaggedDispatcher(int tag, Object first, Object second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    /**
     * Takes second before first, the reverse of the three-argument constructor. The boolean only
     * selects this overload and is not stored.
     */
    public TaggedDispatcher(int tag, Object second, Object first, boolean swapped) {
        this.tag = tag;
        this.second = second;
        this.first = first;
    }

    /**
     * Tag 0 with the path in first, which is what getName returns.
     */
    public TaggedDispatcher(String path) {
        this.tag = 0;
        this.first = path;
        this.second = null;
    }

    /**
     * Allocates per-tag state. Tag 4 leaves both slots null, tag 13 and tag 15 get fresh buffers,
     * and any other tag gets the per-thread table used by setForCurrentThread and
     * getForCurrentThread.
     */
    public TaggedDispatcher(int tag) {
        this.tag = tag;
        switch (tag) {
            case 4:
                return;
            case 13: {
                // Tag 13 gets an empty buffer with room for 16 references, paired with its own
                // ReferenceQueue in second.
                Reference[] references = new Reference[16];
                ReferenceBuffer buffer = new ReferenceBuffer();
                buffer.items = references;
                buffer.size = 0;
                first = buffer;
                second = new ReferenceQueue<>();
                return;
            }
            case 15:
                // Tag 15 gets the sample buffer and CSS parser that parseWebVtt reuses on every
                // call, so one instance must not parse two inputs at the same time.
                first = new DecoderInputSample();
                second = new CssStyleParser();
                return;
            default: {
                // Every thread starts absent from the shared empty table. The plain Object in
                // second becomes the lock that serializes writers, while readers go through the
                // AtomicReference without locking.
                ThreadLocalTable emptyTable = ThreadLocalTables.EMPTY;
                first = new AtomicReference<>(emptyTable);
                second = new Object();
                return;
            }
        }
    }

    /**
     * Tag 5 pairs the registry with a lock object that only this instance creates. hasEntry, value
     * and lookup all synchronize on it.
     */
    public TaggedDispatcher(StartStopRegistry registry) {
        tag = 5;
        first = registry;
        second = new Object();
    }

    public TaggedDispatcher(TsStreamExtractor extractor) {
        tag = 6;
        second = extractor;
        // Four bytes is exactly one program-loop entry of a PAT, so consume refills and rereads
        // this single buffer once per entry.
        first = new BitReader(new byte[4], 4);
    }

    public TaggedDispatcher(ViewPager viewPager) {
        tag = 11;
        second = viewPager;
        // The Rect is reused on every inset pass to collect the smallest inset each child leaves,
        // so the pass allocates nothing.
        first = new Rect();
    }

    public TaggedDispatcher(WorkProcessor processor, TaskExecutor workTaskExecutor) {
        tag = 17;
        // Both dependencies are checked before they are stored, so enqueueWork can cast them
        // without a null test.
        Preconditions.checkNotNull(processor, "processor");
        Preconditions.checkNotNull(workTaskExecutor, "workTaskExecutor");
        first = processor;
        second = workTaskExecutor;
    }

    public TaggedDispatcher(Context context) {
        tag = 18;
        // Mode 0 is Context.MODE_PRIVATE, so the "odt_storage" preferences file is readable only
        // by this app.
        first = context.getSharedPreferences("odt_storage", 0);
        second = new AppDataHub(28);
    }

    @Override
    public void consume(DecoderInputSample sectionData) {
        // second holds the extractor whose sectionReaders map this method adds PMT readers to,
        // keyed by PID.
        TsStreamExtractor extractor = (TsStreamExtractor) second;
        SparseArray readers = extractor.sectionReaders;
        BitReader bits = (BitReader) first;
        // Only table id 0 with the section syntax indicator set is handled
        if (sectionData.readUnsignedByte() != 0 || (sectionData.readUnsignedByte() & 0x80) == 0) {
            return;
        }
        // Two header bytes are already read, and six more end the eight-byte long section header,
        // leaving the program loop.
        sectionData.skipBytes(6);
        // Each program entry is four bytes, so for example 12 remaining bytes give three entries.
        // A partial trailing entry is dropped by the integer division.
        int programCount = sectionData.bytesLeft() / 4;
        for (int i = 0; i < programCount; i++) {
            sectionData.readBytes(bits.data, 0, 4);
            bits.setPosition(0);
            // Each entry holds a 16-bit program number, 3 reserved bits and a 13-bit PID. Program
            // number 0 carries a network PID, which is skipped instead of getting a reader.
            int programNumber = bits.readBits(16);
            bits.skipBits(3);
            if (programNumber == 0) {
                bits.skipBits(13);
            } else {
                int pid = bits.readBits(13);
                // A PID that already has a reader is left as is. A repeated table therefore
                // neither replaces a reader nor counts the same pending PMT twice.
                if (readers.get(pid) == null) {
                    readers.put(pid, new PsiSectionReader(new PmtSectionReader(extractor, pid)));
                    extractor.pendingPmtCount++;
                }
            }
        }
        // Drops the reader under key 0 once a table with table id 0 has been accepted, so its
        // entry no longer stays in the map.
        readers.remove(0);
    }

    @Override
    public void onPrepared(SampleClock clock, TrackSink sink, TrackInfoProvider trackInfo) {}

    @Override
    public void parseWebVtt(byte[] data, int offset, int length, ParseOptions options, DoubleMapper output) {
        // The shared buffer is pointed at data with limit offset + length and position offset. For
        // offset 10 and length 50, bytes 10 to 59 are parsed.
        DecoderInputSample input = (DecoderInputSample) first;
        input.reset(data, offset + length);
        input.setPosition(offset);
        ArrayList definedStyles = new ArrayList();
        try {
            // A bad header is rethrown unchecked as IllegalArgumentException, so callers see no
            // ParserException.
            WebvttHeader.validate(input);
        } catch (ParserException e) {
            throw new IllegalArgumentException(e);
        }
        // Skips the rest of the header block up to and including the first empty line. readLine
        // returning null also stops the loop.
        while (!TextUtils.isEmpty(input.readLine(CharsetConstants.UTF_8))) {
        }
        ArrayList cues = new ArrayList();
        while (true) {
            // 0: end of input, 1: comment, 2: style block, 3: cue
            int blockStart = 0;
            int blockType = -1;
            // Every branch sets blockType, so this loop runs once per block and only classifies
            // the block by its first line.
            while (blockType == -1) {
                blockStart = input.position;
                String line = input.readLine(CharsetConstants.UTF_8);
                if (line == null) {
                    blockType = 0;
                } else if ("STYLE".equals(line)) {
                    blockType = 2;
                } else {
                    blockType = line.startsWith("NOTE") ? 1 : 3;
                }
            }
            // Rewinds to the block's first line so that each handler below reads the whole block
            // itself.
            input.setPosition(blockStart);
            if (blockType == 0) {
                // End of input: the cues gathered so far are handed to output together with
                // options.
                MathUtil.emitCues(new ObjectHolder(cues), options, output);
                return;
            }
            if (blockType == 1) {
                // A NOTE block is discarded up to its blank line.
                while (!TextUtils.isEmpty(input.readLine(CharsetConstants.UTF_8))) {
                }
                continue;
            }
            if (blockType == 2) {
                // Styles must come before cues, because each cue is resolved against the styles
                // already in definedStyles.
                if (!cues.isEmpty()) {
                    throw new IllegalArgumentException("A style block was found after the first cue.");
                }
                // Consumes the "STYLE" line itself.
                input.readLine(CharsetConstants.UTF_8);
                CssStyleParser cssParser = (CssStyleParser) second;
                DecoderInputSample styleInput = cssParser.buffer;
                StringBuilder sb = cssParser.builder;
                sb.setLength(0);
                // Records where the CSS starts, then reads past the block's blank line. The style
                // buffer shares the same bytes, limited to that end and starting at styleStart.
                int styleStart = input.position;
                while (!TextUtils.isEmpty(input.readLine(CharsetConstants.UTF_8))) {
                }
                styleInput.reset(input.data, input.position);
                styleInput.setPosition(styleStart);
                ArrayList styles = new ArrayList();
                // Each pass parses one "::cue" rule. A rule with no usable selector or no "{"
                // after it ends parsing for the whole block, and later rules in the block are
                // ignored.
                while (true) {
                    CssStyleParser.skipWhitespaceAndComments(styleInput);
                    String selector;
                    // "::cue {" gives an empty selector that matches every cue, and "::cue(x)"
                    // gives the trimmed text x. Any other form ends the block.
                    if (styleInput.bytesLeft() >= 5 && "::cue".equals(styleInput.readString(5, CharsetConstants.UTF_8))) {
                        int selectorStart = styleInput.position;
                        String token = CssStyleParser.readNextToken(styleInput, sb);
                        if (token == null) {
                            selector = null;
                        } else if ("{".equals(token)) {
                            // Rewinds so that the "{" is read again by the check that opens the
                            // rule body.
                            styleInput.setPosition(selectorStart);
                            selector = "";
                        } else {
                            if ("(".equals(token)) {
                                int position = styleInput.position;
                                int limit = styleInput.limit;
                                boolean closed = false;
                                // Scans to just past the first ')' and then steps back one, so
                                // readString stops before it. For "::cue(c.red)" the selector is
                                // "c.red", and the ')' must be the next token.
                                while (position < limit && !closed) {
                                    closed = (char) styleInput.data[position] == ')';
                                    position++;
                                }
                                position--;
                                selector = ((String) styleInput.readString(position - styleInput.position, CharsetConstants.UTF_8)).trim();
                            } else {
                                selector = null;
                            }
                            if (!")".equals(CssStyleParser.readNextToken(styleInput, sb))) {
                                selector = null;
                            }
                        }
                    } else {
                        selector = null;
                    }
                    if (selector == null || !"{".equals(CssStyleParser.readNextToken(styleInput, sb))) {
                        break;
                    }
                    // A fresh style starts with empty targets and -1 in each tri-state field,
                    // which stays unless a matching declaration sets it.
                    CueStyle style = new CueStyle();
                    style.targetId = "";
                    style.targetTag = "";
                    style.targetClasses = Collections.emptySet();
                    style.targetVoice = "";
                    style.fontFamily = null;
                    style.hasFontColor = false;
                    style.hasBackgroundColor = false;
                    style.lineThrough = -1;
                    style.underline = -1;
                    style.bold = -1;
                    style.italic = -1;
                    style.fontSizeUnit = -1;
                    style.rubyPosition = -1;
                    style.combineUpright = false;
                    if (!"".equals(selector)) {
                        // Character 91 is '['. The text from the first '[' is tried against
                        // VOICE_PATTERN and then cut off the selector whether or not it matched.
                        int voiceStart = selector.indexOf(91);
                        if (voiceStart != -1) {
                            Matcher matcher = CssStyleParser.VOICE_PATTERN.matcher(selector.substring(voiceStart));
                            if (matcher.matches()) {
                                String voice = matcher.group(1);
                                voice.getClass();
                                style.targetVoice = voice;
                            }
                            selector = selector.substring(0, voiceStart);
                        }
                        // Splits on dots with limit -1, so trailing empty pieces are kept. The
                        // first piece is tag#id (35 is '#') and the rest are classes, so "b#x.a.c"
                        // gives tag "b", id "x" and classes {a, c}.
                        String[] split = selector.split("\\.", -1);
                        String tagAndId = split[0];
                        int idStart = tagAndId.indexOf(35);
                        if (idStart != -1) {
                            style.targetTag = tagAndId.substring(0, idStart);
                            style.targetId = tagAndId.substring(idStart + 1);
                        } else {
                            style.targetTag = tagAndId;
                        }
                        if (split.length > 1) {
                            int splitLength = split.length;
                            Preconditions2.checkArgument(splitLength <= split.length);
                            style.targetClasses = new HashSet<>(Arrays.asList(Arrays.copyOfRange(split, 1, splitLength)));
                        }
                    }
                    boolean blockEnded = false;
                    String lastToken = null;
                    // Peeks one token at a time: null or "}" ends the rule. Otherwise it rewinds
                    // and reads a property name followed by ':'.
                    while (!blockEnded) {
                        int tokenStart = styleInput.position;
                        lastToken = CssStyleParser.readNextToken(styleInput, sb);
                        blockEnded = lastToken == null || "}".equals(lastToken);
                        if (blockEnded) {
                            continue;
                        }
                        styleInput.setPosition(tokenStart);
                        CssStyleParser.skipWhitespaceAndComments(styleInput);
                        String property = CssStyleParser.readIdentifier(styleInput, sb);
                        // A declaration with no name or no colon is skipped, and the next pass
                        // continues from the current position.
                        if ("".equals(property) || !":".equals(CssStyleParser.readNextToken(styleInput, sb))) {
                            continue;
                        }
                        CssStyleParser.skipWhitespaceAndComments(styleInput);
                        StringBuilder valueBuilder = new StringBuilder();
                        String value;
                        // The value is all tokens joined up to ';' or '}', and that terminator is
                        // left unread. End of input yields null, and the declaration is dropped.
                        while (true) {
                            int valueTokenStart = styleInput.position;
                            String valueToken = CssStyleParser.readNextToken(styleInput, sb);
                            if (valueToken == null) {
                                value = null;
                                break;
                            }
                            if ("}".equals(valueToken) || ";".equals(valueToken)) {
                                styleInput.setPosition(valueTokenStart);
                                value = valueBuilder.toString();
                                break;
                            }
                            valueBuilder.append(valueToken);
                        }
                        if (value == null || "".equals(value)) {
                            continue;
                        }
                        // A ';' terminator is consumed. A '}' is pushed back so that the loop
                        // above sees it and closes the rule.
                        int valueEnd = styleInput.position;
                        String terminator = CssStyleParser.readNextToken(styleInput, sb);
                        if (!";".equals(terminator)) {
                            if (!"}".equals(terminator)) {
                                continue;
                            }
                            styleInput.setPosition(valueEnd);
                        }
                        // color and background-color are parsed as CSS colors. Each also sets its
                        // has flag, so a parsed value is distinguished from an unset one.
                        if ("color".equals(property)) {
                            style.fontColor = ColorParser.parseCssColor(value, true);
                            style.hasFontColor = true;
                        } else if ("background-color".equals(property)) {
                            style.backgroundColor = ColorParser.parseCssColor(value, true);
                            style.hasBackgroundColor = true;
                        } else if ("ruby-position".equals(property)) {
                            // ruby-position "over" maps to 1 and "under" to 2. Any other value
                            // leaves -1.
                            if ("over".equals(value)) {
                                style.rubyPosition = 1;
                            } else if ("under".equals(value)) {
                                style.rubyPosition = 2;
                            }
                        } else if ("text-combine-upright".equals(property)) {
                            // text-combine-upright is enabled for "all" or for any value starting
                            // with "digits".
                            style.combineUpright = "all".equals(value) || value.startsWith("digits");
                        } else if ("text-decoration".equals(property)) {
                            if ("underline".equals(value)) {
                                style.underline = 1;
                            }
                        } else if ("font-family".equals(property)) {
                            style.fontFamily = Preconditions.lowerCase(value);
                        } else if ("font-weight".equals(property)) {
                            if ("bold".equals(value)) {
                                style.bold = 1;
                            }
                        } else if ("font-style".equals(property)) {
                            if ("italic".equals(value)) {
                                style.italic = 1;
                            }
                        } else if ("font-size".equals(property)) {
                            // The value is lowercased before matching, so "1.5EM" and "1.5em" are
                            // treated the same. A value that does not match is only logged,
                            // leaving the size unset.
                            Matcher sizeMatcher = CssStyleParser.FONT_SIZE_PATTERN.matcher(Preconditions.lowerCase(value));
                            if (!sizeMatcher.matches()) {
                                LogWriter.warn("WebvttCssParser", "Invalid font-size: '" + value + "'.");
                            } else {
                                String unit = sizeMatcher.group(2);
                                unit.getClass();
                                // The unit maps to 3 for "%", 2 for "em" and 1 for "px". If group
                                // 1 is "1.5" and group 2 is "em", fontSizeUnit is 2 and fontSize
                                // is 1.5. Any other unit throws IllegalStateException.
                                switch (unit) {
                                    case "%":
                                        style.fontSizeUnit = 3;
                                        break;
                                    case "em":
                                        style.fontSizeUnit = 2;
                                        break;
                                    case "px":
                                        style.fontSizeUnit = 1;
                                        break;
                                    default:
                                        throw new IllegalStateException();
                                }
                                String size = sizeMatcher.group(1);
                                size.getClass();
                                style.fontSize = Float.parseFloat(size);
                            }
                        }
                    }
                    // A rule is kept only if it was closed by "}". A rule cut off by the end of
                    // input is discarded.
                    if ("}".equals(lastToken)) {
                        styles.add(style);
                    }
                }
                // Styles from this block join the earlier ones and apply to every later cue.
                definedStyles.addAll(styles);
                continue;
            }
            if (blockType == 3) {
                Pattern cuePattern = CueBlockParser.CUE_HEADER;
                Charset charset = CharsetConstants.UTF_8;
                // A cue starts either with a timing header that matches CUE_HEADER, or with an
                // identifier line followed by that header. In the second case the trimmed first
                // line is passed to parseCue as the cue id.
                String firstLine = input.readLine(charset);
                TextRangeParams cue;
                if (firstLine == null) {
                    cue = null;
                } else {
                    Matcher matcher = cuePattern.matcher(firstLine);
                    if (matcher.matches()) {
                        cue = CueBlockParser.parseCue(null, matcher, input, definedStyles);
                    } else {
                        cue = null;
                        String secondLine = input.readLine(charset);
                        if (secondLine != null) {
                            Matcher secondMatcher = cuePattern.matcher(secondLine);
                            if (secondMatcher.matches()) {
                                cue = CueBlockParser.parseCue(firstLine.trim(), secondMatcher, input, definedStyles);
                            }
                        }
                    }
                }
                // A block whose first two lines both fail to match is dropped. The scan continues
                // from wherever reading stopped.
                if (cue != null) {
                    cues.add(cue);
                }
            }
        }
    }

    @Override
    public int size() {
        // second is the argument array that bindTo binds, and a null array counts as zero
        // arguments.
        Object[] objArr = (Object[]) second;
        return objArr != null ? objArr.length : 0;
    }

    @Override
    public void showDamagedContentToast() {
        ((TvDetailsActivity) second).linksLoaded = Boolean.TRUE;
        LayoutInflater layoutInflater = (LayoutInflater) ((TvDetailsActivity) second).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String string = ((TvDetailsActivity) second).getString(R.string.details_content_damaged);

        Toast toast = new Toast(((TvDetailsActivity) second));
        toast.setDuration(Toast.LENGTH_LONG);

        View toastView = layoutInflater.inflate(R.layout.toast_icon_text, null);
        TextView messageTextView = toastView.findViewById(com.onesignal.R.id.message);
        messageTextView.setText(string);
        ImageView iconImageView = toastView.findViewById(com.onesignal.R.id.icon);
        iconImageView.setImageResource(R.drawable.ic_close);

        CardView parentCardView = toastView.findViewById(R.id.parent_view);
        parentCardView.setCardBackgroundColor(((TvDetailsActivity) second).getResources().getColor(R.color.red_600));

        toast.setView(toastView);
        toast.show();
        ((TvDetailsActivity) second).reportLayout.setVisibility(View.VISIBLE);
        ((TvDetailsActivity) second).loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Exception exc) {
        SourceFetchGenerator generator = (SourceFetchGenerator) second;
        FetchContext load = (FetchContext) first;
        FetchContext currentLoad = generator.currentLoad;
        if (currentLoad == null || currentLoad != load) {
            return;
        }
    }

    @Override
    public void onSeriesLoaded(ArrayList urls, boolean success, String title) {
        // first holds the mode string, and only the value "no" plays the first quality directly.
        // Any other mode stores the options and opens the quality dialog.
        String mode = (String) this.first;
        if (success) {
            if (urls != null) {
                if (mode.equals("no")) {
                    ((TvDetailsActivity) second).qualityOptions = urls;
                    ((TvDetailsActivity) second).sourceFound = true;

                    // The list must hold at least one URL, because urls.get(0) would throw
                    // IndexOutOfBoundsException on an empty list.
                    TvDetailsActivity.playQuality(((TvDetailsActivity) second), (ExtractedUrl) urls.get(0), mode, ((TvDetailsActivity) second).serverType);

                } else {
                    ((TvDetailsActivity) second).qualityOptions = urls;
                    ((TvDetailsActivity) second).sourceFound = true;
                    TvDetailsActivity.showQualityDialog(((TvDetailsActivity) second), mode);
                }
                return;
            }
            // Success with no URL list still calls playQuality with null, then shows the same
            // damaged-content UI as showDamagedContentToast.
            TvDetailsActivity.playQuality(((TvDetailsActivity) second), null, mode, ((TvDetailsActivity) second).serverType);
            ((TvDetailsActivity) second).linksLoaded = Boolean.TRUE;
            ((TvDetailsActivity) second).reportLayout.setVisibility(View.VISIBLE);
            ((TvDetailsActivity) second).loadingLayout.setVisibility(View.GONE);

            LayoutInflater layoutInflater = (LayoutInflater) ((TvDetailsActivity) second).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String string = ((TvDetailsActivity) second).getString(R.string.details_content_damaged);
            Toast toast = new Toast(((TvDetailsActivity) second));
            toast.setDuration(Toast.LENGTH_LONG);
            View toastView = layoutInflater.inflate(R.layout.toast_icon_text, null);
            TextView messageTextView = toastView.findViewById(com.onesignal.R.id.message);
            messageTextView.setText(string);
            ImageView iconImageView = toastView.findViewById(com.onesignal.R.id.icon);
            iconImageView.setImageResource(R.drawable.ic_close);
            CardView parentCardView = toastView.findViewById(R.id.parent_view);
            parentCardView.setCardBackgroundColor(((TvDetailsActivity) second).getResources().getColor(R.color.red_600));
            toast.setView(toastView);
            toast.show();

        } else {
            ((TvDetailsActivity) second).qualityOptions = urls;
            ((TvDetailsActivity) second).sourceFound = false;
            // On failure, sourceFound is false, but the first URL is still passed to playQuality.
            // The list must therefore be non-null and non-empty here as well.
            TvDetailsActivity.playQuality(((TvDetailsActivity) second), (ExtractedUrl) urls.get(0), mode, ((TvDetailsActivity) second).serverType);
        }
    }

    @Override
    public void onFetchError(retrofit2.Call call, Throwable t) {
        // A failed series call is only logged, and the screen stays in whatever loading state it
        // had.
        Log.e("getSeriesData", "Fallo en la llamada: " + t.getMessage(), t);
    }

    @Override
    public void onFetchSuccess(retrofit2.Call call, retrofit2.Response response2) {
        Object obj;
        Response response = response2.raw();
        TvDetailsActivity activity = (TvDetailsActivity) second;
        // Stops once the activity is finishing or destroyed, so its views are not touched after
        // teardown.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (response.isSuccessful() && (obj = response2.body()) != null) {
            MovieDetailsResponse details = (MovieDetailsResponse) obj;
            // first holds the seasons list, which showSeasons merges with the seasons from the
            // response.
            ArrayList seasons = (ArrayList) this.first;
            try {
                activity.loadingContent.setVisibility(View.VISIBLE);
                String name = activity.title = details.getName();
                activity.nameText.setText(name);
                activity.detailsText.setText(details.getOverview());
                details.getFirstAirDate();
                // The poster path is passed as both image arguments.
                activity.loadImages(details.getPosterPath(), details.getPosterPath());
                details.getVoteAverage();
                details.getStatus();
                activity.genresText = activity.joinGenres(details.getGenres());
                activity.showGenres(details.getGenres());
                activity.showSeasons(details.getSeasons(), seasons);
                // Reached only if every step above succeeds. An exception is logged and leaves the
                // progress view showing with the content hidden.
                activity.loadingProgress.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Log.e("updateUIWithSeriesData", "Error al procesar los datos", e);
            }
        } else {
            // A non-2xx status or an empty body is only logged with its HTTP code.
            Log.e("getSeriesData", "Error en la respuesta: Codigo " + response.code());
        }
    }

    @Override
    public void resetSize() {
        com.bumptech.glide.load.resource.bitmap.a stream = (com.bumptech.glide.load.resource.bitmap.a) first;
        synchronized (stream) {
        }
    }

    @Override
    public void finishDecode(ResourceContext resourceContext, Bitmap bitmap) {
        try {
            // If the parser pool recorded an IOException, the decoded bitmap is given back to
            // resourceContext before rethrowing, so it is not lost with the failed decode.
            IOException error = ((ParserPool) second).exception;
            if (error != null) {
                if (bitmap != null) {
                    resourceContext.put(bitmap);
                }
                throw error;
            }
        } catch (Throwable thrown) {
            // Also catches the IOException thrown above, and sneakyThrow rethrows it unchanged
            // even though this method declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onResourceReady(Object obj) {
        holder((FetchContext) this.first, obj);
    }

    private void holder(final FetchContext fetchContext, final Object obj) {
        SourceFetchGenerator generator = (SourceFetchGenerator) this.second;
        FetchContext currentLoad = generator.currentLoad;
        if (currentLoad == null || currentLoad != fetchContext) {
            return;
        }
    }

    @Override
    public InsetsSnapshot applyInsets(View view, InsetsSnapshot insets) {
        switch (tag) {
            case 11:
                // Tag 11: insets are applied to the pager first and returned at once if consumed.
                // Otherwise each child gets the full applied insets, and the smallest value per
                // side is tracked.
                ViewPager viewPager = (ViewPager) second;
                InsetsSnapshot applied = InsetsDispatch.onApplyInsets(view, insets);
                if ((boolean) ((InsetsImpl) applied.impl).isConsumed()) {
                    return applied;
                }

                Rect rect = (Rect) first;
                rect.left = applied.getLeft();
                rect.top = applied.getTop();
                rect.right = applied.getRight();
                rect.bottom = applied.getBottom();

                int childCount = viewPager.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    InsetsSnapshot childInsets = InsetsDispatch.dispatchApplyInsets(viewPager.getChildAt(i), applied);
                    rect.left = Math.min(childInsets.getLeft(), rect.left);
                    rect.top = Math.min(childInsets.getTop(), rect.top);
                    rect.right = Math.min(childInsets.getRight(), rect.right);
                    rect.bottom = Math.min(childInsets.getBottom(), rect.bottom);
                }
                // Each side is reduced by how much the children consumed. With applied top 48 and
                // children returning 48 and 0, rect.top ends at 0, so inset receives 48 for the
                // top.
                return applied.inset((int) applied.getLeft() - rect.left, (int) applied.getTop() - rect.top, (int) applied.getRight() - rect.right, (int) applied.getBottom() - rect.bottom);
            default:
                WindowInsetsListener listener = (WindowInsetsListener) first;
                PaddingSpec padding = (PaddingSpec) second;

                // The listener gets a fresh copy of the padding, so the stored spec keeps its
                // original values across repeated inset passes.
                PaddingSpec paddingCopy = new PaddingSpec();
                paddingCopy.start = padding.start;
                paddingCopy.top = padding.top;
                paddingCopy.end = padding.end;
                paddingCopy.bottom = padding.bottom;

                return (InsetsSnapshot) (Object) listener.onApplyWindowInsets(view, (ViewInsets) (Object) insets, (ViewPadding) (Object) paddingCopy);
        }
    }

    @Override
    public String getName() {
        // Returns the path stored by the String constructor, and throws ClassCastException if
        // first holds anything else.
        return ((String) first);
    }

    /**
     * All registry access in this dispatcher goes through the lock object created in the
     * `StartStopRegistry` constructor.
     */
    public boolean hasEntry(Identifier2 id) {
        boolean containsKey;
        // Uses the same lock as value and lookup, so a check here cannot interleave with a
        // concurrent tokenFor or remove.
        synchronized (second) {
            containsKey = ((StartStopRegistry) first).tokens.containsKey(id);
        }
        return containsKey;
    }

    @Override
    public void bindTo(SqlProgram program) {
        // second, the same array that size counts, is bound as the program's arguments.
        AppUtils2.bindArgs((androidx.sqlite.db.SupportSQLiteProgram) program, (Object[]) second);
    }

    public void setForCurrentThread(Object obj) {
        // Entries are keyed by the numeric thread id rather than the Thread object.
        final long id = Thread.currentThread().getId();
        // Writers are serialized on second. A thread already in the table has its slot overwritten
        // in place, and a new thread gets a new table from with() that is published atomically.
        synchronized (second) {
            final ThreadLocalTable table = (ThreadLocalTable) ((AtomicReference) first).get();
            final int index = table.indexOf(id);
            if (index >= 0) {
                table.values[index] = obj;
            } else {
                ((AtomicReference) first).set(table.with(id, obj));
            }
        }
    }

    public Object getForCurrentThread() {
        // Reads without the lock, through whichever table is currently published. A thread that
        // never set a value gets null.
        final ThreadLocalTable table = (ThreadLocalTable) ((AtomicReference) first).get();
        int index = table.indexOf(Thread.currentThread().getId());
        return index >= 0 ? table.values[index] : null;
    }

    public void reportDirectFailure(String message) {
        // Logs the failure, then requests the video's details from the API by its id in first. The
        // reply goes to the callbacks from second, wrapped in an HlsExtractorTask.
        StringUtils.logError("Extracci\u00f3n directa fall\u00f3: ", message, "VideoExtractor");
        String videoId = (String) first;
        AdultActivityCallbacks callbacks = (AdultActivityCallbacks) this.second;
        ConfigCache2.getInstance().create(SingleAdultDetailsApi.class).getSingleDetails(ApiParams.apiKey, videoId).enqueue(new HlsExtractorTask(callbacks, 20));
    }

    public void enqueueWork(IdHolder id, int startId) {
        Preconditions.checkNotNull(id, "workSpecId");
        TaskExecutor executor = (TaskExecutor) second;
        // The task is built with the false flag and the given startId, then run on the executor's
        // background executor, so the caller never blocks.
        StartWorkTask task = new StartWorkTask((WorkProcessor) first, id, false, startId);
        ((DefaultTaskExecutor) (Object) executor).backgroundExecutor.execute(task);
    }

    public IdHolder value(Identifier2 id) {
        Preconditions.checkNotNull(id, "id");
        synchronized (second) {
            // Returns the registry's token for id under the shared lock. Unlike lookup, this does
            // not remove it.
            return ((StartStopRegistry) first).tokenFor(id);
        }
    }

    public IdHolder lookup(Identifier2 id) {
        synchronized (second) {
            // Removes and returns the id's token under the shared lock, so two callers cannot both
            // take the same token.
            return ((StartStopRegistry) first).remove(id);
        }
    }

    @Override
    public void onResponse(String response) {
        switch (tag) {
            case 10: {
                // Tag 10: second is the dispatcher whose reportDirectFailure is used for every
                // failure path, and whose own second holds the callbacks for a successful result.
                TaggedDispatcher extractor = (TaggedDispatcher) this.second;
                try {
                    String ogImage = "";
                    Log.e("test", response);
                    Element doc = Jsoup.parse(response);
                    String scriptContent;
                    try {
                        // The config JSON runs from the first '{' after the "window.xv.conf"
                        // marker up to ";</script". If either bound is missing, scriptContent is
                        // null and the failure is reported.
                        int confIndex = response.indexOf("window.xv.conf");
                        if (confIndex != -1) {
                            int start = response.indexOf("{", confIndex);
                            if (start != -1) {
                                int end = response.indexOf(";</script", start);
                                scriptContent = end != -1 ? response.substring(start, end) : null;
                            } else {
                                scriptContent = null;
                            }
                        } else {
                            scriptContent = null;
                        }
                    } catch (Exception e) {
                        scriptContent = null;
                    }

                    if (scriptContent == null) {
                        extractor.reportDirectFailure("No se pudo extraer script content");
                    } else {
                        JSONObject jsonObject = new JSONObject(scriptContent);
                        // Both "dyn" and "data" must be objects. Otherwise JSONObject throws and
                        // the outer catch reports the failure.
                        JSONObject dyn = jsonObject.getJSONObject("dyn");
                        JSONObject dataSection = jsonObject.getJSONObject("data");

                        String coverURL;
                        try {
                            int start = response.indexOf("oURL(");
                            if (start != -1) {
                                // Skips the five-character "oURL(" marker plus one more character,
                                // then takes text up to the next ')'. A missing marker or ')'
                                // leaves the cover empty.
                                start += 6;
                                int end = response.indexOf(")", start);
                                coverURL = end != -1 ? response.substring(start, end) : "";
                            } else {
                                coverURL = "";
                            }
                        } catch (Exception e) {
                            coverURL = "";
                        }
                        try {
                            final Element qualityLabel = Jsoup.parse(response).select("span.video-hd-mark").first();

                            if (qualityLabel != null) {
                                qualityLabel.text();
                            }
                        } catch (Exception e) {
                        }
                        // Each optional field falls back to a default on any error, so a missing
                        // label cannot stop the result from being built.
                        String duration;
                        try {
                            final Element durationLabel = Jsoup.parse(response).select("span.duration").first();

                            if (durationLabel != null) {
                                duration = durationLabel.text();
                            } else {
                                duration = "";
                            }
                        } catch (Exception e) {
                            duration = "";
                        }
                        String visits = "0";
                        try {
                            final Element visitsLabel = Jsoup.parse(response).select("div#v-views strong").first();

                            if (visitsLabel != null) {
                                visits = visitsLabel.text();
                            }
                        } catch (Exception e) {
                        }
                        try {
                            Integer.parseInt(visits.replaceAll("[^\\d]", ""));
                        } catch (Exception e) {
                        }
                        try {
                            // The og:image URL has "/thumbs169ll/" replaced by "/thumbs169lll/"
                            // when it is stored as the image URL below.
                            final Node ogImageMeta = doc.select("meta[property=og:image]").first();
                            if (ogImageMeta != null) {
                                ogImage = ogImageMeta.attr("content");
                            }
                        } catch (Exception e) {
                        }

                        // first holds the string that parseSources receives with the page, while
                        // subtitles come from the page alone.
                        ArrayList sources = VideoSourceParser.parseSources(response, (String) this.first);
                        ArrayList subs = VideoSourceParser.parseSubtitles(response);

                        TaskResult taskResult = new TaskResult();

                        // The id is "video" followed by data.id_video, and the title has HTML
                        // entities unescaped.
                        taskResult.setId("video" + dataSection.getString("id_video"));
                        taskResult.setTitle(org.jsoup.parser.Parser.unescapeEntities(dyn.getString("video_title"), false));
                        taskResult.setThumbnailUrl(coverURL);
                        taskResult.setDuration(duration);
                        taskResult.setImageUrl(ogImage.replace("/thumbs169ll/", "/thumbs169lll/"));
                        taskResult.setSources(sources);
                        taskResult.setSubtitles(subs);

                        ((AdultActivityCallbacks) (extractor.second)).onTaskDone(taskResult);
                    }
                } catch (Exception e) {
                    // Any exception while building the result, including a JSON error, is logged
                    // and turned into a direct-failure report, so the caller is told in every
                    // case.
                    Log.e("VideoExtractor", "Error procesando HTML: " + e.getMessage());
                    extractor.reportDirectFailure("Error en procesamiento: " + e.getMessage());
                }
                return;
            }
            default: {
                HlsExtractorTask task = (HlsExtractorTask) this.second;
                VideoPlayerActivity activity = (VideoPlayerActivity) task.target;
                // Default tag: first holds the string that findStreamUrl receives along with the
                // response. A found URL is handed to the task on the UI thread.
                String urlFound = Patterns2.findStreamUrl((String) this.first, response);
                if (!TextUtils.isEmpty(urlFound)) {
                    activity.runOnUiThread((Runnable) new PendingUiAction(29, task, urlFound));
                } else if (activity.hlsExtractionEnabled) {
                    activity.runOnUiThread((Runnable) new ActivityAction(activity, 2));
                }
                return;
            }
        }
    }

    @Override
    public void onError(ANError error) {
        switch (tag) {
            case 10:
                String errorMessage;

                // A non-zero code gives "Error <code>: <detail>". Code 0 means no HTTP response,
                // so the connection message is used instead.
                if (error.getErrorCode() != 0) {
                    errorMessage = "Error " + error.getErrorCode() + ": " + error.getErrorDetail();
                } else {
                    errorMessage = "Error de conexi\u00f3n: " + error.getMessage();
                }

                Log.e("VideoExtractor", errorMessage);
                ((TaggedDispatcher) second).reportDirectFailure(errorMessage);
                break;
            default:
                // A null error is logged as "unknown". This branch then takes the same UI-thread
                // fallback as a response with no stream URL.
                Log.e("WebSourceHlsExtractor", (new StringBuilder("Source inspection failed: ")).append(error != null ? error.getErrorDetail() : "unknown").toString());
                HlsExtractorTask task = (HlsExtractorTask) second;
                if (error != null) {
                    error.getMessage();
                }
                VideoPlayerActivity activity = (VideoPlayerActivity) task.target;
                if (activity.hlsExtractionEnabled) {
                    activity.runOnUiThread((Runnable) new ActivityAction(activity, 2));
                }
                break;
        }

    }

    @Override
    public void onComplete(Task task) {
        // first is the tracker and second the source, so a completed task, whatever its outcome,
        // drops its source from the pending set under the tracker's lock.
        TaskCompletionTracker tracker = (TaskCompletionTracker) first;
        TaskCompletionSource source = (TaskCompletionSource) this.second;
        synchronized (tracker.lock) {
            tracker.pendingSources.remove(source);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked because T is erased, so any Throwable, checked or not, propagates
        // unchanged. The method never returns normally, and its return type lets callers write
        // throw sneakyThrow(e).
        throw (T) thrown;
    }
}
