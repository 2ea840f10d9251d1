/*
 * Saves DaoActions.handleEach's state across suspensions, keeping the repository and the list
 * iterator between pauses. invokeSuspend records the resumed value, sets label's top bit and
 * re-enters handleEach with null arguments and this frame.
 */
package app.mycollection.dao;

import java.util.Iterator;

import actions.DaoActions;
import suspension.ContinuationFrame;

// Suspend state of DaoActions.handleEach
public final class IteratorContinuation extends ContinuationFrame {
    public Iterator iterator;
    public MyCollectionDao repository;
    public int label;
    public Object result;

    protected IteratorContinuation() {
        super(null);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DaoActions.handleEach(null, null, this);
    }
}
