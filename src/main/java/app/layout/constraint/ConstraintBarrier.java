/*
 * Barrier widget placed at the outermost edge of the widgets it references (the first w0 entries
 * of v0) on the side picked by direction. Direction 0 takes the smallest resolved LEFT value, 1
 * the largest RIGHT, 2 the smallest TOP and 3 the largest BOTTOM. resolveBarrier fixes the
 * position directly once every counted widget is resolved on that axis. Otherwise b adds solver
 * rows tying the barrier's anchor to each widget's anchor, plus links to V's anchors. b clears
 * resolved after using it, so every solve pass checks again. f copies the settings from another
 * barrier.
 */
package app.layout.constraint;

import java.util.HashMap;

import app.layout.constraint.c_2;
import app.layout.constraint.e_2;
import app.layout.constraint.f_2;
import app.layout.constraint.k_2;

public final class ConstraintBarrier extends k_2 {
    public int direction = 0;
    /**
     * When false, only widgets whose c() returns true are counted.
     */
    public boolean allowsGoneWidgets = true;
    /**
     * Extra offset, added both to the directly resolved position and to every solver row built in
     * b.
     */
    public int margin = 0;
    public boolean resolved = false;

    public final int getDirectionSign() {
        int dir = this.direction;
        // Maps direction to an axis code: 0 and 1 give 0, 2 and 3 give 1, and any other value
        // gives -1.
        if (dir != 0 && dir != 1) {
            return (dir == 2 || dir == 3) ? 1 : -1;
        }
        return 0;
    }

    public final boolean resolveBarrier() {
        int position = 0;
        boolean allResolved = true;
        // First pass: any counted widget not yet resolved on the barrier's axis (z() for
        // directions 0 and 1, A() for 2 and 3) blocks resolution.
        for (int i = 0; i < this.w0; i++) {
            f_2 constraintWidget = this.v0[i];
            if (this.allowsGoneWidgets || constraintWidget.c()) {
                int dir = this.direction;
                if ((dir != 0 && dir != 1) || constraintWidget.z()) {
                    int dir2 = this.direction;
                    if ((dir2 != 2 && dir2 != 3) || constraintWidget.A()) {
                    } else {
                        allResolved = false;
                    }
                } else {
                    allResolved = false;
                }
            }
        }
        // With no referenced widgets there is nothing to align to, so the barrier stays
        // unresolved.
        if (!allResolved || this.w0 <= 0) {
            return false;
        }
        boolean initialized = false;
        for (int i = 0; i < this.w0; i++) {
            f_2 constraintWidget2 = this.v0[i];
            if (this.allowsGoneWidgets || constraintWidget2.c()) {
                c_2 bottom = c_2.BOTTOM;
                c_2 top = c_2.TOP;
                c_2 right = c_2.RIGHT;
                c_2 left = c_2.LEFT;
                // The first counted widget seeds position, so the min or max is taken over real
                // values rather than the starting 0.
                if (!initialized) {
                    int dir = this.direction;
                    if (dir == 0) {
                        position = constraintWidget2.i(left).getMargin();
                    } else if (dir == 1) {
                        position = constraintWidget2.i(right).getMargin();
                    } else if (dir == 2) {
                        position = constraintWidget2.i(top).getMargin();
                    } else if (dir == 3) {
                        position = constraintWidget2.i(bottom).getMargin();
                    }
                    initialized = true;
                }
                int dir = this.direction;
                if (dir == 0) {
                    position = Math.min(position, constraintWidget2.i(left).getMargin());
                } else if (dir == 1) {
                    position = Math.max(position, constraintWidget2.i(right).getMargin());
                } else if (dir == 2) {
                    position = Math.min(position, constraintWidget2.i(top).getMargin());
                } else if (dir == 3) {
                    position = Math.max(position, constraintWidget2.i(bottom).getMargin());
                }
            }
        }
        // Example: direction 1 with RIGHT values 120, 80 and 150 and margin 8 gives 158, passed as
        // both arguments to G; directions 2 and 3 pass it to H instead.
        int finalPosition = position + this.margin;
        int dir = this.direction;
        if (dir != 0 && dir != 1) {
            H(finalPosition, finalPosition);
        } else {
            G(finalPosition, finalPosition);
        }
        this.resolved = true;
        return true;
    }

