/*
 * Saves DaoActions.handle's state across suspensions; invokeSuspend stores the resumed value, sets
 * label's top bit, then re-enters handle passing this frame instead of arguments.
 */
package app.mycollection.dao;

import actions.DaoActions;
import suspension.ContinuationFrame;

// Suspend state of DaoActions.handle
public final class HandleContinuation extends ContinuationFrame {
    public MyCollectionDao repository;
    public int label;
    public Object result;

    protected HandleContinuation() {
        super(null);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DaoActions.handle(null, this);
    }
}
