/*
 * Converts protobuf rendering messages into the renderer's model objects, mainly view components
 * with their layout constraints, appearance, animations, measurers, broken-creative-detector
 * settings and injected scripts. The static parse methods nest. parseViewComponent calls
 * parseResource, parseBackground and parseAnimations. parseBackground calls parseColor and
 * parseImage, which reach parseGradient and parseResource. No state is shared between calls. Bad
 * or missing input is never thrown: each method returns null, or drops the part, and reports a
 * ParseError or UnknownValueError to ErrorLogger, so every caller has to accept null results.
 */
package unnamed;

import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.protobuf.rendering.RenderingFeature;
import io.bidmachine.rendering.model.AdElementType;
import io.bidmachine.rendering.model.AnimationDirectionType;
import io.bidmachine.rendering.model.AnimationEventType;
import io.bidmachine.rendering.model.AnimationFunctionType;
import io.bidmachine.rendering.model.AnimationStyleType;
import io.bidmachine.rendering.model.BrokenCreativeAlgorithmType;
import io.bidmachine.rendering.model.FontStyleType;
import io.bidmachine.rendering.model.GradientDirection;
import io.bidmachine.rendering.model.GradientType;
import io.bidmachine.rendering.model.HorizontalGravity;
import io.bidmachine.rendering.model.ScaleType;
import io.bidmachine.rendering.model.ScriptConfig$Type;
import io.bidmachine.rendering.model.SideType;
import io.bidmachine.rendering.model.StopDetectorAfter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class RenderingMapper extends BaseMapper {

    /**
     * Resolves the type and direction by name with UrlUtils.findEnum and returns null if either is
     * unknown. It then parses each color string and silently drops any that fail. If all of them
     * fail it logs and returns null. If only some fail it logs but keeps the rest, so three
     * strings with one bad entry yield a two-color gradient.
     */
    public static GradientValue parseGradient(Rendering.Color.Gradient gradient) {
        // Protobuf getters return the shared default instance, not null, for an unset submessage,
        // so the identity check against getDefaultInstance treats an unset gradient as absent.
        if (gradient == null || gradient == Rendering.Color.Gradient.getDefaultInstance()) return null;

        GradientType type = UrlUtils.findEnum(GradientType.values(), gradient.getType());
        if (type == null) {
            ErrorLogger.log(new ParseStringError(gradient.getType(), 0));
            return null;
        }

        GradientDirection direction = UrlUtils.findEnum(GradientDirection.values(), gradient.getDirection());
        if (direction == null) {
            ErrorLogger.log(new ParseStringError(gradient.getDirection(), 1));
            return null;
        }

        List<String> gradientColors = gradient.getColorsList();
        List<Integer> colors = new ArrayList<>();
        for (String colorString : gradientColors) {
            Integer color = UrlUtils.parseColor(colorString);
            if (color != null) {
                colors.add(color);
            }
        }
        if (colors.isEmpty()) {
            ErrorLogger.log(new ParseError(8));
            return null;
        } else if (colors.size() != gradientColors.size()) {
            ErrorLogger.log(new ParseError(10));
        }

        return new GradientValue(type, direction, colors);
    }

    /**
     * The first field that is present wins, in this order: base64, a URL list, a single URL, then
     * an inline payload, which must be HTML or XML. Any other shape is logged and gives null. A
     * chosen resource is always wrapped in an AdsConfig.
     */
    public static AdsConfig parseResource(Rendering.Resource resource) {
        if (resource == null || resource == Rendering.Resource.getDefaultInstance()) return null;

        Object resourceType = null;
        if (resource.hasBase64()) {
            resourceType = new Base64Resource(Objects.requireNonNull(resource.getBase64()));
        } else if (resource.hasUrls()) {
            resourceType = new UrlResource(Objects.requireNonNull(resource.getUrls().getUrlsList()));
        } else if (resource.hasUrl()) {
            resourceType = new UrlResource(Objects.requireNonNull(resource.getUrl()));
        } else if (resource.hasPayload()) {
            Rendering.Resource.Payload payload = resource.getPayload();
            if (payload.hasHtml()) {
                resourceType = new HtmlPayload(Objects.requireNonNull(payload.getHtml()));
            } else if (payload.hasXml()) {
                Object xmlInstance = XmlPayload.INSTANCE;
                // the XML body itself is not passed on
                resourceType = new XmlPayload(15);
            } else {
                ErrorLogger.log(new ParseError(13));
            }
        } else {
            ErrorLogger.log(new ParseError(14));
        }
        if (resourceType != null) {
            return new AdsConfig(resourceType, 5);
        }
        return null;
    }

    /**
     * An image whose resource cannot be parsed is dropped entirely and returns null. Only the
     * scale type has a fallback.
     */
    public static FormatHolder parseImage(Rendering.Image image) {
        if (image == null || image == Rendering.Image.getDefaultInstance()) return null;

        AdsConfig remoteResource = parseResource(image.getResource());
        if (remoteResource == null) return null;

        ScaleType scaleType = null;
        Rendering.Image.ScaleType imageScaleType = image.getScale();
        if (imageScaleType != null) {
            switch (imageScaleType) {
                case SCALE_TYPE_NONE:
                    scaleType = ScaleType.None;
                    break;
                case SCALE_TYPE_TO_FILL:
                    scaleType = ScaleType.ToFill;
                    break;
                case SCALE_TYPE_ASPECT_FILL:
                    scaleType = ScaleType.AspectFill;
                    break;
                case SCALE_TYPE_ASPECT_FIT:
                    scaleType = ScaleType.AspectFit;
                    break;
                default:
                    ErrorLogger.log(new UnknownValueError(imageScaleType, 3));
            }
        }
        // Reached after the logged default case, so an unknown scale never blocks the image and
        // becomes None.
        if (scaleType == null) {
            scaleType = ScaleType.None;
        }
        return new FormatHolder(26, scaleType, remoteResource);
    }

    /**
     * The component type gates everything: a type outside the six handled cases returns null
     * before any other field is read. Otherwise the layout, appearance, animations, measurers,
     * detector config and scripts are each built independently and combined. renderContext is
     * passed into the model untouched.
     */
    public static ViewComponentModel parseViewComponent(
            Rendering.Phase.ViewComponent viewComponent,
            RenderContext renderContext
    ) {
        if (viewComponent == null || viewComponent == Rendering.Phase.ViewComponent.getDefaultInstance())
            return null;

        AdElementType viewType = null;
        Rendering.Phase.ViewComponent.ViewComponentType componentType = viewComponent.getType();
        if (componentType != null) {
            // Switching on a null enum would throw NullPointerException, hence the null guard
            // around this switch and the similar ones below.
            switch (componentType) {
                case VIEW_COMPONENT_TYPE_MRAID:
                    viewType = AdElementType.Mraid;
                    break;
                case VIEW_COMPONENT_TYPE_VIDEO:
                    viewType = AdElementType.Video;
                    break;
                case VIEW_COMPONENT_TYPE_IMAGE:
                    viewType = AdElementType.Image;
                    break;
                case VIEW_COMPONENT_TYPE_LABEL:
                    viewType = AdElementType.Label;
                    break;
                case VIEW_COMPONENT_TYPE_COUNTDOWN:
                    viewType = AdElementType.Countdown;
                    break;
                case VIEW_COMPONENT_TYPE_PROGRESS:
                    viewType = AdElementType.Progress;
                    break;
                default:
                    ErrorLogger.log(new UnknownValueError(componentType, 1));
                    break;
            }
        }
        if (viewType == null) return null;

        String text = viewComponent.getText();
        // An empty text is stored as null in the model.
        if (text.length() <= 0) {
            text = null;
        }
        String name = viewComponent.getName();
        // Unlike parseImage, a resource that fails to parse does not drop the component; the model
        // just gets a null resource.
        AdsConfig remoteResource = parseResource(viewComponent.getResource());
        String source = viewComponent.getSource();
        String placeholder = viewComponent.getPlaceholder();

        LayoutParams layoutModel;
        Rendering.Phase.ViewComponent.Layout layout = viewComponent.getLayout();
        // With no layout, every size, multiplier and constant is zero and no side is anchored.
        if (layout == null)
            layoutModel = new LayoutParams(0.0f, 0.0f, 0.0f, 0.0f, null, null, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f
            );
        else {
            List<Rendering.Phase.ViewComponent.Layout.Constraint> layoutConstraints = layout.getConstraintsList();

            float width = 0;
            float height = 0;
            float widthMultiplier = 0;
            float heightMultiplier = 0;
            HttpDataSourceFactory left = null;
            HttpDataSourceFactory top = null;
            HttpDataSourceFactory right = null;
            HttpDataSourceFactory bottom = null;
            HttpDataSourceFactory leading = null;
            HttpDataSourceFactory trailing = null;
            float leftConstant = 0;
            float topConstant = 0;
            float rightConstant = 0;
            float bottomConstant = 0;
            float leadingConstant = 0;
            float trailingConstant = 0;

            // Constraints are applied in list order, and each anchor keeps only its last
            // occurrence. For example, two ANCHOR_LEFT constraints leave the second one's target
            // and value.
            for (Rendering.Phase.ViewComponent.Layout.Constraint constraint : layoutConstraints) {
                Rendering.Phase.ViewComponent.Layout.Constraint.Anchor sourceAnchor = constraint.getSourceAnchor();
                Rendering.Phase.ViewComponent.Layout.Constraint.Anchor targetAnchor = constraint.getTargetAnchor();
                String target = constraint.getTarget();
                float value = (float) constraint.getValue();

                // A null source anchor is logged and skipped, because the switch below would
                // otherwise throw NullPointerException.
                if (sourceAnchor == null) {
                    ErrorLogger.log(new UnknownAnchorError(sourceAnchor, 0));
                    continue;
                }

                SideType side = null;
                switch (sourceAnchor) {
                    case ANCHOR_LEFT:
                        // If toSideType gives null for the target anchor, the earlier anchor for
                        // this side is kept, but the constant is still overwritten by this
                        // constraint's value. The same holds for the other five side cases.
                        side = SideMapper.toSideType(targetAnchor);
                        if (side != null) {
                            left = new HttpDataSourceFactory(side, target);
                        }
                        leftConstant = value;
                        break;
                    case ANCHOR_TOP:
                        side = SideMapper.toSideType(targetAnchor);
                        if (side != null) {
                            top = new HttpDataSourceFactory(side, target);
                        }
                        topConstant = value;
                        break;
                    case ANCHOR_RIGHT:
                        side = SideMapper.toSideType(targetAnchor);
                        if (side != null) {
                            right = new HttpDataSourceFactory(side, target);
                        }
                        rightConstant = value;
                        break;
                    case ANCHOR_BOTTOM:
                        side = SideMapper.toSideType(targetAnchor);
                        if (side != null) {
                            bottom = new HttpDataSourceFactory(side, target);
                        }
                        bottomConstant = value;
                        break;
                    case ANCHOR_LEADING:
                        side = SideMapper.toSideType(targetAnchor);
                        if (side != null) {
                            leading = new HttpDataSourceFactory(side, target);
                        }
                        leadingConstant = value;
                        break;
                    case ANCHOR_TRAILING:
                        side = SideMapper.toSideType(targetAnchor);
                        if (side != null) {
                            trailing = new HttpDataSourceFactory(side, target);
                        }
                        trailingConstant = value;
                        break;
                    // Width and height take a value plus a multiplier and have no target side, so
                    // their target anchor and target string are ignored.
                    case ANCHOR_WIDTH:
                        width = value;
                        widthMultiplier = (float) constraint.getMultiplier();
                        break;
                    case ANCHOR_HEIGHT:
                        height = value;
                        heightMultiplier = (float) constraint.getMultiplier();
                        break;
                    default:
                        ErrorLogger.log(new UnknownAnchorError(sourceAnchor, 0));
                }
            }

            layoutModel = new LayoutParams(
                    width,
                    height,
                    widthMultiplier,
                    heightMultiplier,
                    left,
                    top,
                    right,
                    bottom,
                    leading,
                    trailing,
                    leftConstant,
                    topConstant,
                    rightConstant,
                    bottomConstant,
                    leadingConstant,
                    trailingConstant
            );
        }

        AppearanceModel appearanceModel;
        Rendering.Phase.ViewComponent.Appearance appearance = viewComponent.getAppearance();
        // A missing or default appearance skips all parsing below and uses the model's own
        // defaults.
        if (appearance == null || appearance == Rendering.Phase.ViewComponent.Appearance.getDefaultInstance())
            appearanceModel = new AppearanceModel(131071, null);
        else {
            // Background and color parsing report failure as null, so a bad color string leaves
            // that one field null instead of rejecting the component.
            BackgroundModel background = parseBackground(appearance.getBackground());
            Integer backgroundColor = UrlUtils.parseColor(appearance.getBackgroundColor());
            Boolean visible = appearance.getVisible();
            Boolean clickable = appearance.getClickable();
            // These come from primitive getters boxed into wrapper types, so they are never null,
            // unlike the parsed colors and enums.
            Float opacity = (float) appearance.getOpacity();
            Float fontSize = (float) appearance.getFontSize();
            FontStyleType fontStyle = UrlUtils.findEnum(FontStyleType.values(), appearance.getFontStyle());
            Boolean hasOutline = appearance.getOutlined();
            Float borderWidth = (float) appearance.getStrokeWidth();
            Integer borderColor = UrlUtils.parseColor(appearance.getStrokeColor());
            Integer background_color = UrlUtils.parseColor(appearance.getFillColor());
            Integer shadowColor = UrlUtils.parseColor(appearance.getShadowColor());
            String padding = appearance.getPadding();

            Padding parsedPadding = null;

            List<String> paddings = null;
            // The padding string is split on commas. The parts are trimmed and parsed below.
            if (padding != null) paddings = GeneralExtensionsKt.split(padding, new String[]{","}, 0, 6);

            // At least four parts are needed, read in order as the four values after the leading
            // 0. For example, "4, 8, 4, 8" gives 4, 8, 4, 8, and any extra parts are ignored.
            // Fewer than four parts, or any part that is not a float, leaves parsedPadding null.
            if (paddings != null && paddings.size() >= 4) {
                try {
                    parsedPadding = new Padding(
                            0,
                            Float.parseFloat(GeneralExtensionsKt.trim(paddings.get(0)).toString()),
                            Float.parseFloat(GeneralExtensionsKt.trim(paddings.get(1)).toString()),
                            Float.parseFloat(GeneralExtensionsKt.trim(paddings.get(2)).toString()),
                            Float.parseFloat(GeneralExtensionsKt.trim(paddings.get(3)).toString())
                    );
                } catch (Exception e) {
                    // malformed padding is ignored
                }
            }
            Float cornerRadius = (float) appearance.getCornerRadius();
            Integer lines = appearance.getTextNumberOfLines();

            Float lineSpacing = (float) appearance.getTextLineSpacing();

            HorizontalGravity textAlignment = null;
            String alignmentString = appearance.getTextAlignment();
            textAlignment = UrlUtils.findEnum(HorizontalGravity.values(), alignmentString);
            // A missing or unrecognized alignment name falls back to Center.
            if (textAlignment == null) textAlignment = HorizontalGravity.Center;

            appearanceModel = new AppearanceModel(
                    background,
                    backgroundColor,
                    visible,
                    clickable,
                    opacity,
                    fontSize,
                    fontStyle,
                    hasOutline,
                    borderWidth,
                    borderColor,
                    background_color,
                    shadowColor,
                    parsedPadding,
                    cornerRadius,
                    lines,
                    lineSpacing,
                    textAlignment
            );
        }

        Map<String, String> customParams = viewComponent.getCustomParamsMap();
        // Animations are read from viewComponent.getAppearance() directly, not from the appearance
        // branch above. They are therefore parsed even when the appearance was treated as default.
        List<Rendering.AdaptiveAnimation> adaptiveAnimations = viewComponent.getAppearance().getAnimationsList();
        HashMap<AnimationEventType, AnimationModel> animations = parseAnimations(adaptiveAnimations);
        List<Rendering.Phase.ViewComponent.Measurer> measurers = viewComponent.getMeasurersList();
        List<MeasurerModel> measurerModels = null;
        // measurerModels stays null when there are no measurers. scripts, by contrast, is always a
        // list, possibly empty.
        if (measurers != null && !measurers.isEmpty()) {
            measurerModels = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(measurers, 10));
            for (Rendering.Phase.ViewComponent.Measurer measurer : measurers) {
                measurerModels.add(new MeasurerModel(measurer.getName(), measurer.getParametersMap()));
            }
        }
        List<RenderingFeature> features = viewComponent.getFeaturesList();
        BrokenCreativeDetectorConfig bcdm = null;
        // Only the first feature that has a broken-creative detector with a configuration is used;
        // any later ones are ignored. bcdm stays null when no such feature exists.
        if (!features.isEmpty()) {
            RenderingFeature _broken_creative_detector0 = null;
            for (RenderingFeature feature : features) {
                if (feature.hasBrokenCreativeDetector() && feature.getBrokenCreativeDetector().hasConfiguration()) {
                    _broken_creative_detector0 = feature;
                    break;
                }
            }
            RenderingFeature.BrokenCreativeDetector bcdcConfig = _broken_creative_detector0 != null ? _broken_creative_detector0.getBrokenCreativeDetector() : null;

            RenderingFeature.BrokenCreativeDetector.Configuration cfg = bcdcConfig != null ? bcdcConfig.getConfiguration() : null;
            if (cfg != null) {
                List<RenderingFeature.BrokenCreativeDetector.Algorithm> algList = cfg.getAlgorithmsList();
                List<BrokenCreativeAlgorithm> algorithms = new ArrayList<>();
                for (RenderingFeature.BrokenCreativeDetector.Algorithm algorithm : algList) {
                    // Algorithms with unrecognized names are dropped. If some were dropped, an
                    // error is logged but the rest are kept. If none remain, no detector config is
                    // built and a different error is logged. For example, three algorithms with
                    // one unknown name give a config with two.
                    BrokenCreativeAlgorithmType algorithmType = UrlUtils.findEnum(BrokenCreativeAlgorithmType.values(), algorithm.getName());
                    if (algorithmType != null) {
                        algorithms.add(new BrokenCreativeAlgorithm(
                                algorithmType,
                                (float) algorithm.getThreshold(),
                                (float) algorithm.getWeight()
                        ));
                    }
                }
                if (!algorithms.isEmpty()) {
                    if (algorithms.size() != algList.size()) {
                        ErrorLogger.log(new ParseError(16));
                    }
                    StopDetectorAfter stopAfter = UrlUtils.findEnum(StopDetectorAfter.values(), cfg.getStopAfter());
                    // An unknown or empty stop-after name defaults to AnyCreative.
                    if (stopAfter == null) stopAfter = StopDetectorAfter.AnyCreative;
                    bcdm = new BrokenCreativeDetectorConfig(
                            (long) cfg.getTimeout(),
                            cfg.getDownscaleFactor(),
                            cfg.getErrorOnly(),
                            cfg.getAllowDuplicate(),
                            stopAfter,
                            cfg.getWeightThreshold(),
                            algorithms
                    );
                } else {
                    ErrorLogger.log(new ParseError(15));
                }
            }
        }
        List<Rendering.Phase.ViewComponent.ScriptConfig> scriptConfigs = viewComponent.getScriptsList();
        List<ScriptModel> scripts = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(scriptConfigs, 10));
        // Every script config becomes a ScriptModel. An inject timing other than document start or
        // end leaves injectType null rather than skipping the script.
        for (Rendering.Phase.ViewComponent.ScriptConfig config : scriptConfigs) {
            ScriptConfig$Type injectType = null;
            Rendering.Phase.ViewComponent.ScriptConfig.InjectTiming injectTiming = config.getInjectTiming();
            if (injectTiming != null) {
                switch (injectTiming) {
                    case INJECT_TIMING_DOCUMENT_START:
                        injectType = ScriptConfig$Type.DocumentStart;
                        break;
                    case INJECT_TIMING_DOCUMENT_END:
                        injectType = ScriptConfig$Type.DocumentEnd;
                        break;
                    default:
                        break;
                }
            }
            scripts.add(new ScriptModel(
                    config.getScriptId(),
                    config.getPriority(),
                    injectType,
                    config.getForMainFrameOnly(),
                    config.getSource()
            ));
        }
        return new ViewComponentModel(viewType, name, remoteResource, source, placeholder, text, layoutModel, appearanceModel, customParams, animations, renderContext, measurerModels, bcdm, scripts
        );
    }

    /**
     * Builds at most one animation per event type; a later entry for the same event replaces an
     * earlier one. Entries with an unknown event name, or with a style that is neither fade nor
     * slide, are skipped without logging. Fade is checked first, so a style carrying both options
     * is treated as fade. The result is never null, even for an empty list.
     */
    public static HashMap<AnimationEventType, AnimationModel> parseAnimations(List<Rendering.AdaptiveAnimation> rawAnimations) {
        HashMap<AnimationEventType, AnimationModel> animations = new HashMap<>();
        for (Rendering.AdaptiveAnimation rawAnimModel : rawAnimations) {
            AnimationEventType animEvent = UrlUtils.findEnum(AnimationEventType.values(), rawAnimModel.getEvent());
            if (animEvent == null) continue;

            AnimationModel animModel;
            Rendering.AdaptiveAnimation.Style style = rawAnimModel.getStyle();
            if (style.hasFade()) {
                Rendering.AdaptiveAnimation.FadeAnimationOption fade = style.getFade();
                Rendering.AdaptiveAnimation.Timing timing = fade.getTiming();
                // An unknown function name gives a null function here; the animation is still
                // kept.
                AnimationFunctionType function = UrlUtils.findEnum(AnimationFunctionType.values(), timing.getFunction());
                // The duration is multiplied by 1000 before DurationUtils.toMillis, so 0.25
                // becomes 250.0 before conversion.
                long duration = DurationUtils.toMillis(timing.getDuration() * 1000.0);
                animModel = new AnimationModel(
                        animEvent,
                        AnimationStyleType.Fade,
                        function,
                        duration,
                        null
                );
            } else if (style.hasSlide()) {
                Rendering.AdaptiveAnimation.SlideAnimationOption slide = style.getSlide();
                Rendering.AdaptiveAnimation.Timing timing = slide.getTiming();
                AnimationFunctionType function = UrlUtils.findEnum(AnimationFunctionType.values(), timing.getFunction());
                long duration = DurationUtils.toMillis(timing.getDuration() * 1000.0);
                // An unknown direction name gives a null direction rather than skipping the slide.
                AnimationDirectionType direction = UrlUtils.findEnum(AnimationDirectionType.values(), slide.getDirection());
                animModel = new AnimationModel(
                        animEvent,
                        AnimationStyleType.Slide,
                        function,
                        duration,
                        direction
                );
            } else {
                continue;
            }
            animations.put(animEvent, animModel);
        }
        return animations;
    }

    /**
     * A color fill takes precedence over an image fill. If the chosen fill fails, or neither is
     * set, an error is logged, but a BackgroundModel is still returned with a null fill, so
     * opacity and placeholder survive. Only a null or default background returns null.
     */
    public static BackgroundModel parseBackground(Rendering.Background background) {
        if (background == null || background == Rendering.Background.getDefaultInstance()) return null;

        BackgroundFill fill = null;
        if (background.hasColor()) {
            ColorModel colorModel = parseColor(background.getColor());
            if (colorModel != null) {
                fill = new ColorBackground(colorModel);
            } else {
                ErrorLogger.log(new ParseError(9));
            }
        } else if (background.hasImage()) {
            FormatHolder image = parseImage(background.getImage());
            if (image != null) {
                fill = new ImageBackground(image);
            } else {
                ErrorLogger.log(new ParseError(11));
            }
        } else {
            ErrorLogger.log(new ParseError(12));
        }

        float opacity = (float) background.getOpacity();
        TvDetailsRef placeholderModel = null;
        Object placeholder = null;
        Rendering.Placeholder placeholder0 = background.getPlaceholder();
        // Placeholder precedence is name, then color, then image. Each failing branch logs its own
        // error, and the background is built without a placeholder.
        if (placeholder0 != null && placeholder0 != Rendering.Placeholder.getDefaultInstance()) {
            if (placeholder0.hasName()) {
                placeholder = new NamePlaceholder(Objects.requireNonNull(placeholder0.getName()));
            } else {
                if (placeholder0.hasColor()) {
                    ColorModel colorModel = parseColor(placeholder0.getColor());
                    if (colorModel != null) {
                        placeholder = new ColorPlaceholder(colorModel);
                    } else {
                        ErrorLogger.log(new ParseError(17));
                    }
                } else if (placeholder0.hasImage()) {
                    FormatHolder image = parseImage(placeholder0.getImage());
                    if (image != null) {
                        placeholder = new ImagePlaceholder(image);
                    } else {
                        ErrorLogger.log(new ParseError(1));
                    }
                } else {
                    ErrorLogger.log(new ParseError(2));
                }
            }
            if (placeholder != null) {
                // The placeholder is wrapped only when one of the branches produced it, so
                // placeholderModel stays null otherwise.
                placeholderModel = new TvDetailsRef(placeholder);
            }
        }

        return new BackgroundModel(opacity, fill, placeholderModel);
    }

    /**
     * Checks the contextual color, the contextual gradient, the plain color and the plain
     * gradient, in that order, and uses the first one present. Only the two contextual sources set
     * useContextualData to true. A present but unparseable source is logged and returns null; no
     * later source is tried as a fallback.
     */
    public static ColorModel parseColor(Rendering.Color color) {
        if (color == null || color == Rendering.Color.getDefaultInstance()) return null;

        ColorSource source = null;
        boolean useContextualData = false;
        if (color.hasContextColor()) {
            Integer colorInt = UrlUtils.parseColor(color.getContextColor());
            if (colorInt != null) {
                source = new ColorValue(colorInt);
                useContextualData = true;
            } else {
                ErrorLogger.log(new ParseError(3));
            }
        } else if (color.hasContextGradient()) {
            GradientValue gradient = parseGradient(color.getContextGradient());
            if (gradient != null) {
                source = new GradientColorValue(gradient);
                useContextualData = true;
            } else {
                ErrorLogger.log(new ParseError(4));
            }
        } else if (color.hasColor()) {
            Integer colorInt = UrlUtils.parseColor(color.getColor());
            if (colorInt != null) {
                source = new ColorValue(colorInt);
            } else {
                ErrorLogger.log(new ParseError(5));
            }
        } else if (color.hasGradient()) {
            GradientValue gradient = parseGradient(color.getGradient());
            if (gradient != null) {
                source = new GradientColorValue(gradient);
            } else {
                ErrorLogger.log(new ParseError(6));
            }
        } else {
            ErrorLogger.log(new ParseError(7));
        }

        if (source != null) {
            return new ColorModel(source, useContextualData);
        }
        return null;
    }
}