    @Override
    public final void b(u.d_2 system, boolean optimize) {
        ConstraintAnchor[] constraintAnchorArr = this.R;
        constraintAnchorArr[0] = this.J;
        constraintAnchorArr[2] = this.K;
        constraintAnchorArr[1] = this.L;
        constraintAnchorArr[3] = this.M;
        // Every anchor in R gets its solver variable from system.l before any row refers to it.
        for (int i = 0; i < constraintAnchorArr.length; i++) {
            ConstraintAnchor constraintAnchor = constraintAnchorArr[i];
            constraintAnchor.solverVariable = system.l(constraintAnchor);
        }
        int dir = this.direction;
        // Directions outside 0 to 3 leave the barrier with variables but no rows.
        if (dir < 0 || dir >= 4) {
            return;
        }
        ConstraintAnchor barrierAnchor = constraintAnchorArr[dir];
        if (!this.resolved) {
            resolveBarrier();
        }
        boolean wasResolved = this.resolved;
        ConstraintAnchor bottomAnchor = this.M;
        ConstraintAnchor topAnchor = this.K;
        ConstraintAnchor rightAnchor = this.L;
        ConstraintAnchor leftAnchor = this.J;
        // A resolved barrier skips the per-widget rows. It passes its two anchors on that axis to
        // system.d, with a0_3 for directions 0 and 1 or b0 for 2 and 3. It then clears the flag,
        // so the next pass resolves again.
        if (wasResolved) {
            this.resolved = false;
            int resolvedDirection = this.direction;
            if (resolvedDirection != 0 && resolvedDirection != 1) {
                if (resolvedDirection == 2 || resolvedDirection == 3) {
                    system.d(topAnchor.solverVariable, this.b0);
                    system.d(bottomAnchor.solverVariable, this.b0);
                    return;
                }
                return;
            }
            system.d(leftAnchor.solverVariable, this.a0_3);
            system.d(rightAnchor.solverVariable, this.a0_3);
            return;
        }
        boolean hasMatchConstraint = false;
        int widgetIndex = 0;
        // Looks for a counted widget that is MATCH_CONSTRAINT on the barrier's axis and has both
        // sides connected; finding one keeps the weaker strength.
        while (true) {
            int count = this.w0;
            if (widgetIndex >= count) {
                break;
            }
            f_2 constraintWidget = this.v0[widgetIndex];
            if (this.allowsGoneWidgets || constraintWidget.c()) {
                int widgetDirection = this.direction;
                e_2 matchConstraint = e_2.MATCH_CONSTRAINT;
                if ((widgetDirection == 0 || widgetDirection == 1) && constraintWidget.U[0] == matchConstraint && constraintWidget.J.target != null && constraintWidget.L.target != null
                        || (widgetDirection == 2 || widgetDirection == 3) && constraintWidget.U[1] == matchConstraint && constraintWidget.K.target != null && constraintWidget.M.target != null) {
                    hasMatchConstraint = true;
                    break;
                }
            }
            widgetIndex++;
        }
        boolean horizontalDependents = leftAnchor.hasDependents() || rightAnchor.hasDependents();
        boolean verticalDependents = topAnchor.hasDependents() || bottomAnchor.hasDependents();
        boolean strongConstraint = !hasMatchConstraint && ((dir == 0 && horizontalDependents) || ((dir == 2 && verticalDependents) || ((dir == 1 && horizontalDependents) || (dir == 3 && verticalDependents))));
        // Example: direction 0, no match-constraint widget, and a left or right anchor with a
        // dependent whose opposite side is connected gives strength 5; any other case gives 4.
        int strength = strongConstraint ? 5 : 4;
        int index = 0;
        while (true) {
            int count = this.w0;
            if (index >= count) {
                // After the last widget, directions 0 and 1 relate the left and right anchors and
                // tie the left anchor to V's J and L. Directions 2 and 3 do the same with top and
                // bottom and V's K and M. Each case uses strengths 8, 4 and 0.
                if (dir != 0) {
                    if (dir == 1) {
                        system.e(leftAnchor.solverVariable, rightAnchor.solverVariable, 0, 8);
                        system.e(leftAnchor.solverVariable, V.J.solverVariable, 0, 4);
                        system.e(leftAnchor.solverVariable, V.L.solverVariable, 0, 0);
                        return;
                    }
                    if (dir == 2) {
                        system.e(bottomAnchor.solverVariable, topAnchor.solverVariable, 0, 8);
                        system.e(topAnchor.solverVariable, V.M.solverVariable, 0, 4);
                        system.e(topAnchor.solverVariable, V.K.solverVariable, 0, 0);
                        return;
                    }
                    if (dir == 3) {
                        system.e(topAnchor.solverVariable, bottomAnchor.solverVariable, 0, 8);
                        system.e(topAnchor.solverVariable, V.K.solverVariable, 0, 4);
                        system.e(topAnchor.solverVariable, V.M.solverVariable, 0, 0);
                        return;
                    }
                    return;
                }
                system.e(rightAnchor.solverVariable, leftAnchor.solverVariable, 0, 8);
                system.e(leftAnchor.solverVariable, V.L.solverVariable, 0, 4);
                system.e(leftAnchor.solverVariable, V.J.solverVariable, 0, 0);
                return;
            }
            f_2 constraintWidget2 = this.v0[index];
            if (this.allowsGoneWidgets || constraintWidget2.c()) {
                // The widget's anchor on the barrier's side, R[direction], gets the new solver
                // variable stored back on it.
                u.i_2 widgetVariable = system.l(constraintWidget2.R[this.direction]);
                int widgetDirection = this.direction;
                ConstraintAnchor anchor = constraintWidget2.R[widgetDirection];
                anchor.solverVariable = widgetVariable;
                ConstraintAnchor target = anchor.target;
                int anchorMargin;
                // The anchor's own margin only counts when it is connected to this barrier;
                // otherwise it is 0.
                if (target != null && target.owner == this) {
                    anchorMargin = anchor.margin + 0;
                } else {
                    anchorMargin = 0;
                }
                // Directions 0 and 2 use an offset of margin minus anchorMargin, and 1 and 3 use
                // margin plus anchorMargin; with margin 8 and anchorMargin 3 that is 5 or 11.
                if (widgetDirection == 0 || widgetDirection == 2) {
                    u.i_2 barrierVariable = barrierAnchor.solverVariable;
                    int offset = this.margin - anchorMargin;
                    u.c_2 row = system.m();
                    u.i_2 slack = system.n();
                    slack.z = 0;
                    row.c(barrierVariable, widgetVariable, slack, offset);
                    system.c(row);
                } else {
                    u.i_2 barrierVariable = barrierAnchor.solverVariable;
                    int offset = anchorMargin + this.margin;
                    u.c_2 row = system.m();
                    u.i_2 slack = system.n();
                    slack.z = 0;
                    row.b(barrierVariable, widgetVariable, slack, offset);
                    system.c(row);
                }
                // The same widget is also linked with offset anchorMargin plus margin, at the
                // strength chosen above.
                system.e(barrierAnchor.solverVariable, widgetVariable, anchorMargin + this.margin, strength);
            }
            index++;
        }
    }

