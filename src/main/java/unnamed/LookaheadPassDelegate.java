/*
 * Performs lookahead measurement and alignment-line queries for a node coordinator through the
 * lookahead pass delegate found at coordinator.h.x.o, which must be non-null in every method.
 * measure() records the constraints, marks each child's delegate NotUsed, refreshes the
 * measurables list when flag p is set, and runs the node's measure policy. The returned size
 * becomes the measured size, and a changed alignment-line map is cached and signalled through
 * n.g(). getAlignmentLine() sets flags, calls f() with placingForAlignment raised, then reads the
 * line from the delegate's alignment map.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode$LayoutState;
import androidx.compose.ui.node.LayoutNode$UsageByParent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LookaheadPassDelegate extends LookaheadDelegateBase {
    @Override
    public final void placeChildren() {
        androidx.compose.ui.node.h passDelegate = coordinator.h.x.o;
        // A node without a lookahead pass delegate fails here before aa() is called.
        Preconditions.requireNotNull(passDelegate);
        passDelegate.aa();
    }

    @Override
    public final int getAlignmentLine(AlignmentLine alignmentLine) {
        Preconditions.requireNotNullParam(alignmentLine, "alignmentLine");
        androidx.compose.ui.node.h passDelegate = coordinator.h.x.o;
        Preconditions.requireNotNull(passDelegate);
        androidx.compose.ui.node.a alignmentLines = passDelegate.n;
        LayoutDelegate innerWrapper = passDelegate.t;
        // During LookaheadMeasuring, flag d is set, and if b_3 is also set, lookahead layout is
        // marked pending for alignment; otherwise only flag e is set.
        if (innerWrapper.layoutState == LayoutNode$LayoutState.LookaheadMeasuring) {
            alignmentLines.d = true;
            if (alignmentLines.b_3) {
                innerWrapper.lookaheadLayoutPending = true;
                innerWrapper.lookaheadLayoutPendingForAlignment = true;
            }
        } else {
            alignmentLines.e = true;
        }
        // placingForAlignment is true only while f() runs; the inner lookahead is read again from
        // m().uu afterwards instead of reusing this reference.
        LookaheadDelegate innerLookahead = passDelegate.m().uu;
        if (innerLookahead != null) {
            innerLookahead.placingForAlignment = true;
        }
        passDelegate.f();
        LookaheadDelegate innerLookaheadAfter = passDelegate.m().uu;
        if (innerLookaheadAfter != null) {
            innerLookaheadAfter.placingForAlignment = false;
        }
        Integer num = (Integer) alignmentLines.g.get(alignmentLine);
        // A line missing from the map yields Integer.MIN_VALUE, and that value is cached in
        // alignmentLineValues too.
        int value = num != null ? num.intValue() : Integer.MIN_VALUE;
        this.alignmentLineValues.put(alignmentLine, Integer.valueOf(value));
        return value;
    }

    @Override
    public final Placeable measure(long constraints) {
        setMeasurementConstraints(constraints);
        androidx.compose.ui.node.k nodeCoordinator = this.coordinator;
        MutableVector children = nodeCoordinator.h.n();
        int childCount = children.size;
        // An empty child list skips the do-while; a null delegate for any child throws.
        if (childCount > 0) {
            Object[] childArray = children.content;
            int index = 0;
            do {
                androidx.compose.ui.node.h childDelegate = ((androidx.compose.ui.node.g) childArray[index]).x.o;
                Preconditions.requireNotNull(childDelegate);
                childDelegate.i = LayoutNode$UsageByParent.NotUsed;
                index++;
            } while (index < childCount);
        }
        Preconditions lookaheadMeasurePolicy = nodeCoordinator.h.o;
        androidx.compose.ui.node.h lookaheadPassDelegate = nodeCoordinator.h.x.o;
        Preconditions.requireNotNull(lookaheadPassDelegate);
        MutableVector measurables = lookaheadPassDelegate.o;
        LayoutDelegate layoutDelegate = lookaheadPassDelegate.t;
        androidx.compose.ui.node.g layoutNode = layoutDelegate.layoutNode;
        layoutNode.n().asMutableList();
        List list = null;
        // If p is false, the cached measurables are used unchanged. If p is true, they are rebuilt
        // to match the node's current children and p is cleared.
        if (!lookaheadPassDelegate.p) {
            list = measurables.asMutableList();
        } else {
            androidx.compose.ui.node.g node = layoutDelegate.layoutNode;
            MutableVector nodeChildren = node.n();
            int nodeChildCount = nodeChildren.size;
            if (nodeChildCount > 0) {
                Object[] nodeChildArray = nodeChildren.content;
                int childIndex = 0;
                do {
                    androidx.compose.ui.node.g child = (androidx.compose.ui.node.g) nodeChildArray[childIndex];
                    // Indexes beyond the current size are appended and the rest overwritten; with
                    // 3 measurables and 5 children, indexes 0–2 are replaced and 3–4 added.
                    if (measurables.size <= childIndex) {
                        androidx.compose.ui.node.h addedDelegate = child.x.o;
                        Preconditions.requireNotNull(addedDelegate);
                        measurables.add(addedDelegate);
                    } else {
                        androidx.compose.ui.node.h replacedDelegate = child.x.o;
                        Preconditions.requireNotNull(replacedDelegate);
                        measurables.content[childIndex] = replacedDelegate;
                    }
                    childIndex++;
                } while (childIndex < nodeChildCount);
            }
            // With 5 measurables and 3 children, removeRange(3, 5) trims the last two.
            MutableVector currentChildren = node.n();
            // Drop measurables left over from children that no longer exist.
            measurables.removeRange(((VectorList) currentChildren.asMutableList()).vector.size, measurables.size);
            lookaheadPassDelegate.p = false;
            list = measurables.asMutableList();
        }
        // The policy measures this delegate with the prepared list; a null result gives a measured
        // size of 0.
        MeasureResult result = lookaheadMeasurePolicy.measure(this, list, constraints);
        if (result != null) {
            // Width and height are packed into one long for setMeasuredSize.
            setMeasuredSize(SessionUtils.packInts(result.width, result.height));
        } else {
            result = null;
        }
        if (result == null) {
            setMeasuredSize(0L);
        }
        // Alignment lines are compared only for a non-null result that differs from the last one,
        // and skipped if both old and new maps are empty.
        if (!Preconditions.areEqual(this.lastMeasureResult, result) && result != null) {
            Map newLines = (Map) result.alignmentLines;
            Map oldLines = this.oldAlignmentLines;
            if ((oldLines != null && !oldLines.isEmpty()) || !newLines.isEmpty()) {
                if (!newLines.equals(this.oldAlignmentLines)) {
                    androidx.compose.ui.node.h lookaheadPassDelegate2 = nodeCoordinator.h.x.o;
                    Preconditions.requireNotNull(lookaheadPassDelegate2);
                    lookaheadPassDelegate2.n.g();
                    // The cache map is created on first use, then cleared and refilled so it holds
                    // a copy of the new lines.
                    LinkedHashMap lookaheadAlignmentLinesOld = this.oldAlignmentLines;
                    if (lookaheadAlignmentLinesOld == null) {
                        lookaheadAlignmentLinesOld = new LinkedHashMap();
                        this.oldAlignmentLines = lookaheadAlignmentLinesOld;
                    }
                    lookaheadAlignmentLinesOld.clear();
                    lookaheadAlignmentLinesOld.putAll(newLines);
                }
            }
        }
        // Stored even when null, so the next measure compares against it.
        this.lastMeasureResult = result;
        return this;
    }

    public LookaheadPassDelegate(androidx.compose.ui.node.k lookaheadDelegate) {
        super(lookaheadDelegate);
    }
}
