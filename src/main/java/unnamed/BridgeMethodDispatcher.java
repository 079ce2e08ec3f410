/*
 * Applies builder-style calls by name to one BuilderState held by this object, so successive calls
 * add up on the same instance until a reset call restores its defaults. Each setter reads its
 * argument through Utils.getArgument, writes one field and returns this, so calls can be chained.
 * One name returns the state object itself rather than the dispatcher. A name that matches no key,
 * or a call that throws, returns null, which ends any chain.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class BridgeMethodDispatcher extends BridgeObject implements BridgeInvokable {
    public static final String ADD_CLASS_KEY = StringFog.decrypt("", "");
    public static final String BOOLEAN_PROP_KEY = StringFog.decrypt("", "");
    public static final String INT_PROP_KEY = StringFog.decrypt("", "");
    public static final String CLASS_PROP_KEY = StringFog.decrypt("", "");
    public static final String LIST_PROP_KEY = StringFog.decrypt("", "");
    public static final String INDEX_PROP_KEY = StringFog.decrypt("", "");
    /**
     * Shared by every call on this dispatcher; nothing here copies it, so the value returned by
     * the state-returning name is this same live object.
     */
    public final BuilderState state = new BuilderState();

    // Applies the named builder call to the state; unknown names are reported to the frame.
    @Override
    public final Object invokeProperty(RequestInfo request, String name, ArrayList args, AdRequestContext context, CallFrame frame) {
        BuilderState state = this.state;
        ArrayList classes = state.classes;
        try {
            // Names are compared against the keys one after another and the first match wins, so
            // the order of these checks decides which branch runs.
            if (name.equals(ADD_CLASS_KEY)) {
                classes.add((Class) Utils.getArgument(args, 0, Class.class));
                return this;
            }
            if (name.equals(INT_PROP_KEY)) {
                state.number = (Integer) Utils.getArgument(args, 0, Integer.class);
                return this;
            }
            if (name.equals(StringFog.decrypt("", ""))) {
                return state;
            }
            // Resets every field to its default: index -1, enabled true, numbers and flags 0, and
            // references null. The classes list is cleared in place rather than replaced, so
            // anyone holding the list sees it empty.
            if (name.equals(StringFog.decrypt("", ""))) {
                state.primaryFlags = 0;
                state.secondaryFlags = 0;
                state.flagEnabled = false;
                state.flagValue = 0;
                state.targetClass = null;
                state.number = 0;
                state.enabled = true;
                classes.clear();
                state.values = null;
                state.index = -1;
                return this;
            }
            if (name.equals(INDEX_PROP_KEY)) {
                state.index = (Integer) Utils.getArgument(args, 0, Integer.class);
                return this;
            }
            if (name.equals(BOOLEAN_PROP_KEY)) {
                state.enabled = (Boolean) Utils.getArgument(args, 0, Boolean.class);
                return this;
            }
            if (name.equals(StringFog.decrypt("", ""))) {
                boolean flagEnabled = (Boolean) Utils.getArgument(args, 0, Boolean.class);
                // The second argument is optional. With args [true] the state gets flagEnabled
                // true and flagValue -1; with [true, 5] it gets flagValue 5.
                int flagValue = args.size() > 1 ? (Integer) Utils.getArgument(args, 1, Integer.class) : -1;
                state.flagEnabled = flagEnabled;
                state.flagValue = flagValue;
                return this;
            }
            if (name.equals(StringFog.decrypt("", ""))) {
                // ORs the new bits into the existing ones, so repeated calls only add bits. For
                // example, 0b01 followed by 0b10 leaves 0b11; only the reset branch clears them.
                state.primaryFlags = (Integer) Utils.getArgument(args, 0, Integer.class) | state.primaryFlags;
                return this;
            }
            if (name.equals(CLASS_PROP_KEY)) {
                state.targetClass = (Class) Utils.getArgument(args, 0, Class.class);
                return this;
            }
            if (name.equals(StringFog.decrypt("", ""))) {
                // Accumulates bits in the same way as primaryFlags, but in a separate field.
                state.secondaryFlags = (Integer) Utils.getArgument(args, 0, Integer.class) | state.secondaryFlags;
                return this;
            }
            if (name.equals(LIST_PROP_KEY)) {
                state.values = (List) Utils.getArgument(args, 0, List.class);
                return this;
            }
            new com.ironsource.adqualitysdk.sdk.i.c0(request, frame, StringFog.decrypt("", ""), name).b(request.getTag());
            // Returning null instead of this means a caller that chains calls cannot continue
            // after an unknown name.
            return null;
        } catch (Exception e) {
            // A failed cast or argument lookup in any branch ends up here. The error is reported
            // with the request tag and the name, and null is returned instead of the exception
            // being thrown.
            String tag = request.getTag();
            StringBuilder builder = new StringBuilder();
            TextAppender.append("", "", name, builder);
            ErrorReporter.report(tag, StringBuilderUtil.appendAndBuild(builder, "", ""), e, null);
            return null;
        }
    }
}