    @Override
    public final void f(f_2 f_2Var, HashMap hashMap) {
        super.f(f_2Var, hashMap);
        ConstraintBarrier constraintBarrier = (ConstraintBarrier) f_2Var;
        // resolved is not copied, so the copy works out its own position on its first pass.
        this.direction = constraintBarrier.direction;
        this.allowsGoneWidgets = constraintBarrier.allowsGoneWidgets;
        this.margin = constraintBarrier.margin;
    }

    @Override
    public final boolean c() {
        // Returning true means a barrier that references this one counts it even when
        // allowsGoneWidgets is false.
        return true;
    }

    @Override
    public final boolean A() {
        // Reports resolved on both axes, so a barrier referencing this one can only resolve after
        // this one has.
        return this.resolved;
    }

    @Override
    public final boolean z() {
        return this.resolved;
    }

    @Override
    public final String toString() {
        // Builds the text from k0 of this barrier and of each referenced widget, separated by
        // commas.
        String text = u.h_2.b(new StringBuilder("[Barrier] "), this.k0, " {");
        for (int i = 0; i < this.w0; i++) {
            f_2 constraintWidget = this.v0[i];
            if (i > 0) {
                text = a0.a_2.y(text, ", ");
            }
            text = a0.a_2.l(text).append(constraintWidget.k0).toString();
        }
        return a0.a_2.y(text, "}");
    }
}
