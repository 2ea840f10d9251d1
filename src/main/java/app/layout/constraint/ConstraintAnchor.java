/*
 * Holds one side of a layout widget's constraints: an optional outgoing target with its margin and
 * goneMargin, and the set of anchors that target this one. connectWithFlags and reset keep both
 * ends in step, adding this anchor to the target's dependents on connect and removing it again on
 * reset. setValue stores a resolved position that getMargin reads back, while getMarginValue
 * chooses which margin the solver should use.
 */
package app.layout.constraint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.layout.constraint.c_2;
import app.layout.constraint.f_2;
import app.layout.constraint.i_2;

/**
 * Represents an anchor point of a widget (left, top, right, bottom, baseline, center, center x/y).
 *
 * An anchor can be connected to another anchor as long as the connection respects
 * certain rules (for instance, a left anchor can't be connected to a bottom anchor).
 */
public final class ConstraintAnchor {

    public final f_2 owner;
    public final c_2 type;
    public u.i_2 solverVariable;
    public boolean hasValue;
    public int margin = 0;
    /**
     * Integer.MIN_VALUE marks that no goneMargin was given.
     */
    public int pendingOffset = Integer.MIN_VALUE;
    public int value;
    public ConstraintAnchor target;
    /**
     * Created lazily on the first incoming connection and set back to null when it empties, so
     * readers must handle null.
     */
    public HashSet dependents = null;

    public ConstraintAnchor(f_2 constraintWidget, c_2 type) {
        this.owner = constraintWidget;
        this.type = type;
    }

    public final void connect(ConstraintAnchor constraintAnchor) {
        // Plain connection: zero margin, no goneMargin, and the validity check still applies.
        connectWithFlags(constraintAnchor, 0, Integer.MIN_VALUE, false);
    }

    public final boolean connectWithFlags(ConstraintAnchor constraintAnchor, int margin, int goneMargin, boolean force) {
        // A null target means disconnect, which always reports success.
        if (constraintAnchor == null) {
            reset();
            return true;
        }
        // force skips isValidConnection, letting callers link anchor types that the check would
        // refuse.
        if (!force && !isValidConnection(constraintAnchor)) {
            return false;
        }
        this.target = constraintAnchor;
        if (constraintAnchor.dependents == null) {
            constraintAnchor.dependents = new HashSet();
        }
        HashSet<ConstraintAnchor> hashSet = this.target.dependents;
        if (hashSet != null) {
            hashSet.add(this);
        }
        this.margin = margin;
        this.pendingOffset = goneMargin;
        return true;
    }

    public final void updateSolverTargets(int orientation, x.n_2 group, ArrayList list) {
        HashSet<ConstraintAnchor> hashSet = this.dependents;
        if (hashSet != null) {
            Iterator<ConstraintAnchor> it = hashSet.iterator();
            while (it.hasNext()) {
                ConstraintAnchor anchor = it.next();
                yh.x_2.l(anchor.owner, orientation, list, group);
            }
        }
    }

    public final int getMargin() {
        // Returns the value stored by setValue, or 0 before any value is stored and after reset.
        if (!hasValue) {
            return 0;
        }
        return this.value;
    }

    public final int getMarginValue() {
        // Example: with margin 16 and goneMargin 4, the result is 0 when the owner's i0 is 8, 4
        // when only the target owner's i0 is 8, and 16 otherwise.
        if (this.owner.i0 == 8) {
            return 0;
        }
        int offset = pendingOffset;
        if (offset != Integer.MIN_VALUE) {
            ConstraintAnchor anchor = this.target;
            if (anchor != null && anchor.owner.i0 == 8) {
                return offset;
            }
        }
        return this.margin;
    }

    public final ConstraintAnchor getOpposite() {
        // Ordinals 1 to 4 map to the owner's L, M, J and K anchors; 0 and 5 to 8 have no opposite
        // and give null.
        int ordinal = this.type.ordinal();
        f_2 constraintWidget = this.owner;
        switch (ordinal) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
                return constraintWidget.L;
            case 2:
                return constraintWidget.M;
            case 3:
                return constraintWidget.J;
            case 4:
                return constraintWidget.K;
            default:
                throw new AssertionError(this.type.name());
        }
    }

    public final boolean hasDependents() {
        HashSet<ConstraintAnchor> hashSet = this.dependents;
        if (hashSet == null) {
            return false;
        }
        Iterator<ConstraintAnchor> it = hashSet.iterator();
        while (it.hasNext()) {
            // Looks at the far side of each dependent: any dependent whose opposite anchor is
            // connected makes the answer true, and no dependents gives false.
            if (it.next().getOpposite().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    public final boolean isValidConnection(ConstraintAnchor toAnchor) {
        if (toAnchor == null) {
            return false;
        }
        c_2 targetType = toAnchor.type;
        c_2 ownType = this.type;
        if (targetType == ownType) {
            // Links between anchors of the same type are allowed, except BASELINE to BASELINE,
            // which needs E set on both owners.
            return ownType != c_2.BASELINE || (toAnchor.owner.E && this.owner.E);
        }
        // For different types, ordinals 0, 7 and 8 accept none; 1 and 3 accept LEFT or RIGHT, plus
        // CENTER_X on an i_2 owner; 2 and 4 accept TOP or BOTTOM, plus CENTER_Y on an i_2 owner; 5
        // rejects LEFT and RIGHT; 6 rejects BASELINE, CENTER_X and CENTER_Y. For example, an
        // ordinal 1 anchor may link to a RIGHT anchor but not to a TOP anchor.
        switch (ownType.ordinal()) {
            case 0:
            case 7:
            case 8:
                return false;
            case 1:
            case 3:
                boolean horizontal = targetType == c_2.LEFT || targetType == c_2.RIGHT;
                return toAnchor.owner instanceof i_2 ? horizontal || targetType == c_2.CENTER_X : horizontal;
            case 2:
            case 4:
                boolean vertical = targetType == c_2.TOP || targetType == c_2.BOTTOM;
                return toAnchor.owner instanceof i_2 ? vertical || targetType == c_2.CENTER_Y : vertical;
            case 5:
                return (targetType == c_2.LEFT || targetType == c_2.RIGHT) ? false : true;
            case 6:
                return (targetType == c_2.BASELINE || targetType == c_2.CENTER_X || targetType == c_2.CENTER_Y) ? false : true;
            default:
                throw new AssertionError(this.type.name());
        }
    }

    public final void reset() {
        // Unlinks this anchor from its target's dependents first, dropping the target's set when
        // it empties, then restores the connection and value fields to their initial values.
        ConstraintAnchor anchor = this.target;
        if (anchor != null) {
            HashSet<ConstraintAnchor> hashSet = anchor.dependents;
            if (hashSet != null) {
                hashSet.remove(this);
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.pendingOffset = Integer.MIN_VALUE;
        this.hasValue = false;
        this.value = 0;
    }

    public final void ensureSolverVariable() {
        u.i_2 variable = this.solverVariable;
        // Created once; later calls call c() on the same object instead of allocating a new one.
        if (variable == null) {
            this.solverVariable = new u.i_2(1);
        } else {
            variable.c();
        }
    }

    public final void setValue(int value) {
        this.value = value;
        this.hasValue = true;
    }

    @Override
    public final String toString() {
        return this.owner.k0 + ":" + this.type.toString();
    }
}
